/*
 * Adds a photo button row under questions that declare photo support; a click hands the question
 * and the supplied context to the presenter's prepareQuestionUpload.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.model.IQuestion;
import com.fenreren.btlm.model.IQuestionWithPhotoSupport;

public class PhotoQuestionDecorator implements QuestionDecorator {

    private static final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                                  LinearLayout.LayoutParams.WRAP_CONTENT);

    @Override
    public String buildTagId(Integer questionId) {
        return "btnPhotoQu" + questionId;
    }

    @Override
    public void decorate(IQuestion question, AbstractQuestionView questionView, ActivationPresenter questionListener, Context context) {
        // A question that lacks the photo interface, or has its support switched off, is left
        // untouched.
        if (question instanceof IQuestionWithPhotoSupport && ((IQuestionWithPhotoSupport) question).isPhotoSupported()) {
            LayoutInflater inflater = LayoutInflater.from(questionView.getContext());
            // Inflated without a parent, so the root's own layout params are not applied and
            // layoutParams are set when the row is added.
            RelativeLayout rowContainer = (RelativeLayout) inflater.inflate(R.layout.photo_activation_question_row, null);
            ImageButton btnPhoto = (ImageButton) rowContainer.findViewById(R.id.btnPhoto);
            // Tag example: question 42 gives btnPhotoQu42.
            btnPhoto.setTag(buildTagId(question.getId()));
            btnPhoto.setOnClickListener(new PhotoClickListener(question, questionListener, context));
            questionView.addView(rowContainer, layoutParams);

        }
    }

    /**
     * Holds the question, presenter and context captured at decoration time, so each button
     * uploads for its own question.
     */
    class PhotoClickListener implements View.OnClickListener {

        private IQuestion question;
        private ActivationPresenter listener;
        private Context context;

        private PhotoClickListener(IQuestion question, ActivationPresenter listener, Context context) {
            this.question = question;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            listener.prepareQuestionUpload(question, context);
        }
    }
}
