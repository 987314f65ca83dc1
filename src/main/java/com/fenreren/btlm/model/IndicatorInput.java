package com.fenreren.btlm.model;

import com.fenreren.btlm.model.dto.GenericRange;
import com.fenreren.btlm.model.dto.Range;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A value typed for an indicator of a product in a store. valueLimit, the allowed range, is not stored.
 */
@DatabaseTable(tableName = "INDICATOR_INPUT")
public class IndicatorInput implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", generatedId = true)
	private Long id;

	@DatabaseField(columnName = "value")
	private Double value;

	@DatabaseField(columnName = "competition_product_value")
	private Double competitionProductValue;

	@DatabaseField(columnName = "indicator_id", foreign = true, foreignAutoRefresh = true)
	private Indicator indicatorId;

	@DatabaseField(columnName = "exhibition_type_id", foreign = true, foreignAutoRefresh = true)
	private ExhibitionType exhibitionTypeId;

	@DatabaseField(columnName = "competition_product_id", foreign = true, foreignAutoRefresh = true)
	private Product competitionProductId;

	@DatabaseField(columnName = "store_trademark_category_product_id", foreign = true)
	private StoreTrademarkCategoryProduct storeTrademarkCategoryProductId;

	private Range<Double> valueLimit;

	public IndicatorInput() {
	}

	public IndicatorInput(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Double getValue() {
		return value;
	}

	public Double getCompetitionProductValue() {
		return competitionProductValue;
	}

	public Indicator getIndicatorId() {
		return indicatorId;
	}

	public void setIndicatorId(Indicator indicatorId) {
		this.indicatorId = indicatorId;
	}

	public ExhibitionType getExhibitionTypeId() {
		return exhibitionTypeId;
	}

	public void setExhibitionTypeId(ExhibitionType exhibitionTypeId) {
		this.exhibitionTypeId = exhibitionTypeId;
	}

	public Product getCompetitionProductId() {
		return competitionProductId;
	}

	public void setCompetitionProductId(Product competitionProductId) {
		this.competitionProductId = competitionProductId;
	}

	public StoreTrademarkCategoryProduct getStoreTrademarkCategoryProductId() {
		return storeTrademarkCategoryProductId;
	}

	public void setStoreTrademarkCategoryProductId(StoreTrademarkCategoryProduct storeTrademarkCategoryProductId) {
		this.storeTrademarkCategoryProductId = storeTrademarkCategoryProductId;
	}

	public Range<Double> getValueLimit() {
		return valueLimit;
	}

	public void setValue(Number value) {
		this.value = value == null ? null : value.doubleValue();
	}

	public void setCompetitionProductValue(Number competitionProductValue) {
		this.competitionProductValue = competitionProductValue == null ? null : competitionProductValue.doubleValue();
	}

	public void setValueLimit(Range<? extends Number> valueLimit) {
		this.valueLimit = valueLimit == null ? null
				: new GenericRange<Double>(valueLimit.getMin().doubleValue(), valueLimit.getMax().doubleValue());
	}

}
