/*
 * Declares one factory method that builds an ActivationImpl from a promoter id, an event time, a
 * store trademark, its activation questions and a root layout view.
 */
package com.fenreren.btlm.app.fragment;

import android.widget.LinearLayout;

import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.StoreTrademark;

import java.util.Collection;
import java.util.Date;

public interface ActivationFactory {

	ActivationImpl createActivation(int promoterId, Date eventTime, StoreTrademark storeTrademark,
									Collection<ActivationQuestion> activationQuestion, LinearLayout rootLayoutView);

}
