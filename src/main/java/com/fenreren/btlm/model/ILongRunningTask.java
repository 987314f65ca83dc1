package com.fenreren.btlm.model;

public interface ILongRunningTask {

	Integer getId();

	String getTaskFileName();

	Integer getStatus();

	int getTaskType();

	int getAttempts();

	String getStartDateTime();

	String getEndDateTime();

	String getLastResponse();

	String getLastException();

}
