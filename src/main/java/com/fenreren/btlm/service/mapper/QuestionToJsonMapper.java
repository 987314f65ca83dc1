/*
 * Writes a question as a JSON object keyed quid for the id and ques for the text. These keys
 * differ from the id and qutn that QuestionMapper reads.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.Question;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class QuestionToJsonMapper extends JsonCollectionWriter<Question> {
    @Override
    @SneakyThrows
    public JSONObject toJson(final Question question) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("quid", question.getId());
        jsonObject.put("ques", question.getQuestion());
        return jsonObject;
    }
}
