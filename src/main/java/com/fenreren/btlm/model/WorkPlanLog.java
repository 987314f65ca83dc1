package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WORK_PLAN_LOG")
public class WorkPlanLog {

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "download_date")
	private String downloadDate;

	public WorkPlanLog() {
	}

	public WorkPlanLog(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDownloadDate() {
		return downloadDate;
	}

	public void setDownloadDate(String downloadDate) {
		this.downloadDate = downloadDate;
	}

}
