/*
 * Row showing an item's folio, status label and status image. initViews blanks all three, and bind
 * then fills them from an ItemStatus, hiding the folio text entirely when the status has no folio.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.dto.ItemStatus;

public class ItemStatusView extends LinearLayout {

	private TextView folioText;
	private TextView statusText;
	private ImageView statusImage;

	private void initViews(Context context) {
		View mainView = LayoutInflater.from(context).inflate(R.layout.item_status_view, this);

		folioText = (TextView) mainView.findViewById(R.id.tvFolio);
		statusText = (TextView) mainView.findViewById(R.id.tvStatus);
		statusImage = (ImageView) mainView.findViewById(R.id.ivStatus);
		folioText.setText("");
		statusText.setText("");
		statusImage.setImageResource(R.drawable.empty_drawable);
	}

	public ItemStatusView(Context context) {
		super(context);
		initViews(context);
	}

	public ItemStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public void bind(ItemStatus status) {
		if (status.getFolio() != null) {
			folioText.setVisibility(View.VISIBLE);
			folioText.setText(status.getFolio());
		} else {
			folioText.setVisibility(View.GONE);
		}
		// Both values are resource ids, so the label text and the image come from app resources
		// rather than from the status object.
		statusText.setText(status.getStatusLabelResId());
		statusImage.setImageResource(status.getStatusImageResId());
	}
}
