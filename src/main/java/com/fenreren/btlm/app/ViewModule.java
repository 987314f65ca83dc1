/*
 * Binds four view-related roles to one implementation each, all singletons: the question view
 * factory, the question decorator, the question view binder and the activation factory. Every
 * class that injects one of these interfaces shares the same instance, so swapping a role means
 * changing its single bind call here.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.fenreren.btlm.app.fragment.ActivationFactory;
import com.fenreren.btlm.app.fragment.DefaultHelper;
import com.fenreren.btlm.app.view.DependentQuestionsRenderer;
import com.fenreren.btlm.app.view.PhotoQuestionDecorator;
import com.fenreren.btlm.app.view.QuestionDecorator;
import com.fenreren.btlm.app.view.QuestionViewBinder;
import com.fenreren.btlm.app.view.QuestionViewFactory;
import com.fenreren.btlm.app.view.SimpleQuestionViewFactory;

public class ViewModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(QuestionViewFactory.class)
                .to(SimpleQuestionViewFactory.class)
                .in(Singleton.class);
        // Only one unqualified QuestionDecorator binding can exist, so PhotoQuestionDecorator is
        // the sole decorator injected.
        bind(QuestionDecorator.class)
                .to(PhotoQuestionDecorator.class)
                .in(Singleton.class);
        bind(QuestionViewBinder.class)
                .to(DependentQuestionsRenderer.class)
                .in(Singleton.class);
        bind(ActivationFactory.class)
                .to(DefaultHelper.class).in(Singleton.class);
    }
}
