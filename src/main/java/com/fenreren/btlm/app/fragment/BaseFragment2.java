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
		getPresenter().loadStores();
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
	public void openCheckIn(int storeId) {
		openStoreFragment(CheckInFragment.class, storeId);
	}

	@Override
	public void openTrademarkList(int storeId) {
		openStoreFragment(TrademarkListFragment.class, storeId);
	}

	@Override
	public void openNotVisitingDialog(Store store) {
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
	public void confirmCheckOut(final int storeId) {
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
	public void showCheckInWithoutCheckOut() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.msg_checkin_without_checkout, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showCheckOutFailed() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.cant_do_check, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showStoreListError(ServiceException exception) {
		showError(exception);
	}

	@Override
	public void showIncompleteQuestionnaireAndExhibition(int storeId) {
		showIncomplete(storeId, R.string.msg_incomplete_questionnaire);
	}

	@Override
	public void showIncompleteQuestionnaire(int storeId) {
		showIncomplete(storeId, R.string.msg_incomplete_questionnaire);
	}

	@Override
	public void showIncompleteIndicatorInput(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showIncompleteExhibitionInput(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showMissingIndicatorInput(int storeId) {
		showIncomplete(storeId, R.string.msg_at_least_one_indicator_input);
	}

	@Override
	public void showSelectedStore(Store store) {
	}

	@Override
	public void showReloadedStore(Store store) {
	}

	@Override
	public void onStoreReloadFinished(int storeId) {
	}

	@Override
	public void onStoreReloadStarted(int storeId) {
	}

	@Override
	public void showStoreListLoading() {
	}

	@Override
	public void showStoreListRefresh() {
	}
}
