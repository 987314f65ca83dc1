/*
 * Adds only constructors to HeaderContainerView, so it uses the same header_container_view layout
 * and the same header and container accessors.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExhibitionTypeClassifiedIndicatorInputView extends HeaderContainerView {

	public ExhibitionTypeClassifiedIndicatorInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExhibitionTypeClassifiedIndicatorInputView(Context context) {
		super(context);
	}
}
