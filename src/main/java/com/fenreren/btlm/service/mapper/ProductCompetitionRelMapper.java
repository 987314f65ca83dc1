/*
 * Decodes a product-competition link: the record id plus two Product references built from ids
 * alone, prid for the product and cmpi for the competing one.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;

import org.json.JSONObject;

public class ProductCompetitionRelMapper extends JsonListDecoder<ProductCompetitionRel> {
    @Override
    public ProductCompetitionRel parse(final JSONObject json) {
        return parseProductCompetitionRel(json);
    }

    public ProductCompetitionRel parseProductCompetitionRel(final JSONObject json) {
        ProductCompetitionRel productCompetitionRel = new ProductCompetitionRel();
        productCompetitionRel.setId(json.optInt("id"));
        // These Product objects carry just an id; a missing key yields id 0 rather than an error.
        productCompetitionRel.setProductId(new Product(json.optInt("prid")));
        productCompetitionRel.setCompetitionProductId(new Product(json.optInt("cmpi")));
        return productCompetitionRel;
    }
}
