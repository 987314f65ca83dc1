package com.fenreren.btlm.model;

public interface IChoice {

	Integer getId();

	String getLabel();

}
