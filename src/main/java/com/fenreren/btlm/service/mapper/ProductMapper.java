/*
 * Decodes a product: trimmed name and icon, the rph flag as 1 or 0, and an id-only Trademark. When
 * an extr object is present, its keys become ProductExtraProperty entries.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Trademark;

import java.util.Collection;

import org.json.JSONObject;

public class ProductMapper extends JsonListDecoder<Product> {
    @Override
    public Product parse(final JSONObject json) {
        return parseProduct(json);
    }

    public Product parseProduct(final JSONObject json) {
        Product product = new Product();
        product.setId(json.optInt("id"));
        product.setName(org.apache.commons.lang3.StringUtils.trim(json.optString("name")));
        product.setIcon(org.apache.commons.lang3.StringUtils.trim(json.optString("icon")));
        // A missing rph reads as false, so requirePhotos becomes 0; true becomes 1.
        product.setRequirePhotos(org.apache.commons.lang3.BooleanUtils.toInteger(json.optBoolean("rph")));
        JSONObject extraJson = json.optJSONObject("extr");
        product.setTrademarkId(new Trademark(json.optInt("tmkid")));
        if (extraJson != null) {
            // The raw Collection cast bridges the wildcard type returned by parseEntries. Without
            // extr the property list is left untouched.
            product.setProductExtraPropertyList((Collection) new ProductExtraPropertyMapper().parseEntries(extraJson));
        }
        return product;
    }
}
