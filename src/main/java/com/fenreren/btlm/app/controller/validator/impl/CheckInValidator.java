/*
 * Checks that a check-in has both a promoter location and a selfie photo. Each missing part adds
 * its own error with no field id, so a check-in lacking both gets two errors.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Check-in validator.
 * 
 */
public class CheckInValidator implements Validator<CheckIn> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(CheckIn task, ValidationErrorManager errorManager) {

        if ((task.getPromoterLatitude() == null || task.getPromoterLongitude() == null)) {
            errorManager.addError(new FieldValidationError(null, R.string.msg_required_location));
        }
        // isBlank treats null, empty and whitespace-only photo paths as missing.
        if (org.apache.commons.lang3.StringUtils.isBlank(task.getPhoto())) {
            errorManager.addError(new FieldValidationError(null, R.string.msg_selfy_photo_required));
        }

    }

}
