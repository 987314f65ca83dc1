/*
 * Serializes a check-in as the promoter's coordinates, photo, numeric time and battery level
 * rounded to two decimals.
 */
package com.fenreren.btlm.service.mapper;

import android.os.Build;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.CheckIn;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInJsonMapper extends JsonCollectionWriter<CheckIn>{

    @Override
    public JSONObject toJson(CheckIn object) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("plat", object.getPromoterLatitude());
            obj.put("plon", object.getPromoterLongitude());
            obj.put("phto",  object.getPhoto());
            // NumberUtils.toLong yields 0 when the time string is null or not a whole number.
            obj.put("dttm", org.apache.commons.lang3.math.NumberUtils.toLong(object.getDateTime()));

            // Fixing '.' as the decimal separator lets Double.valueOf parse the formatted text
            // whatever the device locale.
            DecimalFormatSymbols symbol = new DecimalFormatSymbols();
            symbol.setDecimalSeparator('.');
            symbol.setGroupingSeparator(',');
            DecimalFormat decFormat = new DecimalFormat("#.##", symbol);

            // On API 9 and later, RoundingMode.UP rounds away from zero, so 0.4531 becomes 0.46;
            // older levels keep half-even rounding.
            if (Build.VERSION.SDK_INT >= 9)
                decFormat.setRoundingMode(RoundingMode.UP);

            Double batteryLevel = Double.valueOf(decFormat.format(object.getBatteryLevel()));
            obj.put("batteryLevel", batteryLevel);
            return obj;
        } catch (JSONException ex) {
            throw CheckInJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
