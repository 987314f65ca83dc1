/*
 * Shows long running tasks in a list: onCreateView registers this fragment as the presenter's
 * callback and asks the presenter to load the tasks, and the presenter returns them through
 * showLongRunningTasks, which puts them on the list.
 */
package com.fenreren.btlm.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.ListWrapper;
import com.fenreren.btlm.app.adapter.LongRunningTaskAdapter;
import com.fenreren.btlm.app.binder.LongRunningTaskViewBinder;
import com.fenreren.btlm.app.mvp.LongRunningTaskPresenter;
import com.fenreren.btlm.app.location.LongRunningTaskView2;
import com.fenreren.btlm.model.LongRunningTask;

import java.util.List;

public class LongRunningTaskFragment extends BaseFragment implements LongRunningTaskView2 {

	private ListView taskList;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final LongRunningTaskPresenter presenter = getService(LongRunningTaskPresenter.class);
		presenter.setCallback(this);
		final View longRunningViews = inflater.inflate(R.layout.long_running_task_fragment, container, false);
		taskList = (ListView)longRunningViews.findViewById(R.id.lvTasks);
		// Called only after taskList is assigned, since showLongRunningTasks writes to taskList.
		presenter.loadLongRunningTasks();
		return longRunningViews;
	}

	@Override
	public void showLongRunningTasks(final List<LongRunningTask> tasks) {
		// Each call sets a fresh adapter over the given tasks, replacing whatever the list showed
		// before.
		taskList.setAdapter(new LongRunningTaskAdapter(getActivity(), new ListWrapper<>(tasks), LongRunningTaskViewBinder.class, R.layout.long_running_task_view_wrapper));
	}
}
