/*
 * Maps a question type mnemonic to the matching question view class, and logs and returns null for
 * any type it does not know.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.text.InputFilter;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.enu.ActivationQuestionTypeEnum;

/**
 * Simple view factory.
 */
public class SimpleQuestionViewFactory implements QuestionViewFactory {

    @Override
    public AbstractQuestionView createView(Context context, String questionType) {
        AbstractQuestionView view = null;

        if (ActivationQuestionTypeEnum.MULTIPLE_CHOICE_MULTIPLE_SELECTION.equalsByMnemonic(questionType)) {
            view = new CheckTypeQuestionView(context);
        } else if (ActivationQuestionTypeEnum.MULTIPLE_CHOICE_UNIQUE_SELECTION.equalsByMnemonic(questionType)) {
            view = new RadioTypeQuestionView(context);
        } else if (ActivationQuestionTypeEnum.OPEN_INTEGER.equalsByMnemonic(questionType)) {
            view = new IntegerOpenQuestionView(context);
        } else if (ActivationQuestionTypeEnum.OPEN_DECIMAL.equalsByMnemonic(questionType)) {
            view = new DecimalOpenQuestionView(context);
        } else if (ActivationQuestionTypeEnum.OPEN_QUESTION.equalsByMnemonic(questionType)
                   || ActivationQuestionTypeEnum.COMMENTS.equalsByMnemonic(questionType)) {
            // Open and comment questions share one view; the length filter caps typed answers at
            // 150 characters and replaces any filters set earlier on that field.
            view = new OpenQuestionView(context);
            InputFilter maxLengthFilter = new InputFilter.LengthFilter(150);
            ((OpenQuestionView)view).getEtAnswer().setFilters(new InputFilter[]{maxLengthFilter});
        } else {
            // Callers receive null in this case.
            Logger.logInfo("com.fenreren.btlm.app.view.QuestionViewSimpleFactoryImpl", "Not supported type: %s", questionType);
        }

        return view;
    }

}
