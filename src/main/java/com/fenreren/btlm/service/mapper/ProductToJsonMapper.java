/*
 * Writes a product as a two-key JSON object, cpid for its id and cpna for its name, ignoring all
 * its other fields.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.Product;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ProductToJsonMapper extends JsonCollectionWriter<Product> {
    @Override
    @SneakyThrows
    public JSONObject toJson(Product product) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cpid", product.getId());
        jsonObject.put("cpna", product.getName());
        return jsonObject;
    }
}
