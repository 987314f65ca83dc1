/*
 * Reads a link between a trademark and a competitor from JSON, holding both sides as bare
 * Trademark references built from "tmid" and "ctmi". A missing id becomes 0 through optInt.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;

import org.json.JSONObject;

public class TrademarkCompetitionRelParser extends JsonListDecoder<TrademarkCompetitionRel> {

    @Override
    public TrademarkCompetitionRel parse(JSONObject obj) {

        TrademarkCompetitionRel instance = new TrademarkCompetitionRel();

        instance.setId(obj.optInt("id"));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        instance.setCompetitionTrademarkId(new Trademark(obj.optInt("ctmi")));
        return instance;
    }
}
