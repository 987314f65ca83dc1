/*
 * Guice configuration that maps each data-access interface to one concrete class and scopes every
 * binding as a singleton, so all injection points in one injector share the same instance per key.
 * Nine interfaces get a second binding qualified with a @Named string that selects a Mem-prefixed
 * implementation, while unqualified injection keeps the default class. Listener and refresh
 * interfaces are routed to registry, saver and manager classes here as well. The module only
 * declares bindings; the injector that installs it creates the instances.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.fenreren.btlm.app.session.DatabaseConnectionProvider;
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
import com.fenreren.btlm.dao.IndicatorDao;
import com.fenreren.btlm.dao.IndicatorInputDao;
import com.fenreren.btlm.dao.IndicatorTypeDao;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.dao.MeasuringUnitDao;
import com.fenreren.btlm.dao.NotVisitingStoreDao;
import com.fenreren.btlm.dao.NotVisitingStoreReasonDao;
import com.fenreren.btlm.dao.NotificationDao;
import com.fenreren.btlm.dao.PhotoTypeDao;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.dao.ProductDao;
import com.fenreren.btlm.dao.ProductExhibitionTypeDao;
import com.fenreren.btlm.dao.ProductExtraPropertyDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.QuestionChoiceDao;
import com.fenreren.btlm.dao.QuestionDao;
import com.fenreren.btlm.dao.RefreshableTask;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreProductIndicatorDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductPhotoDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.StoresChangesListener;
import com.fenreren.btlm.dao.TrackLocationDao;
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

/**
 * Install this module in the injector. configure runs once when the injector is created, and the
 * order of the bind calls inside it does not matter, because Guice resolves dependencies only
 * after all bindings are recorded, so a DAO may depend on an interface bound further down.
 */
public class DaoModule2 extends AbstractModule {
    @Override
    protected void configure() {
        // Every DAO that needs a connection source receives this one provider instance. Scope
        // attaches to the binding key, so injecting DatabaseConnectionProvider by its concrete
        // class goes through a separate just-in-time binding and may yield another instance unless
        // that class carries its own scope annotation.
        bind(ConnectionSourceProvider.class).to(DatabaseConnectionProvider.class)
                .in(Singleton.class);
        // Fully qualified names are used on the implementation side because each interface in dao
        // and its class in dao.impl share a simple name, and importing both would clash.
        bind(TrackLocationDao.class).to(
                com.fenreren.btlm.dao.impl.TrackLocationDao.class).in(Singleton.class);
        // Unqualified key: any field or constructor parameter of type StoreDao without a @Named
        // annotation gets this implementation.
        bind(StoreDao.class).to(com.fenreren.btlm.dao.impl.StoreDao.class).in(Singleton.class);
        // Same interface, separate key: the @Named("memStoreDao") qualifier makes this a distinct
        // binding, so Guice accepts both and callers choose by annotation. The string must match
        // the injection point exactly; a mismatch makes injection fail with a missing-binding
        // error instead of falling back to the unqualified StoreDao.
        bind(StoreDao.class).annotatedWith(Names.named("memStoreDao"))
                .to(com.fenreren.btlm.dao.impl.MemStoreDao.class).in(Singleton.class);
        bind(StoreProductIndicatorDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreProductIndicatorDao.class).in(Singleton.class);
        bind(PromoterPropertyDao.class)
                .to(com.fenreren.btlm.dao.impl.PromoterPropertyDao.class).in(Singleton.class);
        // Anything holding a WorkPlanLogListener talks to the DaoRegistry singleton of this key;
        // injecting DaoRegistry under another key gives a separate instance unless the class
        // itself is scoped.
        bind(WorkPlanLogListener.class)
                .to(com.fenreren.btlm.dao.impl.DaoRegistry.class).in(Singleton.class);
        // Changes reported through StoresChangesListener all reach the single StoresChangesSaver
        // instance of this key.
        bind(StoresChangesListener.class)
                .to(com.fenreren.btlm.dao.impl.StoresChangesSaver.class).in(Singleton.class);
        bind(WorkPlanLogDao.class)
                .to(com.fenreren.btlm.dao.impl.WorkPlanLogDao.class).in(Singleton.class);
        bind(CheckInDao.class).to(com.fenreren.btlm.dao.impl.CheckInDao.class).in(Singleton.class);
        bind(NotVisitingStoreReasonDao.class)
                .to(com.fenreren.btlm.dao.impl.NotVisitingStoreReasonDao.class).in(Singleton.class);
        bind(NotVisitingStoreDao.class)
                .to(com.fenreren.btlm.dao.impl.NotVisitingStoreDao.class).in(Singleton.class);
        bind(TrademarkDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkDao.class).in(Singleton.class);
        bind(StoreTrademarkDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreTrademarkDao.class).in(Singleton.class);
        // Each unqualified and named pair yields two independent singletons of different classes,
        // so state held in one is not visible through the other unless their own code links them.
        bind(StoreTrademarkDao.class).annotatedWith(Names.named("memStoreTrademarkDao"))
                .to(com.fenreren.btlm.dao.impl.MemStoreTrademarkDao.class).in(Singleton.class);
        bind(StoreTrademarkCategoryDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreTrademarkCategoryDao.class).in(Singleton.class);
        bind(StoreTrademarkCategoryDao.class).annotatedWith(Names.named("memStoreTrademarkCategoryDao"))
                .to(com.fenreren.btlm.dao.impl.MemStoreTrademarkCategoryDao.class).in(Singleton.class);
        bind(CategoryDao.class)
                .to(com.fenreren.btlm.dao.impl.CategoryDao.class).in(Singleton.class);
        bind(ProductDao.class)
                .to(com.fenreren.btlm.dao.impl.ProductDao.class).in(Singleton.class);
        bind(StoreTrademarkCategoryProductDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreTrademarkCategoryProductDao.class).in(Singleton.class);
        bind(StoreTrademarkCategoryProductDao.class).annotatedWith(Names.named("memStoreTrademarkCategoryProductDao"))
                .to(com.fenreren.btlm.dao.impl.MemStoreTrademarkCategoryProductDao.class).in(Singleton.class);
        bind(ProductIndicatorDao.class)
                .to(com.fenreren.btlm.dao.impl.ProductIndicatorDao.class).in(Singleton.class);
        bind(ProductIndicatorDao.class).annotatedWith(Names.named("memProductIndicatorDao"))
                .to(com.fenreren.btlm.dao.impl.MemProductIndicatorDao.class).in(Singleton.class);

        // IndicatorDao, MeasuringUnitDao, IndicatorTypeDao and ExhibitionTypeDao have only an
        // unqualified binding, so requesting one with any @Named qualifier fails injection.
        bind(IndicatorDao.class)
                .to(com.fenreren.btlm.dao.impl.IndicatorDao.class).in(Singleton.class);
        bind(MeasuringUnitDao.class)
                .to(com.fenreren.btlm.dao.impl.MeasuringUnitDao.class).in(Singleton.class);
        bind(IndicatorTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.IndicatorTypeDao.class).in(Singleton.class);
        bind(ExhibitionTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.ExhibitionTypeDao.class).in(Singleton.class);
        bind(ProductExhibitionTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.ProductExhibitionTypeDao.class).in(Singleton.class);
        bind(ProductCompetitionRelDao.class)
                .to(com.fenreren.btlm.dao.impl.ProductCompetitionRelDao.class).in(Singleton.class);
        bind(ProductCompetitionRelDao.class).annotatedWith(Names.named("memProductCompetitionRelDao"))
                .to(com.fenreren.btlm.dao.impl.MemProductCompetitionRelDao.class).in(Singleton.class);
        bind(IndicatorInputDao.class)
                .to(com.fenreren.btlm.dao.impl.IndicatorInputDao.class).in(Singleton.class);
        bind(CheckOutDao.class)
                .to(com.fenreren.btlm.dao.impl.CheckOutDao.class).in(Singleton.class);
        bind(StoreExtraPropertyDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreExtraPropertyDao.class).in(Singleton.class);
        bind(TrademarkExtraPropertyDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkExtraPropertyDao.class).in(Singleton.class);
        bind(CategoryExtraPropertyDao.class)
                .to(com.fenreren.btlm.dao.impl.CategoryExtraPropertyDao.class).in(Singleton.class);
        bind(ProductExtraPropertyDao.class)
                .to(com.fenreren.btlm.dao.impl.ProductExtraPropertyDao.class).in(Singleton.class);
        bind(TrademarkIndicatorDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkIndicatorDao.class).in(Singleton.class);
        // Trademark indicator, exhibition type and competition relation follow the same two-key
        // pattern: the default class without a qualifier, and the Mem-prefixed class under the
        // matching @Named string.
        bind(TrademarkIndicatorDao.class).annotatedWith(Names.named("memTrademarkIndicatorDao"))
                .to(com.fenreren.btlm.dao.impl.MemTrademarkIndicatorDao.class).in(Singleton.class);
        bind(TrademarkExhibitionTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkExhibitionTypeDao.class).in(Singleton.class);
        bind(TrademarkExhibitionTypeDao.class).annotatedWith(Names.named("memTrademarkExhibitionTypeDao"))
                .to(com.fenreren.btlm.dao.impl.MemTrademarkExhibitionTypeDao.class).in(Singleton.class);
        bind(TrademarkCompetitionRelDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkCompetitionRelDao.class).in(Singleton.class);
        bind(TrademarkCompetitionRelDao.class).annotatedWith(Names.named("memTrademarkCompetitionRelDao"))
                .to(com.fenreren.btlm.dao.impl.MemTrademarkCompetitionRelDao.class).in(Singleton.class);
        bind(StoreTrademarkPhotoDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreTrademarkPhotoDao.class).in(Singleton.class);
        bind(TrademarkIndicatorInputDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkIndicatorInputDao.class).in(Singleton.class);
        bind(TrademarkQuestionAnswerDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkQuestionAnswerDao.class).in(Singleton.class);
        bind(StoreTrademarkCategoryProductPhotoDao.class)
                .to(com.fenreren.btlm.dao.impl.StoreTrademarkCategoryProductPhotoDao.class).in(Singleton.class);
        // One LongRunningTaskDao instance serves the whole injector, so any state it keeps lives
        // as long as the injector does.
        bind(LongRunningTaskDao.class)
                .to(com.fenreren.btlm.dao.impl.LongRunningTaskDao.class).in(Singleton.class);


        bind(TrademarkPhotoTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkPhotoTypeDao.class).in(Singleton.class);
        bind(PhotoTypeDao.class)
                .to(com.fenreren.btlm.dao.impl.PhotoTypeDao.class).in(Singleton.class);
        bind(TrademarkQuestionDao.class)
                .to(com.fenreren.btlm.dao.impl.TrademarkQuestionDao.class).in(Singleton.class);
        bind(QuestionDao.class)
                .to(com.fenreren.btlm.dao.impl.QuestionDao.class).in(Singleton.class);
        bind(ChoiceDao.class)
                .to(com.fenreren.btlm.dao.impl.ChoiceDao.class).in(Singleton.class);
        bind(QuestionChoiceDao.class)
                .to(com.fenreren.btlm.dao.impl.QuestionChoiceDao.class).in(Singleton.class);
        bind(NotificationDao.class)
                .to(com.fenreren.btlm.dao.impl.NotificationDao.class).in(Singleton.class);



        // The activation DAOs bind to Orm-prefixed implementation classes rather than same-named
        // ones, but they keep the single unqualified-key pattern.
        bind(ActivationDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationDao.class).in(Singleton.class);
        bind(ActivationQuestionDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationQuestionDao.class).in(Singleton.class);
        bind(ActivationChoiceDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationChoiceDao.class).in(Singleton.class);
        bind(ActivationImplDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationImplDao.class).in(Singleton.class);
        bind(ActivationQuestionAnswerDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationQuestionAnswerDao.class).in(Singleton.class);
        bind(ActivationQuestionChoiceDao.class)
                .to(com.fenreren.btlm.dao.impl.OrmActivationQuestionChoiceDao.class).in(Singleton.class);





        // RefreshableTask resolves to MemDaoManager, the only binding here whose target is a
        // manager class, so every refresh requested through this interface goes through that one
        // instance.
        bind(RefreshableTask.class).to(com.fenreren.btlm.dao.impl.MemDaoManager.class).in(Singleton.class);
        // Unlike the other activation DAOs, ActivationStoreDao binds to a same-named class in
        // dao.impl.
        bind(ActivationStoreDao.class)
                .to(com.fenreren.btlm.dao.impl.ActivationStoreDao.class).in(Singleton.class);
    }
}
