/*
 * Decodes a product offered under a store trademark category: its id, id-only category and product
 * references, optional stock, and the list price rendered as text.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class StoreTrademarkCategoryProductMapper extends JsonListDecoder<StoreTrademarkCategoryProduct> {
    @Override
    public StoreTrademarkCategoryProduct parse(final JSONObject json) {
        return parseStoreTrademarkCategoryProduct(json);
    }

    public StoreTrademarkCategoryProduct parseStoreTrademarkCategoryProduct(final JSONObject json) {
        // Format số lẻ. Ví dụ: 150.0 thành 150
        DecimalFormat decimalFormat = new DecimalFormat("#");
        // With pattern # and at most two fraction digits, 150.0 becomes 150 and 12.5 stays 12.5.
        // No grouping is applied, and the decimal separator comes from the default locale.
        decimalFormat.setMaximumFractionDigits(2);
        StoreTrademarkCategoryProduct storeTrademarkCategoryProduct = new StoreTrademarkCategoryProduct();
        storeTrademarkCategoryProduct.setId(json.optInt("id"));
        storeTrademarkCategoryProduct.setStoreTrademarkCategoryId(new StoreTrademarkCategory(json.optInt("stci")));
        storeTrademarkCategoryProduct.setProductId(new Product(json.optInt("prid")));
        // Stock is set only when inv is present; otherwise it keeps the object's initial value.
        if (json.has("inv")) {
            storeTrademarkCategoryProduct.setStock(json.optLong("inv"));
        }
        // A missing lpr reads as NaN, which is formatted as the locale's NaN symbol rather than a
        // number.
        storeTrademarkCategoryProduct.setListPrice(decimalFormat.format(json.optDouble("lpr")));
        return storeTrademarkCategoryProduct;
    }
}
