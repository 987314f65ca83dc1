/*
 * Decodes the link between a store and a trademark: an id plus an id-only Store from stid and
 * Trademark from tmid. Absent ids read as 0.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;

import org.json.JSONObject;

public class StoreTrademarkMapper extends JsonListDecoder<StoreTrademark> {
    @Override
    public StoreTrademark parse(final JSONObject json) {
        return parseStoreTrademark(json);
    }

    public StoreTrademark parseStoreTrademark(final JSONObject json) {
        StoreTrademark storeTrademark = new StoreTrademark();
        // Only these three keys are read; any others in the object are ignored.
        storeTrademark.setId(json.optInt("id"));
        storeTrademark.setStoreId(new Store(json.optInt("stid")));
        storeTrademark.setTrademarkId(new Trademark(json.optInt("tmid")));
        return storeTrademark;
    }
}
