package com.fenreren.btlm.service;

/**
 * <p>
 * Interface to be implemented by any class that holds a DateProvider.
 * </p>
 */
public interface DateProviderHolder {
    /**
     * Exposes the holder's DateProvider so the current date comes from a single source.
     */
    public DateProvider getDateProvider();
}
