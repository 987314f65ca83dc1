/*
 * Base for JSON serializers that adds array output: toJsonArray hands the collection and this
 * serializer to JsonUtils.toJsonArray.
 */
package com.fenreren.btlm.core.notify;

import com.fenreren.btlm.common.JsonSerializer;
import com.fenreren.btlm.common.JsonUtils;

import java.util.Collection;

import org.json.JSONArray;

public abstract class JsonCollectionWriter<T> implements JsonSerializer<T> {

    public JSONArray toJsonArray(Collection<T> collection) {
        return JsonUtils.toJsonArray(collection, this);
    }

}
