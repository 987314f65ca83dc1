package com.fenreren.btlm.model.dto;

import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import java.util.List;

public class StoreCheckout {

	private Integer id;

	private String name;

	private CheckIn checkIn;

	private CheckOut checkOut;

	private List<StoreExtraProperty> storeExtraProperties;

	private List<StoreTrademark> storeTrademarkList;

	public StoreCheckout() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CheckIn getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(CheckIn checkIn) {
		this.checkIn = checkIn;
	}

	public CheckOut getCheckOut() {
		return checkOut;
	}

	public void setCheckOut(CheckOut checkOut) {
		this.checkOut = checkOut;
	}

	public List<StoreExtraProperty> getStoreExtraProperties() {
		return storeExtraProperties;
	}

	public void setStoreExtraProperties(List<StoreExtraProperty> storeExtraProperties) {
		this.storeExtraProperties = storeExtraProperties;
	}

	public List<StoreTrademark> getStoreTrademarkList() {
		return storeTrademarkList;
	}

	public void setStoreTrademarkList(List<StoreTrademark> storeTrademarkList) {
		this.storeTrademarkList = storeTrademarkList;
	}

}
