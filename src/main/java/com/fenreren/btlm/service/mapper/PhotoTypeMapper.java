/*
 * Maps one JSON object to a PhotoType, reading id and using the desc text as its label. Missing
 * keys fall back to 0 and the empty string.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.PhotoType;

import org.json.JSONObject;

public class PhotoTypeMapper extends JsonListDecoder<PhotoType> {
    @Override
    public PhotoType parse(final JSONObject json) {
        return parsePhotoType(json);
    }

    public PhotoType parsePhotoType(final JSONObject json) {
        PhotoType photoType = new PhotoType();
        photoType.setId(json.optInt("id"));
        photoType.setLabel(json.optString("desc"));
        return photoType;
    }
}
