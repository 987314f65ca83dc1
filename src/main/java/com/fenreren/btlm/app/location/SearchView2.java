/*
 * Shows store changes for a SearchPresenter as one result string.
 */
package com.fenreren.btlm.app.location;

public interface SearchView2 extends ViewCallback {

  void showStoreChanges(String result);
}
