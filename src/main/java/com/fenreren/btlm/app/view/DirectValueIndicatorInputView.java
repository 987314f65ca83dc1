/*
 * Shows one indicator's input row: a label, then either a text field for numbers or dates or, for
 * supply indicators, a radio group of catalog options built from the product's trademark extra
 * properties. bindIndicator and its variants set the label and choose the editor by measuring
 * unit. loadIndicatorInput fills in a stored value through a TaskFactory task, and
 * generateIndicatorInput reads the current entry back into a new IndicatorInput. The selected
 * supply option lives in the tag of optionsGroup: radio clicks and the loader write it, and
 * generateIndicatorInput reads it. setStoreTrademarkCategoryProduct should run before binding,
 * since both the supply catalog and the list-price prefill read that field.
 */
package com.fenreren.btlm.app.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.MeasuringUnit;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.dto.GenericRange;
import com.fenreren.btlm.model.enu.MeasuringUnitEnum;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class DirectValueIndicatorInputView extends LinearLayout implements DatePickerDialog.OnDateSetListener {

    private IndicatorInputService indicatorService;
    private TextView label;
    private IndicatorInputEditText valueInput;
    private RadioGroup optionsGroup;
    private ImageView infoIcon;
    private Context context;

    /**
     * Product whose list price and trademark extra properties feed the list-price prefill and the
     * supply options; it is null until the setter runs.
     */
    private StoreTrademarkCategoryProduct storeTrademarkCategoryProduct;

    public void setStoreTrademarkCategoryProduct(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) {
        this.storeTrademarkCategoryProduct = storeTrademarkCategoryProduct;
    }

    /**
     * Gives the service lookup to a TaskFactory task. onResult writes the value into the text
     * field and, when the trademark has supply catalog items, checks the matching radio button. A
     * null result changes nothing, and any exception is only logged.
     */
    private void loadIndicatorInputAsync(final int storeId, final int productId) {
        TaskFactory.<Void, IndicatorInput> createCallableTask(new Callable<IndicatorInput>() {
            @Override
            public IndicatorInput call() throws ServiceException {
                return fetchIndicatorInput();
            }

            public IndicatorInput fetchIndicatorInput() throws ServiceException {
                return indicatorService.getIndicatorInput(storeId, productId);
            }
        }, new TaskFactory.ResultCallback<IndicatorInput>() {
            @Override
            public void onResult(IndicatorInput result) {
                if (result != null) {
                    valueInput.setNumericValue(result.getValue());

                    if (hasSupplyCatalogItem()) {

                        // A null value has no option to select, and setNumericValue above has
                        // already ignored it.
                        if (result.getValue() == null) return;

                        // The tag is built from the integer part of the stored value, e.g. 3.0
                        // becomes "supply_3". Only a radio button whose tag equals that string is
                        // found; bindIndicatorWithLabel sets those tags from the extras' keys.
                        String tag = "supply_" + result.getValue().intValue();
                        Log.i("DIR_VAL_IND_INP_VIEW", "inputLoad" + " - value: " + result.getValue() + ", tag: " + tag);
                        RadioButton selectedRb = (RadioButton) optionsGroup.findViewWithTag(tag);

                        if (selectedRb != null) {
                            selectedRb.setChecked(true);
                            // Does what a user click would do, so generateIndicatorInput reads
                            // this option even if the user never touches the group.
                            optionsGroup.setTag(selectedRb.getTag());
                        }
                    }
                }
            }
        }, new TaskFactory.ExceptionCallback() {
            @Override
            public void onException(Exception ex) {
                Logger.logError("com.fenreren.btlm.app.view.DirectValueIndicatorInputView", "executeIndicatorInputLoad", ex);
            }
        }).execute();
    }

    /**
     * Unlike getSupplyCatalog, this also counts extras whose key is null, so it can be true while
     * the built option list is empty.
     */
    private boolean hasSupplyCatalogItem() {
        Collection<TrademarkExtraProperty> extras = getTmExtras();
        for (TrademarkExtraProperty extra : extras) {
            if (extra.isSupplyCatalogItem()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty list when no product is set, so hasSupplyCatalogItem is false and no
     * options are built. Otherwise the list is reached through the category, store trademark and
     * trademark chain.
     */
    private Collection<TrademarkExtraProperty> getTmExtras() {

        if (storeTrademarkCategoryProduct == null) return new ArrayList<TrademarkExtraProperty>();

        return storeTrademarkCategoryProduct.getStoreTrademarkCategoryId().getStoreTrademarkId().getTrademarkId().getTrademarkExtraPropertyList();
    }

    private Collection<TrademarkExtraProperty> getSupplyCatalog() {
        Collection<TrademarkExtraProperty> extras = getTmExtras();
        List<TrademarkExtraProperty> rst = new ArrayList<TrademarkExtraProperty>();

        for (TrademarkExtraProperty extra : extras) {
            // Null keys are dropped here so the comparator below can call compareTo on every key.
            if (extra.getKey() != null && extra.isSupplyCatalogItem()) {
                rst.add(extra);
            }
        }

        // descending order by key
        Collections.sort(rst, new Comparator<TrademarkExtraProperty>() {
            @Override
            public int compare(TrademarkExtraProperty o1, TrademarkExtraProperty o2) {
                return compareKeys(o1, o2);
            }

            public int compareKeys(TrademarkExtraProperty o1, TrademarkExtraProperty o2) {
                // Negating the natural comparison puts the largest key first, and the radio
                // buttons are added in that order.
                return o1.getKey().compareTo(o2.getKey()) * -1;
            }
        });

        return rst;
    }

    /**
     * Wires the service and the child views. The options group starts hidden, and
     * bindIndicatorWithLabel shows it only for supply indicators.
     */
    private void initViews(Context context) {
        indicatorService = InjectorHolder.getInstance().getService(IndicatorInputService.class);
        View mainView = LayoutInflater.from(context).inflate(R.layout.direct_value_indicator_input_view, this);
        this.context = context;
        label = (TextView) mainView.findViewById(R.id.tvIndicatorLabel);
        valueInput = (IndicatorInputEditText) mainView.findViewById(R.id.etIndicatorValue);
        optionsGroup = (RadioGroup) mainView.findViewById(R.id.rgOptions);
        optionsGroup.setVisibility(View.GONE);

        infoIcon = (ImageView) mainView.findViewById(R.id.iv_icon_icon);

        infoIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets only a title from a string resource; no content view is set.
                Dialog dialog = new Dialog(DirectValueIndicatorInputView.this.context);
                dialog.setTitle(R.string.dialog_info_stock);
                dialog.show();
            }
        });
    }

    public DirectValueIndicatorInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DirectValueIndicatorInputView(Context context) {
        super(context);
        initViews(context);
    }

    public TextView getTvIndicatorLabel() {
        return label;
    }

    public Number getNumericValue() {
        return valueInput.getNumericValue();
    }

    public void bindIndicator(Indicator indicator, boolean fillListPrice) {

        bindIndicatorWithLabel(indicator, indicator.getName(), fillListPrice);
    }

    /**
     * Appends the currency sign to the label for AMOUNT units and configures the text field by
     * unit. It then adds behaviour for the unit: a date picker for DAY_OF_YEAR, or radio options
     * for supply indicators.
     */
    public void bindIndicatorWithLabel(Indicator indicator, String label, boolean fillListPrice) {
        MeasuringUnit mu = indicator.getMeasuringUnitId();

        if (MeasuringUnitEnum.AMOUNT.equalsByMne(mu)) {
            label += (" " + getResources().getString(R.string.currency_sign_with_parenthesis));
        }
        this.label.setText(label);
        valueInput.setup(indicator);

        // Prefills from the product's list price only for indicator id 1 named "Precios propios"
        // when fillListPrice is true, and skips prices written "0" or "0.0".
        // storeTrademarkCategoryProduct must already be set when this branch is reached, because
        // it is read directly here.
        if (indicator.getId() == 1 && indicator.getName().equalsIgnoreCase("Precios propios") && fillListPrice &&
                !storeTrademarkCategoryProduct.getListPrice().equals("0.0") &&
                !storeTrademarkCategoryProduct.getListPrice().equals("0")) {
            valueInput.setNumericValue(Double.parseDouble(storeTrademarkCategoryProduct.getListPrice()));
        }

        if (MeasuringUnitEnum.DAY_OF_YEAR.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
            // Not focusable, so a tap reaches the click listener and opens the picker instead of
            // the keyboard.
            valueInput.setFocusable(false);
            valueInput.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    // This view is the OnDateSetListener, so onDateSet receives the chosen date.
                    DatePickerDialog datePicker = new DatePickerDialog(context, DirectValueIndicatorInputView.this, year, month, day);
                    Calendar cal = Calendar.getInstance();
                    // Dates more than one year before now cannot be picked.
                    cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
                    Date minDate = cal.getTime();
                    datePicker.getDatePicker().setMinDate(minDate.getTime());
                    // The dialog itself handles the relabelled positive button, because
                    // DatePickerDialog is its own click listener.
                    datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "Aceptar", datePicker);
                    datePicker.show();
                }
            });
        } else if (indicator.isSupplyIndicator()) {
            Log.i("DIR_VAL_IND_INP_VIEW", "measuring unit: " + indicator.getMeasuringUnitId() +
                    ", storeTrademarkCategoryProduct: " + storeTrademarkCategoryProduct);
            // The radio group replaces the hidden text field; for supply indicators
            // generateIndicatorInput ignores the text field and reads the group's tag.
            valueInput.setVisibility(View.GONE);
            optionsGroup.setVisibility(View.VISIBLE);
            Collection<TrademarkExtraProperty> extras = getSupplyCatalog();
            for (final TrademarkExtraProperty extra : extras) {
                Log.i("DIR_VAL_IND_INP_VIEW", "extra, key: " + extra.getKey() + ", value: " + extra.getValue());
                RadioButton rbOption = new RadioButton(context);
                // The key becomes the tag that loadIndicatorInputAsync matches and whose part
                // after the underscore generateIndicatorInput parses.
                rbOption.setTag(extra.getKey());
                rbOption.setText(extra.getValue());
                rbOption.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("DIR_VAL_IND_INP_VIEW", "selected radio: " + v.getTag());
                        // The group's tag is the only record of the current choice.
                        optionsGroup.setTag(v.getTag());
                    }
                });
                // Each bind call appends buttons, so binding the same view twice lists the options
                // twice.
                optionsGroup.addView(rbOption);
            }
        }
    }

    /**
     * Binds without the list-price prefill, then shows the info icon only for a non-null, non-zero
     * stock. A null or zero stock leaves the icon as the layout set it.
     */
    public void bindIndicatorWithStock(Indicator indicator, String label, Long stock) {
        Log.i(getClass().getName(), "con stock " + stock);
        bindIndicatorWithLabel(indicator, label, false);

        if (stock != null && stock != 0) {
            infoIcon.setVisibility(VISIBLE);
        }
    }

    public void loadIndicatorInput(final int storeId, final int productId) {
        loadIndicatorInputAsync(storeId, productId);
    }

    public EditText getEtIndicatorValue() {
        return valueInput;
    }

    /**
     * Packs the indicator, the product and the current entry into a new IndicatorInput, plus a
     * min/max limit taken from the product's extra properties.
     */
    public IndicatorInput generateIndicatorInput(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct, Indicator indicator) {
        IndicatorInput rst = new IndicatorInput();
        rst.setIndicatorId(indicator);
        rst.setStoreTrademarkCategoryProductId(storeTrademarkCategoryProduct);

        if (indicator.isSupplyIndicator()) {
            String strValue = optionsGroup.getTag() == null ? null : optionsGroup.getTag().toString();
            // E.g. the tag "supply_3" gives 3. With no selection the string is null,
            // substringAfter keeps it null and toInt turns it into 0. A tag without an underscore
            // also gives 0.
            Integer value = NumberUtils.toInt(StringUtils.substringAfter(strValue, "_"));
            Log.i("DIR_VAL_IND_INP_VIEW", "generateIndicatorInput - value: " + value + ", strValue: " + strValue);
            rst.setValue(value);
        } else {
            rst.setValue(getNumericValue());
        }

        ProductExtraProperty minProp = storeTrademarkCategoryProduct.getProductId().findExtraProperty("min");
        ProductExtraProperty maxProp = storeTrademarkCategoryProduct.getProductId().findExtraProperty("max");

        // The limit is set only when both "min" and "max" exist; a value that does not parse
        // becomes 0.0.
        if (minProp != null && maxProp != null) {
            rst.setValueLimit(
                    new GenericRange<Number>(
                            NumberUtils.toDouble(minProp.getValue()),
                            NumberUtils.toDouble(maxProp.getValue())));
        }

        return rst;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDateSet(DatePicker arg0, int year, int month, int day) {
        // DatePicker months are 0-based, hence month + 1, so index 2 is written as 3. The fields
        // are not zero-padded, and IndicatorInputEditText parses this text with dd/MM/yyyy.
        valueInput.setText(String.format("%d/%d/%d", day, month + 1, year));
    }
}
