/*
 * Base for JSON parsers whose parseList delegates to JsonUtils.parseAll with this parser;
 * subclasses supply the rest of JsonParser.
 */
package com.fenreren.btlm.core.notify;

import com.fenreren.btlm.common.JsonParser;
import com.fenreren.btlm.common.JsonUtils;

import java.util.List;

import org.json.JSONArray;

public abstract class JsonListDecoder<T> implements JsonParser<T> {

    @Override
    public List<T> parseList(JSONArray array) {
        return JsonUtils.parseAll(array, this);
    }

}
