/*
 * Vertical container that stacks one row per trademark competition relation. Each row in turn
 * holds one input per exhibition type for a given indicator.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;

import java.util.Collection;

public class CompetitionByExhibitionIndicatorInputView extends LinearLayout {

	/**
	 * One static instance is shared by all instances, and every row is added at full width and
	 * sized to its content.
	 */
	private static final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	private void init() {
		this.setOrientation(VERTICAL);
	}

	public CompetitionByExhibitionIndicatorInputView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CompetitionByExhibitionIndicatorInputView(Context context) {
		super(context);
		init();
	}

	/**
	 * Llena la vistas con las filas de tipos de exhibiciones
	 */
	public void addExhibitionItems(Indicator indicator,
			Collection<TrademarkCompetitionRel> exhibitionList,
			Collection<TrademarkExhibitionType> exTypeList) {

		// por cada competidor
		for (TrademarkCompetitionRel competitionItem : exhibitionList) {
			// Rows are appended without clearing existing ones, so a second call adds a second
			// set. An empty exhibition list adds nothing.
			CompetitionByExhibitionItemIndicatorInputView itemView =
					new CompetitionByExhibitionItemIndicatorInputView(getContext());
			itemView.bindExhibitionTypes(indicator, competitionItem,
					exTypeList);
			this.addView(itemView, itemLayoutParams);
		}

	}
}
