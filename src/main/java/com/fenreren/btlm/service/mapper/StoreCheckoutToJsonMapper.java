/*
 * Serialises a store's check-out summary. The id and name are always written. Extra properties
 * (extr), check-in (chki), check-out (chko) and trademarks (tmks) are added only when present,
 * each through its own mapper.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.dto.StoreCheckout;

import java.util.Collection;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class StoreCheckoutToJsonMapper extends JsonCollectionWriter<StoreCheckout> {
    /**
     * Passed unchanged to StoreTrademarkJsonMapper; it is false when the no-argument constructor
     * is used.
     */
    private boolean withTrademarks;

    public StoreCheckoutToJsonMapper() {
    }

    public StoreCheckoutToJsonMapper(final boolean withTrademarks) {
        this.withTrademarks = withTrademarks;
    }

    @Override
    @SneakyThrows
    public JSONObject toJson(final StoreCheckout storeCheckout) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", storeCheckout.getId());
        jsonObject.put("name", storeCheckout.getName());
        // Null and empty collections are both skipped, so the extr key is absent rather than
        // holding an empty object.
        if (storeCheckout.getStoreExtraProperties() != null && !storeCheckout.getStoreExtraProperties().isEmpty()) {
            jsonObject.put("extr", new KeyValueEntriesToJsonMapper().entriesToJson((Collection) storeCheckout.getStoreExtraProperties()));
        }
        if (storeCheckout.getCheckIn() != null) {
            jsonObject.put("chki", new CheckInJsonMapper().toJson(storeCheckout.getCheckIn()));
        }
        if (storeCheckout.getCheckOut() != null) {
            jsonObject.put("chko", new CheckOutJsonMapper().toJson(storeCheckout.getCheckOut()));
        }
        if (storeCheckout.getStoreTrademarkList() != null && !storeCheckout.getStoreTrademarkList().isEmpty()) {
            // Like extr, tmks is omitted for a null or empty trademark list, so consumers must
            // read a missing key as no trademarks.
            jsonObject.put("tmks", new StoreTrademarkJsonMapper(withTrademarks).toJsonArray(storeCheckout.getStoreTrademarkList()));
        }
        return jsonObject;
    }
}
