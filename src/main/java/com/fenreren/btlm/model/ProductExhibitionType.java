package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PRODUCT_EXHIBITION_TYPE")
public class ProductExhibitionType implements ComparableByFieldName {

	public static final String ID_FIELD = "id";
	public static final String PRODUCT_ID_FIELD = "product_id";
	public static final String EXHIBITION_TYPE_ID_FIELD = "exhibition_type_id";

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "product_id", foreign = true)
	private Product productId;

	@DatabaseField(columnName = "exhibition_type_id", foreign = true, foreignAutoRefresh = true)
	private ExhibitionType exhibitionTypeId;

	public ProductExhibitionType() {
	}

	public ProductExhibitionType(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Product getProductId() {
		return productId;
	}

	public void setProductId(Product productId) {
		this.productId = productId;
	}

	public ExhibitionType getExhibitionTypeId() {
		return exhibitionTypeId;
	}

	public void setExhibitionTypeId(ExhibitionType exhibitionTypeId) {
		this.exhibitionTypeId = exhibitionTypeId;
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value) {
		if (fieldName == null || value == null)
			return false;
		return (ID_FIELD.equals(fieldName) && value.equals(getId()))
				|| (PRODUCT_ID_FIELD.equals(fieldName) && value.equals(getProductId().getId()))
				|| (EXHIBITION_TYPE_ID_FIELD.equals(fieldName) && value.equals(getExhibitionTypeId().getId()));
	}

}
