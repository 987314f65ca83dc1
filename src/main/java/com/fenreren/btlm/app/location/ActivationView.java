/*
 * Screen callbacks for one activation: ActivationPresenterImpl gives it the questions, the photo
 * target for a question, and the send outcome.
 */
package com.fenreren.btlm.app.location;

import android.net.Uri;

import com.fenreren.btlm.model.IQuestion;
import com.fenreren.btlm.model.StoreTrademark;

public interface ActivationView extends ViewCallback {
	void closeActivation();

	void showQuestionUpload(IQuestion question, String path, Uri uri);

	void showActivationQuestions(StoreTrademark trademark);

	void showMissingAnswers();

	void showSuccess();

	void showFailure();
}
