/*
 * Holds the input widget for one product indicator and picks its kind from the indicator type's
 * mnemonic: direct value, competition comparison, or own-versus-competition share of shelf.
 * populate builds the matching view and adds it as a child. collectInputs later takes child 0,
 * casts it using the same type test, and asks it for IndicatorInput objects. populate must
 * therefore run before collectInputs, with an indicator of the same type. For an unsupported type,
 * populate only logs, and collectInputs logs and returns an empty list.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Container used to put the input views (Direct value, competition comparison,
 * etc) for a single indicator on {@link ProductIndicatorListView}
 */
public class ProductIndicatorInputView extends LinearLayout {

    /**
     * One static instance is shared by every container: each child fills the width and wraps its
     * content height.
     */
    private static final LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    /**
     * Vertical stacking; both constructors call this.
     */
    private void configure(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    public ProductIndicatorInputView(Context context) {
        super(context);

        configure(context);
    }

    public ProductIndicatorInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        configure(context);
    }

    /**
     * Builds a direct-value row. An indicator whose lower-cased, trimmed name is "inventarios" and
     * whose category has a non-zero stock gets the stock in its label and a visible
     * stock_container. For example, the name "Inventarios" with stock 12 gives the label
     * "Inventarios (12)". Every other case gets a plain binding that honours showListPrice. The
     * row is then tagged and its stored input loaded by category id and indicator id.
     */
    private DirectValueIndicatorInputView createDirectValueView(
            StoreTrademarkCategoryProduct category, Indicator indicator,
            boolean showListPrice) {
        DirectValueIndicatorInputView directValueInputView = new DirectValueIndicatorInputView(
                getContext());

        directValueInputView.setStoreTrademarkCategoryProduct(category);

        if (indicator.getName().toLowerCase().trim().equals("inventarios")) {
            // The null check has to come first: getStock returns a reference type, and comparing
            // it with 0 unboxes it.
            if (category.getStock() != null && category.getStock() != 0) {
                directValueInputView.bindIndicatorWithStock(
                        indicator,
                        String.format(Locale.getDefault(), "%s (%d)",
                                indicator.getName(), category.getStock()),
                        category.getStock());

                directValueInputView.findViewById(R.id.stock_container)
                        .setVisibility(View.VISIBLE);
            } else {
                directValueInputView.bindIndicator(indicator, showListPrice);
            }
        } else {
            directValueInputView.bindIndicator(indicator, showListPrice);
        }

        // The tag comes from directValueTagFor, so the row can be identified by its indicator.
        directValueInputView.setTag(IndicatorInputTags
                .directValueTagFor(indicator));

        directValueInputView.loadIndicatorInput(category.getId().intValue(),
                indicator.getId().intValue());

        return directValueInputView;
    }

    /**
     * Returns null, and only logs, when the product has no competitors configured, whether the
     * list is null or empty; callers must handle null.
     */
    private CompetitionComparisonIndicatorInputView createCompetitionComparisonView(
            StoreTrademarkCategoryProduct category, ProductIndicator indicator) {
        CompetitionComparisonIndicatorInputView competitionComparisonInputView = null;

        Collection<ProductCompetitionRel> competitionRelList = indicator
                .getProductId().getProductCompetitionRelList();

        if (competitionRelList == null || competitionRelList.isEmpty()) {
            Logger.logInfo(
                    ProductIndicatorInputView.class.getName(),
                    "generateCompetitionComparisonInView - Product has competition comparison type indicator but doesn't have configured competitors");
        } else {
            competitionComparisonInputView = new CompetitionComparisonIndicatorInputView(
                    getContext());

            competitionComparisonInputView.bindCompetitionRows(category,
                    indicator.getIndicatorId(), competitionRelList);
        }

        return competitionComparisonInputView;
    }

    /**
     * Unlike the comparison case, this always creates a view, because populate on the child binds
     * the own-product row whether or not competitors exist.
     */
    private OwnCompetitionShareOfShelfIndicatorInputView createOwnCompetitionView(
            StoreTrademarkCategoryProduct category, ProductIndicator indicator) {
        OwnCompetitionShareOfShelfIndicatorInputView ownCompetitionShelfInputView = new OwnCompetitionShareOfShelfIndicatorInputView(
                getContext());

        ownCompetitionShelfInputView.populate(category, indicator);

        return ownCompetitionShelfInputView;
    }

    public void populate(StoreTrademarkCategoryProduct category,
            ProductIndicator indicator) {
        // showListPrice stays false unless this is a direct-value indicator and the
        // "showListPrice" promoter property exists with a non-null value. Boolean.valueOf gives
        // true only for "true" in any letter case, so values such as "yes" or "1" give false.
        boolean showListPrice = false;
        IndicatorType indicatorType = indicator.getIndicatorId()
                .getIndicatorTypeId();

        if (IndicatorTypeEnum.DIRECT_VALUE.getMnemonic().equals(
                indicatorType.getMnemonic())) {
            try {
                // The service is fetched from InjectorHolder on every direct-value populate; a
                // ServiceException is logged and the default of false is kept.
                PromoterPropertyService promoterPropertyService = InjectorHolder
                        .getInstance().getService(
                                PromoterPropertyService.class);

                PromoterProperty showListPriceProperty = promoterPropertyService
                        .getPromoterProperty("showListPrice");

                if ((showListPriceProperty != null)
                        && (showListPriceProperty.getValue() != null)) {
                    showListPrice = Boolean.valueOf(showListPriceProperty
                            .getValue());
                }

            } catch (ServiceException e) {
                Logger.logError(ProductIndicatorInputView.class.getName(),
                        "populate", e);
            }

            DirectValueIndicatorInputView directValueView = createDirectValueView(
                    category, indicator.getIndicatorId(), showListPrice);

            addView(directValueView, layoutParams);
        } else if (IndicatorTypeEnum.COMPETITION_COMPARISON.getMnemonic()
                .equals(indicatorType.getMnemonic())) {
            CompetitionComparisonIndicatorInputView competitionComparisonView = createCompetitionComparisonView(
                    category, indicator);

            // A null view means there are no competitors, so nothing is added and this container
            // stays empty.
            if (competitionComparisonView != null) {
                addView(competitionComparisonView, layoutParams);
            }
        } else if (IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF
                .getMnemonic().equals(indicatorType.getMnemonic())) {
            OwnCompetitionShareOfShelfIndicatorInputView ownCompetitionView = createOwnCompetitionView(
                    category, indicator);

            addView(ownCompetitionView, layoutParams);
        } else {
            // An unsupported type adds no child; collectInputs then also logs and returns an empty
            // list.
            Logger.logInfo(
                    ProductIndicatorInputView.class.getName(),
                    "populate - Not supported indicator type: %s",
                    indicatorType);
        }
    }

    public List<IndicatorInput> collectInputs(
            StoreTrademarkCategoryProduct category, ProductIndicator indicator) {
        List<IndicatorInput> result = new ArrayList<IndicatorInput>();

        IndicatorType indicatorType = indicator.getIndicatorId()
                .getIndicatorTypeId();

        if (IndicatorTypeEnum.DIRECT_VALUE.getMnemonic().equals(
                indicatorType.getMnemonic())) {
            // Assumes child 0 is the view that populate added for this same indicator type; a
            // different type at populate time would make this cast fail.
            DirectValueIndicatorInputView directValueView = (DirectValueIndicatorInputView) getChildAt(0);

            IndicatorInput directValueInput = directValueView
                    .generateIndicatorInput(category, indicator.getIndicatorId());

            result.add(directValueInput);
        } else if (IndicatorTypeEnum.COMPETITION_COMPARISON.getMnemonic()
                .equals(indicatorType.getMnemonic())) {
            // getChildAt(0) returns null when populate added no child because there were no
            // competitors; the result then stays an empty list.
            CompetitionComparisonIndicatorInputView competitionComparisonView = (CompetitionComparisonIndicatorInputView) getChildAt(0);

            if (competitionComparisonView != null) {
                Collection<ProductCompetitionRel> competitors = indicator
                        .getProductId().getProductCompetitionRelList();

                // The comparison view's list replaces the empty result rather than being appended
                // to it.
                result = competitionComparisonView.buildIndicatorInputs(
                        category, indicator.getIndicatorId(), competitors);
            }
        } else if (IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF
                .getMnemonic().equals(indicatorType.getMnemonic())) {
            // populate always adds a child for this type, so child 0 is expected to be present
            // here.
            OwnCompetitionShareOfShelfIndicatorInputView ownCompetitionView = (OwnCompetitionShareOfShelfIndicatorInputView) getChildAt(0);

            Collection<ProductCompetitionRel> competitors = indicator
                    .getProductId().getProductCompetitionRelList();

            // This collectInputs takes the indicator before the category, the reverse of the order
            // used in this class.
            result = ownCompetitionView.collectInputs(
                    indicator.getIndicatorId(), category, competitors);
        } else {
            Logger.logInfo(ProductIndicatorInputView.class.getName(),
                    "Not supported indicator type: %s", indicatorType);
        }

        return result;
    }
}
