/*
 * Supplies an ORMLite ConnectionSource through one no-argument getter.
 */
package com.fenreren.btlm.dao;

import com.j256.ormlite.support.ConnectionSource;

public interface ConnectionSourceProvider {

  ConnectionSource getConnectionSource();
}
