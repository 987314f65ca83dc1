/*
 * Base vertical layout for a question. The constructor inflates the subclass's layout into this
 * view, finds the tvQuestion text and clears it, then lets the subclass wire its answer views
 * through initQuestionViews. bindQuestion later fills in the question text.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.IQuestion;

public abstract class AbstractQuestionView extends LinearLayout {
	
	private TextView questionText;
	
	public AbstractQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public AbstractQuestionView(Context context) {
		super(context);
		initView(context);
	}	

	protected abstract int getLayoutResId();
	
	/**
	 * getLayoutResId and initQuestionViews are called during construction, so the subclass
	 * overrides run before the subclass's own constructor body and field initializers.
	 */
	private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(getLayoutResId(), this);
        setOrientation(VERTICAL);
        questionText = (TextView) view.findViewById(R.id.tvQuestion);
        questionText.setText("");
        initQuestionViews(context, view);
	}	

    protected abstract void initQuestionViews(Context context, View parentView);
    
    public TextView getTvQuestion() {
    	return questionText;
    }

	public void bindQuestion(IQuestion data) {
		questionText.setText(data.getQuestion());
	}

	
}
