/*
 * Adds nothing to StoreVisitPresenter and only gives it a second name.
 */
package com.fenreren.btlm.app.mvp;

public interface VisitPresenter extends StoreVisitPresenter {}
