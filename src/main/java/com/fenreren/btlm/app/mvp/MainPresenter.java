package com.fenreren.btlm.app.mvp;

/**
 * Drives the main screen's sync; same contract as SyncPresenter.
 */
public interface MainPresenter extends SyncPresenter {}
