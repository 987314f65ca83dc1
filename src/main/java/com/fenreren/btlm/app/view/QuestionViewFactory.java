/*
 * Contract for creating a question view from a question type string.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;

/**
 * Creates question views.
 */
public interface QuestionViewFactory {

    public AbstractQuestionView createView(Context context, String questionType);

}
