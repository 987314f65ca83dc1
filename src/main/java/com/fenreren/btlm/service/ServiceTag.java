package com.fenreren.btlm.service;

/**
 * Tag interface for services.
 */
public interface ServiceTag {

}
