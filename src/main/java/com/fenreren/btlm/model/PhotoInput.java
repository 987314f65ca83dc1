package com.fenreren.btlm.model;

import java.util.Date;

public interface PhotoInput {

	String getPhoto();

	void setPhoto(String photo);

	PhotoType getPhotoTypeId();

	void setPhotoTypeId(PhotoType photoTypeId);

	String getComment();

	void setComment(String comment);

	Date getCreationTime();

	void setCreationTime(Date creationTime);

}
