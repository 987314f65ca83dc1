package com.fenreren.btlm.model;

import com.fenreren.btlm.model.enu.MeasuringUnitEnum;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "INDICATOR")
public class Indicator implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "description")
	private String description;

	@DatabaseField(columnName = "indicator_type_id", foreign = true, foreignAutoRefresh = true)
	private IndicatorType indicatorTypeId;

	@DatabaseField(columnName = "measuring_unit_id", foreign = true, foreignAutoRefresh = true)
	private MeasuringUnit measuringUnitId;

	public Indicator() {
	}

	public Indicator(Integer id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public IndicatorType getIndicatorTypeId() {
		return indicatorTypeId;
	}

	public void setIndicatorTypeId(IndicatorType indicatorTypeId) {
		this.indicatorTypeId = indicatorTypeId;
	}

	public MeasuringUnit getMeasuringUnitId() {
		return measuringUnitId;
	}

	public void setMeasuringUnitId(MeasuringUnit measuringUnitId) {
		this.measuringUnitId = measuringUnitId;
	}

	/**
	 * A supply indicator is answered by picking an option rather than typing a number.
	 */
	public boolean isSupplyIndicator() {
		return MeasuringUnitEnum.SUPPLY_CATALOG.equalsByMne(measuringUnitId);
	}

}
