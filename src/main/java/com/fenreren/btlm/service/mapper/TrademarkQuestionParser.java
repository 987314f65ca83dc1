/*
 * Reads the link between a trademark and a question from JSON, wrapping "tmid" and "quid" in bare
 * Trademark and Question references. Absent ids read as 0 rather than failing.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkQuestion;

import org.json.JSONObject;

public class TrademarkQuestionParser extends JsonListDecoder<TrademarkQuestion> {

    @Override
    public TrademarkQuestion parse(JSONObject obj) {

        TrademarkQuestion instance = new TrademarkQuestion();

        instance.setId(obj.optInt("id"));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        instance.setQuestionId(new Question(obj.optInt("quid")));
        return instance;
    }
}
