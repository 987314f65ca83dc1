/*
 * Adapter that shows a list of Activation objects in the spinner text layout. It wraps the list as
 * a DataSource and binds each row with AnsweredActivationViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.AnsweredActivationViewBinder;
import com.fenreren.btlm.model.Activation;

import java.util.List;

public class ActivationAdapter extends LongRunningTaskAdapter<Activation> {

	public ActivationAdapter(Context context, List<Activation> activations) {//adapta los elementos de una lista
		super(context, new ListWrapper<Activation>(activations), AnsweredActivationViewBinder.class, R.layout.spinner_text_item);
			
	}
}
