package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * The columns that every photo row shares: the file name, its type, a comment and when it was taken.
 */
public abstract class AbstractPhotoInput implements PhotoInput {

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "photo_type_id", foreign = true, foreignAutoRefresh = true)
	private PhotoType photoTypeId;

	@DatabaseField(columnName = "comment")
	private String comment;

	@DatabaseField(columnName = "creation_time")
	private Date creationTime;

	@Override
	public String getPhoto() {
		return photo;
	}

	@Override
	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Override
	public PhotoType getPhotoTypeId() {
		return photoTypeId;
	}

	@Override
	public void setPhotoTypeId(PhotoType photoTypeId) {
		this.photoTypeId = photoTypeId;
	}

	@Override
	public String getComment() {
		return comment;
	}

	@Override
	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public Date getCreationTime() {
		return creationTime;
	}

	@Override
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
