/*
 * Text field that adapts its keyboard and length limit to an indicator's measuring unit and
 * converts between its text and a number. setup must run first: it stores the indicator in the
 * view's tag under item_data_key, and getNumericValue and setNumericValue read it to pick the
 * conversion. PIECE maps to integers, AMOUNT to doubles, and DAY_OF_YEAR to dd/MM/yyyy text stored
 * as epoch seconds.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.enu.MeasuringUnitEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IndicatorInputEditText extends EditText {

	public IndicatorInputEditText(Context context) {
		super(context);
	}

	public IndicatorInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Indicator indicator) {
		if (MeasuringUnitEnum.PIECE.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
			setInputType(InputType.TYPE_CLASS_NUMBER);
			AndroidUtil.setMaxLength(this, 5);
		} else if (MeasuringUnitEnum.AMOUNT.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
			setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			AndroidUtil.setMaxLength(this, 6);
		} else if (MeasuringUnitEnum.DAY_OF_YEAR.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
			// day-of-year values stay enabled
		} else {
			// Units other than these three make the field read-only by disabling it.
			setEnabled(false);
		}

		setTag(R.id.item_data_key, indicator);
	}

	/**
	 * If StringUtils.isBlank(text) holds, the result is null. Otherwise it is 0 unless a known unit parses.
	 * DAY_OF_YEAR becomes epoch seconds; a parse failure gives null.
	 */
	public Number getNumericValue() {
		Number result = 0;

		String text = getText().toString();

		if (!StringUtils.isBlank(text)) {
			Indicator indicator = (Indicator) getTag(R.id.item_data_key);

			if (MeasuringUnitEnum.PIECE.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
				// toInt gives 0 for text that does not parse as an integer, e.g. "1.5".
				result = NumberUtils.toInt(text);
			} else if (MeasuringUnitEnum.AMOUNT.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
				result = NumberUtils.toDouble(text);
			} else if (MeasuringUnitEnum.DAY_OF_YEAR.getMnemonic().equals(indicator.getMeasuringUnitId().getMnemonic())) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				try {
					Date date = sdf.parse(text);
					// Converts milliseconds to seconds; setNumericValue multiplies by 1000 to
					// reverse it.
					result = date.getTime() / 1000;
				} catch (ParseException e) {
					e.printStackTrace();
					result = null;
				}
			}
		} else {
			result = null;
		}

		return result;
	}

	public void setNumericValue(Double value) {
		Indicator indicator = (Indicator) getTag(R.id.item_data_key);

		// A null value leaves the current text unchanged.
		if (value == null) return;

		if (MeasuringUnitEnum.PIECE.equalsByMne(indicator.getMeasuringUnitId())) {
			// Truncates toward zero, e.g. 7.9 shows as 7.
			setText(String.valueOf(value.intValue()));
		} else if (MeasuringUnitEnum.AMOUNT.equalsByMne(indicator.getMeasuringUnitId())) {
			setText(String.valueOf(value.doubleValue()));
		} else if (MeasuringUnitEnum.DAY_OF_YEAR.equalsByMne(indicator.getMeasuringUnitId())) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			// Formatted in the device's default time zone, the same zone the parse in
			// getNumericValue uses.
			Date date = new Date(value.longValue() * 1000);

			setText(sdf.format(date));
		}
	}
}
