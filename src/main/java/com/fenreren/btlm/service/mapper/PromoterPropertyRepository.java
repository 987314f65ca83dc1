package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.KeyValueEntry;
import com.fenreren.btlm.model.PromoterProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Turns the promoter's JSON object into one PromoterProperty per key, through the shared
 * key/value parsing.
 */
public class PromoterPropertyRepository extends JsonListDecoder<List<PromoterProperty>> {

    private final AbstractKeyValueMapper entryMapper = new AbstractKeyValueMapper() {
        @Override
        protected KeyValueEntry createEntry() {
            return new PromoterProperty();
        }
    };

    @Override
    public List<PromoterProperty> parse(final JSONObject json) {
        return new ArrayList<>((Collection<PromoterProperty>) entryMapper.parseEntries(json));
    }
}
