/*
 * Loads a store trademark and attaches its categories, indicator configuration, questions or
 * activations. It also decides whether its data entry is complete and deletes it with its
 * dependants. Loaders fetch the StoreTrademark by id, then fill lists on it or on its Trademark
 * from per-table DAOs queried by foreign-key field names. Completeness is layered: the trademark's
 * configured indicators must have input, then every category must pass the category service, which
 * checks each product. Deletes go through other services so that each level removes its children
 * first. DAO failures are logged and rethrown as ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationChoiceDao;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.ActivationQuestionDao;
import com.fenreren.btlm.dao.QuestionChoiceDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.dao.TrademarkExhibitionTypeDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.dao.TrademarkIndicatorInputDao;
import com.fenreren.btlm.dao.TrademarkQuestionAnswerDao;
import com.fenreren.btlm.dao.TrademarkQuestionDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.IQuestion;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.QuestionChoice;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.TrademarkQuestion;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.StoreTrademarkPhotoService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.TrademarkQuestionAnswerService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreTrademarkServiceImpl implements StoreTrademarkService {

	@Inject
	private StoreTrademarkDao storeTrademarkDao;
	/**
	 * Categories come from the binding named memStoreTrademarkCategoryDao, while products below
	 * come from the unnamed StoreTrademarkCategoryProductDao binding; these are separate injection
	 * keys.
	 */
	@Inject
	@Named("memStoreTrademarkCategoryDao")
	private StoreTrademarkCategoryDao categoryDao;
	@Inject
	private StoreTrademarkCategoryProductDao categoryProductDao;
	@Inject
	private StoreTrademarkCategoryService categoryService;
	@Inject
	@Named("memTrademarkIndicatorDao")
	private TrademarkIndicatorDao indicatorDao;
	@Inject
	@Named("memTrademarkExhibitionTypeDao")
	private TrademarkExhibitionTypeDao exhibitionTypeDao;
	@Inject
	@Named("memTrademarkCompetitionRelDao")
	private TrademarkCompetitionRelDao competitionRelDao;
	@Inject
	private TrademarkIndicatorInputDao indicatorInputDao;
	@Inject
	private TrademarkQuestionDao questionDao;
	@Inject
	private QuestionChoiceDao questionChoiceDao;
	@Inject
	private TrademarkQuestionAnswerDao answerDao;
	@Inject
	private ActivationDao activationDao;
	@Inject
	private ActivationQuestionDao activationQuestionDao;
	@Inject
	private ActivationChoiceDao activationChoiceDao;
	@Inject
	private StoreTrademarkCategoryProductService categoryProductService;
	/**
	 * Only deleteActivation is called on this repository.
	 */
	@Inject
	private ActivationRepository activationImplService;
	@Inject
	private ActivationImplDao activationImplDao;
	@Inject
	private StoreTrademarkPhotoService photoService;
	@Inject
	private TrademarkIndicatorInputService indicatorInputService;
	@Inject
	private TrademarkQuestionAnswerService questionAnswerService;

	@Override
	public List<StoreTrademark> getByStore(int storeId) throws ServiceException {
		List<StoreTrademark> storeTrademarks = null;
		try {
			// Returns every store trademark whose store_id matches, with no lists attached and no
			// statuses computed.
			storeTrademarks = storeTrademarkDao.findByField("store_id", storeId);
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
		return storeTrademarks;
	}

	@Override
	public StoreTrademark getWithCategories(int id) throws ServiceException {
		try {
			StoreTrademark storeTrademark = storeTrademarkDao.findById(id);
			// This list replaces any category list already on the store trademark. Each category
			// gets a status, then its products are reloaded, marked one by one and attached.
			List<StoreTrademarkCategory> categories = categoryDao.findByField("store_trademark_id", id);
			for(StoreTrademarkCategory category : categories){
				// isComplete reads the products itself, so the products of each category are
				// fetched twice here.
				if(categoryService.isComplete(category.getId())){
					category.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
				}
				else {
					category.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
				}
				List<StoreTrademarkCategoryProduct> categoryProducts = categoryProductDao
						.findByField("store_trademark_category_id",
								category.getId());
				for (StoreTrademarkCategoryProduct product : categoryProducts) {
					if (categoryProductService.isComplete(product)) {
						product.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
					}
					else {
						product.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
					}
				}
				category.setStoreTrademarkCategoryProductList(categoryProducts);
			}
			storeTrademark.setStoreTrademarkCategoryList(categories);

			return storeTrademark;

		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"findByIdWithCategoryList", e);
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Works on the lists already attached, for example by getWithCategories, so both must be
	 * non-null or the loops throw NullPointerException. A category's status comes from its stored
	 * products through categoryService.isComplete. Product statuses are judged on the in-memory
	 * product objects, so the two come from different sources.
	 */
	@Override
	public StoreTrademark computeStatuses(StoreTrademark storeTrademark)
			throws ServiceException {
		for (StoreTrademarkCategory category : storeTrademark
				.getStoreTrademarkCategoryList()) {
			if (categoryService.isComplete(category.getId())) {
				category.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
			} else {
				category.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
			}
			for (StoreTrademarkCategoryProduct product : category
					.getStoreTrademarkCategoryProductList()) {
				if (categoryProductService.isComplete(product)) {
					product.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
				} else {
					product.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
				}
			}
		}
		return storeTrademark;
	}

	@Override
	public boolean isIndicatorInputComplete(int id) throws ServiceException {
		try {
			// True only when isTrademarkIndicatorInputComplete holds and every category is
			// complete. Such a store trademark with no categories counts as complete.
			if (isTrademarkIndicatorInputComplete(id)) {
				List<StoreTrademarkCategory> categories = categoryDao
						.findByField("store_trademark_id", id);
				for (StoreTrademarkCategory category : categories) {
					if (!categoryService.isComplete(category.getId())) {
						return false;
					}
				}
			} else {
				return false;
			}
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"isIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
		return true;
	}
	
	/**
	 * An empty list gives false, which is why the caller tests isEmpty separately.
	 */
	private boolean hasMissingInput(List<TrademarkIndicatorInput> indicatorInputList){
		for (TrademarkIndicatorInput indicatorInput : indicatorInputList) {
			if (indicatorInput.getCompetitionTrademarkValue() == null
					|| indicatorInput.getValue() == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every pair of competitor relation and exhibition type configured for the trademark needs at
	 * least one input row for this store trademark and indicator, and every such row needs both
	 * values set. For example, 2 competitors and 3 exhibition types give up to 6 queries, stopping
	 * at the first failing pair. If either list is empty, no pair exists and the result is true.
	 */
	public boolean isCompetitionByExhibitionComplete(
			StoreTrademark storeTrademark, TrademarkIndicator indicator)
			throws ServiceException {
		try {
			List<TrademarkCompetitionRel> competitionTrademarkList = competitionRelDao
					.findByField("trademark_id", storeTrademark.getTrademarkId().getId());
			List<TrademarkExhibitionType> exhibitionTypeList = exhibitionTypeDao
					.findByField("trademark_id", storeTrademark.getTrademarkId().getId());
			for (TrademarkCompetitionRel competitionTrademarkRel : competitionTrademarkList) {
				for (TrademarkExhibitionType exhibitionType : exhibitionTypeList) {
					Map<String,Object> parameters = new HashMap<String,Object>();
					parameters.put("store_trademark_id",storeTrademark.getId()); 
					parameters.put("indicator_id",indicator.getIndicatorId().getId());
					parameters.put("exhibition_type_id",exhibitionType.getExhibitionTypeId().getId());
					parameters.put("competition_trademark_id",competitionTrademarkRel.getCompetitionTrademarkId().getId());
					List<TrademarkIndicatorInput> indicatorInputList = indicatorInputDao
							.findByFields(parameters);
					if (indicatorInputList.isEmpty() || hasMissingInput(indicatorInputList)) {
						return false;
					}
				}
			}
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"isCompetitionByExhibitionIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
		return true;
	}

	public boolean isIndicatorComplete(StoreTrademark storeTrademark,
			TrademarkIndicator indicator) throws ServiceException {
		// The type is matched by its mnemonic; only COMPETITION_BY_EXHIBITION gets a real check.
		IndicatorType indicatorType = indicator.getIndicatorId()
				.getIndicatorTypeId();
		if (IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.getMnemonic().equals(
				indicatorType.getMnemonic())) {
			return isCompetitionByExhibitionComplete(storeTrademark, indicator);
		}
		// For other indicator types returns true as we don't support them yet
		Logger.logInfo("com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl", "Not supported indicator type: %s",
				indicatorType != null ? indicatorType.toString() : "null");
		return true;
	}

	/**
	 * Returns true with an info log when no indicator is configured for the trademark; otherwise
	 * every configured indicator must pass isIndicatorComplete.
	 */
	public boolean isTrademarkIndicatorInputComplete(StoreTrademark storeTrademark)
			throws ServiceException {
		try {
			// All indicators should be filled
			List<TrademarkIndicator> trademarkIndicators = indicatorDao
					.findByField("trademark_id", storeTrademark.getTrademarkId().getId());
			if (!trademarkIndicators.isEmpty()) {
				boolean indicatorsChecked = true;
				for (TrademarkIndicator indicator : trademarkIndicators) {
					// Once indicatorsChecked is false, the && skips the call and the break ends
					// the loop, so later indicators are not queried.
					indicatorsChecked = indicatorsChecked && isIndicatorComplete(storeTrademark, indicator);
					if (!indicatorsChecked) {
						break;
					}
				}
				return indicatorsChecked;
			} else {
				Logger.logInfo(
						"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
						"isTrademarkIndicatorInputComplete - trademark indicator config is empty for trademark: %d", storeTrademark.getTrademarkId().getId());
				return true;
			}
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"isTrademarkIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isTrademarkIndicatorInputComplete(int id) throws ServiceException {
		try {
			// Every configured indicator of the trademark must have complete input.
			return isTrademarkIndicatorInputComplete(storeTrademarkDao.findById(id));
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"isTrademarkIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Attaches the trademark's indicators, exhibition types and competitor relations to its
	 * Trademark object. Categories, inputs and statuses are not loaded.
	 */
	@Override
	public StoreTrademark getWithIndicatorConfig(int id) throws ServiceException {
		try {
			StoreTrademark storeTrademark = storeTrademarkDao.findById(id);
			Trademark trademark = storeTrademark.getTrademarkId();
			trademark.setTrademarkIndicatorList(indicatorDao.findByField(
					"trademark_id", trademark.getId()));
			trademark.setTrademarkExhibitionTypeList(exhibitionTypeDao.findByField(
					"trademark_id", trademark.getId()));
			trademark.setTrademarkCompetitionRelList(competitionRelDao.findByField(
					"trademark_id", trademark.getId()));
			return storeTrademark;
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"findByIdWithIndicatorConfig", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public StoreTrademark getWithQuestions(int id) throws ServiceException {
		try {
			StoreTrademark storeTrademark = storeTrademarkDao.findById(id);
			List<TrademarkQuestion> questionList = questionDao.findByField("trademark_id", storeTrademark.getTrademarkId().getId());
			for (TrademarkQuestion question : questionList) {
				// Each TrademarkQuestion wraps a question reached through getQuestionId; the
				// choices are looked up by that inner question's id and attached to it.
				List<QuestionChoice> choices = questionChoiceDao.findByField("question_id", question.getQuestionId().getId());
				question.getQuestionId().setQuestionChoiceList(choices);
			}
			storeTrademark.getTrademarkId().setTrademarkQuestionList(questionList);
			return storeTrademark;
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"findByIdWithQuestions", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Filtering by both id and trademark_id means an activation that belongs to another trademark
	 * yields zero rows and the exception below. The ServiceExceptions thrown in this method are
	 * not DaoExceptions, so they reach the caller without being logged.
	 */
	@Override
	public StoreTrademark getWithActivations(int id, int activationId)
			throws ServiceException {
		try {
			StoreTrademark storeTrademark = storeTrademarkDao.findById(id);
			if (storeTrademark == null) {
				throw new ServiceException("Store trademark not found: " + id);
			}
			Map<String,Object> parameters = new HashMap<String,Object>();
			parameters.put("id",activationId); 
			parameters.put("trademark_id",storeTrademark.getTrademarkId().getId());
			List<Activation> activations = activationDao.findByFields(parameters);
			if (activations.size()!=1) {
				throw new ServiceException("Expected just one activation, but was: " + activations.size());
			}
			Activation activation = activations.get(0);
			List<ActivationQuestion> activationQuestions = activationQuestionDao
					.findByField("activation_id", activation.getId());
			// Builds one level of nesting: each question gets its choices, and each choice gets
			// the questions whose trigger_choice_id is that choice. Those dependent questions get
			// no choices of their own here.
			for (ActivationQuestion activationQuestion : activationQuestions) {
				List<ActivationChoice> activationChoieces = activationChoiceDao
						.findByField("question_id", activationQuestion.getId());
				for (ActivationChoice activationChoice : activationChoieces) {
					List<ActivationQuestion> depententQuestions = activationQuestionDao
							.findByField("trigger_choice_id",
									activationChoice.getId());

					// the setter takes IQuestion elements, so the list is cast
					activationChoice.setDependentQuestionList((Collection<IQuestion>) (Collection) depententQuestions);
				}
				activationQuestion.setActivationChoiceList(activationChoieces);
			}
			activation.setActivationQuestionList(activationQuestions);
			// The trademark's activation list holds only the single activation loaded above.
			storeTrademark.getTrademarkId().setActivationList(activations);
			return storeTrademark;
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"findByIdWithActivations", e);
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Every question configured for the trademark needs at least one answer row for this store
	 * trademark. The first unanswered question ends the check, and a trademark with no questions
	 * counts as complete.
	 */
	@Override
	public boolean isQuestionnaireComplete(int id) throws ServiceException {
		try {
			StoreTrademark storeTrademark = storeTrademarkDao.findById(id);
			List<TrademarkQuestion> questionList = questionDao.findByField("trademark_id", storeTrademark.getTrademarkId().getId());
			for (TrademarkQuestion question : questionList) {
				Map<String,Object> parameters = new HashMap<String,Object>();
				parameters.put("store_trademark_id",id); 
				parameters.put("question_id",question.getQuestionId().getId());
				List<?> answerList = answerDao.findByFields(parameters);
				if (answerList.isEmpty()) {
					return false;
				}
			}
		} catch (DaoException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl",
					"isQuestionnaireComplete", e);
			throw new ServiceException(e);
		}
		return true;
	}

	@Override
	public void deleteWithCategories(StoreTrademark storeTrademark) throws ServiceException {
		try {
			// Each stored category is deleted through categoryService before the store trademark is
			// deleted. On failure the DaoException is logged but not attached to the
			// ServiceException.
			List<StoreTrademarkCategory> categories = categoryDao.findByField("store_trademark_id",storeTrademark.getId());
			// Each category delete removes that category's products first, so children are removed
			// before parents at every level.
			for(StoreTrademarkCategory category : categories){
				categoryService.delete(category);
			}
			storeTrademarkDao.delete(storeTrademark);
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl", "deleteStoreTrademarkCategories", e);
			throw new ServiceException();
		}
	}

	@Override
	public void deleteActivations(StoreTrademark storeTrademark) throws ServiceException {
		try {
			// Passes every ActivationImpl of this store trademark to deleteActivation; the store
			// trademark itself is not touched.
			List<ActivationImpl> activationImpls = activationImplDao.findByField("store_trademark_id",storeTrademark.getId());
			for(ActivationImpl impl: activationImpls){
				activationImplService.deleteActivation(impl);
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl", "deleteActivationImplStoreTrademark", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public void deletePhotos(String uuid) throws ServiceException {
		// The photo service matches this value against store_trademark_id.
		photoService.deletePhoto(uuid);
	}

	@Override
	public void deleteIndicatorInputs(String uuid) throws ServiceException {
		// Delegates to indicatorInputService.deleteByUuid and returns nothing.
		indicatorInputService.deleteByUuid(uuid);
	}

	@Override
	public void deleteAnswers(String uuid) throws ServiceException {
		questionAnswerService.deleteAnswers(uuid);
	}
}
