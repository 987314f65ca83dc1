/*
 * Reads a Category from JSON: the id, the trimmed name and icon, and the photo requirement as 1 or
 * 0. When an "extr" object is present, its entries become category extra properties.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Category;

import java.util.Collection;

import org.json.JSONObject;

public class CategoryParser extends JsonListDecoder<Category> {

    @Override
    public Category parse(JSONObject obj) {

        Category instance = new Category();

        instance.setId(obj.optInt("id"));
        // Name and icon pass through StringUtils.trim, while TrademarkParser stores them as
        // read.
        instance.setName(org.apache.commons.lang3.StringUtils.trim(obj.optString("name")));
        instance.setRequirePhotos(org.apache.commons.lang3.BooleanUtils.toInteger(obj.optBoolean("rph")));
        instance.setIcon(org.apache.commons.lang3.StringUtils.trim(obj.optString("icon")));

        JSONObject extraProps = obj.optJSONObject("extr");

        // Without an "extr" object the property list is left as constructed. The raw Collection
        // cast passes the KeyValueEntry results into the category property list.
        if(extraProps!=null)
            instance.setCategoryExtraPropertyList((Collection) new CategoryExtraPropertyParser().parseEntries(extraProps));

        return instance;
    }
}
