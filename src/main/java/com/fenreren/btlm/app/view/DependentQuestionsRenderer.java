/*
 * Renders the follow-up questions attached to the choices of a multiple-choice question and shows
 * them only while their choice is checked. bind walks the question's choices. For each choice with
 * a non-empty dependent question list it builds a vertical group through createDependentLayout,
 * where the injected factory creates each dependent view and the injected decorator decorates it.
 * The group is appended to the parent question view hidden and tagged from the choice id. A
 * listener installed on multiple-choice views later finds the group by that same tag to toggle its
 * visibility, so dependentLayoutTag is the one rule both sides share.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.model.IChoice;
import com.fenreren.btlm.model.IDependentQuestionsChoice;
import com.fenreren.btlm.model.IMultipleChoiceQuestion;
import com.fenreren.btlm.model.IQuestion;

import java.util.Collection;

public class DependentQuestionsRenderer implements QuestionViewBinder{

    /**
     * Shared by every group and dependent view: full width, with height fitted to content.
     */
    private static final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                                  LinearLayout.LayoutParams.WRAP_CONTENT);
    @Inject
    private QuestionViewFactory viewFactory;
    @Inject
    private QuestionDecorator decorator;

    /**
     * Builds the tag that links a choice to its group, e.g. choice id 7 gives depQuGrp-ch7;
     * creation and lookup must both use it or the listener finds nothing.
     */
    public static String dependentLayoutTag(IChoice choice) {
        return "depQuGrp-ch" + choice.getId();
    }

    private LinearLayout createDependentLayout(IChoice choice,
                                               Collection<IQuestion> questions,
                                               Context context,
                                               ActivationPresenter presenter,
                                               Context uiActivity) {
        LinearLayout dependentGroup = new LinearLayout(context);
        dependentGroup.setOrientation(LinearLayout.VERTICAL);
        dependentGroup.setTag(dependentLayoutTag(choice));
        for (IQuestion dependentQuestion : questions) {
            // Views are built with the parent view's context, while the decorator receives the
            // separate uiActivity context.
            AbstractQuestionView questionView = viewFactory.createView(context, dependentQuestion.getType());
            questionView.setTag(dependentQuestion.getId());   //-- TODO: Explain why is set the tag to question ID instead some naming convention
            dependentGroup.addView(questionView, layoutParams);
            questionView.bindQuestion(dependentQuestion);
            // Each dependent question also goes through the decorator, so it gets the same extras
            // as the questions the decorator handles elsewhere.
            decorator.decorate(dependentQuestion, questionView, presenter, uiActivity);

        }
        return dependentGroup;
    }

    @Override
    public void bind(IQuestion question,
                     AbstractQuestionView questionView,
                     ActivationPresenter presenter,
                     Context uiActivity) {
        //add dependent question
        if (question instanceof IMultipleChoiceQuestion) {
            for (IChoice choice : ((IMultipleChoiceQuestion) question).getChoiceList()) {
                if (choice instanceof IDependentQuestionsChoice) {
                    IDependentQuestionsChoice iDependentQuestionsChoice = (IDependentQuestionsChoice) choice;
                    Collection<IQuestion> dependentQuestionList = iDependentQuestionsChoice.getDependentQuestionList();
                    // Choices with a null or empty list get no group, and no listener is installed
                    // on their account.
                    if (dependentQuestionList != null && !dependentQuestionList.isEmpty()) {
                        LinearLayout dependentGroup = createDependentLayout(choice,
                                                      dependentQuestionList,
                                                      questionView.getContext(),
                                                      presenter,
                                                      uiActivity);
                        questionView.addView(dependentGroup, layoutParams);
                        // Hidden after adding so it takes no space until its choice is checked.
                        dependentGroup.setVisibility(LinearLayout.GONE);
                        // Each qualifying choice installs a fresh listener that replaces the
                        // previous one; they behave the same because each holds only the question
                        // view and resolves groups by the choice's tag.
                        if (questionView instanceof AbstractMultipleChoiceQuestionView) {
                            ((AbstractMultipleChoiceQuestionView) questionView).setListener(new DependentVisibilityListener(questionView));
                        }


                    }
                }
            }

        }
    }

    /**
     * Toggles a choice's dependent group when that choice's checked state changes.
     */
    class DependentVisibilityListener implements AbstractMultipleChoiceQuestionView.OnChoiceListener {

        private AbstractQuestionView questionView;

        private DependentVisibilityListener(AbstractQuestionView questionView) {
            this.questionView = questionView;
        }

        @Override
        public void onChoiceChecked(IChoice choice, boolean checked) {
            String layoutTag = dependentLayoutTag(choice);

            // Searches the question view and its descendants; a choice without dependent questions
            // has no group, so the lookup gives null, which is ignored.
            LinearLayout dependentLayout = (LinearLayout) questionView.findViewWithTag(layoutTag);
            if (dependentLayout != null) {
                if (checked) dependentLayout.setVisibility(LinearLayout.VISIBLE);
                else dependentLayout.setVisibility(LinearLayout.GONE);
            }
        }
    }
}
