package com.fenreren.btlm.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.ActivationView;
import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.app.view.AbstractQuestionView;
import com.fenreren.btlm.app.view.QuestionDecorator;
import com.fenreren.btlm.app.view.QuestionViewBinder;
import com.fenreren.btlm.app.view.QuestionViewFactory;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.IQuestion;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Date;

/**
 * Answers one activation of a store trademark ("STORE_TRADEMARK_ID_ARG", "ACTIVATION_ID_ARG"):
 * one view per question, photos through the camera, Send saves and sends it.
 */
public class ActivationsFragment extends BaseFragment implements ActivationView, View.OnClickListener {

	private static final int PHOTO_REQUEST_CODE = 1003;

	private ActivationPresenter presenter;
	private LinearLayout questionsLayout;
	private Button sendButton;
	private StoreTrademark storeTrademark;
	private Activation activation;
	private Date startTime;
	private String pendingPhotoTag;
	private String pendingPhotoPath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		presenter = getPresenter(ActivationPresenter.class);
		presenter.setCallback(this);
		View rootView = inflater.inflate(R.layout.activations_fragment, container, false);
		questionsLayout = (LinearLayout) rootView.findViewById(R.id.llQuestions);
		sendButton = (Button) rootView.findViewById(R.id.btnSend);
		sendButton.setOnClickListener(this);
		sendButton.setEnabled(false);
		startTime = new Date();
		presenter.loadActivation(getArguments().getInt("STORE_TRADEMARK_ID_ARG"), getArguments().getInt("ACTIVATION_ID_ARG"));
		return rootView;
	}

	@Override
	public void showActivationQuestions(StoreTrademark trademark) {
		if (getActivity() == null || trademark == null) {
			return;
		}
		storeTrademark = trademark;
		activation = trademark.getTrademarkId().getActivationList().iterator().next();
		QuestionViewFactory viewFactory = getService(QuestionViewFactory.class);
		QuestionDecorator decorator = getService(QuestionDecorator.class);
		QuestionViewBinder binder = getService(QuestionViewBinder.class);
		questionsLayout.removeAllViews();
		for (ActivationQuestion question : activation.getActivationQuestionList()) {
			// Dependent questions are shown inside the view of the question whose choice they follow.
			if (question.getTriggerChoiceId() != null) {
				continue;
			}
			AbstractQuestionView questionView = viewFactory.createView(getActivity(), question.getType());
			if (questionView == null) {
				continue;
			}
			questionView.setTag(question.getId());
			questionsLayout.addView(questionView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			questionView.bindQuestion(question);
			decorator.decorate(question, questionView, presenter, getActivity());
			binder.bind(question, questionView, presenter, getActivity());
		}
		sendButton.setEnabled(true);
	}

	private int getPromoterId() {
		try {
			PromoterProperty property = getService(PromoterPropertyService.class).getPromoterProperty(PromoterProperty.PROMOTER_ID_PKEY);
			if (property != null && property.getValue() != null) {
				return Integer.parseInt(property.getValue().trim());
			}
		} catch (ServiceException | NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void onClick(View view) {
		if (view == sendButton && activation != null) {
			ActivationImpl activationImpl = getService(ActivationFactory.class).createActivation(getPromoterId(), startTime,
					storeTrademark, activation.getActivationQuestionList(), questionsLayout);
			activationImpl.setActivationId(activation);
			presenter.sendActivation(activationImpl);
		}
	}

	@Override
	public void showQuestionUpload(IQuestion question, String path, Uri uri) {
		pendingPhotoTag = getService(QuestionDecorator.class).buildTagId(question.getId());
		pendingPhotoPath = path;
		startActivityForResult(AndroidUtil.createImageCaptureIntent(uri), PHOTO_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && pendingPhotoTag != null) {
			View photoButton = questionsLayout.findViewWithTag(pendingPhotoTag);
			if (photoButton != null) {
				photoButton.setTag(R.id.item_data_key, pendingPhotoPath);
			}
		}
		pendingPhotoTag = null;
		pendingPhotoPath = null;
	}

	/**
	 * The last call of a send, whatever its result: back to the trademark list.
	 */
	@Override
	public void closeActivation() {
		if (getActivity() != null) {
			getActivity().getFragmentManager().popBackStack();
		}
	}

	@Override
	public void showMissingAnswers() {
		if (getActivity() != null) {
			AlertDialogs.showMessageDialog(getActivity(), R.string.msg_required, R.string.accept);
		}
	}

	@Override
	public void showSuccess() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.msg_success_operation, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showFailure() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
		}
	}
}
