/*
 * Loads promoter properties on a background thread and hands them to an optional PromoterListener.
 * onLoadStarted fires only if the listener was set before execute. Any Exception or Error during
 * loading is turned into a null list, and that null list is passed to onPromoters like a normal
 * result. The listener gets no separate error signal.
 */
package com.fenreren.btlm.app.asynctask;

import android.os.AsyncTask;

import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.service.PromoterPropertyService;

import java.util.List;

public class PromoterPropertiesTask extends AsyncTask<Void, Void, List<PromoterProperty>> {

	private PromoterListener listener;
	
	/**
	 * The service is looked up through DialogUtils when the task is constructed, not when it runs.
	 */
	private PromoterPropertyService promoterService = DialogUtils.getBean(PromoterPropertyService.class);
	

	public interface PromoterListener {
		void onPromoters(List<PromoterProperty> promoterList);

		void onLoadStarted();
	}

	protected List<PromoterProperty> runInBackground(Void... voids) {
		try {
			return promoterService.getPromoterProperties();
			
		} catch (Exception ex) {
			// Falls through to return null, so the listener receives null instead of an error.
			ex.printStackTrace();
		} catch (Throwable ex) {
			// Errors are swallowed silently
		}
		return null;
	}

	protected void deliverResult(List<PromoterProperty> promoterList) {
		// Nothing is delivered after cancellation or without a listener; a null list is still
		// passed on.
		if (!isCancelled() && this.listener != null) {
			listener.onPromoters(promoterList);
		}
	}

	public void setListener(PromoterListener listener) {
		this.listener = listener;
	}

	@Override
	protected List<PromoterProperty> doInBackground(Void... voids) {
		return runInBackground(voids);
	}

	@Override
	protected void onPreExecute() {
		if (this.listener != null) {
			this.listener.onLoadStarted();
		}
	}

	@Override
	protected void onPostExecute(List<PromoterProperty> result) {
		deliverResult(result);
	}
}
