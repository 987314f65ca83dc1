/*
 * A vertical container that shows one indicator's input. Only indicators of the
 * COMPETITION_BY_EXHIBITION type get a CompetitionByExhibitionIndicatorInputView; other types are
 * only logged and add nothing. Each call to bindIndicator appends to the views already present.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;

public class TrademarkIndicatorInputView extends LinearLayout {
    private void configure(Context context) {
        setOrientation(VERTICAL);
    }

    public TrademarkIndicatorInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        configure(context);
    }

    public TrademarkIndicatorInputView(Context context) {
        super(context);

        configure(context);
    }

    /**
     * Gives the child view the indicator definition plus the owning trademark's competition
     * relations and exhibition types, which become the input choices.
     */
    private CompetitionByExhibitionIndicatorInputView createIndicatorView(TrademarkIndicator indicator) {
        final CompetitionByExhibitionIndicatorInputView view = new CompetitionByExhibitionIndicatorInputView(getContext());

        view.addExhibitionItems(indicator.getIndicatorId(),
                indicator.getTrademarkId().getTrademarkCompetitionRelList(),
                indicator.getTrademarkId().getTrademarkExhibitionTypeList());

        return view;
    }

    /**
     * Full width and content height, shared by every instance because it is static.
     */
    private static final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public void bindIndicator(TrademarkIndicator indicator) {
        final IndicatorType type = indicator.getIndicatorId().getIndicatorTypeId();

        // Types are matched by mnemonic text, not by object identity.
        if (IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.getMnemonic().equals(type.getMnemonic())) {
            addView(createIndicatorView((indicator)), layoutParams);
        }
        else {
            Logger.logInfo("com.fenreren.btlm.app.view.TrademarkIndicatorInputView", "populate - Not supported indicator type: %s", type);
        }
    }
}
