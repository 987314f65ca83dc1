package com.fenreren.btlm.model;

public interface IQuestionWithPhotoSupport extends IQuestion {

	boolean isPhotoSupported();

}
