/*
 * Guice module that maps the app's service interfaces, including the REST client, the config
 * loader and ContextProvider, to concrete classes in singleton scope. Three interfaces
 * (LoginService, StoresChangesService and DateProvider) are bound twice each under @Named names.
 * InjectorHolder combines this module with five others into one injector, so a key bound here must
 * not be bound again in any of them.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.fenreren.btlm.app.session.impl.BtlmConfigLoader;
import com.fenreren.btlm.app.session.impl.ContextHolder;
import com.fenreren.btlm.app.session.impl.RestClientProvider;
import com.fenreren.btlm.app.session.impl.RestClientProviderImpl;
import com.fenreren.btlm.app.session.impl.RestTemplateClient;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.common.Identifiable;
import com.fenreren.btlm.core.notify.UuidGenerator;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.ActivationQuestionService;
import com.fenreren.btlm.service.ActivationSendingService;
import com.fenreren.btlm.service.ActivationUploader;
import com.fenreren.btlm.service.CallbackMarker;
import com.fenreren.btlm.service.CheckInLocationService;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.CheckInSendingService;
import com.fenreren.btlm.service.CheckOutRequestBuilder;
import com.fenreren.btlm.service.CheckOutRequestFactory;
import com.fenreren.btlm.service.CheckOutRequestProvider;
import com.fenreren.btlm.service.CheckOutResponseProvider;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.CurrentDayDataService;
import com.fenreren.btlm.service.DateProvider;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.GenericResponseService;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.LocationFormatter;
import com.fenreren.btlm.service.LoginService;
import com.fenreren.btlm.service.LoginServiceProvider;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.MarkerInterface;
import com.fenreren.btlm.service.NotVisitingStoreReasonService;
import com.fenreren.btlm.service.NotVisitingStoreService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.PushNotificationService;
import com.fenreren.btlm.service.Refreshable;
import com.fenreren.btlm.service.ServiceTag;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.StoreProductIndicatorService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.StoreTrademarkPhotoService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.StoresChangesService;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.TrackLocationService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.TrademarkPhotoTypeService;
import com.fenreren.btlm.service.TrademarkQuestionAnswerService;
import com.fenreren.btlm.service.TrademarkValidator;
import com.fenreren.btlm.service.impl.AcknowledgeStoreChangesServiceImpl;
import com.fenreren.btlm.service.impl.ActivationSendingServiceImpl;
import com.fenreren.btlm.service.impl.ActivationSenderServiceImpl;
import com.fenreren.btlm.service.impl.ActivationServiceImpl;
import com.fenreren.btlm.service.impl.CheckInSenderServiceImpl;
import com.fenreren.btlm.service.impl.CheckInSendingServiceImpl;
import com.fenreren.btlm.service.impl.CheckInServiceImpl;
import com.fenreren.btlm.service.impl.CheckOutRequestBuilderImpl;
import com.fenreren.btlm.service.impl.CheckOutRequestServiceImpl;
import com.fenreren.btlm.service.impl.CheckOutSenderServiceImpl;
import com.fenreren.btlm.service.impl.CheckOutServiceImpl;
import com.fenreren.btlm.service.impl.CurrentDayDataServiceImpl;
import com.fenreren.btlm.service.impl.DataServiceImpl;
import com.fenreren.btlm.service.impl.DummyLoginService;
import com.fenreren.btlm.service.impl.DummyStoresChangesService;
import com.fenreren.btlm.service.impl.GlobalProgressServiceImpl;
import com.fenreren.btlm.service.impl.GoogleApisGeocodeAddressService;
import com.fenreren.btlm.service.impl.IndicatorInputServiceImpl;
import com.fenreren.btlm.service.impl.LoginServiceImpl;
import com.fenreren.btlm.service.impl.LoginServiceRouter;
import com.fenreren.btlm.service.impl.LongRunningTaskServiceImpl;
import com.fenreren.btlm.service.impl.MultiTypeLongRunningTaskServiceImpl;
import com.fenreren.btlm.service.impl.NotVisitingStoreReasonServiceImpl;
import com.fenreren.btlm.service.impl.NotVisitingStoreServiceImpl;
import com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl;
import com.fenreren.btlm.service.impl.NotificationServiceImpl;
import com.fenreren.btlm.service.impl.PhotoServiceImpl;
import com.fenreren.btlm.service.impl.PromoterPropertyServiceImpl;
import com.fenreren.btlm.service.impl.RealTimeServiceImpl;
import com.fenreren.btlm.service.impl.StoreProductIndicatorServiceImpl;
import com.fenreren.btlm.service.impl.StoreServiceImpl;
import com.fenreren.btlm.service.impl.StoreTrademarkCategoryProductServiceImpl;
import com.fenreren.btlm.service.impl.StoreTrademarkCategoryServiceImpl;
import com.fenreren.btlm.service.impl.StoreTrademarkPhotoServiceImpl;
import com.fenreren.btlm.service.impl.StoreTrademarkServiceImpl;
import com.fenreren.btlm.service.impl.StoresChangesServiceImpl;
import com.fenreren.btlm.service.impl.SystemDateService;
import com.fenreren.btlm.service.impl.TimeServiceSelectorImpl;
import com.fenreren.btlm.service.impl.TrackLocationServiceImpl;
import com.fenreren.btlm.service.impl.TrademarkExhibitionServiceImpl;
import com.fenreren.btlm.service.impl.TrademarkIndicatorServiceImpl;
import com.fenreren.btlm.service.impl.TrademarkPhotoTypeServiceImpl;
import com.fenreren.btlm.service.impl.TrademarkQuestionAnswerServiceImpl;
import com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl;
import com.fenreren.btlm.service.impl.WorkPlanProviderImpl;

/**
 * Binds service interfaces to implementations, all singletons scoped per interface key. The order
 * of bind calls within configure() has no effect. The injector's Stage decides whether singletons
 * are built at creation or on first use.
 */
public class ServiceModule extends AbstractModule {
	@Override
    protected void configure() {
		// StoreService and StoreTraversalService, below, both go to StoreServiceImpl, one singleton
		// for each key, so the two keys never share an instance.
		bind(StoreService.class).to(StoreServiceImpl.class).in(Singleton.class);
		// DateProviderHolder is bound here, but DateProvider itself has only the two named
		// bindings below. A plain @Inject DateProvider has no binding in this module.
		bind(DateProviderHolder.class).to(TimeServiceSelectorImpl.class).in(Singleton.class);
		// LoginService likewise has only named bindings in this module. Unannotated injection of
		// LoginService is not satisfied here.
		bind(LoginServiceProvider.class).to(LoginServiceRouter.class).in(Singleton.class);
		// TrackLocationService is an injectable interface. The Android service that
		// BtlmApplication binds is TrackingLocationService, a separate class that this module does
		// not bind.
		bind(TrackLocationService.class).to(TrackLocationServiceImpl.class).in(Singleton.class);
        // Named keys are matched character for character against @Named at the injection sites, so
        // renaming one side alone breaks the lookup.
        bind(LoginService.class).annotatedWith(Names.named("dummyLoginService"))
        .to(DummyLoginService.class).in(Singleton.class);
        // The two LoginService bindings differ only by name, so each @Named injection site picks
        // its own implementation; none is chosen for it here.
        bind(LoginService.class).annotatedWith(Names.named("realLoginService"))
        .to(LoginServiceImpl.class).in(Singleton.class);
        // The names "dumyWorkPlanService" and "realWorkPlanService" must keep exactly this
        // spelling to match their injection sites.
        bind(StoresChangesService.class).annotatedWith(Names.named("dumyWorkPlanService"))
        .to(DummyStoresChangesService.class).in(Singleton.class);
        // The real and dummy StoresChangesService bindings each get their own singleton, so
        // changing the name at an injection site changes the object it receives.
        bind(StoresChangesService.class).annotatedWith(Names.named("realWorkPlanService"))
        .to(StoresChangesServiceImpl.class).in(Singleton.class);
        // This key and the next two have names unlike their implementations (ServiceTag,
        // CallbackMarker, SyncService), so look up consumers by the interface, not the class.
        bind(ServiceTag.class).to(AcknowledgeStoreChangesServiceImpl.class).in(Singleton.class);
        bind(CallbackMarker.class).to(WorkPlanProviderImpl.class).in(Singleton.class);
        // This SyncService is the service-package type, a different type from the mvp
        // SyncPresenter bound in PresenterModule.
        bind(SyncService.class).to(WorkPlanLogServiceImpl.class).in(Singleton.class);
       
        // Spelled "dummyTimeService" with a double m, unlike "dumyWorkPlanService" above; each
        // name must match its own injection sites.
        bind(DateProvider.class).annotatedWith(Names.named("dummyTimeService"))
        .to(SystemDateService.class).in(Singleton.class);
        bind(DateProvider.class).annotatedWith(Names.named("realTimeService"))
        .to(RealTimeServiceImpl.class).in(Singleton.class);
        
        // Consumers see only LocationFormatter, so replacing GoogleApisGeocodeAddressService means
        // changing this one target.
        bind(LocationFormatter.class).to(GoogleApisGeocodeAddressService.class).in(Singleton.class);
        bind(PhotoFileService.class).to(PhotoServiceImpl.class).in(Singleton.class);
        bind(CheckInService.class).to(CheckInServiceImpl.class).in(Singleton.class);
        bind(NotVisitingStoreReasonService.class).to(NotVisitingStoreReasonServiceImpl.class).in(Singleton.class);
        bind(NotVisitingStoreService.class).to(NotVisitingStoreServiceImpl.class).in(Singleton.class);
        bind(StoreTrademarkService.class).to(StoreTrademarkServiceImpl.class).in(Singleton.class);
        bind(StoreTrademarkCategoryService.class).to(StoreTrademarkCategoryServiceImpl.class).in(Singleton.class);
        bind(StoreTrademarkCategoryProductService.class).to(StoreTrademarkCategoryProductServiceImpl.class).in(Singleton.class);
        // MarkerInterface is served by DataServiceImpl.
        bind(MarkerInterface.class).to(DataServiceImpl.class).in(Singleton.class);
        bind(IndicatorInputService.class).to(IndicatorInputServiceImpl.class).in(Singleton.class);
        // CheckOutService and CheckOutRequestFactory both use CheckOutServiceImpl, one singleton
        // for each key.
        bind(CheckOutService.class).to(CheckOutServiceImpl.class).in(Singleton.class);
        // Check-out requests use three keys and two classes. CheckOutRequestProvider goes to
        // CheckOutRequestServiceImpl, CheckOutRequestFactory below reuses CheckOutServiceImpl, and
        // CheckOutRequestBuilder has its own builder class.
        bind(CheckOutRequestProvider.class).to(CheckOutRequestServiceImpl.class).in(Singleton.class);
        // A single UuidGenerator instance serves every Identifiable consumer.
        bind(Identifiable.class).to(UuidGenerator.class).in(Singleton.class);
        // LongRunningTaskService and GenericResponseService, bound further down, have different
        // implementations: LongRunningTaskServiceImpl here and MultiTypeLongRunningTaskServiceImpl
        // there.
        bind(LongRunningTaskService.class).to(LongRunningTaskServiceImpl.class).in(Singleton.class);
        // CheckOutResponseProvider is served by CheckOutSenderServiceImpl, a separate class from
        // the request-side bindings.
        bind(CheckOutResponseProvider.class).to(CheckOutSenderServiceImpl.class).in(Singleton.class);
        // BtlmApplication.onCreate asks for StoreService, so it gets the first StoreServiceImpl
        // binding, not this one.
        bind(StoreTraversalService.class).to(StoreServiceImpl.class).in(Singleton.class);
        bind(TrademarkIndicatorInputService.class).to(TrademarkIndicatorServiceImpl.class).in(Singleton.class);
        bind(TrademarkPhotoTypeService.class).to(TrademarkPhotoTypeServiceImpl.class).in(Singleton.class);
        bind(StoreTrademarkPhotoService.class).to(StoreTrademarkPhotoServiceImpl.class).in(Singleton.class);
        // StatisticsService is backed by GlobalProgressServiceImpl.
        bind(StatisticsService.class).to(GlobalProgressServiceImpl.class).in(Singleton.class);
        bind(CurrentDayDataService.class).to(CurrentDayDataServiceImpl.class).in(Singleton.class);
        bind(TrademarkQuestionAnswerService.class).to(TrademarkQuestionAnswerServiceImpl.class).in(Singleton.class);
        // PushNotificationService and Refreshable, bound below, use different notification
        // classes: NotificationServiceImpl here and NotificationRegistrationServiceImpl there.
        bind(PushNotificationService.class).to(NotificationServiceImpl.class).in(Singleton.class);
        bind(GenericResponseService.class).to(MultiTypeLongRunningTaskServiceImpl.class).in(Singleton.class);
        bind(PromoterPropertyService.class).to(PromoterPropertyServiceImpl.class).in(Singleton.class);
        bind(Refreshable.class).to(NotificationRegistrationServiceImpl.class).in(Singleton.class);


        // ActivationRepository and ActivationQuestionService are both backed by
        // ActivationServiceImpl, one singleton for each key, so they hold no shared instance.
        bind(ActivationRepository.class).to(ActivationServiceImpl.class).in(Singleton.class);
        bind(ActivationQuestionService.class).to(ActivationServiceImpl.class).in(Singleton.class);



        // to() accepts only a subtype of the key, so CheckOutServiceImpl must implement both
        // CheckOutService and CheckOutRequestFactory for this module to compile.
        bind(CheckOutRequestFactory.class).to(CheckOutServiceImpl.class).in(Singleton.class);
        // The names cross over. ActivationUploader goes to ActivationSendingServiceImpl, while
        // ActivationSendingService goes to ActivationSenderServiceImpl, so check both bindings
        // before renaming either class.
        bind(ActivationUploader.class).to(ActivationSendingServiceImpl.class).in(Singleton.class);

        bind(ActivationSendingService.class).to(ActivationSenderServiceImpl.class).in(Singleton.class);

        bind(CheckOutRequestBuilder.class).to(CheckOutRequestBuilderImpl.class).in(Singleton.class);
        // The same crossing applies to check-in: CheckInLocationService uses
        // CheckInSendingServiceImpl, and CheckInSendingService uses CheckInSenderServiceImpl.
        bind(CheckInLocationService.class).to(CheckInSendingServiceImpl.class).in(Singleton.class);

        bind(CheckInSendingService.class).to(CheckInSenderServiceImpl.class).in(Singleton.class);
        bind(StoreProductIndicatorService.class).to(StoreProductIndicatorServiceImpl.class).in(Singleton.class);
        // TrademarkValidator is a service interface, a different type from the generic Validator
        // keys bound in PresenterModule.
        bind(TrademarkValidator.class).to(TrademarkExhibitionServiceImpl.class).in(Singleton.class);




        // Singleton scope lets BtlmApplication.onCreate set the context once on the ContextHolder
        // instance, and every other ContextProvider consumer then reads that same instance.
        bind(ContextProvider.class).to(ContextHolder.class).in(Singleton.class);
        // RestClientProvider and RequestExecutor use separate classes, RestClientProviderImpl and
        // RestTemplateClient, each with one shared instance.
        bind(RestClientProvider.class).to(RestClientProviderImpl.class).in(Singleton.class);
        bind(RequestExecutor.class).to(RestTemplateClient.class).in(Singleton.class);
        // ConfigProvider resolves to BtlmConfigLoader, again one instance for the injector's life.
        bind(ConfigProvider.class).to(BtlmConfigLoader.class).in(Singleton.class);
	}
	

}
