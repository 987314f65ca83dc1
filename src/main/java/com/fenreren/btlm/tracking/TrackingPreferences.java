package com.fenreren.btlm.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreren.btlm.app.session.PreferencesUtils;
import com.fenreren.btlm.model.PromoterProperty;

import java.util.List;

public final class TrackingPreferences{

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("TAG_LOCATION_SERVICES_PROMOTER",Context.MODE_PRIVATE);
    }

    public static void savePromoterProperties(Context context, List<PromoterProperty> properties) {
        SharedPreferences preferences = getPreferences(context);
        if (properties != null) {
            TrackingConfig  config = new TrackingConfig();
            for (PromoterProperty p : properties) {
                config.putValue(p.getKey(), p.getValue());
            }
            PreferencesUtils.saveAll(preferences,config);
        }
    }

    public static TrackingConfig loadConfig(Context context) {
        return PreferencesUtils.loadTrackingConfig(getPreferences(context));
    }

    public static void clearPreferences(Context context){
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }
}
