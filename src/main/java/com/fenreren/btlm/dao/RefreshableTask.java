/*
 * Declares one method, clearMemCaches, taking no arguments and returning nothing.
 */
package com.fenreren.btlm.dao;

public interface RefreshableTask {

  public void clearMemCaches();

}
