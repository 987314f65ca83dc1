/*
 * Reads the link between a trademark and an exhibition type from JSON, wrapping "tmid" and "exti"
 * in bare Trademark and ExhibitionType references. Absent ids read as 0 rather than failing.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkExhibitionType;

import org.json.JSONObject;

public class TrademarkExhibitionTypeParser extends JsonListDecoder<TrademarkExhibitionType> {

    @Override
    public TrademarkExhibitionType parse(JSONObject obj) {

        TrademarkExhibitionType instance = new TrademarkExhibitionType();

        instance.setId(obj.optInt("id"));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        instance.setExhibitionTypeId(new ExhibitionType(obj.optInt("exti")));
        return instance;
    }
}
