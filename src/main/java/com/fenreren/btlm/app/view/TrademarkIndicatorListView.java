/*
 * A list of a store trademark's indicators built on IndicatorListView. bindTrademark adds one
 * TrademarkIndicatorInputView per indicator to the inherited container and adds a save button when
 * there is something to save.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

import java.util.Collection;

public class TrademarkIndicatorListView extends IndicatorListView {
    public TrademarkIndicatorListView(Context context) {
        super(context);
    }

    public TrademarkIndicatorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TrademarkIndicatorInputView createIndicatorView(TrademarkIndicator item) {
        final TrademarkIndicatorInputView view = new TrademarkIndicatorInputView(getContext());

        view.bindIndicator(item);

        return view;
    }

    /**
     * Appends to the container without clearing it, so calling it twice duplicates the rows.
     */
    public void bindTrademark(StoreTrademark item) {
        final Collection<TrademarkIndicator> items = item.getTrademarkId().getTrademarkIndicatorList();

        for(TrademarkIndicator indicator : items) {
            getLlContainer().addView(createIndicatorView(indicator), itemParams);
        }

        final IndicatorInputStatusEnum status = item.getStoreId().getIndicatorInputStatus();

        // The save button appears only when the trademark has indicators and the store's input
        // status is not UPLOADED.
        if (!items.isEmpty() && status != IndicatorInputStatusEnum.UPLOADED) {
            getLlContainer().addView(createSaveButton(), buttonParams);
        }
    }
}
