/*
 * Contract for adding extra controls to a question view and naming their tags from a question id.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;

import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.model.IQuestion;

public interface QuestionDecorator {

    String buildTagId(Integer questionId);

    void decorate(IQuestion question, AbstractQuestionView questionView, ActivationPresenter questionListener, Context context);

}
