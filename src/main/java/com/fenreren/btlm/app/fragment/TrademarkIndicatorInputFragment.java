/*
 * Edits the indicator values of a store trademark. Each value is a pair of numbers: left for the
 * trademark itself and right for a competing trademark. On creation it asks the presenter for the
 * store trademark named by the storeTrademarkId argument. showIndicators binds that trademark to
 * the list view, walks the view tree into IndicatorRow entries and fills each row's inputs from
 * the input service. On save, existing inputs are deleted, one input is built for each
 * competition-by-exhibition indicator, competitor and exhibition type from the dual input view
 * found by tag, and the list goes to the presenter. Success pops the back stack, and a validation
 * error is set on the field it names by tag.
 */
package com.fenreren.btlm.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.mvp.TrademarkIndicatorPresenter;
import com.fenreren.btlm.app.location.TrademarkIndicatorView;
import com.fenreren.btlm.app.view.DualIndicatorInputView;
import com.fenreren.btlm.app.view.IndicatorInputEditText;
import com.fenreren.btlm.app.view.IndicatorListView;
import com.fenreren.btlm.app.view.IndicatorInputTags;
import com.fenreren.btlm.app.view.TrademarkIndicatorListView;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TrademarkIndicatorInputFragment extends BaseFragment implements TrademarkIndicatorView, IndicatorListView.SaveListener {

    /**
     * One dual input row found in the view tree: its label text and its left and right numeric
     * inputs.
     */
    private class IndicatorRow {
        private String label;
        private IndicatorInputEditText leftInput;
        private IndicatorInputEditText rightInput;
    }

	private TrademarkIndicatorPresenter presenter;
	private TrademarkIndicatorInputService inputService;
    /**
     * Filled by collectIndicatorRows and read by showIndicators; onCreateView creates it empty.
     */
    private ArrayList<IndicatorRow> indicatorRows;

	private TrademarkIndicatorListView indicatorListView;
	private ImageView trademarkImage;

	/**
	 * Holds only the indicator and the store trademark; the caller sets the value fields.
	 */
	private TrademarkIndicatorInput createInput(StoreTrademark storeTrademark, TrademarkIndicator indicator) {
		TrademarkIndicatorInput input = new TrademarkIndicatorInput();
		input.setIndicatorId(indicator.getIndicatorId());
		input.setStoreTrademarkId(storeTrademark);
		return input;
	}

	private TrademarkIndicatorInput createInputForCompetition(StoreTrademark storeTrademark, TrademarkIndicator indicator, Trademark competitionTrademark, ExhibitionType exhibitionType) {
		TrademarkIndicatorInput input = createInput(storeTrademark, indicator);
		// The dual input view is found by a tag built from the indicator, competing trademark and
		// exhibition type, so the list view must tag its rows the same way.
		final String key = IndicatorInputTags.competitionByExhibitionTagFor(indicator.getIndicatorId(), competitionTrademark, exhibitionType);
		final DualIndicatorInputView indicatorView = (DualIndicatorInputView) indicatorListView.findViewWithTag(key);
		input.setCompetitionTrademarkId(competitionTrademark);
		input.setCompetitionTrademarkValue(indicatorView.getEtRightIndicatorInput().getNumericValue());
		input.setValue(indicatorView.getEtLeftIndicatorInput().getNumericValue());
        input.setExhibitionTypeId(exhibitionType);
		return input;
	}

	/**
	 * Builds one input for each pair of competing trademark and exhibition type. For example, 2
	 * competitors and 3 exhibition types give 6 inputs, and an empty collection gives none.
	 */
	private List<TrademarkIndicatorInput> createInputs(StoreTrademark storeTrademark, TrademarkIndicator indicator,
													Collection<TrademarkCompetitionRel> competitionRelList,
													Collection<TrademarkExhibitionType> trademarkExhibitionTypeList) {
		List<TrademarkIndicatorInput> list = new ArrayList<>();

		for (TrademarkCompetitionRel competitionRel : competitionRelList) {
            for (TrademarkExhibitionType trademarkExhibitionType : trademarkExhibitionTypeList) {
                TrademarkIndicatorInput input = createInputForCompetition(storeTrademark, indicator, competitionRel.getCompetitionTrademarkId(), trademarkExhibitionType.getExhibitionTypeId());
                list.add(input);
            }
		}

		return list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		presenter = getService(TrademarkIndicatorPresenter.class);
		presenter.setCallback(this);
        indicatorRows = new ArrayList<>();
		inputService = getApp().getService(TrademarkIndicatorInputService.class);

		final View rootView = inflater.inflate(R.layout.trademark_indicator_input_fragment, container, false);
		trademarkImage = (ImageView) rootView.findViewById(R.id.ivTrademarkImage);
		indicatorListView = (TrademarkIndicatorListView) rootView.findViewById(R.id.tilvIndicators);
		indicatorListView.setEventListener(this);

        // The id comes from the fragment arguments; a missing key reads as 0.
        final int storeTrademarkId = getArguments().getInt("storeTrademarkId");
		presenter.loadIndicatorsById(storeTrademarkId);

		return rootView;
	}

	@Override
	public void showIndicators(StoreTrademark storeTrademark) {
		final String icon = storeTrademark.getTrademarkId().getIcon();
		if (icon != null && !icon.isEmpty() && icon.contains("http")) {
			// display icon only if it is URL
			final Activity activity = this.getActivity();
			// Picasso needs a context, so no image is loaded once the fragment has lost its
			// activity.
			if (activity != null) {
				com.squareup.picasso.Picasso.with(getActivity())
						.load(icon).into(trademarkImage);
			}
		}

		indicatorListView.bindTrademark(storeTrademark);
        // Rows are collected after binding, so the list view's children exist when the tree is
        // walked.
        this.collectIndicatorRows(indicatorListView, false);
        if(indicatorRows != null) {
            for (IndicatorRow indicatorRow : indicatorRows) {
                try {
                    // Each row's label is the key for getting or creating its stored input. A
                    // failed lookup is printed, and that row keeps its current values.
                    TrademarkIndicatorInput trademarkIndicatorInput = inputService
                            .getOrCreateInput(storeTrademark, indicatorRow.label);
                    if(trademarkIndicatorInput != null) {
                        indicatorRow.leftInput.setNumericValue(trademarkIndicatorInput.getValue());
                        indicatorRow.rightInput.setNumericValue(trademarkIndicatorInput.getCompetitionTrademarkValue());
                    }
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        }
		// onSave reads the trademark back from this tag, so saving depends on
		// showIndicators having run.
		indicatorListView.setTag(R.id.item_data_key, storeTrademark);
	}

    // Walks the view tree and records the label and the two inputs of each DualIndicatorInputView
    private void collectIndicatorRows(ViewGroup viewGroup, boolean inContainer) {
        // A text view starts a row and the input fields after it complete that row. Only one row
        // per group is kept: a later text view in the same group replaces the row started by an
        // earlier one.
        IndicatorRow indicatorRow = null;
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            final View currentView = viewGroup.getChildAt(i);
            if(currentView instanceof ViewGroup) {
                // Inside a DualIndicatorInputView, nested groups are walked with inContainer true,
                // so their text and inputs are read; outside one, groups are only searched deeper.
                if((currentView instanceof DualIndicatorInputView) || inContainer) {
                    final ViewGroup viewGroup2 = (ViewGroup)currentView;
                    this.collectIndicatorRows(viewGroup2, true);
                } else {
                    this.collectIndicatorRows((ViewGroup)currentView, false);
                }
            } else {
                if(inContainer) {
                    if(currentView instanceof AppCompatTextView) {
                        final AppCompatTextView textView = (AppCompatTextView)currentView;
                        indicatorRow = new IndicatorRow();
                        indicatorRow.label = textView.getText().toString();
                    } else if(currentView instanceof IndicatorInputEditText) {
                        final IndicatorInputEditText indicatorInput = (IndicatorInputEditText)currentView;
                        // The input with id etLeftIndicatorInput holds the left value; any other
                        // IndicatorInputEditText is taken as the right one.
                        if(indicatorInput.getId() == R.id.etLeftIndicatorInput) {
                            indicatorRow.leftInput = indicatorInput;
                        } else {
                            indicatorRow.rightInput = indicatorInput;
                        }
                    }
                }
            }
        }

        if(indicatorRow != null) {
            indicatorRows.add(indicatorRow);
        }
    }

	/**
	 * Progress is reset on MainActivity, and then this screen is popped off the activity's
	 * fragment back stack.
	 */
	@Override
	public void showIndicatorsSaved() {
		((MainActivity) getActivity()).resetProgress();
		getActivity().getFragmentManager().popBackStack();
	}

	@Override
	public void showResult(FieldValidationError fieldValidationError) {
		// The error's field value is the tag of the EditText to mark, and its message id is turned
		// into the string that is shown.
		EditText editText = (EditText) indicatorListView.findViewWithTag(fieldValidationError.getFieldValue());
		editText.setError(getString(fieldValidationError.getErrorMessageId()));
	}

	@Override
	public void onSave() {
		// Errors left from an earlier attempt are cleared before the new list is built.
		indicatorListView.clearErrors();

		List<TrademarkIndicatorInput> inputList = new ArrayList<>();
		
		// Reads the trademark that showIndicators stored on the list view as a tag.
		StoreTrademark storeTrademark = (StoreTrademark) indicatorListView.getTag(R.id.item_data_key);
		try {
			// Existing inputs are deleted before the new set is built. A failed count or delete is
			// reported to the user and the save stops.
			if (inputService.countByTrademark(storeTrademark.getId().intValue()) > 0) {
				inputService.deleteByUuid(String.valueOf(storeTrademark.getId()));
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			showError(e);
			return;
		}

		// Only indicators whose type mnemonic equals COMPETITION_BY_EXHIBITION's produce inputs;
		// other indicators add nothing to the saved list.
		Collection<TrademarkIndicator> trademarkIndicators = storeTrademark.getTrademarkId().getTrademarkIndicatorList();
		for (TrademarkIndicator trademarkIndicator : trademarkIndicators) {
			String indicatorTypeMnemonic = trademarkIndicator.getIndicatorId().getIndicatorTypeId().getMnemonic();
			if (IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.getMnemonic().equals(indicatorTypeMnemonic)) {
				// The competitors and exhibition types come from the indicator's own trademark.
				Collection<TrademarkCompetitionRel> competitionRelList = trademarkIndicator.getTrademarkId().getTrademarkCompetitionRelList();
				Collection<TrademarkExhibitionType> trademarkExhibitionTypeList = trademarkIndicator.getTrademarkId().getTrademarkExhibitionTypeList();

				List<TrademarkIndicatorInput> inputs = createInputs(storeTrademark, trademarkIndicator, competitionRelList, trademarkExhibitionTypeList);
				inputList.addAll(inputs);
			}
		}
		// The keyboard is hidden before the built inputs go to the presenter to be saved.
		AndroidUtil.hideKeyboard(getActivity(), indicatorListView);
		presenter.saveTrademarkIndicators(inputList);
	}
}
