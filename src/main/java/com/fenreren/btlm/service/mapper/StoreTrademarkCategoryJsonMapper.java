/*
 * Serializes one category inside a store trademark: the category's id and name, its products under
 * "prds" through StoreTrademarkCategoryProductToJsonMapper, and its extra properties as a single
 * key/value object under "extr". StoreTrademarkJsonMapper builds its "cats" array from these
 * objects.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.StoreTrademarkCategory;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreTrademarkCategoryJsonMapper extends JsonCollectionWriter<StoreTrademarkCategory> {

    @Override
    public JSONObject toJson(StoreTrademarkCategory object) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("id", object.getCategoryId().getId());
            obj.put("name", object.getCategoryId().getName());

            // Each nested part is written only for a non-empty list, so an absent key means no
            // entries.
            if (!object.getStoreTrademarkCategoryProductList().isEmpty()){
                JSONArray products = new StoreTrademarkCategoryProductToJsonMapper().toJsonArray(object.getStoreTrademarkCategoryProductList());
                obj.put("prds", products);
            }

            // The raw Collection cast lets the category property list pass to the generic
            // key/value writer.
            if(!object.getCategoryId().getCategoryExtraPropertyList().isEmpty())
                obj.put("extr", new KeyValueEntriesToJsonMapper().toJson((Collection) object.getCategoryId().getCategoryExtraPropertyList()));

            return obj;
        } catch (JSONException ex) {
            throw StoreTrademarkCategoryJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
