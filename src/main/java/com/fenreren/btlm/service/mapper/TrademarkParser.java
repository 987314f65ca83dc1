/*
 * Reads a Trademark from JSON: the id, the name and icon as received, the photo requirement as 1
 * or 0, and the minimum check-in and check-out distances. An optional "extr" object is parsed into
 * trademark extra properties.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Trademark;

import java.util.Collection;

import org.json.JSONObject;

public class TrademarkParser extends JsonListDecoder<Trademark> {

    @Override
    public Trademark parse(JSONObject obj) {

        Trademark instance = new Trademark();

        instance.setId(obj.optInt("id"));
        instance.setName(obj.optString("name"));
        instance.setRequirePhotos(org.apache.commons.lang3.BooleanUtils.toInteger(obj.optBoolean("rph")));
        instance.setIcon(obj.optString("icon"));
        // Missing distances read as 0 through optLong.
        instance.setMinCheckInDistance(obj.optLong("distChkin"));
        instance.setMinCheckoutDistance(obj.optLong("distChkout"));
        JSONObject extraProps = obj.optJSONObject("extr");

        if(extraProps!=null)
            instance.setTrademarkExtraPropertyList((Collection) new TrademarkExtraPropertyParser().parseEntries(extraProps));

        return instance;
    }
}
