/*
 * Decodes a question from its id and the qutn text. Absent keys give 0 and an empty string, and
 * the text is not trimmed, unlike product and store names.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Question;

import org.json.JSONObject;

public class QuestionMapper extends JsonListDecoder<Question> {
    @Override
    public Question parse(final JSONObject json) {
        return parseQuestion(json);
    }

    public Question parseQuestion(final JSONObject json) {
        Question question = new Question();
        question.setId(json.optInt("id"));
        question.setQuestion(json.optString("qutn"));
        return question;
    }
}
