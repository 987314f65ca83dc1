/*
 * Input panel for a share-of-shelf indicator that sets the own product's value against each
 * competitor's value. It extends the competition comparison view with one extra direct-value row
 * for the own product. populate binds that row together with the inherited competitor rows, and
 * collectInputs later reads all of them back. populate has to run first, because it binds and tags
 * the row that collectInputs reads.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * View that enable users to fill a Own Competition Share of Shelf indicator
 */
public class OwnCompetitionShareOfShelfIndicatorInputView extends
		CompetitionComparisonIndicatorInputView {

	private DirectValueIndicatorInputView ownValueView;

	@Override
	protected void initViews(Context context) {
		super.initViews(context);

		ownValueView = (DirectValueIndicatorInputView) findViewById(R.id.dviivOwnValue);
	}

	public OwnCompetitionShareOfShelfIndicatorInputView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public OwnCompetitionShareOfShelfIndicatorInputView(Context context) {
		super(context);
	}

	public List<IndicatorInput> collectInputs(Indicator indicator,
			StoreTrademarkCategoryProduct category,
			Collection<ProductCompetitionRel> competitionRelList) {
		// The own product's input comes first, followed by the competitor inputs from
		// buildIndicatorInputs; for example, two competitors give three entries.
		List<IndicatorInput> result = new ArrayList<IndicatorInput>();

		IndicatorInput inputData = new IndicatorInput();

		inputData.setIndicatorId(indicator);

		inputData.setStoreTrademarkCategoryProductId(category);

		inputData.setValue(ownValueView.getNumericValue());

		result.add(inputData);

		result.addAll(super.buildIndicatorInputs(category, indicator,
				competitionRelList));

		return result;
	}

	public void populate(StoreTrademarkCategoryProduct category,
			ProductIndicator indicator) {

		// Bound without the list price: the false flag is passed to bindIndicator.
		ownValueView.bindIndicator(indicator.getIndicatorId(), false);

		// Falls back to the category's product and writes it into the caller's ProductIndicator,
		// so the object keeps that product after populate returns.
		if (indicator.getProductId() == null) {
			indicator.setProductId(category.getProductId());
		}

		ownValueView.getTvIndicatorLabel().setText(
				indicator.getProductId().getName());

		// The tag combines the indicator id and the product id, so this row can be located again
		// by tag.
		ownValueView.setTag(IndicatorInputTags.shelfTag(indicator
				.getIndicatorId().getId(), indicator.getProductId().getId()));

		// Both ids are narrowed to int for loadIndicatorInput.
		ownValueView.loadIndicatorInput(category.getId().intValue(), indicator
				.getIndicatorId().getId().intValue());

		bindCompetitionRows(category, indicator.getIndicatorId(), indicator
				.getProductId().getProductCompetitionRelList());

		getTvHeader().setText(R.string.fronts);
	}

	/**
	 * @see com.fenreren.btlm.app.view.CompetitionComparisonIndicatorInputView#buildValueTag(com.fenreren.btlm.model.Indicator,
	 *      com.fenreren.btlm.model.Product)
	 */
	@Override
	protected String buildValueTag(Indicator indicator, Product competitor) {
		// Competitor rows in this view get competitorShelfTag tags, keyed by indicator id and
		// competitor product id, in place of the superclass's tag.
		return IndicatorInputTags.competitorShelfTag(indicator.getId(),
				competitor.getId());
	}

	/**
	 * @see com.fenreren.btlm.app.view.CompetitionComparisonIndicatorInputView#getLayoutResourceId()
	 */
	@Override
	protected int getLayoutResourceId() {
		return R.layout.own_competition_share_of_shelf_indicator_input_view;
	}
}
