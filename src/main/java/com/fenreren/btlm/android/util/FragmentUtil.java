/*
 * Wraps FragmentManager transactions for replacing and adding fragments. Each transaction is
 * committed and then run at once, so the fragment is in place when the call returns. By default a
 * fragment is tagged with its class's simple name, which is the tag findOrCreateFragment looks up.
 * A fragment added under a custom tag is therefore not found there, and a new instance is made.
 * getOrCreateArguments gives a fragment a Bundle to fill.
 */
package com.fenreren.btlm.android.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class FragmentUtil {
	
	public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, int transition) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());
		if (addToBackStack) {
			// Uses a null back stack name; popping the back stack reverses the whole transaction.
			transaction.addToBackStack(null);
		}
		transaction.setTransition(transition);
		transaction.commit();
		manager.executePendingTransactions();
	}
	
	public static void addFragment(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, int transition, String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(containerViewId, fragment, tag != null ? tag : fragment.getClass().getSimpleName());
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.setTransition(transition);		
		transaction.commit();
		manager.executePendingTransactions();
	}
	
	/**
	 * newInstance needs a public no-argument constructor. Instantiation or access failures become
	 * IllegalStateException.
	 */
	public static Fragment findOrCreateFragment(Class<? extends Fragment> clz, FragmentManager mngr) {
		try {
			Fragment frg = mngr.findFragmentByTag(clz.getSimpleName());
			if (frg == null) {
				frg = clz.newInstance();
			}
			return frg;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * An existing Bundle is returned as is, so new values add to it. Otherwise an empty Bundle is
	 * created and attached.
	 */
	public static Bundle getOrCreateArguments(Fragment frg) {
		Bundle args = null;
		if (frg.getArguments() != null) {	
			args = frg.getArguments();
		} else {
			args = new Bundle();
			frg.setArguments(args);
		}
		return args;
	}
}
