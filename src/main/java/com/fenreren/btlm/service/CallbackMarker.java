package com.fenreren.btlm.service;

/**
 * Marker interface.
 */
public interface CallbackMarker {

}
