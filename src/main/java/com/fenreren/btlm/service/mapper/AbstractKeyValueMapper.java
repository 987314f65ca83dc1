/*
 * Turns every key of a flat JSON object into a KeyValueEntry, with the concrete entry type chosen
 * by the subclass through createEntry. parse simply delegates to parseEntries.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.KeyValueEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class AbstractKeyValueMapper extends JsonListDecoder {
    @Override
    public Object parse(final JSONObject json) {
        return parseEntries(json);
    }

    public Collection<? extends KeyValueEntry> parseEntries(final JSONObject json) {
        Collection<KeyValueEntry> entries = new ArrayList<>();
        // Entries follow whatever order json.keys() yields; an empty object gives an empty
        // collection.
        Iterator<String> keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            KeyValueEntry entry = createEntry();
            entry.setKey(org.apache.commons.lang3.StringUtils.trim(key));
            // Non-string values come back in their string form through optString, and both key and
            // value are trimmed, so {" size ": " L "} becomes key size, value L.
            entry.setValue(org.apache.commons.lang3.StringUtils.trim(json.optString(key)));
            entries.add(entry);
        }
        return entries;
    }

    protected abstract KeyValueEntry createEntry();
}
