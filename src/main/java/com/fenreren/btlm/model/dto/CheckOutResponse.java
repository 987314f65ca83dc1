/*
 * Adds checkoutReceived as a second name for the inherited operationSuccess flag, so setting
 * either changes both; toString prints the parent's output.
 */
package com.fenreren.btlm.model.dto;

public class CheckOutResponse extends DefaultGenericResponse {

	public boolean isCheckoutReceived() {
		return isOperationSuccess();
	}

	public void setCheckoutReceived(boolean checkoutReceived) {
		this.setOperationSuccess(checkoutReceived);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
