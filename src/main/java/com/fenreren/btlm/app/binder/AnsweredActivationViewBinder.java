/*
 * Shows an activation's description, shortened when long, and a tick image only when the
 * activation is answered. It overrides both binder methods and finds its own views instead of
 * relying on the parent's fields.
 */
package com.fenreren.btlm.app.binder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Activation;

import java.util.Locale;

/**
 * clase que muestra la descripción de una activación y muestra una imagen si es que fue respondida
 *
 */
public class AnsweredActivationViewBinder extends ActivationViewBinder {
	private TextView descriptionView;
	private ImageView answeredMarkView;

	@Override
	public void bindView(View view) {
		this.descriptionView = (TextView) view.findViewById(R.id.tvText);
		this.answeredMarkView = (ImageView) view.findViewById(R.id.tick_mark);
	}

	@Override
	public void bindData(Activation activation) {
        descriptionView.setText(shortenDescription(activation.getDescription()));
		
		
		if (activation.isAnswered()) {
			Log.i(getClass().getName(), "se hace visible por id << "+activation.getId());
			answeredMarkView.setVisibility(View.VISIBLE);
		} else {
			answeredMarkView.setVisibility(View.GONE);
		}
	}
    
    /**
     * Text of 39 or more characters becomes its first 34 characters plus "...", so a 40-character
     * description shows as 37 characters. Text of 38 or fewer characters is returned unchanged,
     * and a null description throws on length().
     */
    private String shortenDescription(String originalDescription) {
    	if (originalDescription.length() > 38)
    		return String.format(Locale.getDefault(), "%s...", originalDescription.substring(0, 34));
    	else
    		return originalDescription;
    	
    }

}
