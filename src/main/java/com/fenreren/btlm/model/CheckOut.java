package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "CHECK_OUT")
public class CheckOut implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "store_id", foreign = true)
	private Store storeId;

	@DatabaseField(columnName = "promoter_latitude")
	private Double promoterLatitude;

	@DatabaseField(columnName = "promoter_longitude")
	private Double promoterLongitude;

	@DatabaseField(columnName = "date_time")
	private String dateTime;

	@DatabaseField(columnName = "task_file_name")
	private String taskFileName;

	@DatabaseField(columnName = "is_synchronized")
	private boolean synchronize;

	public CheckOut() {
	}

	public CheckOut(Integer id) {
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

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getTaskFileName() {
		return taskFileName;
	}

	public void setTaskFileName(String taskFileName) {
		this.taskFileName = taskFileName;
	}

	public boolean isSynchronize() {
		return synchronize;
	}

	public void setSynchronize(boolean synchronize) {
		this.synchronize = synchronize;
	}

}
