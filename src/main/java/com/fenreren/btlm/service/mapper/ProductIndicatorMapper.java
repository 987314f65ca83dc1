/*
 * Decodes a product-indicator link with id-only Product and Indicator references, plus an optional
 * list of id-only Store references taken from the strs array.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.Store;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductIndicatorMapper extends JsonListDecoder<ProductIndicator> {
    @Override
    public ProductIndicator parse(final JSONObject json) {
        return parseProductIndicator(json);
    }

    public ProductIndicator parseProductIndicator(final JSONObject json) {
        ProductIndicator productIndicator = new ProductIndicator();
        productIndicator.setId(json.optInt("id"));
        productIndicator.setProductId(new Product(json.optInt("prid")));
        productIndicator.setIndicatorId(new Indicator(json.optInt("indi")));
        if (json.has("strs")) {
            JSONArray storeIds = json.optJSONArray("strs");
            // A strs value that is not an array gives null here and is treated like an empty
            // array, which leaves stores unset.
            int len = storeIds == null ? 0 : storeIds.length();
            if (len > 0) {
                ArrayList<Store> stores = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    int id = storeIds.optInt(i);
                    // optInt yields 0 for non-numeric entries, and zeros are dropped: strs [12, 0,
                    // "x", 7] gives stores 12 and 7. If every entry is dropped, an empty list is
                    // still set.
                    if (id != 0) {
                        stores.add(new Store(id));
                    }
                }
                productIndicator.setStores(stores);
            }
        }
        return productIndicator;
    }
}
