/*
 * Guice module that binds presenter interfaces from the mvp package to implementations in the
 * presenter package, and typed Validator keys to their validators, each in singleton scope.
 * InjectorHolder installs it together with the other modules, so each key yields one instance for
 * the life of that injector. Several simple names occur in both packages, and the fully qualified
 * names in configure select the implementation side.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;
import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.app.mvp.CheckInPresenter;
import com.fenreren.btlm.app.mvp.CurrentDayPresenter;
import com.fenreren.btlm.app.mvp.LoginPresenter;
import com.fenreren.btlm.app.mvp.LongRunningTaskPresenter;
import com.fenreren.btlm.app.mvp.NotVisitingStorePresenter;
import com.fenreren.btlm.app.mvp.NotificationPresenter;
import com.fenreren.btlm.app.mvp.ReportPresenter;
import com.fenreren.btlm.app.mvp.SearchPresenter;
import com.fenreren.btlm.app.mvp.StoreIndicatorPresenter;
import com.fenreren.btlm.app.mvp.StoreProductPresenter;
import com.fenreren.btlm.app.mvp.StoreVisitPresenter;
import com.fenreren.btlm.app.mvp.SyncPresenter;
import com.fenreren.btlm.app.mvp.TrademarkIndicatorPresenter;
import com.fenreren.btlm.app.mvp.TrademarkPhotoPresenter;
import com.fenreren.btlm.app.mvp.TrademarkPresenter;
import com.fenreren.btlm.app.mvp.TrademarkQuestionPresenter;
import com.fenreren.btlm.app.mvp.VisitPresenter;
import com.fenreren.btlm.app.presenter.ActivationPresenterImpl;
import com.fenreren.btlm.app.presenter.CheckInPresenterImpl;
import com.fenreren.btlm.app.presenter.CurrentDayPresenterImpl;
import com.fenreren.btlm.app.presenter.IndicatorInputPresenter;
import com.fenreren.btlm.app.presenter.LoginPresenterImpl;
import com.fenreren.btlm.app.presenter.LongRunningTaskPresenterImpl;
import com.fenreren.btlm.app.presenter.MainPresenter;
import com.fenreren.btlm.app.presenter.StoreMapPresenterImpl;
import com.fenreren.btlm.app.presenter.ProductListPresenter;
import com.fenreren.btlm.app.presenter.StoreMapPresenter;
import com.fenreren.btlm.app.presenter.TrademarkListControllerImpl;
import com.fenreren.btlm.app.presenter.TrademarkPresenterImpl;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.controller.validator.impl.ActivationQuestionValidator;
import com.fenreren.btlm.app.controller.validator.impl.CheckInValidator;
import com.fenreren.btlm.app.controller.validator.impl.CheckOutValidator;
import com.fenreren.btlm.app.controller.validator.impl.IndicatorInputValidator;
import com.fenreren.btlm.app.controller.validator.impl.LoginRequestValidator;
import com.fenreren.btlm.app.controller.validator.impl.TrademarkIndicatorInputValidator;
import com.fenreren.btlm.app.controller.validator.impl.TrademarkQuestionAnswerValidator;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.model.dto.LoginRequest;

import java.util.List;

public class PresenterModule extends AbstractModule {
    @Override
    protected void configure() {
        // LoginPresenterImpl is shared by every injection of LoginPresenter while the injector
        // lives, so any state it keeps outlives a single activity.
        bind(LoginPresenter.class).to(LoginPresenterImpl.class).in(Singleton.class);
        // ReportPresenter goes to presenter.SyncPresenter, while the imported mvp SyncPresenter
        // key at the end goes to MainPresenter. The two SyncPresenter types are different classes.
        bind(ReportPresenter.class).to(com.fenreren.btlm.app.presenter.SyncPresenter.class).in(Singleton.class);
        // The mvp StoreVisitPresenter key maps to StoreMapPresenter. presenter.StoreVisitPresenter
        // is instead the target for NotVisitingStorePresenter below, so one simple name sits on
        // both sides of different bindings.
        bind(StoreVisitPresenter.class).to(StoreMapPresenter.class).in(Singleton.class);
        // Here, and for TrademarkIndicatorPresenter, TrademarkQuestionPresenter and
        // NotificationPresenter below, the key is the imported mvp type and the qualified target
        // is the presenter-package class with the same simple name.
        bind(SearchPresenter.class).to(com.fenreren.btlm.app.presenter.SearchPresenter.class).in(Singleton.class);
        bind(CheckInPresenter.class).to(CheckInPresenterImpl.class).in(Singleton.class);
        bind(NotVisitingStorePresenter.class).to(com.fenreren.btlm.app.presenter.StoreVisitPresenter.class).in(Singleton.class);
        // TrademarkPhotoPresenter is served by TrademarkListControllerImpl.
        bind(TrademarkPhotoPresenter.class).to(TrademarkListControllerImpl.class).in(Singleton.class);
        bind(TrademarkPresenter.class).to(TrademarkPresenterImpl.class).in(Singleton.class);
        bind(StoreProductPresenter.class).to(ProductListPresenter.class).in(Singleton.class);
        bind(StoreIndicatorPresenter.class).to(IndicatorInputPresenter.class).in(Singleton.class);
        bind(TrademarkIndicatorPresenter.class).to(com.fenreren.btlm.app.presenter.TrademarkIndicatorPresenter.class).in(Singleton.class);
        bind(CurrentDayPresenter.class).to(CurrentDayPresenterImpl.class).in(Singleton.class);
        bind(TrademarkQuestionPresenter.class).to(com.fenreren.btlm.app.presenter.TrademarkQuestionPresenter.class).in(Singleton.class);
        // VisitPresenter uses StoreMapPresenterImpl, a different class from the StoreMapPresenter
        // bound to StoreVisitPresenter above, so the two keys get separate objects.
        bind(VisitPresenter.class).to(StoreMapPresenterImpl.class).in(Singleton.class);
        bind(NotificationPresenter.class).to(com.fenreren.btlm.app.presenter.NotificationPresenter.class).in(Singleton.class);
        bind(ActivationPresenter.class).to(ActivationPresenterImpl.class).in(Singleton.class);
        bind(LongRunningTaskPresenter.class).to(LongRunningTaskPresenterImpl.class).in(Singleton.class);
        bind(SyncPresenter.class).to(MainPresenter.class).in(Singleton.class);


        // TypeLiteral keeps the type argument in the key, so Validator<LoginRequest> and the other
        // Validator keys stay distinct despite erasure. An injection point must ask for exactly
        // the same parameterized type; a raw Validator has no binding here.
        bind(new TypeLiteral<Validator<LoginRequest>>() {
        }).to(LoginRequestValidator.class).in(Singleton.class);
        // The list validators are keyed on List of the element type exactly, so a field typed as
        // ArrayList or Collection of the same elements would not match.
        bind(new TypeLiteral<Validator<List<IndicatorInput>>>() {
        }).to(IndicatorInputValidator.class).in(Singleton.class);
        bind(new TypeLiteral<Validator<List<TrademarkIndicatorInput>>>() {
        }).to(TrademarkIndicatorInputValidator.class).in(Singleton.class);
        bind(new TypeLiteral<Validator<CheckIn>>() {
        }).to(CheckInValidator.class).in(Singleton.class);
        bind(new TypeLiteral<Validator<List<TrademarkQuestionAnswer>>>() {
        }).to(TrademarkQuestionAnswerValidator.class).in(Singleton.class);
        bind(new TypeLiteral<Validator<CheckOut>>() {
        }).to(CheckOutValidator.class).in(Singleton.class);
        bind(new TypeLiteral<Validator<ActivationImpl>>() {
        }).to(ActivationQuestionValidator.class).in(Singleton.class);
    }

}
