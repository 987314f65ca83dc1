/*
 * Lists the indicator inputs for one store-category product. populate adds one
 * ProductIndicatorInputView per StoreProductIndicator to the inherited container, tags each one
 * "<productId>_<indicatorId>", and may add a save button after them. collectInputs finds each
 * container again by that tag and joins their IndicatorInput lists. The tags depend only on the
 * two ids, so two indicators with the same pair would share a tag, and findViewWithTag returns the
 * first match it finds.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class ProductIndicatorListView extends IndicatorListView {

    @Inject
    private TrademarkCompetitionRelDao inputService;

    public ProductIndicatorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ProductIndicatorListView(Context context) {
        super(context);
    }

    private ProductIndicatorInputView createInputView(
            StoreTrademarkCategoryProduct category,
            StoreProductIndicator indicator) {

        ProductIndicatorInputView result = new ProductIndicatorInputView(
                getContext());

        // Build Obj
        ProductIndicator indicatorInputData = new ProductIndicator();

        // A new ProductIndicator carries the indicator and the product into
        // ProductIndicatorInputView.populate, which may also fill in the product from the
        // category.
        indicatorInputData.setIndicatorId(indicator.getIndicatorId());

        indicatorInputData
                .setProductId(indicatorInputData.getProductId() != null ? indicatorInputData
                        .getProductId() : indicator.getProductId());

        result.populate(category, indicatorInputData);

        // Tag used later to find this input view again: "<productId>_<indicatorId>"
        final String tag = String.format(Locale.getDefault(), "%d_%d",
                indicator.getProductId().getId(), indicator.getIndicatorId()
                        .getId());

        Log.i(getClass().getName(), "TAG " + tag);

        // This tag format must match the one rebuilt in collectInputs, or the container cannot be
        // found again.
        result.setTag(tag);

        return result;
    }

    public void populate(StoreTrademarkCategoryProduct category,
            Collection<StoreProductIndicator> indicators) {
        if (indicators != null && !indicators.isEmpty()) {
            for (StoreProductIndicator productIndicator : indicators) {

                ProductIndicatorInputView container = createInputView(category,
                        productIndicator);

                getLlContainer().addView(container, itemParams);
            }
        }

        // The store's upload status is reached through the category, then the store trademark,
        // then the store.
        IndicatorInputStatusEnum indicatorInputStatus = category
                .getStoreTrademarkCategoryId().getStoreTrademarkId()
                .getStoreId().getIndicatorInputStatus();

        // The save button is added only when there is at least one indicator, the store's inputs
        // are not UPLOADED and the store has no check-out. For example, an uploaded store still
        // shows its inputs but gets no button.
        final boolean includeSaveButton = indicators != null
                && !indicators.isEmpty()
                && indicatorInputStatus != IndicatorInputStatusEnum.UPLOADED
                && !category.getStoreTrademarkCategoryId()
                        .getStoreTrademarkId().getStoreId().hasCheckOut();

        if (includeSaveButton) {
            getLlContainer().addView(createSaveButton(),
                    buttonParams);
        }
    }

    public List<IndicatorInput> collectInputs(
            StoreTrademarkCategoryProduct category,
            Collection<ProductIndicator> indicatorsInputs) {

        final List<IndicatorInput> list = new ArrayList<IndicatorInput>();

        // Results follow the iteration order of indicatorsInputs, not the order in which the
        // containers were added.
        for (ProductIndicator indicatorInputData : indicatorsInputs) {

            final String tag = String.format(Locale.getDefault(), "%d_%d",
                    indicatorInputData.getProductId().getId(),
                    indicatorInputData.getIndicatorId().getId());

            Log.i(getClass().getName(), "busca por tag ---< " + tag);

            // findViewWithTag returns null when no view carries the tag, so every requested
            // product and indicator pair must already have been populated.
            final ProductIndicatorInputView container = (ProductIndicatorInputView) findViewWithTag(tag);

            list.addAll(container.collectInputs(category, indicatorInputData));
        }

        Log.i(getClass().getName(), "list of indicator inputs " + list.size());

        return list;
    }
}
