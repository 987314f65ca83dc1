/*
 * Collects the injected DAOs into a map keyed by model class and saves a work plan in one database
 * transaction. Guice fills the DAO fields and the connection source provider. saveWorkPlan builds
 * a fresh map through getDaoMap and passes it, with the login response and work-plan log, to a
 * WorkPlanBulkUpdateActions that ORMLite's TransactionManager runs. An exception escaping those
 * actions rolls the transaction back, is logged, and reaches the caller as a DaoException.
 * Injection must finish before saveWorkPlan is called, because the map is read from the fields at
 * call time.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.j256.ormlite.misc.TransactionManager;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationChoiceDao;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.dao.ActivationQuestionChoiceDao;
import com.fenreren.btlm.dao.ActivationQuestionDao;
import com.fenreren.btlm.dao.ActivationStoreDao;
import com.fenreren.btlm.dao.CategoryDao;
import com.fenreren.btlm.dao.CategoryExtraPropertyDao;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.CheckOutDao;
import com.fenreren.btlm.dao.ChoiceDao;
import com.fenreren.btlm.dao.ConnectionSourceProvider;
import com.fenreren.btlm.dao.ExhibitionTypeDao;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.IndicatorDao;
import com.fenreren.btlm.dao.IndicatorInputDao;
import com.fenreren.btlm.dao.IndicatorTypeDao;
import com.fenreren.btlm.dao.MeasuringUnitDao;
import com.fenreren.btlm.dao.NotVisitingStoreDao;
import com.fenreren.btlm.dao.NotVisitingStoreReasonDao;
import com.fenreren.btlm.dao.PhotoTypeDao;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.dao.ProductDao;
import com.fenreren.btlm.dao.ProductExhibitionTypeDao;
import com.fenreren.btlm.dao.ProductExtraPropertyDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.QuestionChoiceDao;
import com.fenreren.btlm.dao.QuestionDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreProductIndicatorDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductPhotoDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.dao.TrademarkDao;
import com.fenreren.btlm.dao.TrademarkExhibitionTypeDao;
import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.dao.TrademarkIndicatorInputDao;
import com.fenreren.btlm.dao.TrademarkPhotoTypeDao;
import com.fenreren.btlm.dao.TrademarkQuestionAnswerDao;
import com.fenreren.btlm.dao.TrademarkQuestionDao;
import com.fenreren.btlm.dao.WorkPlanLogDao;
import com.fenreren.btlm.dao.WorkPlanLogListener;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.ActivationQuestionChoice;
import com.fenreren.btlm.model.ActivationStore;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.CategoryExtraProperty;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.MeasuringUnit;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.model.PhotoType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductExhibitionType;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.QuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.StoreTrademarkCategoryProductPhoto;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.model.TrademarkQuestion;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.model.dto.LoginResponse;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements the WorkPlanLogListener callback and holds no state beyond the injected
 * collaborators, so one saveWorkPlan call carries nothing from this class over to the next.
 */
public class DaoRegistry implements WorkPlanLogListener {
    /**
     * Guice sets these fields after construction, so they are null until the injector has run.
     * getDaoMap places every DAO field except databaseHelper in its map. A new DAO field needs a
     * matching put there to reach the bulk update actions.
     */
    @Inject
    private TrademarkIndicatorDao trademarkIndicatorDao;
    @Inject
    private TrademarkExhibitionTypeDao trademarkExhibitionTypeDao;
    @Inject
    private TrademarkCompetitionRelDao trademarkCompetitionRelDao;
    @Inject
    private StoreTrademarkPhotoDao storeTrademarkPhotoDao;
    @Inject
    private TrademarkIndicatorInputDao trademarkIndicatorInputDao;
    @Inject
    private TrademarkQuestionAnswerDao trademarkQuestionAnswerDao;
    @Inject
    private StoreTrademarkCategoryProductPhotoDao storeTrademarkCategoryProductPhotoDao;
    @Inject
    private TrademarkPhotoTypeDao trademarkPhotoTypeDao;
    @Inject
    private PhotoTypeDao photoTypeDao;
    @Inject
    private QuestionDao questionDao;
    @Inject
    private ChoiceDao choiceDao;
    @Inject
    private QuestionChoiceDao questionChoiceDao;
    @Inject
    private TrademarkQuestionDao trademarkQuestionDao;
    @Inject
    private ActivationDao activationDao;
    @Inject
    private ActivationQuestionDao activationQuestionDao;
    @Inject
    private ActivationChoiceDao activationChoiceDao;
    @Inject
    private ActivationImplDao activationImplDao;
    @Inject
    private ActivationQuestionAnswerDao activationQuestionAnswerDao;
    @Inject
    private ActivationQuestionChoiceDao activationQuestionChoiceDao;
    @Inject
    private StoreProductIndicatorDao storeProductIndicatorDao;
    @Inject
    private ActivationStoreDao activationStoreDao;
    /**
     * Supplies the connection source that the saveWorkPlan transaction runs on.
     */
    @Inject
    private ConnectionSourceProvider databaseHelper;
    @Inject
    private StoreDao storeDao;
    @Inject
    private PromoterPropertyDao promoterPropertyDao;
    @Inject
    private WorkPlanLogDao workPlanLogDao;
    @Inject
    private NotVisitingStoreReasonDao notVisitingStoreReasonDao;
    @Inject
    private CheckInDao checkInDao;
    @Inject
    private StoreTrademarkDao storeTrademarkDao;
    @Inject
    private StoreTrademarkCategoryDao storeTrademarkCategoryDao;
    @Inject
    private TrademarkDao trademarkDao;
    @Inject
    private CategoryDao categoryDao;
    @Inject
    private ProductDao productDao;
    @Inject
    private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
    @Inject
    private ProductIndicatorDao productIndicatorDao;
    @Inject
    private IndicatorDao indicatorDao;
    @Inject
    private MeasuringUnitDao measuringUnitDao;
    @Inject
    private IndicatorTypeDao indicatorTypeDao;
    @Inject
    private ExhibitionTypeDao exhibitionTypeDao;
    @Inject
    private ProductExhibitionTypeDao productExhibitionTypeDao;
    @Inject
    private ProductCompetitionRelDao productCompetitionRelDao;
    @Inject
    private IndicatorInputDao indicatorInputDao;
    @Inject
    private CheckOutDao checkOutDao;
    @Inject
    private NotVisitingStoreDao notVisitingStoreDao;
    @Inject
    private StoreExtraPropertyDao storeExtraPropertyDao;
    @Inject
    private TrademarkExtraPropertyDao trademarkExtraPropertyDao;
    @Inject
    private CategoryExtraPropertyDao categoryExtraPropertyDao;
    @Inject
    private ProductExtraPropertyDao productExtraPropertyDao;



    /**
     * Builds a new LinkedHashMap on each call, so every saveWorkPlan gets its own map and changes
     * to it do not carry over. Iteration follows the order of the puts below: 46 entries, with no
     * class repeated. Putting a class that is already present would replace its DAO but keep its
     * first position. Each value is assignable to GenericDao, since every put here compiles
     * against Map<Class, GenericDao>.
     */
    private Map<Class, GenericDao> getDaoMap() {
        Map<Class, GenericDao> daoMap = new LinkedHashMap<Class, GenericDao>();
        // CheckIn, IndicatorInput, CheckOut and NotVisitingStore are the first four entries that
        // any consumer walking the map meets.
        daoMap.put(CheckIn.class, checkInDao);
        daoMap.put(IndicatorInput.class, indicatorInputDao);
        daoMap.put(CheckOut.class, checkOutDao);
        daoMap.put(NotVisitingStore.class, notVisitingStoreDao);
        //tktt map
        daoMap.put(StoreTrademarkPhoto.class, storeTrademarkPhotoDao);
        daoMap.put(TrademarkIndicatorInput.class, trademarkIndicatorInputDao);
        daoMap.put(TrademarkQuestionAnswer.class, trademarkQuestionAnswerDao);

        daoMap.put(StoreTrademarkCategoryProductPhoto.class, storeTrademarkCategoryProductPhotoDao);
        //end tktt map

        daoMap.put(ActivationQuestionChoice.class, activationQuestionChoiceDao);
        // ActivationQuestionAnswer and ActivationImpl follow ActivationQuestionChoice, all well
        // ahead of the ActivationChoice, ActivationQuestion and Activation entries near the end.
        daoMap.put(ActivationQuestionAnswer.class, activationQuestionAnswerDao);
        daoMap.put(ActivationImpl.class, activationImplDao);

        //link store, trademark, product and category map
        daoMap.put(StoreTrademarkCategoryProduct.class, storeTrademarkCategoryProductDao);
        daoMap.put(StoreTrademarkCategory.class, storeTrademarkCategoryDao);
        // StoreTrademark and its category and product link classes come before Store, Trademark,
        // Category and Product, so iteration reaches these link entries first.
        daoMap.put(StoreTrademark.class, storeTrademarkDao);
        daoMap.put(ProductIndicator.class, productIndicatorDao);
        daoMap.put(ProductExhibitionType.class, productExhibitionTypeDao);
        daoMap.put(ProductCompetitionRel.class, productCompetitionRelDao);

        //tktt map
        daoMap.put(TrademarkIndicator.class, trademarkIndicatorDao);
        // The trademark indicator, exhibition, competition and photo-type entries, together with
        // QuestionChoice, TrademarkQuestion and ActivationStore, sit after the product link
        // entries and before the extra-property entries.
        daoMap.put(TrademarkExhibitionType.class, trademarkExhibitionTypeDao);
        daoMap.put(TrademarkCompetitionRel.class, trademarkCompetitionRelDao);
        daoMap.put(TrademarkPhotoType.class, trademarkPhotoTypeDao);
        daoMap.put(QuestionChoice.class, questionChoiceDao);
        daoMap.put(TrademarkQuestion.class, trademarkQuestionDao);
        daoMap.put(ActivationStore.class, activationStoreDao);
        //end tktt

        daoMap.put(StoreExtraProperty.class, storeExtraPropertyDao);
        // The four extra-property entries, for store, trademark, category and product, come right
        // before PromoterProperty and WorkPlanLog.
        daoMap.put(TrademarkExtraProperty.class, trademarkExtraPropertyDao);
        daoMap.put(CategoryExtraProperty.class, categoryExtraPropertyDao);
        daoMap.put(ProductExtraProperty.class, productExtraPropertyDao);

        daoMap.put(PromoterProperty.class, promoterPropertyDao);
        daoMap.put(WorkPlanLog.class, workPlanLogDao);
        daoMap.put(NotVisitingStoreReason.class, notVisitingStoreReasonDao);
        daoMap.put(StoreProductIndicator.class, storeProductIndicatorDao);
        daoMap.put(Store.class, storeDao);
        daoMap.put(ActivationChoice.class, activationChoiceDao);
        daoMap.put(ActivationQuestion.class, activationQuestionDao);
        daoMap.put(Activation.class, activationDao);


        // Product, Trademark, Category and the indicator, unit, exhibition, photo, question and
        // choice types close the map, so they are the last entries reached.
        daoMap.put(Product.class, productDao);
        daoMap.put(Trademark.class, trademarkDao);
        daoMap.put(Category.class, categoryDao);
        daoMap.put(Indicator.class, indicatorDao);
        daoMap.put(MeasuringUnit.class, measuringUnitDao);
        daoMap.put(IndicatorType.class, indicatorTypeDao);
        daoMap.put(ExhibitionType.class, exhibitionTypeDao);
        daoMap.put(PhotoType.class, photoTypeDao);
        daoMap.put(Question.class, questionDao);
        daoMap.put(Choice.class, choiceDao);

        // The map itself is neither cached nor shared, but its values are the same DAO instances
        // this registry holds.
        return daoMap;
    }


    /**
     * Logs the start, then runs the whole bulk update inside one transaction on the connection
     * source from databaseHelper. The actions either all commit or all roll back together.
     */
    @Override
    public void saveWorkPlan(LoginResponse loginResponse, WorkPlanLog workPlanLog) throws DaoException {
        try {
            Logger.logInfo("com.fenreren.btlm.dao.impl.OrmLiteWorkPlanDao", "updateWorkPlan - begin ...");
            // ORMLite commits when the callable returns and rolls back when it throws. It rethrows
            // non-SQL exceptions wrapped in an SQLException, so any failure of the actions lands
            // in the catch below.
            TransactionManager.callInTransaction(databaseHelper.getConnectionSource(), new WorkPlanBulkUpdateActions(loginResponse, workPlanLog, getDaoMap()));
        } catch (SQLException e) {
            // Logs the failure with its exception, then wraps it as DaoException, the only checked
            // exception this method declares.
            Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteWorkPlanDao", "updateWorkPlan", e);
            throw new DaoException(e);
        }
    }

}
