package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NOT_VISITING_STORE")
public class NotVisitingStore {

	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "store_id", foreign = true)
	private Store storeId;

	@DatabaseField(columnName = "not_visiting_store_reason_id", foreign = true, foreignAutoRefresh = true)
	private NotVisitingStoreReason notVisitingStoreReasonId;

	public NotVisitingStore() {
	}

	public NotVisitingStore(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Store getStoreId() {
		return storeId;
	}

	public void setStoreId(Store storeId) {
		this.storeId = storeId;
	}

	public NotVisitingStoreReason getNotVisitingStoreReasonId() {
		return notVisitingStoreReasonId;
	}

	public void setNotVisitingStoreReasonId(NotVisitingStoreReason notVisitingStoreReasonId) {
		this.notVisitingStoreReasonId = notVisitingStoreReasonId;
	}

}
