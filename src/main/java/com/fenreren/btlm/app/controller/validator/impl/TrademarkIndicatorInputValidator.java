/*
 * Checks trademark indicator inputs, but applies rules only to the competition-by-exhibition type;
 * inputs of any other type pass with no errors. Each error's field id is the input's view tag plus
 * a suffix that names the missing value, so the view can mark the competition or own field
 * separately.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.view.IndicatorInputTags;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.List;

/**
 * Trademark indicator input validator.
 * 
 */
public class TrademarkIndicatorInputValidator implements Validator<List<TrademarkIndicatorInput>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(List<TrademarkIndicatorInput> results, ValidationErrorManager errorManager) {
        for (TrademarkIndicatorInput field : results) {
            String resultId = IndicatorInputTags.trademarkInputTag(field);

            // rules for different indicator types
            IndicatorType indicatorType = field.getIndicatorId().getIndicatorTypeId();
            // The type is matched by comparing mnemonics, so every input needs a non-null
            // indicator type.
            if (IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.getMnemonic()
                    .equals(indicatorType.getMnemonic())) {
                if (field.getCompetitionTrademarkValue() == null) {
                    // The two checks are independent: for a tag T with both values missing, errors
                    // are added for "T,comp" and "T,own".
                    errorManager.addError(new FieldValidationError(resultId + ",comp", R.string.msg_required));
                }
                if (field.getValue() == null) {
                    errorManager.addError(new FieldValidationError(resultId + ",own", R.string.msg_required));
                }
            }
        }
    }



}
