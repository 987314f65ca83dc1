/*
 * Reads the link between a trademark and a photo type from JSON, with "ptid" and "tmid" held as
 * bare PhotoType and Trademark references.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.PhotoType;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkPhotoType;

import org.json.JSONObject;

public class TrademarkPhotoTypeParser extends JsonListDecoder<TrademarkPhotoType> {

    @Override
    public TrademarkPhotoType parse(JSONObject obj) {

        TrademarkPhotoType instance = new TrademarkPhotoType();

        instance.setId(obj.optInt("id"));
        instance.setPhotoTypeId(new PhotoType(obj.optInt("ptid")));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        // The "isComment" boolean is stored as 1 or 0, and an absent key means 0.
        instance.setIsComment(org.apache.commons.lang3.BooleanUtils.toInteger(obj.optBoolean("isComment")));
        return instance;
    }
}
