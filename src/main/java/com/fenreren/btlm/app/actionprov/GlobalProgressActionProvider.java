/*
 * Builds a GlobalProgressView when the menu item's action view is created, hands it to a
 * ProgressViewListener, and lets callers refresh it later. progressView stays null until
 * onCreateActionView(MenuItem) runs, so refreshProgress does nothing before then. A listener only
 * receives attachView if it is set with setListener before the view is created.
 */
package com.fenreren.btlm.app.actionprov;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

import com.fenreren.btlm.app.view.GlobalProgressView;

public class GlobalProgressActionProvider extends ActionProvider {

	private Context context;

	private GlobalProgressView progressView;

	private ProgressViewListener listener;
	public GlobalProgressActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateActionView() {
		// Returns null here; the view is built only in the MenuItem overload below.
		return null;
	}

	@Override
	public View onCreateActionView(MenuItem item) {
		// Each call replaces progressView with a new instance, so getProgressView and
		// refreshProgress act on the most recently created view.
		progressView = new GlobalProgressView(context);
		getOrCreateListener().attachView(progressView);
		return progressView;
	}

	public GlobalProgressView getProgressView() {
		return progressView;
	}

	public void refreshProgress() {
		if (progressView != null) {
			progressView.refresh();
		}
	}

	private ProgressViewListener getOrCreateListener() {
		// With no listener set, this installs an empty one that ignores attachView. A later
		// setListener replaces it but only sees views created after that call.
		if (listener == null) {
			listener = new ProgressViewListener() {

				@Override
				public void attachView(GlobalProgressView progressView) {
				}
			};
		}
		return listener;
	}

	public void setListener(ProgressViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	public interface ProgressViewListener {

		public void attachView(GlobalProgressView progressView);
	}

}
