/*
 * Validates a list of indicator inputs in one pass. It counts the inputs left empty, using a rule
 * for "empty" that depends on the indicator type, and range-checks price indicators against their
 * limits. Out-of-range errors carry the input's view tag so they attach to that field. After the
 * loop, one error with no field id is added if no input holds a value. The injected context
 * provider supplies the message text and must be set before validate runs.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.view.IndicatorInputTags;
import com.fenreren.btlm.common.NumberFormatUtils;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.dto.Range;
import com.fenreren.btlm.model.enu.IndicatorEnum;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.List;

/**
 * Indicator input validator.
 * 
 */
public class IndicatorInputValidator implements Validator<List<IndicatorInput>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(List<IndicatorInput> results, ValidationErrorManager errorManager) {
        int fields = results.size();
        int emptyFields = 0;
        for (IndicatorInput field : results) {
            IndicatorType indicatorType = field.getIndicatorId().getIndicatorTypeId();
            if (IndicatorTypeEnum.COMPETITION_COMPARISON.equalsByMne(indicatorType)) {
                // Only the competition value counts.
                if (field.getCompetitionProductValue() == null) {
                    emptyFields++;
                }
            }
            else if (IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.equalsByMne(indicatorType)) {
                // For share of shelf, the value that must be filled depends on the competition
                // product: when a product is set, the competition value is required; when no
                // product is set, the own value is required.
                boolean empty = false;
                if (field.getCompetitionProductId() != null && field.getCompetitionProductValue() == null) {
                    empty = true;
                }
                else if (field.getCompetitionProductId() == null && field.getValue() == null) {
                    empty = true;
                }
                if (empty) {
                    emptyFields++;
                }
            }
            else {
                // Only the own value counts.
                if (field.getValue() == null) {
                    emptyFields++;
                }
            }

            IndicatorEnum indicator = IndicatorEnum.findByValue(field.getIndicatorId().getName());
            // Only own and competitor price indicators that have both a limit and an own value are
            // range-checked. A name that matches no enum gives null and skips the check.
            if ((indicator != null) && (IndicatorEnum.COMPETITOR_PRICES.equals(indicator) || IndicatorEnum
                    .OWN_PRICES.equals(indicator)) && (field.getValueLimit() != null) && field.getValue() != null) {
                Range<Double> range = field.getValueLimit();
                double value = field.getValue();
                // Both bounds are inclusive. With min 10 and max 20, the values 10 and 20 pass,
                // while 20.01 adds an error whose message shows "10.00" and "20.00".
                if (value > range.getMax() || value < range.getMin()) {
                    String message = contextProvider.getContext().getString(R.string.msg_out_of_range);
                    errorManager.addError(new FieldValidationError(IndicatorInputTags.inputTag(field),
                            String.format(message,
                            NumberFormatUtils.formatNumber(range.getMin(), "#,##0.00"),
                            NumberFormatUtils.formatNumber(range.getMax(), "#,##0.00"))));
                }
            }
        }
        // An empty list gives 0 - 0 = 0, so the error is still added. Three inputs with two empty
        // give 3 - 2 = 1, so no error is added.
        if (fields - emptyFields <= 0) {
            errorManager.addError(new FieldValidationError(null, R.string.msg_at_least_one_indicator_input));
        }
    }

    /**
     * Context provider.
     */
    @Inject
    private ContextProvider contextProvider;

}
