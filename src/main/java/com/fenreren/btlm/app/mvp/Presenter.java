/*
 * Binds a presenter to the view callback type it reports to.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.ViewCallback;

public interface Presenter<CB extends ViewCallback> {
  void setCallback(CB callback);

  CB getCallback();
}
