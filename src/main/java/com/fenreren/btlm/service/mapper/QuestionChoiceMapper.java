/*
 * Decodes a question-choice link: its id plus id-only Question (quid) and Choice (chid)
 * references. Absent ids read as 0, and any other keys in the object are ignored.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.QuestionChoice;

import org.json.JSONObject;

public class QuestionChoiceMapper extends JsonListDecoder<QuestionChoice> {
    @Override
    public QuestionChoice parse(final JSONObject json) {
        return parseQuestionChoice(json);
    }

    public QuestionChoice parseQuestionChoice(final JSONObject json) {
        QuestionChoice questionChoice = new QuestionChoice();
        questionChoice.setId(json.optInt("id"));
        questionChoice.setQuestionId(new Question(json.optInt("quid")));
        questionChoice.setChoiceId(new Choice(json.optInt("chid")));
        return questionChoice;
    }
}
