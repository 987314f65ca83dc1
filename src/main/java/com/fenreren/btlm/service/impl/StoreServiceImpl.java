/*
 * Plays two roles. As StoreTraversalService it reads stores from the named in-memory DAOs, skips
 * those flagged deleted, and hands each node to a StoreVisitor. As StoreService it loads stores
 * from the unnamed DAOs and sets permission flags and an indicator input status on each before
 * returning it. findStore also attaches the store's trademarks with completion and capability
 * flags. deleteStoreAndReferences clears the store's dependent data through other services and
 * DAOs, then flags the store as deleted instead of removing its row.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;
import android.util.Log;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationStoreDao;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.dao.TrademarkPhotoTypeDao;
import com.fenreren.btlm.dao.TrademarkQuestionDao;
import com.fenreren.btlm.model.ActivationStore;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.model.enu.LongRunningTaskStatus;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.NotVisitingStoreService;
import com.fenreren.btlm.service.StoreProductIndicatorService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the in-memory store tree depth-first: store, trademarks, categories, products. Each node
 * gets the generic visit first, then the typed one.
 *
 * Derives each store's permission flags and status from its check-in, check-out and not-visiting
 * records and from how complete each of its trademarks is.
 */
public class StoreServiceImpl implements StoreTraversalService, StoreService {

    /**
     * The traversal uses these named in-memory DAOs. The StoreService methods further down use the
     * unnamed storeDao and storeTrademarkDao instead.
     */
    @Inject
    @Named("memStoreDao")
    private StoreDao memStoreDao;

    @Inject
    @Named("memStoreTrademarkDao")
    private StoreTrademarkDao memStoreTrademarkDao;

    @Inject
    @Named("memStoreTrademarkCategoryDao")
    private StoreTrademarkCategoryDao storeTrademarkCategoryDao;

    @Inject
    @Named("memStoreTrademarkCategoryProductDao")
    private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;


    /**
     * Wraps any exception in ServiceException, including runtime ones raised by the visitor.
     * traverseStore and the deeper levels wrap only DaoException.
     */
    @Override
    public void traverse(StoreVisitor visitor) throws ServiceException {
        try {
            Collection<Store> stores = memStoreDao.findAll();
            for (Store store : stores) {
                // A deleted value of 1 marks a deleted store; such stores and everything under
                // them are not visited.
                if (store.getDeleted() != 1) {
                    visitor.visit(store);
                    visitor.visitStore(store);
                    // This walks the trademarks of one store.
                    traverseStore(store.getId(), visitor);
                }
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
    }

    @Override
    public void traverseStore(int storeId, StoreVisitor visitor) throws ServiceException {
        try {
            Collection<StoreTrademark> storeTrademarks = memStoreTrademarkDao
                .findByField("store_id", storeId);
            for (StoreTrademark sTrademark : storeTrademarks) {
                visitor.visit(sTrademark);
                visitor.visitStoreTrademark(sTrademark);
                traverseStoreTrademarkCategories(sTrademark.getId(), visitor);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

    public void traverseStoreTrademarkCategories(int storeTrademarkId, StoreVisitor visitor)
        throws ServiceException {
        try {
            Collection<StoreTrademarkCategory> tmCategories = storeTrademarkCategoryDao
                .findByField("store_trademark_id", storeTrademarkId);
            for (StoreTrademarkCategory tmCategory : tmCategories) {
                visitor.visit(tmCategory);
                visitor.visitStoreTrademarkCategory(tmCategory);
                // Each category's products are visited before the next category starts, which
                // keeps the walk depth-first.
                traverseCategoryProducts(tmCategory.getId(), visitor);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

    public void traverseCategoryProducts(int tmCategoryId, StoreVisitor visitor)
        throws ServiceException {
        try {
            Collection<StoreTrademarkCategoryProduct> tmCategoryProducts = storeTrademarkCategoryProductDao
                .findByField("store_trademark_category_id", tmCategoryId);
            for (StoreTrademarkCategoryProduct tmCategoryProduct : tmCategoryProducts) {
                // Leaf level: each product gets both visits and has no children.
                visitor.visit(tmCategoryProduct);
                visitor.visitStoreTrademarkCategoryProduct(tmCategoryProduct);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

	/**
	 * This second group of collaborators serves the StoreService methods. countStoreProducts walks
	 * a store through storeTraversalService.
	 */
	@Inject private StoreDao storeDao;
	@Inject private StoreTrademarkService storeTrademarkService;
	@Inject private StoreTrademarkDao storeTrademarkDao;
	@Inject private TrademarkQuestionDao trademarkQuestionnaireDao;
	@Inject private TrademarkPhotoTypeDao trademarkPhotoDao;
	@Inject private TrademarkIndicatorDao trademarkIndicatorDao;
	@Inject private ActivationDao activationDao;
	@Inject private IndicatorInputService storeQueryService;
	@Inject private TrademarkIndicatorInputService synchronizationService;
	@Inject private TrademarkExtraPropertyDao trademarkExtraPropertyDao;
	@Inject private LongRunningTaskDao longRunningTaskDao;
	@Inject private StoreExtraPropertyDao storeExtraPropertyDao;
	@Inject private StoreTraversalService storeTraversalService;
	@Inject private CheckInService checkInService;

	//-------------referencias----------------
	@Inject private StoreProductIndicatorService referenceService;
	@Inject private NotVisitingStoreService visitService;
	@Inject private ActivationStoreDao activationStoreDao;
	@Inject private CheckOutService checkOutService;
	//----------------------------------------

    /**
     * decide restricciones en las puntos de venta. Dados los resultados de los check-in/check-out, no visitamos la tienda, etc.
     * se definen los permisos de check-in, check-out, no visitado y vista directa de marcas.
     */
	private void applyAllowanceRules(Store store) throws DaoException {
        // Check-in is open only for an untouched store, one with no check-in, no check-out and no
        // not-visiting record.
        final boolean noCheckInCheckoutNoNVisit = !store.hasCheckIn() && !store.hasCheckOut() && !store.hasNotVisitingStore();
        if (noCheckInCheckoutNoNVisit) {
            store.setAllowingCheckIn(true);
        } else {
            store.setAllowingCheckIn(false);
        }
        if (store.hasCheckIn()) {
            store.setAllowingViewTrademarksDirectly(true);
        } else {
            store.setAllowingViewTrademarksDirectly(false);
        }
        // Example: a store that is checked in, not checked out and has no not-visiting record may
        // check out. A check-out or a not-visiting record closes it.
        final boolean allowingCheckOut = !store.hasCheckOut() && store.hasCheckIn() && !store.hasNotVisitingStore();
        if (allowingCheckOut) {
            store.setAllowingCheckOut(true);
        } else {
            store.setAllowingCheckOut(false);
        }

        // Evaluamos si se puede ingresar "No visitado".
		// Se toma el extra property "no_visitar" de la primera marca
		// que lo tenga; si ninguna lo tiene, se permite.
        boolean noVisitable = true;
		// Uses the trademark list already attached to the store. If that list is empty,
		// noVisitable stays true.
		for (StoreTrademark st : store.getStoreTrademarkList()) {

			Map<String, Object> fields = new HashMap<String, Object>();
			fields.put("trademark_id", st.getTrademarkId().getId());
			fields.put("key", "no_visitar");

			TrademarkExtraProperty tmep;

			tmep = this.trademarkExtraPropertyDao.findFirstByFields(fields);

			if (tmep != null) {
				// BooleanUtils.toBoolean reads values such as "true", "yes", "on" or "y" in any
				// case as true, and anything else, including null, as false.
				noVisitable = org.apache.commons.lang3.BooleanUtils.toBoolean(tmep.getValue());
				break;
			}
		}

        // "No visitado" solo sin check-in, check-out ni no visitado previo.
        if (noVisitable) {
            if (!store.hasNotVisitingStore() && !store.hasCheckIn() && !store.hasCheckOut()) {
                store.setAllowingNotVisiting(true);
            } else {
                store.setAllowingNotVisiting(false);
            }
        } else {
            store.setAllowingNotVisiting(false);
        }
    }

	/**
	 * Optiene el estado de la tienda.
	 */
	private void applyStoreRules(Store store) throws ServiceException {
		try {
            // Permissions are set first and do not depend on the status chosen below.
            applyAllowanceRules(store);

            boolean icComplete = false;

            // Deleted stores skip the trademark completeness query.
            if(store.getDeleted() != 1)
                icComplete = isStoreVisited(store.getId());

            // The first matching branch wins, so deletion outranks everything, and completion is
            // tested before check-in or not-visiting state. Example: complete inputs with an
            // unsynchronized check-out give COMPLETE_MISSING_CHECKOUT. Incomplete inputs, no
            // check-out and an active check-in give IN_PROGRESS.
            if (store.getDeleted() == 1) {
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.DELETED);
            } else if (icComplete && store.getCheckOut() == null) {
				store.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE_WAITING_CHECKOUT);
			} else if (icComplete && store.getCheckOut() != null && !store.getCheckOut().isSynchronize()) {
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE_MISSING_CHECKOUT);
			} else if (!icComplete && store.getCheckOut() != null && store.getCheckOut().isSynchronize()) {
                Log.i(this.getClass().getName(), "incompleto con checkout --> ");
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE_ALREADY_CHECKOUT);
            } else if(!icComplete && store.getCheckOut() != null && !store.getCheckOut().isSynchronize() ) {
                Log.i(this.getClass().getName(), "fallo checkout --> ");
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE_MISSING_CHECKOUT);
            } else if(icComplete ) {
				store.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
			} else if (this.checkInService.isCheckedIn(store.getId())) {
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.IN_PROGRESS);
            } else if (store.hasNotVisitingStore()) {
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.PAUSED);
            } else {
                store.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
            }

            // Statuses listed here are never changed by the task check below.
            List<IndicatorInputStatusEnum>listaSkip = new ArrayList<IndicatorInputStatusEnum>();
            listaSkip.add(IndicatorInputStatusEnum.INCOMPLETE_ALREADY_CHECKOUT);

            // When the check-out names a task file, a COMPLETE task record overrides the status.
            // INCOMPLETE_MISSING_CHECKOUT becomes INCOMPLETE_ALREADY_CHECKOUT, and every other
            // status not in listaSkip becomes UPLOADED.
            if((!listaSkip.contains(store.getIndicatorInputStatus())) && store.getCheckOut() != null && store.getCheckOut().getTaskFileName() != null){
                LongRunningTask lt = this.longRunningTaskDao.findFirstByField("task_file_name", store.getCheckOut().getTaskFileName());

                // A missing task or a null task status leaves the status as chosen above.
                if(lt != null && lt.getStatus() != null && LongRunningTaskStatus.COMPLETE.getValue() == lt.getStatus()){
                    if(store.getIndicatorInputStatus().equals(IndicatorInputStatusEnum.INCOMPLETE_MISSING_CHECKOUT)) {
                        store.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE_ALREADY_CHECKOUT);
                    }else{
                        store.setIndicatorInputStatus(IndicatorInputStatusEnum.UPLOADED);
                    }
                }
            }

        } catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl", "applyStoreRules",
					e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isStoreVisited(int storeId) throws ServiceException {
		try {
			// Starts true, so a store with no trademarks counts as visited. The loop stops at the
			// first trademark whose indicator input is incomplete.
			boolean response = true;
			List<StoreTrademark> storeTrademarkList = this.storeTrademarkDao
					.findByField("store_id", storeId);

			for (StoreTrademark storeTrademark : storeTrademarkList) {
				if (!this.storeTrademarkService
						.isIndicatorInputComplete(storeTrademark.getId())) {
					response = false;
					break;
				}
			}
			return response;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl",
					"isIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public List<Store> getStores() throws ServiceException {
		try {
			List<Store> storeList = this.storeDao.findAll();
			// Sets permissions and status on every store before the list is returned. Any
			// exception, from any store, fails the whole call.
			for (Store store : storeList) {
				this.applyStoreRules(store);
			}
			return storeList;
		} catch (Exception e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl", "findAll", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public Store getStore(int id) throws ServiceException {
		try {
			Store store = this.storeDao.findById(id);
			// A store that is not found is returned as null without applying any rules.
			if (store != null) {
				this.applyStoreRules(store);
			}
			return store;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl", "findById", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isStoreActive(int storeId) throws ServiceException {
		try {
			
			// Same shape as isStoreVisited but tests isTrademarkIndicatorInputComplete; a store
			// with no trademarks also returns true.
			boolean response = true;
			
			List<StoreTrademark> storeTrademarkList = this.storeTrademarkDao.findByField("store_id", storeId); 
			for (StoreTrademark storeTrademark : storeTrademarkList) {
				response = this.storeTrademarkService.isTrademarkIndicatorInputComplete(storeTrademark.getId());
				if (!response) {
					break;
				}
			}
			return response;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl",
					"isTrademarkIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public Store findStore(int id) throws ServiceException {
		try {
			// Unlike getStore, no permissions or status are set on the store here; only its
			// trademark list is filled in and flagged.
			Store store = this.storeDao.findById(id);
			List<StoreTrademark> storeTrademarkList = this.storeTrademarkDao
					.findByField("store_id", id);
			for (StoreTrademark storeTrademark : storeTrademarkList) {
				// Uses the same isIndicatorInputComplete test as isStoreVisited, so a store is visited exactly
				// when every entry here is COMPLETE.
				if (this.storeTrademarkService.isIndicatorInputComplete(storeTrademark.getId())) {
					storeTrademark
							.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
				} else {
					storeTrademark
							.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
				}
				if (this.storeTrademarkService.isTrademarkIndicatorInputComplete(
						storeTrademark.getId())) {
					storeTrademark
							.setTrademarkIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
				} else {
					storeTrademark
							.setTrademarkIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
				}
				// The capability flags are set on the trademark object reached through
				// getTrademarkId. Each one depends on whether a related row exists: indicators,
				// photo types and questions for the trademark, then activations for this trademark
				// and store.
				if (!this.trademarkIndicatorDao
						.findByField("trademark_id", storeTrademark
								.getTrademarkId().getId()).isEmpty()) {
					storeTrademark.getTrademarkId().setSupportIndicatorInput(
							true);
				} else {
					storeTrademark.getTrademarkId().setSupportIndicatorInput(
							false);
				}
				if (!this.trademarkPhotoDao
						.findByField("trademark_id", storeTrademark
								.getTrademarkId().getId()).isEmpty()) {
					storeTrademark.getTrademarkId().setSupportPhotos(true);
				} else {
					storeTrademark.getTrademarkId().setSupportPhotos(false);
				}
				if (!this.trademarkQuestionnaireDao
						.findByField("trademark_id", storeTrademark
								.getTrademarkId().getId()).isEmpty()) {
					storeTrademark.getTrademarkId().setSupportQuestionnaire(
							true);
				} else {
					storeTrademark.getTrademarkId().setSupportQuestionnaire(
							false);
				}
				if (!this.activationDao.findByTrademarkAndStore(
						storeTrademark.getTrademarkId().getId(),
						storeTrademark.getStoreId().getId()).isEmpty()) {
					storeTrademark.getTrademarkId().setSupportActivations(true);
				} else {
					storeTrademark
							.getTrademarkId().setSupportActivations(false);
				}
			}
			// Trademarks are loaded and flagged even when the store is missing, but then nothing
			// carries them back to the caller.
			if (store != null) {
				store.setStoreTrademarkList(storeTrademarkList);
			}
			Logger.logInfo("com.fenreren.btlm.service.impl.StoreServiceImpl",
					"findByIdWithTrademakList - storeId: %d, result: %s", id,
					store == null ? "null" : store.toString());
			return store;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl",
					"findByIdWithTrademakList", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public int countStoreProducts(int storeId) throws ServiceException {
		// getTotal is read only after traverseStore has passed the accumulator over the store.
		StoreWeightAccumulator visitor = new StoreWeightAccumulator(
				storeQueryService, synchronizationService);
		this.storeTraversalService.traverseStore(storeId, visitor);
		return visitor.getTotal();
	}

	@Override
	public boolean deleteStoreAndReferences(String id) throws ServiceException {

		try {
            // The id arrives as a string. Integer.parseInt throws NumberFormatException for
            // non-numeric input, which escapes because only DaoException is caught here.
            List<StoreTrademark> storeTrademarkList = this.storeTrademarkService.getByStore(Integer.parseInt(id));
			// For each trademark, answers, indicator inputs, activations and photos are removed
			// before deleteWithCategories is called for the trademark itself.
			for (StoreTrademark storeTrademark : storeTrademarkList) {
                this.storeTrademarkService.deleteAnswers(String.valueOf(storeTrademark.getId()));
                this.storeTrademarkService.deleteIndicatorInputs(String.valueOf(storeTrademark.getId()));
                this.storeTrademarkService.deleteActivations(storeTrademark);
                this.storeTrademarkService.deletePhotos(String.valueOf(storeTrademark.getId()));
                this.storeTrademarkService.deleteWithCategories(storeTrademark);
			}

            // Store-product indicator rows are removed by the string store id.
            this.referenceService.removeIndicators(id);

            List<ActivationStore> listAt = this.activationStoreDao.findByField("store_id", id);

            for (ActivationStore forEachAS : listAt) {
                this.activationStoreDao.delete(forEachAS);
            }

            // Eliminamos el CHECK-IN/CHECK-OUT de la tienda.
            this.checkInService.deleteCheckIn(id);
            this.checkOutService.deleteCheckOut(id);

            this.visitService.deleteNotVisitingStore(id);
            this.storeExtraPropertyDao.findByField("store_id", Integer.parseInt(id));

            // The store row is kept and flagged with deleted = 1, which traverse and
            // applyStoreRules treat as a deleted store.
            Store storeAux = this.storeDao.findById(Integer.parseInt(id));

            if(storeAux!=null){
                storeAux.setDeleted(1);
                this.storeDao.update(storeAux);
            }

            // Returns true whenever the method completes; a DaoException surfaces as
            // ServiceException instead of false.
            return true;

		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl",
					"deleteStoreAndReferences", e);
			throw new ServiceException();
		}
	}

	@Override
	public void updateStoreName(String datoStock, String datoInformacion) throws ServiceException {
		try {
			List<Store> stores = this.storeDao.findAll();
			for (Store store : stores) {
                // Only stores that are not deleted and have no check-in get the extra properties
                // "rtn" and "rti" overwritten with the given values. Stores already checked in
                // keep their current values.
                if(store.getDeleted() != 1 && this.checkInService.getCheckIn(store.getId()) == null){
                    this.storeExtraPropertyDao.updateExtraPropertyValue("rtn", String.valueOf(store.getId()), datoStock);
                    this.storeExtraPropertyDao.updateExtraPropertyValue("rti", String.valueOf(store.getId()), datoInformacion);
                }
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreServiceImpl", "updateStoreExtraProperties", e);
			throw new ServiceException();
		}
	}
}
