/*
 * Displays notifications in a list loaded through NotificationPresenter, which reports back
 * through showNotifications on this fragment as its NotificationView. The callback is registered
 * before the first load so the result has a receiver.
 */
package com.fenreren.btlm.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.NotificationsAdapter;
import com.fenreren.btlm.app.mvp.NotificationPresenter;
import com.fenreren.btlm.app.location.NotificationView;
import com.fenreren.btlm.model.Notification;

import java.util.List;

public class NotificationsFragment extends BaseFragment implements NotificationView {
    private ListView listView;
    private NotificationPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = getPresenter(NotificationPresenter.class);
        presenter.setCallback(this);

        View rootView = inflater.inflate(R.layout.notifications_fragment, container,false);
        TextView emptyTextView = (TextView) rootView.findViewById(R.id.tvEmpty);
        listView = (ListView) rootView.findViewById(R.id.lvNotifications);
        // When the adapter has no items, the tvEmpty text is shown in place of the list.
        listView.setEmptyView(emptyTextView);


        presenter.loadNotifications();

        return rootView;
    }

    @Override
    public void showNotifications(List<Notification> notificationList) {
        listView.setAdapter(new NotificationsAdapter(getActivity(), notificationList));
    }

    /**
     * Does nothing until onCreateView has set the presenter; after that, each call reloads and
     * installs a new adapter.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.loadNotifications();
        }
    }
}
