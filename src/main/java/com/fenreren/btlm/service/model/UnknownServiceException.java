/*
 * A ServiceException subtype with only the implicit no-argument constructor, so it carries no
 * message or cause.
 */
package com.fenreren.btlm.service.model;

public class UnknownServiceException extends ServiceException {

}
