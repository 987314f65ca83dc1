/*
 * Builds and shows AlertDialogs whose buttons are chosen by a mode number, and wraps a prebuilt
 * Dialog in a DialogFragment. The convenience methods resolve string resources and pass them to
 * showDialog, which creates, configures and shows the dialog in one call. createListDialog instead
 * returns an unshown dialog built from an adapter. One listener receives clicks from every button,
 * so it must tell them apart by its which argument.
 */
package com.fenreren.btlm.android.util;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;

public final class AlertDialogs {
	
	/**
	 * Hands the framework whatever Dialog was passed to setDialog. setDialog must run before the
	 * fragment creates its dialog, because onCreateDialog builds nothing itself.
	 */
	public static class DialogHolderFragment extends DialogFragment {
		private Dialog dialog = null;
		
		public void setDialog(Dialog d) {
			dialog = d;
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {		
			return dialog;
		}		
	}
	
	public static void showDialog(Context ctx, int mode, String title, String positiveButtonText, 
								  String negativeButtonText, String neutralButtonText, DialogInterface.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		// The title argument becomes the dialog's message body; no window title is set.
		dialog.setMessage(title);
		// Mode 0 shows only the positive button, 1 adds the negative button, and 2 adds the
		// neutral button as well. Any other value falls back to the single positive button. Texts
		// for buttons that the mode leaves out are ignored.
		switch (mode) {
		case 0:
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
			break;
		case 1:
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, listener);
			break;
		case 2:
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, listener);
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, listener);
			break;
		default:
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
		}
		dialog.show();
	}
	
	/**
	 * A value of -1 for the negative or neutral id means no resource, and that button then gets an
	 * empty label. The title and positive ids are always resolved, so they must be real resources.
	 */
	public static void showDialogWithResIds(Context ctx, int mode, int titleResId, int positiveResId, 
											int negativeResId, int neutralResId, DialogInterface.OnClickListener listener) {
		String negativeButtonText = "";
		String neutralButtonText = "";
		if (negativeResId != -1) {
			negativeButtonText = ctx.getString(negativeResId);	
		}
		if (neutralResId != -1) {
			neutralButtonText = ctx.getString(neutralResId);	
		}
		showDialog(ctx, mode , ctx.getString(titleResId), ctx.getString(positiveResId), negativeButtonText, neutralButtonText, listener);
	}	
	
	public static void showTwoButtonDialog(Context ctx, int titleResId, int positiveResId, int negativeResId, 
							  			   DialogInterface.OnClickListener listener) {
		showDialogWithResIds(ctx, 1, titleResId, positiveResId, negativeResId, -1, listener);
	}
	
	public static void showConfirmDialog(final Context ctx, int titleResId, int positiveResId, 
									     DialogInterface.OnClickListener listener) {
		showDialog(ctx, 0, ctx.getString(titleResId), ctx.getString(positiveResId), "", "", listener);
	}

	public static void showMessageDialog(final Context ctx, int messageResId, int textResId) {
		showNotice(ctx, ctx.getString(messageResId), textResId);
	}

	/**
	 * The String parameter is the message text itself. The listener does nothing, so a click just
	 * closes the dialog through AlertDialog's default button handling.
	 */
	public static void showNotice(final Context ctx, String messageResId, int textResId) {
		showOneButtonDialog(ctx, messageResId, textResId, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});		
	}

	public static void showOneButtonDialog(Context ctx, String message, int action, 
										   DialogInterface.OnClickListener listener) {
		showDialog(ctx, 0, message, ctx.getString(action), "", "", listener);
	}
	
	/**
	 * The listener's which argument is the position of the tapped adapter item. The dialog is
	 * returned unshown.
	 */
	public static AlertDialog createListDialog(Context ctx, ListAdapter adapter, String title, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setAdapter(adapter, listener);
		return builder.create();
	}
}
