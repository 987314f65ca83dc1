/*
 * Adapts a LongRunningTask to the ViewHolder contract. bindView finds the custom
 * LongRunningTaskView once, and bindData hands each task to that view's bindTask method.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.LongRunningTaskView;
import com.fenreren.btlm.model.LongRunningTask;

public class LongRunningTaskViewBinder implements ViewHolder<LongRunningTask> {

	private LongRunningTaskView taskView;
	
	@Override
	public void bindView(View view) {
		taskView = (LongRunningTaskView) view.findViewById(R.id.lrtvTask);
	}

	@Override
	public void bindData(LongRunningTask task) {
		taskView.bindTask(task);
	}

}
