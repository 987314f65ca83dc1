/*
 * Shared presenter base that holds the view callback and creates a fresh validation error
 * collector for each validation.
 */
package com.fenreren.btlm.app.presenter;

import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.mvp.Presenter;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.impl.ValidationErrorManagerImpl;

public class BasePresenter<CB extends ViewCallback> implements Presenter<CB> {

  private CB callback;

  @Override
  public void setCallback(CB callback) {
    this.callback = callback;
  }

  @Override
  public CB getCallback() {
    // Reading the callback before setCallback throws IllegalStateException, and setCallback(null)
    // brings that state back.
    if (callback == null) {
      throw new IllegalStateException("Not initialized callback");
    }
    return callback;
  }

  /**
   * Returns a new ValidationErrorManagerImpl on every call, so the errors of one validation never
   * carry into the next.
   */
  public ValidationErrorManager createValidationResult() {
    return new ValidationErrorManagerImpl();
  }
}
