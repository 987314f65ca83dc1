/*
 * Decodes a link between a product and an exhibition type: an id plus id-only Product (prid) and
 * ExhibitionType (exti) references.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductExhibitionType;

import org.json.JSONObject;

public class ProductExhibitionTypeMapper extends JsonListDecoder<ProductExhibitionType> {
    @Override
    public ProductExhibitionType parse(final JSONObject json) {
        return parseProductExhibitionType(json);
    }

    public ProductExhibitionType parseProductExhibitionType(final JSONObject json) {
        ProductExhibitionType productExhibitionType = new ProductExhibitionType();
        // optInt turns a missing or non-numeric value into 0, so a malformed record still yields
        // an object with zero ids instead of failing.
        productExhibitionType.setId(json.optInt("id"));
        productExhibitionType.setProductId(new Product(json.optInt("prid")));
        productExhibitionType.setExhibitionTypeId(new ExhibitionType(json.optInt("exti")));
        return productExhibitionType;
    }
}
