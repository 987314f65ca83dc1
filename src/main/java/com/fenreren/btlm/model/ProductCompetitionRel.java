package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PRODUCT_COMPETITION_REL")
public class ProductCompetitionRel implements ComparableByFieldName {

	public static final String ID_FIELD = "id";
	public static final String PRODUCT_ID_FIELD = "product_id";
	public static final String COMPETITION_PRODUCT_ID_FIELD = "competition_product_id";

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "product_id", foreign = true)
	private Product productId;

	@DatabaseField(columnName = "competition_product_id", foreign = true, foreignAutoRefresh = true)
	private Product competitionProductId;

	public ProductCompetitionRel() {
	}

	public ProductCompetitionRel(Integer id) {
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

	public Product getCompetitionProductId() {
		return competitionProductId;
	}

	public void setCompetitionProductId(Product competitionProductId) {
		this.competitionProductId = competitionProductId;
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value) {
		if (fieldName == null || value == null)
			return false;
		return (ID_FIELD.equals(fieldName) && value.equals(getId()))
				|| (PRODUCT_ID_FIELD.equals(fieldName) && value.equals(getProductId().getId()))
				|| (COMPETITION_PRODUCT_ID_FIELD.equals(fieldName) && value.equals(getCompetitionProductId().getId()));
	}

}
