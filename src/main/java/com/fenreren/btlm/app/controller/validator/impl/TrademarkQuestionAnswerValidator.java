/*
 * Requires every trademark question answer to have a chosen choice id. Each unanswered entry adds
 * one required error with no field id, so three unanswered questions give three identical errors.
 * An empty list adds none.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.List;

/**
 * Trademark question answer validator.
 * 
 */
public class TrademarkQuestionAnswerValidator implements Validator<List<TrademarkQuestionAnswer>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(List<TrademarkQuestionAnswer> results, ValidationErrorManager errorManager) {
        for (TrademarkQuestionAnswer field : results) {
             if ((field.getChoiceId() == null)) {
                 errorManager.addError(new FieldValidationError(null, R.string.msg_required));
             }
        }
    }
}
