package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "CHECK_IN")
public class CheckIn implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "store_id", foreign = true)
	private Store storeId;

	@DatabaseField(columnName = "promoter_latitude")
	private Double promoterLatitude;

	@DatabaseField(columnName = "promoter_longitude")
	private Double promoterLongitude;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "date_time")
	private String dateTime;

	@DatabaseField(columnName = "battery_level")
	private Double batteryLevel;

	public CheckIn() {
	}

	public CheckIn(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Store getStoreId() {
		return storeId;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public Double getPromoterLatitude() {
		return promoterLatitude;
	}

	public void setPromoterLatitude(Double promoterLatitude) {
		this.promoterLatitude = promoterLatitude;
	}

	public Double getPromoterLongitude() {
		return promoterLongitude;
	}

	public void setPromoterLongitude(Double promoterLongitude) {
		this.promoterLongitude = promoterLongitude;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public Double getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(Double batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

}
