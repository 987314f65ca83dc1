/*
 * Reads the link between a trademark and an indicator from JSON, wrapping "indi" and "tmid" in
 * bare Indicator and Trademark references. Missing ids read as 0 through optInt.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkIndicator;

import org.json.JSONObject;

public class TrademarkIndicatorParser extends JsonListDecoder<TrademarkIndicator> {

    @Override
    public TrademarkIndicator parse(JSONObject obj) {

        TrademarkIndicator instance = new TrademarkIndicator();

        instance.setId(obj.optInt("id"));
        instance.setIndicatorId(new Indicator(obj.optInt("indi")));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        return instance;
    }
}
