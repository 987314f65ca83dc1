/*
 * Shows a trademark's questionnaire for a store and collects one answer per question. onCreateView
 * asks TrademarkQuestionPresenter for the store trademark given by STORE_TRADEMARK_ID_ARG.
 * showDetail loads the icon, fills the question list and seeds an answer with no choice for each
 * question. Choices picked in the rows arrive through onChoiceSelected and update those answers.
 * The save button sends them all to the presenter, which replies with showAnswersSaved or
 * showAnswersIncomplete.
 */
package com.fenreren.btlm.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.QuestionAdapter;
import com.fenreren.btlm.app.mvp.TrademarkQuestionPresenter;
import com.fenreren.btlm.app.location.TrademarkDetailView;
import com.fenreren.btlm.app.view.QuestionAnswerView;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkQuestion;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireFragment extends BaseFragment implements View.OnClickListener, TrademarkDetailView, QuestionAnswerView.AnswerListener {
    /**
     * Keyed by question id; it holds the answers seeded in showDetail, and each has a choice only
     * once the user has picked one.
     */
    private Map<Integer, TrademarkQuestionAnswer> answers;
    private ListView questionList;
    private ImageView icon;
    private Button saveButton;
    private TrademarkQuestionPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = getPresenter(TrademarkQuestionPresenter.class);
        presenter.setCallback(this);
        // Recreated with each view, so answers from an earlier view are discarded.
        answers = new HashMap<>();
        View view = inflater.inflate(R.layout.questionnaire_fragment, container, false);
        icon = (ImageView) view.findViewById(R.id.ivTrademark);
        questionList = (ListView) view.findViewById(R.id.lvQuestions);
        saveButton = (Button) view.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);

        int storeTrademarkId = getArguments().getInt("STORE_TRADEMARK_ID_ARG");
        presenter.loadQuestionnaire(storeTrademarkId);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            List<TrademarkQuestionAnswer> answerList = new ArrayList<>();
            // Sends every seeded answer, chosen or not, and leaves the completeness check to the
            // presenter. HashMap order is unspecified, so the list order need not match the order
            // on screen.
            for (Integer key : answers.keySet()) {
                answerList.add(answers.get(key));
            }
            presenter.saveAnswers(answerList);
        }
    }

    @Override
    public void showDetail(StoreTrademark trademark) {

        String iconUrl = trademark.getTrademarkId().getIcon();

        if (iconUrl != null && !iconUrl.isEmpty() && iconUrl.contains("http") && getActivity() != null){
            Picasso.with(getActivity())
                    .load(iconUrl)
                    .into(icon);
        }

        Collection<TrademarkQuestion> questionCollection = trademark.getTrademarkId().getTrademarkQuestionList();
        TrademarkQuestion[] questionArr = new TrademarkQuestion[questionCollection.size()];
        questionList.setAdapter(new QuestionAdapter(getActivity(), questionCollection.toArray(questionArr), this));

        for (TrademarkQuestion question : questionCollection) {
            TrademarkQuestionAnswer answer = new TrademarkQuestionAnswer();
            answer.setStoreTrademarkId(trademark);
            answer.setQuestionId(question.getQuestionId());
            // Two questions with the same id share one entry, and the later one replaces the
            // earlier.
            answers.put(question.getQuestionId().getId(), answer);
        }
    }

    @Override
    public void onChoiceSelected(Question question, Choice choice) {
        // The question must be one seeded in showDetail: an id missing from the map returns null,
        // and setChoiceId then throws. Picking again replaces the earlier choice.
        answers.get(question.getId()).setChoiceId(choice);
    }

    @Override
    public void showAnswersSaved() {
        // Returns to the previous screen once the presenter confirms the save.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showAnswersIncomplete() {
        Toast.makeText(getActivity(), R.string.msg_incomplete_questionnaire, Toast.LENGTH_SHORT).show();
    }

}
