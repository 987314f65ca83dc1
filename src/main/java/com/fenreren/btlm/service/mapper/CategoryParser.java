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
        // Name and icon pass through org.apache.a.b.d.c, while TrademarkParser stores them as
        // read.
        instance.setName(org.apache.a.b.d.c(obj.optString("name")));
        instance.setRequirePhotos(org.apache.a.b.b_2.a(obj.optBoolean("rph")));
        instance.setIcon(org.apache.a.b.d.c(obj.optString("icon")));

        JSONObject extraProps = obj.optJSONObject("extr");

        // Without an "extr" object, the category's extra property list stays at its default.
        if(extraProps!=null)
            instance.setCategoryExtraPropertyList((Collection) new CategoryExtraPropertyParser().parseEntries(extraProps));

        return instance;
    }
}
