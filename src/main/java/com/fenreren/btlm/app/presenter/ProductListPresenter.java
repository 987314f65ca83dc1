/*
 * Loads a trademark category for the category view and sends product choices to the indicator
 * screen. An action registered with runAfterNextLoad runs once, right after the next category is
 * shown, and is then dropped. This lets a caller react once the list has been refreshed.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.StoreProductPresenter;
import com.fenreren.btlm.app.location.CategoryView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.concurrent.Callable;

public class ProductListPresenter extends BasePresenter<CategoryView> implements StoreProductPresenter {
	
	@Inject
	private StoreTrademarkCategoryService categoryService;

	/**
	 * Only one pending action is kept. A second runAfterNextLoad before a load completes replaces
	 * the first.
	 */
	private Runnable afterSaveAction;
	
	@Override
	public void loadCategory(final int productId) {
		new CategoryLoadTask(new Callable<StoreTrademarkCategory>() {

			@Override
			public StoreTrademarkCategory call() throws ServiceException {
				return categoryService.getById(productId);
			}
		}, getCallback()).execute();
	}
	
	@Override
	public void chooseProduct(StoreTrademarkCategoryProduct productCategory) {
		// INCOMPLETE and COMPLETE both open the indicators for the chosen product's id. Any other
		// status is only logged, and nothing opens.
		switch (productCategory.getIndicatorInputStatus()) {
		case INCOMPLETE:
			getCallback().openProductIndicators(productCategory.getId());
			break;
		case COMPLETE:
			getCallback().openProductIndicators(productCategory.getId());
			break;
		default:
			Logger.logInfo("com.fenreren.btlm.app.controller.impl.ProductListControllerImpl",
					"selectProduct - This status is not supported: %s", productCategory.getIndicatorInputStatus());
			break;
		}
	}
	
	@Override
	public void runAfterNextLoad(Runnable afterSave) {
		this.afterSaveAction = afterSave;
	}
	
	private class CategoryLoadTask extends CallableActionTask<Void, StoreTrademarkCategory> {

		public CategoryLoadTask(Callable<StoreTrademarkCategory> callable,
				ViewCallback view) {
			super(callable, view);
		}

		@Override
		protected void onResult(StoreTrademarkCategory category) {
			getCallback().showCategory(category);
			// The action runs after showCategory, so it sees the refreshed view. It is cleared
			// after running so that it fires only once.
			if (afterSaveAction != null) {
				afterSaveAction.run();
				afterSaveAction = null;
			}
		}
	}

}
