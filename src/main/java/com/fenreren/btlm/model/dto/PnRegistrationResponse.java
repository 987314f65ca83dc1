package com.fenreren.btlm.model.dto;


public class PnRegistrationResponse extends DefaultGenericResponse {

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
