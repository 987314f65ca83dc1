package com.fenreren.btlm.model.dto;


public class PnRegistrationResponse {

	private String status;

	public PnRegistrationResponse() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
