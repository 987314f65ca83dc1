package com.fenreren.btlm.model;

import com.fenreren.btlm.model.dto.Identifiable;
import com.fenreren.btlm.model.dto.Reachable;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.Collection;

/**
 * ORMLite entity for STORE. The visit rows (check-in, check-out, not visiting) hang off it as lazy collections.
 */
@DatabaseTable(tableName = "STORE")
public class Store implements Identifiable, Reachable, ComparableByFieldName, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id under which a check-in at home, outside any store of the plan, is reported.
	 */
	public static final int HOME_STORE_ID = 0;
	public static final String ID_FIELD = "id";

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "address")
	private String address;

	@DatabaseField(columnName = "latitude")
	private Double latitude;

	@DatabaseField(columnName = "longitude")
	private Double longitude;

	@DatabaseField(columnName = "icon")
	private String icon;

	@DatabaseField(columnName = "deleted")
	private int deleted;

	@ForeignCollectionField(eager = false, foreignFieldName = "storeId")
	private Collection<StoreExtraProperty> storeExtraPropertyList;

	@ForeignCollectionField(eager = false, foreignFieldName = "storeId")
	private Collection<StoreTrademark> storeTrademarkList;

	@ForeignCollectionField(eager = false, foreignFieldName = "storeId")
	private Collection<CheckIn> checkInList;

	@ForeignCollectionField(eager = false, foreignFieldName = "storeId")
	private Collection<CheckOut> checkOutList;

	@ForeignCollectionField(eager = false, foreignFieldName = "storeId")
	private Collection<NotVisitingStore> notVisitingStoreList;

	private IndicatorInputStatusEnum indicatorInputStatus;

	private boolean allowingCheckIn;

	private boolean allowingCheckOut;

	private boolean allowingNotVisiting;

	private boolean allowingViewTrademarksDirectly;

	private boolean complete;

	public Store() {
	}

	public Store(Integer id) {
		this.id = id;
	}

	@Override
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public Collection<StoreExtraProperty> getStoreExtraPropertyList() {
		return storeExtraPropertyList;
	}

	public void setStoreExtraPropertyList(Collection<StoreExtraProperty> storeExtraPropertyList) {
		this.storeExtraPropertyList = storeExtraPropertyList;
	}

	public Collection<StoreTrademark> getStoreTrademarkList() {
		return storeTrademarkList;
	}

	public void setStoreTrademarkList(Collection<StoreTrademark> storeTrademarkList) {
		this.storeTrademarkList = storeTrademarkList;
	}

	public Collection<CheckIn> getCheckInList() {
		return checkInList;
	}

	public void setCheckInList(Collection<CheckIn> checkInList) {
		this.checkInList = checkInList;
	}

	public Collection<CheckOut> getCheckOutList() {
		return checkOutList;
	}

	public void setCheckOutList(Collection<CheckOut> checkOutList) {
		this.checkOutList = checkOutList;
	}

	public Collection<NotVisitingStore> getNotVisitingStoreList() {
		return notVisitingStoreList;
	}

	public void setNotVisitingStoreList(Collection<NotVisitingStore> notVisitingStoreList) {
		this.notVisitingStoreList = notVisitingStoreList;
	}

	public IndicatorInputStatusEnum getIndicatorInputStatus() {
		return indicatorInputStatus;
	}

	public void setIndicatorInputStatus(IndicatorInputStatusEnum indicatorInputStatus) {
		this.indicatorInputStatus = indicatorInputStatus;
	}

	public boolean isAllowingCheckIn() {
		return allowingCheckIn;
	}

	public void setAllowingCheckIn(boolean allowingCheckIn) {
		this.allowingCheckIn = allowingCheckIn;
	}

	public boolean isAllowingCheckOut() {
		return allowingCheckOut;
	}

	public void setAllowingCheckOut(boolean allowingCheckOut) {
		this.allowingCheckOut = allowingCheckOut;
	}

	public boolean isAllowingNotVisiting() {
		return allowingNotVisiting;
	}

	public void setAllowingNotVisiting(boolean allowingNotVisiting) {
		this.allowingNotVisiting = allowingNotVisiting;
	}

	public boolean isAllowingViewTrademarksDirectly() {
		return allowingViewTrademarksDirectly;
	}

	public void setAllowingViewTrademarksDirectly(boolean allowingViewTrademarksDirectly) {
		this.allowingViewTrademarksDirectly = allowingViewTrademarksDirectly;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean hasCheckIn() {
		return checkInList != null && !checkInList.isEmpty();
	}

	public boolean hasCheckOut() {
		return checkOutList != null && !checkOutList.isEmpty();
	}

	public boolean hasNotVisitingStore() {
		return notVisitingStoreList != null && !notVisitingStoreList.isEmpty();
	}

	/**
	 * The store's check-out, or null while it has none.
	 */
	public CheckOut getCheckOut() {
		return hasCheckOut() ? checkOutList.iterator().next() : null;
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value) {
		return fieldName != null && value != null && ID_FIELD.equals(fieldName) && value.equals(getId());
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Store)) {
			return false;
		}
		Store other = (Store) object;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public String toString() {
		return "Store [id=" + id + ", name=" + name + "]";
	}

}
