/*
 * Writes a PhotoInput as JSON with its photo type id, photo, comment and, when known, the
 * getTime() value of its creation time. A missing creation time leaves the "phct" key out and is
 * logged at info level with the photo name instead of failing.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.PhotoInput;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code PhotoInput} en un {@link JSONObject}.
 */
public class PhotoInputToJsonMapper extends JsonCollectionWriter<PhotoInput> {

	@Override
	@SneakyThrows
	public JSONObject toJson(PhotoInput photoInput) {
		JSONObject jsonObject = new JSONObject();
		// The photo type must be set; only its id is written.
		jsonObject.put("phti", photoInput.getPhotoTypeId().getId());
		jsonObject.put("phto", photoInput.getPhoto());
		jsonObject.put("comment", photoInput.getComment());
		if (photoInput.getCreationTime() != null) {
			jsonObject.put("phct", photoInput.getCreationTime().getTime());
		} else {
			Logger.logInfo("com.fenreren.btlm.service.mapper.PhotoInputCheckoutObjectToJsonMapper",
					"toJson - Photo doesnt have creation time, photo file name: %s", photoInput.getPhoto());
		}

		return jsonObject;
	}

}
