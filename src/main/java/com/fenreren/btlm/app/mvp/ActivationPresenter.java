/*
 * Activation contract: loadActivation fetches a trademark with one activation, sendActivation
 * validates and stores an activation, and prepareQuestionUpload builds a photo path and Uri for a
 * question.
 */
package com.fenreren.btlm.app.mvp;

import android.content.Context;

import com.fenreren.btlm.app.location.ActivationView;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.IQuestion;

public interface ActivationPresenter extends Presenter<ActivationView> {

	void loadActivation(int storeTrademarkId, int activationId);

	void sendActivation(ActivationImpl activation);

	void prepareQuestionUpload(IQuestion question, Context context);
}
