package com.fenreren.btlm.service;

/**
 * <p>
 * Interface for services whose information can be refreshed.
 * </p>
 */
public interface Refreshable {

    /**
     * Refresh the service information.
     */
    public void refresh();
}
