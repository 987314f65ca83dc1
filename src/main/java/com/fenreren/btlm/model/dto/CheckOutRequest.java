/*
 * Pairs a list of PromoterProperty objects with a list of StoreCheckout objects as one request.
 * The setters store the lists by reference, not as copies, and both lists stay null until set.
 */
package com.fenreren.btlm.model.dto;

import com.fenreren.btlm.model.PromoterProperty;

import java.util.List;

public class CheckOutRequest {
	private List<PromoterProperty> promoterPropertyList;
	private List<StoreCheckout> storeCheckoutList;

	public List<PromoterProperty> getPromoterPropertyList() {
		return promoterPropertyList;
	}

	public void setPromoterPropertyList(List<PromoterProperty> promoterPropertyList) {
		this.promoterPropertyList = promoterPropertyList;
	}

	public List<StoreCheckout> getStoreCheckoutList() {
		return storeCheckoutList;
	}

	public void setStoreCheckoutList(List<StoreCheckout> storeCheckoutList) {
		this.storeCheckoutList = storeCheckoutList;
	}
	
}
