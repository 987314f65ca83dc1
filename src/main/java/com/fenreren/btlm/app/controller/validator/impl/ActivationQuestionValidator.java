/*
 * Checks that every answer in an activation's question list holds something, and adds one required
 * error with no field id for each empty answer. An empty answer whose question has no trigger
 * choice is always reported. An empty answer whose question has a trigger choice is reported only
 * when the question service's containsChoice returns true for the whole answer collection and that
 * choice id. Errors build up in the given manager, and nothing is returned.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.service.ActivationQuestionService;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.Collection;

public class ActivationQuestionValidator implements Validator<ActivationImpl> {


    /**
     * Question service.
     */
    @Inject
    private ActivationQuestionService questionService;

    @Override
    public void validate(ActivationImpl activation, ValidationErrorManager errorManager) {

        Collection<ActivationQuestionAnswer> activationQuestionAnswers = activation.getActivationQuestionAnswerList();
        for (ActivationQuestionAnswer activationQuestionAnswer : activationQuestionAnswers) {
            // An answer counts as empty only when the numeric value, the string value and the
            // choice list are all absent. A blank but non-null string still counts as an answer,
            // and the choice list must be non-null.
            boolean isEmpty = activationQuestionAnswer.getValue() == null
                    && activationQuestionAnswer.getValueString() == null
                    && activationQuestionAnswer.getActivationQuestionChoiceList().isEmpty();

            Integer triggerChoiceId = activationQuestionAnswer.getQuestionId().getTriggerChoiceId();
            if (isEmpty) {
                if (triggerChoiceId == null) {
                    errorManager.addError(new FieldValidationError(null, R.string.msg_required));
                }
                else {
                    // there is a trigger question, val. it
                    if (questionService.containsChoice(activationQuestionAnswers, triggerChoiceId)) {
                        // Reports the empty answer only when containsChoice returns true for the
                        // whole answer set and the trigger choice.
                        errorManager.addError(new FieldValidationError(null, R.string.msg_required));
                    }
                }
            }
        }

    }
}
