package com.fenreren.btlm.app.fragment;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.app.mvp.StoreVisitPresenter;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Base of the store tabs. The visit flow results of the store presenter open their screens here:
 * check-in, trademarks, the no-visit dialog and the check-out.
 */
public abstract class BaseFragment2 extends BaseFragment implements StoreListView {

	protected abstract StoreVisitPresenter getPresenter();

	protected void onInitialize() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onInitialize();
	}

	public void onLocationChanged2(Location location) {
	}

	public void onConnected(Bundle connectionHint) {
	}

	public void refresh() {
		getPresenter().startVisit();
	}

	private void openStoreFragment(Class<? extends BaseFragment> fragmentClass, int storeId) {
		if (getActivity() == null) {
			return;
		}
		BaseFragment fragment = (BaseFragment) FragmentUtil.findOrCreateFragment(fragmentClass, getActivity().getFragmentManager());
		FragmentUtil.getOrCreateArguments(fragment).putInt("storeId", storeId);
		FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment, R.id.fl_content_frame, true, 0);
	}

	private void showIncomplete(int storeId, int messageId) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), messageId, Toast.LENGTH_LONG).show();
			openStoreFragment(TrademarkListFragment.class, storeId);
		}
	}

	@Override
	public void showStoreListItem(int storeId) {
		openStoreFragment(CheckInFragment.class, storeId);
	}

	@Override
	public void showStoreListVisit(int storeId) {
		openStoreFragment(TrademarkListFragment.class, storeId);
	}

	@Override
	public void showStoreListSaved(Store store) {
		if (getActivity() == null) {
			return;
		}
		NotVisitingStoreDialog dialog = new NotVisitingStoreDialog();
		Bundle args = FragmentUtil.getOrCreateArguments(dialog);
		args.putInt("storeId", store.getId());
		args.putString("storeName", store.getName());
		dialog.show(getActivity().getFragmentManager(), NotVisitingStoreDialog.class.getSimpleName());
	}

	@Override
	public void showStoreListStatus(final int storeId) {
		if (getActivity() == null) {
			return;
		}
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.check_out)
				.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final CheckOut checkOut = new CheckOut();
						checkOut.setStoreId(new Store(storeId));
						// Without a last location, or without leave to read it, the check-out goes
						// without one.
						LocationServices.a(getActivity()).f().addOnSuccessListener(new OnSuccessListener<Location>() {
							@Override
							public void onSuccess(Location location) {
								if (location != null) {
									checkOut.setPromoterLatitude(location.getLatitude());
									checkOut.setPromoterLongitude(location.getLongitude());
								}
								getPresenter().submitCheckOut(checkOut);
							}
						}).addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								getPresenter().submitCheckOut(checkOut);
							}
						});
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	@Override
	public void showStoreListSync() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.msg_checkin_without_checkout, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showStoreListDone() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.cant_do_check, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showStoreListError(ServiceException exception) {
		showError(exception);
	}

	@Override
	public void showStoreListGroup(int storeId) {
		showIncomplete(storeId, R.string.msg_incomplete_questionnaire);
	}

	@Override
	public void showStoreListPage(int storeId) {
		showIncomplete(storeId, R.string.msg_incomplete_questionnaire);
	}

	@Override
	public void showStoreListFilter(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showStoreListBadge(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showStoreListSort(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showStoreListStore(Store store) {
	}

	@Override
	public void showStoreListUpdate(Store store) {
	}

	@Override
	public void showStoreListDetail(int storeId) {
	}

	@Override
	public void showStoreListPhotos(int storeId) {
	}

	@Override
	public void showStoreListLoading() {
	}

	@Override
	public void showStoreListRefresh() {
	}
}
