/*
 * Loads store changes and acknowledges one change for a SearchView2.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.SearchView2;

public interface SearchPresenter extends Presenter<SearchView2> {

	void acknowledgeStoreChange(String query);

	void loadStoreChanges();
}
