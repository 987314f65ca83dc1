package com.fenreren.btlm.service;

import java.util.Date;

/**
 * <p>
 * Encapsulates the getDate operation
 * </p>
 */
public interface DateProvider {

    /**
     * @return the current date
     */
    Date getDate();
}
