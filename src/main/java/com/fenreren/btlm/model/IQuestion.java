package com.fenreren.btlm.model;

public interface IQuestion {

	Integer getId();

	String getQuestion();

	String getType();

}
