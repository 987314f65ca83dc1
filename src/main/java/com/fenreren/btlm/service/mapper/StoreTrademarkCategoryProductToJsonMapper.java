/*
 * Writes a store product as JSON drawn from its product: id and name, then indicator inputs
 * (inds), the trademark id and name nested under tmksid, and extra properties (extr), each only
 * when present.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

import java.util.Collection;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class StoreTrademarkCategoryProductToJsonMapper extends JsonCollectionWriter<StoreTrademarkCategoryProduct> {
    @Override
    @SneakyThrows
    public JSONObject toJson(final StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) {
        JSONObject jsonObject = new JSONObject();
        // getProductId() must be non-null, since it is dereferenced for every key.
        jsonObject.put("id", storeTrademarkCategoryProduct.getProductId().getId());
        jsonObject.put("name", storeTrademarkCategoryProduct.getProductId().getName());
        // The indicator input list must be non-null because isEmpty is called on it directly; an
        // empty list just omits inds.
        if (!storeTrademarkCategoryProduct.getIndicatorInputList().isEmpty()) {
            jsonObject.put("inds", new IndicatorInputToJsonMapper().toJsonArray(storeTrademarkCategoryProduct.getIndicatorInputList()));
        }
        if (storeTrademarkCategoryProduct.getProductId().getTrademarkId() != null) {
            JSONObject tmks = new JSONObject();
            tmks.put("id", storeTrademarkCategoryProduct.getProductId().getTrademarkId().getId());
            tmks.put("name", storeTrademarkCategoryProduct.getProductId().getTrademarkId().getName());
            jsonObject.put("tmksid", tmks);
        }
        // The same holds for the product's extra property list: null fails, and an empty list
        // omits extr.
        if (!storeTrademarkCategoryProduct.getProductId().getProductExtraPropertyList().isEmpty()) {
            jsonObject.put("extr", new KeyValueEntriesToJsonMapper().entriesToJson(
                    (Collection) storeTrademarkCategoryProduct.getProductId().getProductExtraPropertyList()));
        }
        return jsonObject;
    }
}
