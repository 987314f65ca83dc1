/*
 * Loads a store trademark with its indicator configuration and saves the trademark-level indicator
 * inputs entered for it. Loading runs in a TrademarkLoadTask and replaces the trademark's store
 * reference with the store fetched by id before showIndicators receives it. Saving validates the
 * list first. A TrademarkSaveTask starts only when no error was collected, and it reports
 * showIndicatorsSaved on success.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.TrademarkIndicatorView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class TrademarkIndicatorPresenter extends BasePresenter<TrademarkIndicatorView>
	implements com.fenreren.btlm.app.mvp.TrademarkIndicatorPresenter {
	
	@Inject
	private StoreTrademarkService storeTrademarkService;
	@Inject
	private TrademarkIndicatorInputService indicatorInputService;
	@Inject
	private Validator<List<TrademarkIndicatorInput>> validator;
	@Inject
	private StoreService storeService;

	@Override
	public void loadIndicatorsById(final int storeTrademarkId) {
		new TrademarkLoadTask(new Callable<StoreTrademark>() {

			@Override
			public StoreTrademark call() throws ServiceException {
				// Both service calls run inside call(). A ServiceException from either, or a
				// NullPointerException from a missing store link, is thrown from the callable to
				// the task's base class.
				StoreTrademark trademark = storeTrademarkService.getWithIndicatorConfig(storeTrademarkId);
				trademark.setStoreId(storeService.getStore(trademark.getStoreId().getId()));
				return trademark;
			}
		}, getCallback()).execute();
	}

	@Override
	public void saveTrademarkIndicators(final List<TrademarkIndicatorInput> indicators) {
		ValidationErrorManager errors = createValidationResult();
		// On any error the collected errors are rendered on the view and no save runs.
		validator.validate(indicators, errors);
		if(errors.hasErrors()) {
			errors.renderErrors(getCallback());
		} else {
			new TrademarkSaveTask(new Callable<Void>() {

				@Override
				public Void call() throws ServiceException {
					indicatorInputService.saveInputs(indicators);
					return null;
				}
			}, getCallback()).execute();
		}
	}
	
	/**
	 * Only the success path is overridden here. It passes the trademark with its full store to
	 * showIndicators.
	 */
	private class TrademarkLoadTask extends CallableActionTask<Void, StoreTrademark> {

		public TrademarkLoadTask(Callable<StoreTrademark> callable,
				ViewCallback view) {
			super(callable, view);
		}

		@Override
		protected void onResult(StoreTrademark trademark) {
			getCallback().showIndicators(trademark);
		}
		
	}
	
	/**
	 * Saves through the callable and then calls showIndicatorsSaved. The Void result carries
	 * nothing.
	 */
	private class TrademarkSaveTask extends CallableActionTask<Void, Void> {

		public TrademarkSaveTask(Callable<Void> callable, ViewCallback view) {
			super(callable, view);
		}

		@Override
		protected void onResult(Void result) {
			getCallback().showIndicatorsSaved();
		}
		
	}

}
