/*
 * Input section for one indicator, with a header showing the indicator's name and one numeric
 * field per competing product. bindCompetitionRows builds the rows, tags each by indicator and
 * product, and starts a background load that fills the field with any stored competitor value.
 * buildIndicatorInputs later finds the fields by those same tags and reads them into
 * IndicatorInput objects, so it must receive the same competition rows that were bound.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class CompetitionComparisonIndicatorInputView extends
		HeaderContainerView {

	/**
	 * Looked up from the injector when the view is constructed, and used only by the background
	 * loads.
	 */
	private IndicatorInputService service;

	public CompetitionComparisonIndicatorInputView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initService();
	}

	public CompetitionComparisonIndicatorInputView(Context context) {
		super(context);
		initService();
	}

	private void initService() {
		service = InjectorHolder.getInstance().getService(
				IndicatorInputService.class);
	}

	public void bindCompetitionRows(
			StoreTrademarkCategoryProduct storeTrademark,
			Indicator indicator,
			Collection<ProductCompetitionRel> competitionRows) {

		getTvHeader().setText(indicator.getName());
		// A null collection leaves only the header. Rows are appended without clearing earlier
		// ones.
		if (competitionRows != null) {

			for (ProductCompetitionRel competitionRel : competitionRows) {
				DirectValueIndicatorInputView itemView = new DirectValueIndicatorInputView(
						getContext());
				itemView.bindIndicatorWithLabel(indicator, competitionRel.getCompetitionProductId().getName(), false);
				itemView.setTag(buildValueTag(indicator, competitionRel.getCompetitionProductId()));
				// Starts one asynchronous load per row. The arguments are the
				// store-trademark-category-product id, the indicator id and the competition
				// product id, in that order, matching loadIndicatorInput, where the first
				// parameter is named productId. The value field is cast so that the result
				// callback can set a numeric value on it.
				loadIndicatorInput(storeTrademark.getId().intValue(), indicator.getId().intValue(), competitionRel.getCompetitionProductId().getId().intValue(), 
						(IndicatorInputEditText) itemView.getEtIndicatorValue());
				
				getLlInnerViewsContainer().addView(itemView, FULL_WIDTH_PARAMS);
			}

		}

	}
	
	/**
	 * Single source of row tags, used both when rows are built and when they are looked up, so the
	 * two always match.
	 */
	protected String buildValueTag(Indicator indicator, Product competitionProduct) {
		return IndicatorInputTags.competitionTagFor(indicator, competitionProduct);
	}
	
	public IndicatorInput buildIndicatorInput(StoreTrademarkCategoryProduct stc,
			Indicator indicator,
			Product competitionProduct) {
		IndicatorInput indicatorInput = new IndicatorInput();
		indicatorInput.setIndicatorId(indicator);
		indicatorInput.setStoreTrademarkCategoryProductId(stc);
		// Finds the row by its tag. A product with no bound row gives null here, and the call to
		// getNumericValue then fails.
		DirectValueIndicatorInputView itemView = (DirectValueIndicatorInputView) 
				findViewWithTag(buildValueTag(indicator, competitionProduct));
		indicatorInput.setCompetitionProductId(competitionProduct);
		indicatorInput.setCompetitionProductValue(itemView.getNumericValue());
		return indicatorInput;
	}

	public List<IndicatorInput> buildIndicatorInputs(
			StoreTrademarkCategoryProduct stc,
			Indicator indicator,
			Collection<ProductCompetitionRel> competitionRows) {

		List<IndicatorInput> result = new ArrayList<IndicatorInput>();
		for (ProductCompetitionRel competitionRel : competitionRows) {
			IndicatorInput indicatorInput = buildIndicatorInput(stc,
					indicator, competitionRel.getCompetitionProductId());
			result.add(indicatorInput);
		}
		return result;
	}

	private void loadIndicatorInput(final int productId,
			final int indicatorId, 
			final int competitionProductId, 
			final IndicatorInputEditText editText) {
		
		final Callable<IndicatorInput> callable = new Callable<IndicatorInput>() {

			@Override
			public IndicatorInput call() throws ServiceException {
				return loadInput();
			}

			public IndicatorInput loadInput() throws ServiceException {
				return service.getIndicatorInputByStore(productId,
						indicatorId, competitionProductId);
			}

		};

		final TaskFactory.ResultCallback<IndicatorInput> onResultCallback = new TaskFactory.ResultCallback<IndicatorInput>() {

			@Override
			public void onResult(IndicatorInput indicatorInput) {
				// A null result leaves the field as it is.
				if (indicatorInput != null) {
					editText.setNumericValue(indicatorInput.getCompetitionProductValue());
				}
			}

		};

		// Failures are only logged, and the field keeps whatever value it had.
		final TaskFactory.ExceptionCallback exceptionCallback = new TaskFactory.ExceptionCallback(){
			
			@Override
			public void onException(Exception exception) {
				
				Logger.logError("com.fenreren.btlm.app.view.CompetitionComparisonIndicatorInputView", "executeIndicatorInputLoad", exception);
			}
			
		};

		TaskFactory.createCallableTask(callable, onResultCallback, 
				exceptionCallback).execute();

	}
}
