package com.fenreren.btlm.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.adapter.CurrentDayAdapter;
import com.fenreren.btlm.app.mvp.CurrentDayPresenter;
import com.fenreren.btlm.app.location.CurrentDayView;
import com.fenreren.btlm.app.view.GlobalProgressView;
import com.fenreren.btlm.common.NumberFormatUtils;
import com.fenreren.btlm.model.dto.CurrentDayDataItem;

import java.util.List;

/**
 * Current day fragment
 * 
 * 
 */
public class CurrentDayFragment extends BaseFragment implements CurrentDayView {

  /**
   * List with the data to show on the current day
   */
  private ListView dataList;

  /**
   * Text view to show the current percentage
   */
  private TextView progressText;

  /**
   * Update the progress text with the text in the activity
   * header which is updated by the progress view
   */
  private void updateProgressText() {
    // The host activity must be MainActivity, or the cast throws ClassCastException.
    final GlobalProgressView progressView = ((MainActivity) getActivity()).getProgressView();
    if (progressView != null && progressView.getTvPercent().getText() != null) {
      final String progressPercent = progressView.getTvPercent().getText().toString().trim();

      // Empty header text means no progress has been shown yet. A listener then fills this
      // fragment's text on each later change, formatted by NumberFormatUtils.
      if (progressPercent.length() == 0) {
        progressView.setEventListener(new GlobalProgressView.ProgressListener() {
          @Override
          public void onProgress(final Double newProgressPercent) {
            progressText.setText(NumberFormatUtils.formatPercent(newProgressPercent));
          }
        });
      } else {
        // Otherwise the trimmed header text is copied as it is.
        progressText.setText(progressPercent);
      }
    }
  }

  /**
   * Create the view to show the current day to the promoter
   * 
   * @param inflater inflater that creates the layout for the fragment
   * @param container view group to add the layout
   * @param savedInstanceState instance state
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The callback is set before loadCurrentDay, so that showCurrentDay receives the result.
    final CurrentDayPresenter presenter = getService(CurrentDayPresenter.class);
    presenter.setCallback(this);

    final View currentDayView = inflater.inflate(R.layout.current_day_fragment, container, false);
    progressText = (TextView) currentDayView.findViewById(R.id.tvGlobalProgress);
    dataList = (ListView) currentDayView.findViewById(R.id.lvData);

    presenter.loadCurrentDay();

    return currentDayView;
  }

  /**
   * Show the information in the screen to the user with the model after processed it
   * 
   * @param data data to show
   */
  @Override
  public void showCurrentDay(final List<CurrentDayDataItem> data) {
    // Each call replaces the adapter and then refreshes the progress text.
    dataList.setAdapter(new CurrentDayAdapter(getActivity(), data));
    updateProgressText();
  }
}
