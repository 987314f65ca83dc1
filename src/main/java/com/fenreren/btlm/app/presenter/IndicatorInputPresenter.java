/*
 * Loads one category product for the indicator screen and saves the indicator values entered on
 * it. Each step runs in a background task whose onResult passes the outcome to the view from
 * getCallback(). Loading walks from the product to its category and then its trademark, and
 * replaces the trademark's store reference with the store fetched by id, so the view receives a
 * product whose store is fully loaded. Saving runs the injected validator first, and only an
 * error-free list reaches indicatorInputService. loadProductIndicators works differently: it calls
 * its service directly and returns the list.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.StoreIndicatorPresenter;
import com.fenreren.btlm.app.location.StoreProductView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.StoreProductIndicatorService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class IndicatorInputPresenter extends BasePresenter<StoreProductView> implements StoreIndicatorPresenter {
	
	@Inject
	private StoreTrademarkCategoryProductService categoryProductService;
	@Inject
	private TrademarkCompetitionRelDao competitionRelDao;
	@Inject
	private IndicatorInputService indicatorInputService;
	@Inject
	private StoreProductIndicatorService productIndicatorService;
	@Inject
	private Validator<List<IndicatorInput>> validator;
	@Inject
	private StoreService storeService;

	@Override
	public void loadCategoryProduct(final int categoryProductId) {
		new ProductLoadTask(new Callable<StoreTrademarkCategoryProduct>() {

			@Override
			public StoreTrademarkCategoryProduct call() throws ServiceException {
				// Fetching and enrichment both run inside call(). A ServiceException, or a
				// NullPointerException from a missing category, trademark or store link, is thrown
				// out of the callable and left to ProductLoadTask's base class.
				StoreTrademarkCategoryProduct product = categoryProductService.getById(categoryProductId);
				StoreTrademarkCategory category = product.getStoreTrademarkCategoryId();
				StoreTrademark trademark = category.getStoreTrademarkId();
				// Only the store's id is read from the existing reference. The whole store from
				// storeService replaces it on the same trademark object, and the returned product
				// still points to that object.
				trademark.setStoreId(storeService.getStore(trademark.getStoreId().getId()));
				return product;
			}
		}, getCallback()).execute();
	}

	@Override
	public void saveIndicators(final List<IndicatorInput> indicators) {
		// Validation fills a fresh error collector. If it holds any error, the errors are rendered
		// on the view and no save task is created, so indicatorInputService never receives a list
		// that failed validation.
		ValidationErrorManager errors = createValidationResult();
		validator.validate(indicators, errors);
		if(errors.hasErrors()) {
			errors.renderErrors(getCallback());
		} else {
			new IndicatorSaveTask(new Callable<Void>() {

				@Override
				public Void call() throws ServiceException {
					indicatorInputService.saveIndicatorInputs(indicators);
					return null;
				}
				
			}, getCallback()).execute();
		}
	}
	
	/**
	 * Runs the save callable and, on success, tells the view the indicators were saved. The Void
	 * result carries nothing.
	 */
	private class IndicatorSaveTask extends CallableActionTask<Void, Void>{

		public IndicatorSaveTask(Callable<Void> callable, ViewCallback view) {
			super(callable, view);
		}

		@Override
		protected void onResult(Void result) {
			getCallback().showProductIndicatorsSaved();
		}
		
	}
	
	/**
	 * Runs the load callable and passes the enriched product to showProduct. Only the success path
	 * is overridden.
	 */
	private class ProductLoadTask extends CallableActionTask<Void, StoreTrademarkCategoryProduct>{

		public ProductLoadTask(Callable<StoreTrademarkCategoryProduct> callable,
				ViewCallback view) {
			super(callable, view);
		}

		@Override
		protected void onResult(StoreTrademarkCategoryProduct product) {
			getCallback().showProduct(product);
		}
		
	}

	/**
	 * Unlike the loads above, this runs on the caller's thread. On any exception it prints
	 * the trace and returns null, so callers must handle null.
	 */
	@Override
	public LinkedList<StoreProductIndicator> loadProductIndicators(Store store, Product product) {
		try {
			// The service result is copied into a new LinkedList. A null result would throw here,
			// and that exception is caught too.
			return new LinkedList<StoreProductIndicator>(productIndicatorService.getStoreProductIndicators(store, product));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
