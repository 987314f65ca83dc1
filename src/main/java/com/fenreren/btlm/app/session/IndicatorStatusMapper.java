/*
 * Maps an indicator status to what the UI shows for it. getItemStatus gives a text and icon pair.
 * getPinDescriptor and getPinDrawable give the same map-pin image for each status, the first as a
 * Maps BitmapDescriptor for markers and the second as a Drawable. A status without a case yields
 * null, and a null status throws NullPointerException at the switch.
 */
package com.fenreren.btlm.app.session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.dto.ItemStatus;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

public class IndicatorStatusMapper {

	public static ItemStatus getItemStatus(IndicatorInputStatusEnum status) {
		ItemStatus itemStatus = null;
		// Only three statuses have entries, all sharing the done icon and differing only in text.
		// Any other status, such as INCOMPLETE or PAUSED, returns null, which callers must handle.
		switch(status) {
			case COMPLETE:
				itemStatus = new ItemStatus(R.string.complete, R.drawable.icn_wfstat_done);
			break;
			case NO_CATALOGADO:
				itemStatus = new ItemStatus(R.string.no_catalogado, R.drawable.icn_wfstat_done);
			break;
			case NO_RESURTIBLE:
				itemStatus = new ItemStatus(R.string.no_resurtible, R.drawable.icn_wfstat_done);
			break;
		}
		return itemStatus;
	}

	/**
	 * BitmapDescriptorFactory needs the Maps SDK initialised, for example by a ready map, before
	 * this is called.
	 */
	public static BitmapDescriptor getPinDescriptor(IndicatorInputStatusEnum status) {
		BitmapDescriptor icon = null;
		// Ten statuses have pins, and getPinDrawable repeats the same status-to-image table; both
		// must change together so markers and other views show the same pin.
		switch(status) {
			case COMPLETE:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_doneb);
			break;
			case INCOMPLETE:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_default);
			break;
			case UPLOADED:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_done);
			break;
			case IN_PROGRESS:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_proceso);
			break;
			case COMPLETE_WAITING_CHECKOUT:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_done_waiting_checkout);
			break;
			case COMPLETE_MISSING_CHECKOUT:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_done_fail_checkout);
			break;
			case INCOMPLETE_ALREADY_CHECKOUT:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_incomplete_with_checkout);
			break;
			case INCOMPLETE_MISSING_CHECKOUT:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_incomplete_fail_checkout);
			break;
			case PAUSED:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_standby);
			break;
			case DELETED:
				icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_deleted);
			break;
		}
		return icon;
	}

	public static Drawable getPinDrawable(IndicatorInputStatusEnum status, Context context) {
		Drawable icon = null;
		// Loads each image through the given context, so the context's theme applies to the
		// returned Drawable.
		switch(status) {
			case COMPLETE:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_doneb);
			break;
			case INCOMPLETE:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_default);
			break;
			case UPLOADED:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_done);
			break;
			case IN_PROGRESS:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_proceso);
			break;
			case COMPLETE_WAITING_CHECKOUT:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_done_waiting_checkout);
			break;
			case COMPLETE_MISSING_CHECKOUT:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_done_fail_checkout);
			break;
			case INCOMPLETE_ALREADY_CHECKOUT:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_incomplete_with_checkout);
			break;
			case INCOMPLETE_MISSING_CHECKOUT:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_incomplete_fail_checkout);
			break;
			case PAUSED:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_standby);
			break;
			case DELETED:
				icon = ContextCompat.getDrawable(context, R.drawable.pin_deleted);
			break;
		}
		return icon;
	}

}
