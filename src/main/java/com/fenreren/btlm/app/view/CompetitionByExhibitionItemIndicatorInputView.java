/*
 * Header container that shows one competing trademark's name and, below it, one dual input row per
 * exhibition type for a single indicator. Each row and each of its two fields gets a string tag
 * built from the indicator, the competitor and the exhibition type, so they can be found again
 * with findViewWithTag.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;

import java.util.Collection;

/**
 * La vista muestra una marca como competidor y muestra inputs para cada tipo de exhibición
 *
 */
public class CompetitionByExhibitionItemIndicatorInputView extends
		HeaderContainerView {

	public CompetitionByExhibitionItemIndicatorInputView(Context context) {
		super(context);
	}

	public CompetitionByExhibitionItemIndicatorInputView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Llena la vista con las filas de tipos de exhibiciones
	 */
	public void bindExhibitionTypes(Indicator indicator,
			TrademarkCompetitionRel competitionRelItem,
			Collection<TrademarkExhibitionType> exTypeList) {
		getTvHeader().setText(competitionRelItem.getCompetitionTrademarkId().getName());

		// por cada tipo de exhibición
		for (TrademarkExhibitionType exType : exTypeList) {
			DualIndicatorInputView itemView = new DualIndicatorInputView(
					getContext());
			itemView.setup(indicator);
			itemView.getTvLabel().setText(exType.getExhibitionTypeId().getLabel());
			
			// The two fields share this base tag, with ",own" added for the left field and ",comp"
			// for the right. With a base of T, the tags are T, "T,own" and "T,comp", three
			// distinct tags per row.
			String inputTag = IndicatorInputTags.competitionByExhibitionTagFor(
					indicator,
					competitionRelItem.getCompetitionTrademarkId(), 
					exType.getExhibitionTypeId());
			
			itemView.setTag(inputTag);
			itemView.getEtLeftIndicatorInput().setTag(inputTag + ",own");
			itemView.getEtRightIndicatorInput().setTag(inputTag + ",comp");
			getLlInnerViewsContainer().addView(itemView, FULL_WIDTH_PARAMS);
		}
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.dual_header_container_view;
	}
}
