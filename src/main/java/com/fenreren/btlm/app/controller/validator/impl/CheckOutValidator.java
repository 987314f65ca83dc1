/*
 * Checks only that a check-out carries a promoter location, using the same rule as the check-in
 * validator but without the photo check.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Check-out validator.
 * 
 */
public class CheckOutValidator implements Validator<CheckOut> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(CheckOut task, ValidationErrorManager errorManager) {

        // One missing coordinate is enough: a present latitude with a null longitude still adds
        // the single location error.
        if ((task.getPromoterLatitude() == null || task.getPromoterLongitude() == null)) {
            errorManager.addError(new FieldValidationError(null,
                    R.string.msg_required_location));
        }

    }

}
