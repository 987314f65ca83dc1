/*
 * Parses a stores-changes JSON reply into a StoresChangesResponse. A top-level "error" object
 * returns at once with just an error map. Otherwise each entry of "actions" is handled by its
 * "action": DELETE sets the stores to remove and ADD builds the work plan. For ADD, stores with a
 * stored check-in or check-out are dropped with their store trademarks, categories and category
 * products. The remaining child rows get ids matched against the database or continued from each
 * table's max id, and their parent links are rewritten. Product indicators lose stores that are
 * skipped or already linked. A later ADD overwrites the sections of an earlier one.
 */
package com.fenreren.btlm.service.parser2;

import com.google.inject.Inject;
import com.fenreren.btlm.common.JsonParser;
import com.fenreren.btlm.common.JsonUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.CheckOutDao;
import com.fenreren.btlm.dao.StoreProductIndicatorDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;
import com.fenreren.btlm.service.model.DetailedServiceException;
import com.fenreren.btlm.service.parser.Parser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoresChangesParser implements Parser<StoresChangesResponse> {

	/**
	 * Every repository and DAO field is filled by Guice injection; an instance made without the
	 * injector has them null.
	 */
	@Inject
	private JsonParser<Store> storeRepository;
	@Inject
	private JsonParser<Trademark> trademarkRepository;
	@Inject
	private JsonParser<Category> categoryRepository;
	@Inject
	private JsonParser<Indicator> indicatorRepository;
	@Inject
	private JsonParser<StoreTrademark> storeTrademarkRepository;
	@Inject
	private JsonParser<StoreTrademarkCategory> storeTrademarkCategoryRepository;
	@Inject
	private JsonParser<Product> productRepository;
	@Inject
	private JsonParser<StoreTrademarkCategoryProduct> storeTrademarkCategoryProductRepository;

	@Inject
	private JsonParser<ProductIndicator> productIndicatorRepository;
	@Inject
	private JsonParser<Activation> activationRepository;

	@Inject
	private StoreTrademarkDao storeTrademarkDao;
	@Inject
	private StoreTrademarkCategoryDao storeTrademarkCategoryDao;
	@Inject
	private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
	@Inject
	private JsonParser<ActivationQuestion> activationQuestionRepository;
	@Inject
	private JsonParser<ActivationChoice> activationChoiceRepository;
	@Inject
	private StoreProductIndicatorDao storeProductIndicatorDao;
	@Inject
	private CheckInDao checkInDao;
	@Inject
	private CheckOutDao checkOutDao;

	public StoresChangesParser() {
	}

	@Override
	public StoresChangesResponse parse(String json) throws DetailedServiceException {
		return parseStoresChanges(json);
	}

	public StoresChangesResponse parseStoresChanges(String json) throws DetailedServiceException {
		try {
			List<Store> storesToDelete = new ArrayList<Store>();

			// Blank input fails before parsing; this DetailedServiceException is thrown directly,
			// not through the catch below.
			if (org.apache.commons.lang3.StringUtils.isBlank(json)) {
				throw new DetailedServiceException("Empty or null text, text: " + json);
			}

			StoresChangesResponse response = new StoresChangesResponse();
			Map<WorkPlanSectionEnum, List<?>> workPlan = new HashMap<WorkPlanSectionEnum, List<?>>();
			JSONObject fObject = new JSONObject(json);
			JSONObject error = fObject.optJSONObject("error");
			// An error reply returns with only the error map set; the id, the delete list and the
			// work plan stay unset.
			if (error != null) {
				HashMap<String, Object> errMap = new HashMap<String, Object>();
				Iterator<String> keys = error.keys();
				if (keys != null) {
					while (keys.hasNext()) {
						String key = keys.next();
						errMap.put(key, error.opt(key));
					}
					response.setErrors(errMap);
					return response;
				} else {
					Logger.logInfo("com.fenreren.btlm.service.parser.impl.StoresChangesParser", "ERROR en blanco!! : %s", fObject.toString());
				}
			}

			// With no "actions" array the loop is skipped, and the response carries an empty
			// delete list and an empty work plan.
			JSONArray acts = fObject.optJSONArray("actions");

			for (int i = 0; acts != null && i < acts.length(); i++) {

				JSONObject obj = acts.optJSONObject(i);
				String action = obj.getString("action");
				JSONObject det = obj.optJSONObject("detail");

				// Each DELETE replaces the list rather than appending, so the last DELETE action
				// wins.
				if (action.equals("DELETE")) {
					storesToDelete = JsonUtils.optList(det, "strs", storeRepository);

				} else if (action.equals("ADD")) {

					List<Store> storesToAdd = JsonUtils.optList(det, "strs", storeRepository);
					List<StoreTrademark> newStoreTrademarks = JsonUtils.optList(det, "stms",
							storeTrademarkRepository);
					List<StoreTrademarkCategory> newStoreTrademarkCategories = JsonUtils.optList(det, "stcs",
							storeTrademarkCategoryRepository);
					List<StoreTrademarkCategoryProduct> newStoreTrademarkCategoryProducts = JsonUtils.optList(det,
							"stps", storeTrademarkCategoryProductRepository);

					// Solo paso al workplan que se le que debo agregar
					// Validando que ya no se haya realizado un check in o
					// check out
					Iterator<Store> storesIterator = storesToAdd.iterator();
					List<Integer> idStores = new ArrayList<Integer>();
					while (storesIterator.hasNext()) {
						Store currentStore = storesIterator.next();
						// A check-in or a check-out for the store is enough to drop it. Its id
						// goes into idStores so its child rows and indicator links can be dropped
						// too.
						CheckIn checkInFromDb = checkInDao.findFirstByField("store_id", currentStore.getId());
						CheckOut checkOutFromDb = checkOutDao.findFirstByField("store_id", currentStore.getId());
						if (checkInFromDb != null || checkOutFromDb != null) {
							idStores.add(currentStore.getId());
							storesIterator.remove();
						}
					}

					// Stores that remain are sent with deleted set to 0.
					for(Store s : storesToAdd){
						s.setDeleted(0);
					}

					// Validar que la tabla no estara vacia.
					if (!idStores.isEmpty()) {
						// Cascades the drop by parent id. If store 5 is skipped, trademark 40 for
						// store 5, category 41 under 40 and product 42 under 41 are all removed.
						Iterator<StoreTrademark> iterStorTra = newStoreTrademarks.iterator();
						while (iterStorTra.hasNext()) {
							StoreTrademark stPrueba = iterStorTra.next();
							if (idStores.contains(stPrueba.getStoreId().getId())) {
								Iterator<StoreTrademarkCategory> iterStorTraCas = newStoreTrademarkCategories
										.iterator();
								while (iterStorTraCas.hasNext()) {
									StoreTrademarkCategory stcPrueba = iterStorTraCas.next();

									if (stcPrueba.getStoreTrademarkId().getId()
											.compareTo(stPrueba.getId()) == 0) {

										Iterator<StoreTrademarkCategoryProduct> iterStorTraProCas = newStoreTrademarkCategoryProducts
												.iterator();
										while (iterStorTraProCas.hasNext()) {
											StoreTrademarkCategoryProduct stcpPrueba = iterStorTraProCas.next();
											if (stcpPrueba.getStoreTrademarkCategoryId().getId()
													.compareTo(stcPrueba.getId()) == 0) {
												iterStorTraProCas.remove();
											}
										}
										iterStorTraCas.remove();
									}
								}

								iterStorTra.remove();
							}
						}

					}

					// sumamos en memoria los ids a asignar
					// obtenemos mapa storeTrademark origen y luego el
					// resultado
					int strIdMemory = storeTrademarkDao.findMaxId();
					// New ids count on from the highest stored id: with ids up to 10 stored, new
					// ones get 11, 12 and so on. Each counter holds the last id handed out.
					int stctIdMemory = storeTrademarkCategoryDao.findMaxId();
					int stcpIdMemory = storeTrademarkCategoryProductDao.findMaxId();
					// A store trademark that already exists for the same store and trademark keeps
					// its stored id. Otherwise it takes the next counter value: with a stored max
					// of 10, the first new one becomes 11.
					for (StoreTrademark s : newStoreTrademarks) {
						boolean storTradInDbAlreadyExist = false;
						StoreTrademark storeTrandemarkFromDb = storeTrademarkDao
								.findByStoreAndTrademark(s.getStoreId(), s.getTrademarkId());
						// The incoming id is kept because the children still point to it until
						// they are rewritten below.
						int currentStorTrade = s.getId();
						if (storeTrandemarkFromDb != null) {
							s.setId(storeTrandemarkFromDb.getId());
							storTradInDbAlreadyExist = true;
						} else {
							++strIdMemory;
							s.setId(strIdMemory);
						}

						for (StoreTrademarkCategory st : newStoreTrademarkCategories) {
							int oldparentId = st.getId();
							if (st.getStoreTrademarkId().getId() == currentStorTrade) {

								// Ids are rewritten in place, so a later trademark could match
								// children already moved. With incoming trademarks 1 and 2 and a
								// stored max of 1, trademark 1 becomes 2 and its categories then
								// point to 2. This flag stops trademark 2 from claiming them.
								if (!st.isWasEditedByAddStoreProcess()) {

									boolean storTradCategoryInDbAlreadyExist = false;
									StoreTrademarkCategory storeTradeCategoryFromDb = null;
									// Only an existing store trademark can already have this
									// category, so for a new trademark the category always takes a
									// new id.
									if (storeTrandemarkFromDb != null) {
										storeTradeCategoryFromDb = storeTrademarkCategoryDao
												.findByStoreTrademarkAndCategory(storeTrandemarkFromDb, st.getCategoryId());
										if (storeTradeCategoryFromDb != null) {
											st.setId(storeTradeCategoryFromDb.getId());
											storTradCategoryInDbAlreadyExist = true;
										} else {
											++stctIdMemory;
											st.setId(stctIdMemory);
										}
										// Both branches set the parent link to the id just given
										// to the store trademark, whether stored or new.
										if (storTradInDbAlreadyExist) {
											st.getStoreTrademarkId().setId(storeTrandemarkFromDb.getId());
										} else {
											st.getStoreTrademarkId().setId(strIdMemory);
										}

									} else {
										++stctIdMemory;
										st.setId(stctIdMemory);
										st.getStoreTrademarkId().setId(strIdMemory);
									}

									st.setWasEditedByAddStoreProcess(true);

									// Products are matched on the category's incoming id, taken
									// before the category id was overwritten; the flag blocks
									// double rewrites the same way as for categories.
									for (StoreTrademarkCategoryProduct stp : newStoreTrademarkCategoryProducts) {
										if (stp.getStoreTrademarkCategoryId().getId() == oldparentId) {
											if (!stp.isWasEditedByAddStoreProcess()) {

												Map<String, Object> whereMap = new HashMap<String, Object>();
												// The lookup uses the category with its final id, so
												// a product already stored under that category keeps
												// its row id.
												whereMap.put("store_trademark_category_id", st);
												whereMap.put("product_id", stp.getProductId());
												List<StoreTrademarkCategoryProduct> stcpArray = storeTrademarkCategoryProductDao
														.findByFields(whereMap);

												if (stcpArray.size() != 0) {
													stp.setId(stcpArray.get(0).getId());
												} else {
													++stcpIdMemory;
													stp.setId(stcpIdMemory);
												}

												// The parent link gets the stored category id when
												// one was found; otherwise it gets the counter value
												// just assigned to the category.
												if (storTradCategoryInDbAlreadyExist) {
													stp.getStoreTrademarkCategoryId()
															.setId(storeTradeCategoryFromDb.getId());
												} else {
													stp.getStoreTrademarkCategoryId().setId(stctIdMemory);
												}

												stp.setWasEditedByAddStoreProcess(true);

											}
										}
									}
								}
							}
						}
					}

					// Trademarks, categories, products, indicators and activation data go into the
					// plan as parsed. Only stores and the three store-trademark levels are
					// filtered and renumbered.
					workPlan.put(WorkPlanSectionEnum.STORES, storesToAdd);
					workPlan.put(WorkPlanSectionEnum.TRADEMARKS,
							JsonUtils.optList(det, "tmks", trademarkRepository));
					workPlan.put(WorkPlanSectionEnum.CATEGORIES,
							JsonUtils.optList(det, "cats", categoryRepository));
					workPlan.put(WorkPlanSectionEnum.PRODUCTS,
							JsonUtils.optList(det, "prds", productRepository));
					workPlan.put(WorkPlanSectionEnum.STORE_TRADEMARKS, newStoreTrademarks);
					workPlan.put(WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORIES,
							newStoreTrademarkCategories);
					workPlan.put(WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORY_PRODUCTS,
							newStoreTrademarkCategoryProducts);

					workPlan.put(WorkPlanSectionEnum.INDICATORS,
							JsonUtils.optList(det, "inds", indicatorRepository));
					List<ProductIndicator> pis = JsonUtils.optList(det,
							"prin", productIndicatorRepository);

					// Indicators without a store list pass unchanged. An indicator stays in the
					// list even when all of its stores are removed.
					for(ProductIndicator pi : pis){
						if (pi.getStores() == null) {
							continue;
						}

						Product currentProduct = pi.getProductId();
						Iterator<Store> iterStoreProductIndicator = pi.getStores().iterator();
						Indicator currentIndicator = pi.getIndicatorId();
						// Skipped stores leave the indicator's store list. The lookup for
						// existing store-product-indicator rows runs for every other store.
						while (iterStoreProductIndicator.hasNext()){

							Store s_a = iterStoreProductIndicator.next();
							//Validammos si existen idStores donde se les hicieron Check-In o Check-Out
							if(idStores.contains(s_a.getId())){

								iterStoreProductIndicator.remove();

							} else {

								// Criteria keys are column names of the store-product-indicator
								// table.
								Map<String, Object> allCriteria = new HashMap<String, Object>();
								allCriteria.put("store_id", s_a.getId());
								allCriteria.put("indicator_id", currentIndicator.getId());
								allCriteria.put("product_id", currentProduct.getId());
								List<StoreProductIndicator> currentStoreProductIndicators = storeProductIndicatorDao.findByFields(allCriteria);

								if (currentStoreProductIndicators != null && currentStoreProductIndicators.size() != 0) {
									StoreProductIndicator currentStoreProductIndicator = currentStoreProductIndicators.get(0);

									if (currentStoreProductIndicator != null) {
										//RElacion ya existe en BD
										iterStoreProductIndicator.remove();

									}
								}

							}

						}

					}

					workPlan.put(WorkPlanSectionEnum.PRODUCT_INDICATORS, pis);
					workPlan.put(WorkPlanSectionEnum.ACTIVATIONS,
							JsonUtils.optList(det, "acts", activationRepository));
					workPlan.put(WorkPlanSectionEnum.ACTIVATION_QUESTIONS,
							JsonUtils.optList(det, "acqu", activationQuestionRepository));
					workPlan.put(WorkPlanSectionEnum.ACTIVATION_CHOICES,
							JsonUtils.optList(det, "acch", activationChoiceRepository));

				}
			}
			// optString is used, so a reply without an id does not throw.
			response.setIdStoreChange(fObject.optString("id"));
			response.setStoresTodelete(storesToDelete);
			response.setWorkPlan(workPlan);
			return response;

		} catch (JSONException | DaoException e) {
			// Only JSON and DAO failures are wrapped in DetailedServiceException; runtime
			// exceptions pass through as they are.
			e.printStackTrace();
			Logger.logError("com.fenreren.btlm.service.parser.impl.StoresChangesParser", "parse", e);
			throw new DetailedServiceException(e);
		}

	}

}
