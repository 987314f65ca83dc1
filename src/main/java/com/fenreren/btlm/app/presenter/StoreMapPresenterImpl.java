/*
 * Adds the VisitPresenter interface to StoreMapPresenter without changing any behaviour.
 */
package com.fenreren.btlm.app.presenter;

import com.fenreren.btlm.app.mvp.VisitPresenter;

public class StoreMapPresenterImpl extends StoreMapPresenter implements VisitPresenter {

}
