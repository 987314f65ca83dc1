/*
 * Common base of every view here except LocationView: validation errors, exceptions and the
 * progress display.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.validation.FieldValidationError;

public interface ViewCallback {
  void showResult(FieldValidationError error);

  void showException(Exception e);

  void hideProgress();

  void showProgress();
}
