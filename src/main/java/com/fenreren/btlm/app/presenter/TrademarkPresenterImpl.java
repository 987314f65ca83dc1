/*
 * Loads a store trademark with its categories and recomputes a trademark's statuses, each on a
 * CallableActionTask subclass whose onResult shows the trademark on the TrademarkView. Both tasks
 * are inner classes so that onResult can reach the presenter's getCallback. Opening category
 * products only forwards the id to the view.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.app.location.TrademarkView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.mvp.TrademarkPresenter;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.concurrent.Callable;

public class TrademarkPresenterImpl extends BasePresenter<TrademarkView>
		implements TrademarkPresenter {
	/**
	 * Source of the trademark with its categories and of the recomputed statuses.
	 */
	@Inject
	private StoreTrademarkService trademarkService;

    @Override
    public void loadTrademarkById(final int trademarkId) {
        // The view is handed to the task constructor and read again in onResult, so it must stay
        // set until the load finishes.
        new LoadTrademarkTask(new Callable<StoreTrademark>() {
            @Override
            public StoreTrademark call() throws ServiceException {
                return fetchTrademark();
            }

            public StoreTrademark fetchTrademark() throws ServiceException {
                return trademarkService.getWithCategories(trademarkId);
            }
        }, getCallback()).execute();
    }

    /**
     * The view gets the trademark returned by computeStatuses, not the argument.
     */
    @Override
    public void refreshTrademark(final StoreTrademark trademark) {
        new SaveTrademarkTask(new Callable<StoreTrademark>() {
            @Override
            public StoreTrademark call() throws ServiceException {
                return persistTrademark();
            }

            public StoreTrademark persistTrademark() throws ServiceException {
                return trademarkService.computeStatuses(trademark);
            }
        }, getCallback()).execute();
    }

    /**
     * Passes the store trademark category id straight to the view.
     */
    @Override
    public void openCategoryProducts(int storeTrademarkCategoryId) {
        getCallback().openCategoryProducts(storeTrademarkCategoryId);
    }

    /**
     * An inner class rather than a static one, so onResult can call the outer getCallback; its
     * first type argument is Void and its result is a StoreTrademark.
     */
    private class LoadTrademarkTask extends CallableActionTask<Void, StoreTrademark> {
        public LoadTrademarkTask(Callable<StoreTrademark> callable, ViewCallback viewCallback) {
            super(callable, viewCallback);
        }

        @Override
        protected void onResult(StoreTrademark trademark) {
            getCallback().showTrademark(trademark);
        }
    }

    /**
     * Handles its result the same way as LoadTrademarkTask; only the callable differs, and that
     * callable calls computeStatuses.
     */
    private class SaveTrademarkTask extends CallableActionTask<Void, StoreTrademark> {
        public SaveTrademarkTask(Callable<StoreTrademark> callable, ViewCallback viewCallback) {
            super(callable, viewCallback);
        }

        @Override
        protected void onResult(StoreTrademark trademark) {
            getCallback().showTrademark(trademark);
        }
    }
}
