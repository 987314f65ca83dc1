/*
 * Serializes a store trademark: the trademark's id and name, plus indicator inputs, extra
 * properties, photos, trademark question answers, categories and activations. Each of these lists
 * is written only when it is non-empty, and each is built by its own mapper. Categories and
 * activations nest their own products, questions and choices, so one call emits the whole tree.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.PhotoInput;
import com.fenreren.btlm.model.StoreTrademark;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreTrademarkJsonMapper extends JsonCollectionWriter<StoreTrademark> {
    /**
     * When true, "inds" is never written; the no-argument constructor leaves it false.
     */
    private boolean skipIndicators;

    public StoreTrademarkJsonMapper() {

    }

    public StoreTrademarkJsonMapper(boolean skipIndicators) {
        this.skipIndicators=skipIndicators;
    }

    @Override
    public JSONObject toJson(StoreTrademark st) {
        try {
            JSONObject obj = new JSONObject();
            // The trademark and every list getter used below must return non-null values, since
            // none of them is null-checked.
            obj.put("id", st.getTrademarkId().getId());
            obj.put("name", st.getTrademarkId().getName());

            // Indicator inputs are dropped both when skipping is on and when the list is empty.
            if(!skipIndicators)
                if(!st.getTrademarkIndicatorInputList().isEmpty())
                    obj.put("inds", new TrademarkIndicatorInputJsonMapper().toJsonArray(st.getTrademarkIndicatorInputList()));

            if(!st.getTrademarkId().getTrademarkExtraPropertyList().isEmpty())
                obj.put("extr", new KeyValueEntriesToJsonMapper().toJson((Collection) st.getTrademarkId().getTrademarkExtraPropertyList()));

            // The double cast through raw Collection treats the store trademark photos as
            // PhotoInput items for PhotoInputToJsonMapper.
            if(!st.getStoreTrademarkPhotoList().isEmpty())
                obj.put("phts", new PhotoInputToJsonMapper().toJsonArray((Collection<PhotoInput>) (Collection) st.getStoreTrademarkPhotoList()));

            if(!st.getTrademarkQuestionAnswerList().isEmpty())
                obj.put("tqas", new TrademarkQuestionAnswerJsonMapper().toJsonArray(st.getTrademarkQuestionAnswerList()));

            if(!st.getStoreTrademarkCategoryList().isEmpty()){
                JSONArray objects = new StoreTrademarkCategoryJsonMapper().toJsonArray(st.getStoreTrademarkCategoryList());
                obj.put("cats", objects);
            }
            if(!st.getActivationImplList().isEmpty()){
                JSONArray objects = new ActivationImplJsonMapper().toJsonArray(st.getActivationImplList());
                obj.put("acts", objects);
            }
            return obj;
        } catch (JSONException ex) {
            throw StoreTrademarkJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
