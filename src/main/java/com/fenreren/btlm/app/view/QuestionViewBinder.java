package com.fenreren.btlm.app.view;

import android.content.Context;

import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.model.IQuestion;

/**
 * Perform additional customization on an activation question view.
 * This interface is used to render dependent question views.
 *
 */
public interface QuestionViewBinder {

    /**
     * Implementations may add child views to questionView and attach listeners to it.
     */
    void bind(IQuestion question, AbstractQuestionView questionView, ActivationPresenter parent, Context context);
}
