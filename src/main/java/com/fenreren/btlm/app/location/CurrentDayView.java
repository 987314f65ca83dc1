/*
 * Receives the current day's data items as CurrentDayPresenterImpl loads them.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.dto.CurrentDayDataItem;

import java.util.List;

public interface CurrentDayView extends ViewCallback {
  void showCurrentDay(List<CurrentDayDataItem> items);
}
