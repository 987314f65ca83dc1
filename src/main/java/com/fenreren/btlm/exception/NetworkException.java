/*
 * WrappedException subtype with only the default constructor, so it carries no message or cause.
 */
package com.fenreren.btlm.exception;

public class NetworkException extends WrappedException {}
