/*
 * Binds a DrawerMenuItem to a row with an icon and a label. bindView caches the ivIcon and tvText
 * views, and bindData sets the icon from the item's drawable resource id and sets the label text.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.menu.DrawerMenuItem;

public class ImageTextViewBinder implements ViewHolder<DrawerMenuItem> {
	
	private ImageView iconView;
	private TextView labelView;

	@Override
	public void bindView(View view) {
		iconView = (ImageView) view.findViewById(R.id.ivIcon);
		labelView = (TextView) view.findViewById(R.id.tvText);
	}

	@Override
	public void bindData(DrawerMenuItem menuItem) {
		iconView.setImageResource(menuItem.getIconResId());
		labelView.setText(menuItem.getLabel());
	}

}
