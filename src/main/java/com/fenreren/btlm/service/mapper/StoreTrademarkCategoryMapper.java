/*
 * Decodes the link between a store trademark and a category: an id plus an id-only StoreTrademark
 * (stid) and Category (caid). Absent ids read as 0.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;

import org.json.JSONObject;

public class StoreTrademarkCategoryMapper extends JsonListDecoder<StoreTrademarkCategory> {
    @Override
    public StoreTrademarkCategory parse(final JSONObject json) {
        return parseStoreTrademarkCategory(json);
    }

    public StoreTrademarkCategory parseStoreTrademarkCategory(final JSONObject json) {
        StoreTrademarkCategory storeTrademarkCategory = new StoreTrademarkCategory();
        storeTrademarkCategory.setId(json.optInt("id"));
        // Here stid is a store-trademark id, whereas StoreTrademarkMapper reads stid as a store
        // id.
        storeTrademarkCategory.setStoreTrademarkId(new StoreTrademark(json.optInt("stid")));
        storeTrademarkCategory.setCategoryId(new Category(json.optInt("caid")));
        return storeTrademarkCategory;
    }
}
