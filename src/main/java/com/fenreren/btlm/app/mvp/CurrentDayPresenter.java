/*
 * Loads the current day's data into a CurrentDayView.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.CurrentDayView;

public interface CurrentDayPresenter extends Presenter<CurrentDayView> {

	void loadCurrentDay();
}
