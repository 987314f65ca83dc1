package com.fenreren.btlm.app.presenter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.TrademarkPhotoPresenter;
import com.fenreren.btlm.app.location.TrademarkPhotoView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTrademarkPhotoService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.TrademarkPhotoTypeService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Controller for trademark listing photo management.
 */
public class TrademarkListControllerImpl extends BasePresenter<TrademarkPhotoView> implements TrademarkPhotoPresenter {

    /**
     * Check-out service.
     */
    @Inject
    public CheckOutService checkOutService;

    /**
     * Store service.
     */
    @Inject
    private StoreService storeService;

    /**
     * Photo capture service.
     */
    @Inject
    private PhotoFileService photoCaptureService;

    /**
     * Store trademark photo service.
     */
    @Inject
    private StoreTrademarkPhotoService storeTrademarkPhotoService;

    /**
     * Photo type service.
     */
    @Inject
    private TrademarkPhotoTypeService photoTypeService;

    /**
     * Store trademark service.
     */
    @Inject
    private StoreTrademarkService storeTrademarkService;

    /**
     * Activation repository.
     */
    @Inject
    private ActivationRepository activationService;

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadVisitStore(final int storeId) {
        // Looks up the store for the given id through LoadStoreTask; the result reaches the view
        // through showStore.
        new LoadStoreTask(new Callable<Store>() {

            @Override
            public Store call() throws ServiceException {
                return loadStore();
            }

            /**
             * Loads store by id.
             * @return Loaded store.
             * @throws ServiceException if any service error happens.
             */
            public Store loadStore() throws ServiceException {
                return storeService.findStore(storeId);
            }
        }, getCallback()).execute();
    }

    /**
     * Load store action task.
     */
    private class LoadStoreTask extends CallableActionTask<Void, Store> {

        /**
         * Creates a new load store task.
         * @param callable Load callable.
         * @param callback View callback.
         */
        public LoadStoreTask(Callable<Store> callable, ViewCallback callback) {
            super(callable, callback);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onResult(Store result) {
            // Gets the store found for the id passed to loadVisitStore.
            getCallback().showStore(result);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openCategories(final int storeTrademarkId) {
        getCallback().showCategories(storeTrademarkId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openIndicatorInput(final StoreTrademark trademark) {
        // A null status throws NullPointerException here, because switching on a null enum does.
        switch (trademark.getTrademarkIndicatorInputStatus()) {
            case COMPLETE:
                // With no check-out service injected, a COMPLETE trademark is treated like an
                // INCOMPLETE one and shown.
                if (checkOutService != null) {
                    try {
                        // Nothing to show once the store has a check-out.
                        if (checkOutService.getCheckOut(trademark.getStoreId().getId()) != null) {
                            break;
                        }
                    }
                    catch (ServiceException ex) {
                        // A failed check-out lookup is reported, and nothing is shown, as when the
                        // store has a check-out.
                        Log.w(this.getClass().getName(), "ex: ", ex);
                        getCallback().showException(ex);
                        break;
                    }
                }
                // Reached when no check-out was found or when the service is null.
                getCallback().showIndicatorInput(trademark.getId());
                break;
            case INCOMPLETE:
                getCallback().showIndicatorInput(trademark.getId());
                break;
            // Any other status is only logged, and the view gets no call.
            default:
                Logger.logInfo("com.fenreren.btlm.app.controller.impl.TrademarkListControllerImpl",
                        "selectTrademarkIndicatorInput - "
                        + "Not supported status: %s", trademark.getTrademarkIndicatorInputStatus());
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void choosePhotoType(final StoreTrademark trademark) {
        // Loads the photo types for this trademark. The view is asked to show them only when at
        // least one type is configured.
        TaskFactory.<Void, List<TrademarkPhotoType>> createTask(new Callable<List<TrademarkPhotoType>>() {

            @Override
            public List<TrademarkPhotoType> call() throws ServiceException {
                return loadPhotoTypes();
            }

            /**
             * Loads photo types available for given store trademark.
             * @return Loaded photo types.
             * @throws ServiceException if there is any service error.
             */
            public List<TrademarkPhotoType> loadPhotoTypes() throws ServiceException {
                return photoTypeService.getPhotoTypes(trademark);
            }
        }, getCallback(), new TaskFactory.ResultCallback<List<TrademarkPhotoType>>() {

            @Override
            public void onResult(List<TrademarkPhotoType> result) {
                Logger.logInfo("com.fenreren.btlm.app.controller.impl.TrademarkListControllerImpl",
                        "startPhotoCapture - result %d", result.size());
                if (!result.isEmpty()) {
                    getCallback().showPhotoTypes(trademark, result);
                }
                else {
                    // An empty list is only logged, so the view gets no call at all.
                    Logger.logInfo("com.fenreren.btlm.app.controller.impl.TrademarkListControllerImpl",
                            "startPhotoCapture - There is not photo types configured for store trademark: %s",
                            trademark);
                }
            }
        }).execute();
    }

    /**
     * Save photo task.
     */
    private class SavePhotoTask extends CallableActionTask<Void, Void> {

        /**
         * Creates a new save photo task.
         * @param callable Save callable.
         * @param callback View callback.
         */
        public SavePhotoTask(Callable<Void> callable, ViewCallback callback) {
            super(callable, callback);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onResult(Void result) {
            // After the photo service has stored the photo, the view shows the saved message.
            getCallback().showPhotoSaved();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void savePhoto(final StoreTrademarkPhoto photo) {
        new SavePhotoTask(new Callable<Void>() {

            @Override
            public Void call() throws ServiceException {
                return storePhoto();
            }

            /**
             * Stores given photo.
             * @return Always null.
             * @throws ServiceException if there is any service error.
             */
            public Void storePhoto() throws ServiceException {
                storeTrademarkPhotoService.savePhoto(photo);
                // Callable<Void> must still return a value, and null is the only Void value.
                return null;
            }
        }, getCallback()).execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void takePhoto(StoreTrademark trademark, TrademarkPhotoType photoType, Context context) {
        try {
            // The Uri is built from this path, so the path must be fetched first. Both are passed
            // to the view together.
            String path = photoCaptureService.getPhotoPath();
            Uri photoUri = photoCaptureService.getPhotoUri(path, context);
            getCallback().showPhotoCapture(trademark, photoType, path, photoUri);
        }
        catch (ServiceException ex) {
            // If either step fails, the view shows the exception and showPhotoCapture is not
            // called.
            getCallback().showException(ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openActivation(StoreTrademark trademark, Activation activation) {
        getCallback().showActivation(trademark, activation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openQuestionnaire(final StoreTrademark trademark) {
        TaskFactory.<Void, Boolean> createTask(new Callable<Boolean>() {

            @Override
            public Boolean call() throws ServiceException {
                return fetchQuestionnaireComplete();
            }

            /**
             * Fetches whether the given store trademark's questionnaire is complete.
             * @return True if complete. False otherwise.
             * @throws ServiceException if there is any service error.
             */
            public Boolean fetchQuestionnaireComplete() throws ServiceException {
                return storeTrademarkService.isQuestionnaireComplete(trademark.getId());
            }
        }, getCallback(), new TaskFactory.ResultCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // A null result counts as false and leads to showQuestionnaire.
                if (Boolean.TRUE.equals(result)) {
                    getCallback().showQuestionnaireComplete();
                }
                else {
                    getCallback().showQuestionnaire(trademark);
                }
            }
        }).execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openActivations(final StoreTrademark trademark) {
        TaskFactory.<Void, List<Activation>> createTask(new Callable<List<Activation>>() {

            @Override
            public List<Activation> call() throws ServiceException {
                return loadActivations();
            }

            /**
             * Loads activations available for given trademark.
             * @return Activations available.
             * @throws ServiceException If there is any service error.
             */
            public List<Activation> loadActivations() throws ServiceException {
                return fetchActivations(trademark);
            }
        }, getCallback(), new TaskFactory.ResultCallback<List<Activation>>() {

            @Override
            public void onResult(List<Activation> result) {
                // Every activation is linked to the store before the view is chosen, whatever the
                // count.
                linkActivationsToStore(result, trademark.getStoreId());
                // More than one activation shows the list, exactly one shows that activation
                // directly, and none is only logged.
                if (result.size() > 1) {
                    getCallback().showActivationChoice(trademark, result);
                }
                else if (result.size() == 1) {
                    getCallback().showActivation(trademark, result.get(0));
                }
                else {
                    Logger.logInfo("com.fenreren.btlm.app.controller.impl.TrademarkListControllerImpl",
                            "startPhotoCapture - There is not activation configured for this store trademark: %s",
                            trademark);
                }
            }
        }).execute();
    }

    /**
     * Queries by trademark id first, then store id. A null id on either throws
     * NullPointerException at intValue().
     */
    private List<Activation> fetchActivations(StoreTrademark trademark) throws ServiceException {
        return activationService.getActivations(trademark.getTrademarkId().getId().intValue(), trademark.getStoreId()
                .getId().intValue());
    }

    /**
     * A failed link is printed and skipped, so the remaining activations are still linked and the
     * view is still updated.
     */
    private void linkActivationsToStore(List<Activation> result, Store store) {
        for (Activation activation : result) {
            try {
                activationService.markAnsweredIfImplemented(activation, store);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
