package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LONG_RUNNING_TASK")
public class LongRunningTask implements ILongRunningTask {

	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "task_file_name")
	private String taskFileName;

	@DatabaseField(columnName = "status")
	private Integer status;

	@DatabaseField(columnName = "task_type")
	private int taskType;

	@DatabaseField(columnName = "attempts")
	private int attempts;

	@DatabaseField(columnName = "start_date_time")
	private String startDateTime;

	@DatabaseField(columnName = "end_date_time")
	private String endDateTime;

	@DatabaseField(columnName = "last_response")
	private String lastResponse;

	@DatabaseField(columnName = "last_exception")
	private String lastException;

	public LongRunningTask() {
	}

	public LongRunningTask(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTaskFileName() {
		return taskFileName;
	}

	public void setTaskFileName(String taskFileName) {
		this.taskFileName = taskFileName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getLastResponse() {
		return lastResponse;
	}

	public void setLastResponse(String lastResponse) {
		this.lastResponse = lastResponse;
	}

	public String getLastException() {
		return lastException;
	}

	public void setLastException(String lastException) {
		this.lastException = lastException;
	}

}
