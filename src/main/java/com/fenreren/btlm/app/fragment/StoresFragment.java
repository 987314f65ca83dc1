/*
 * Hosts the stores screen: a view pager with two tabs, map first and list second, tied to a
 * sliding tab strip. On creation it asks the search presenter for store changes and leaves the
 * pager empty. showStoreChanges acknowledges a non-empty change id and then builds the adapter and
 * binds the tabs. It uses the pager and tab views that onViewCreated found.
 */
package com.fenreren.btlm.app.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.TabPagerAdapter;
import com.fenreren.btlm.app.mvp.SearchPresenter;
import com.fenreren.btlm.app.location.SearchView2;
import com.fenreren.btlm.app.view.SlidingTabLayout;

public class StoresFragment extends BaseFragment implements SearchView2 {

	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	private SearchPresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.stores_fragment, container, false);

		presenter = getService(SearchPresenter.class);
		presenter.setCallback(this);
		// The store changes are loaded on creation. Results come back through showStoreChanges.
		presenter.loadStoreChanges();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		viewPager = (ViewPager) rootView.findViewById(R.id.vpViewPager);
		tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stlSlidingTabs);
	}

	@Override
	public void showStoreChanges(String changeId) {
		// An empty change id skips the acknowledgement, but the pager is still rebuilt.
		if (!changeId.isEmpty()) {
			presenter.acknowledgeStoreChange(changeId);
		}
		// Each call installs a new adapter and binds the tab strip to the pager again.
		viewPager.setAdapter(new StoresPagerAdapter(getChildFragmentManager()));
		// Each tab view gets width 0 and weight 1, so the two tabs split the strip's width
		// equally.
		tabLayout.setTabViewLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		tabLayout.setViewPager(viewPager);
	}

	private class StoresPagerAdapter extends TabPagerAdapter {

		StoresPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Position 0 gives the map and 1 the list; any other position throws, in line with
		 * getCount returning 2.
		 */
		@Override
		public Fragment getItem(int position) {
			BaseFragment2 fragment;
			switch (position) {
				case 0:
					fragment = new StoreMapFragment();
					break;
				case 1:
					fragment = new StoreListFragment();
					break;
				default:
					throw new IllegalArgumentException("Not supported position: " + position);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Gives an empty title while the fragment has no activity; otherwise it gives the map
			// or list string for position 0 or 1.
			CharSequence resultTitle = "";
			if (getActivity() != null) {
				String pageTitle;
				switch (position) {
					case 0:
						pageTitle = getString(R.string.map);
						break;
					case 1:
						pageTitle = getString(R.string.list);
						break;
					default:
						throw new IllegalArgumentException("Not supported position: " + position);
				}
				resultTitle = pageTitle;
			}
			return resultTitle;
		}
	}
}
