/*
 * Shows the stores as a scrolling list and passes the row buttons' clicks to the visit presenter.
 * On view creation it registers itself as the presenter's callback and as the store view of the
 * store-visit presenter, then asks for the stores. The list arrives through showStoreList, which
 * builds a new adapter for each delivery, and a finished check-out asks for the stores again.
 */
package com.fenreren.btlm.app.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.StoreListAdapter;
import com.fenreren.btlm.app.mvp.StoreMapPresenter;
import com.fenreren.btlm.app.mvp.StoreVisitPresenter;
import com.fenreren.btlm.app.mvp.VisitPresenter;
import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.app.view.StoreInfoView;
import com.fenreren.btlm.model.Store;

import java.util.List;

public class StoreListFragment extends BaseFragment2 implements StoreListView, StoreInfoView.StoreInfoEventListener {
	private VisitPresenter presenter;
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The callback is registered before loadStores below, so the stores it delivers reach
		// showStoreList on this fragment.
		presenter = getService(VisitPresenter.class);
		presenter.setCallback((StoreListView) this);
		((StoreMapPresenter) getService(StoreVisitPresenter.class)).setStoreView(this);
		View rootView = inflater.inflate(R.layout.store_list_fragment, container, false);
		listView = (ListView) rootView.findViewById(R.id.lvStores);
		presenter.loadStores();
		return rootView;
	}

	@Override
	public void showStoreList(List<Store> storeList) {
		// A delivery can come while the fragment has no activity; the list is then left as it was.
		if(getActivity() != null) {
			// This fragment is the adapter's event listener, so each row button's click comes back
			// to the on...Click methods below.
			listView.setAdapter(new StoreListAdapter(getActivity(), storeList, this));
		}
	}

	@Override
	protected void onInitialize() {
		// not used in this screen
	}

	@Override
	protected StoreVisitPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void onNoVisitClick(Store store) {
		presenter.requestNotVisiting(store);
	}

	@Override
	public void onCheckInClick(Store store) {
		// Check-in and the conventional check-out pass the id as an int, while requestCheckOut
		// gets the id object as it is.
		presenter.requestCheckIn(store.getId().intValue());
	}

	@Override
	public void onCheckOutClick(Store store) {
		presenter.requestCheckOut(store.getId());
	}

	@Override
	public void onConventionalCheckOutClick(Store store) {
		presenter.openVisit(store.getId().intValue());
	}

    /**
     * A finished check-out is answered by loading the stores again.
     */
    @Override
    public void showCheckOutDone() {
        presenter.loadStores();
    }

    /**
     * Location and connection events are accepted but ignored on this screen.
     */
    @Override
    public void onLocationChanged2(Location location) {

    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

}
