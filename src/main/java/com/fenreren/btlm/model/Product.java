package com.fenreren.btlm.model;

import com.fenreren.btlm.model.dto.Identifiable;
import com.fenreren.btlm.model.dto.Reachable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.Collection;

/**
 * ORMLite entity for PRODUCT. Its extra properties and competitors are read from their tables; the indicator and
 * exhibition lists are filled in memory.
 */
@DatabaseTable(tableName = "PRODUCT")
public class Product implements Identifiable, Reachable, Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "icon")
	private String icon;

	@DatabaseField(columnName = "require_photos")
	private int requirePhotos;

	@DatabaseField(columnName = "trademark_id", foreign = true)
	private Trademark trademarkId;

	@ForeignCollectionField(eager = false, foreignFieldName = "productId")
	private Collection<ProductExtraProperty> productExtraPropertyList;

	private Collection<ProductIndicator> productIndicatorList;

	private Collection<ProductExhibitionType> productExhibitionTypeList;

	@ForeignCollectionField(eager = false, foreignFieldName = "productId")
	private Collection<ProductCompetitionRel> productCompetitionRelList;

	private boolean complete;

	public Product() {
	}

	public Product(Integer id) {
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getRequirePhotos() {
		return requirePhotos;
	}

	public void setRequirePhotos(int requirePhotos) {
		this.requirePhotos = requirePhotos;
	}

	public Trademark getTrademarkId() {
		return trademarkId;
	}

	public void setTrademarkId(Trademark trademarkId) {
		this.trademarkId = trademarkId;
	}

	public Collection<ProductExtraProperty> getProductExtraPropertyList() {
		return productExtraPropertyList;
	}

	public void setProductExtraPropertyList(Collection<ProductExtraProperty> productExtraPropertyList) {
		this.productExtraPropertyList = productExtraPropertyList;
	}

	public Collection<ProductIndicator> getProductIndicatorList() {
		return productIndicatorList;
	}

	public void setProductIndicatorList(Collection<ProductIndicator> productIndicatorList) {
		this.productIndicatorList = productIndicatorList;
	}

	public Collection<ProductExhibitionType> getProductExhibitionTypeList() {
		return productExhibitionTypeList;
	}

	public void setProductExhibitionTypeList(Collection<ProductExhibitionType> productExhibitionTypeList) {
		this.productExhibitionTypeList = productExhibitionTypeList;
	}

	public Collection<ProductCompetitionRel> getProductCompetitionRelList() {
		return productCompetitionRelList;
	}

	public void setProductCompetitionRelList(Collection<ProductCompetitionRel> productCompetitionRelList) {
		this.productCompetitionRelList = productCompetitionRelList;
	}

	/**
	 * The extra property under the given key, or null when the product has none.
	 */
	public ProductExtraProperty findExtraProperty(String key) {
		ProductExtraProperty found = null;
		if (productExtraPropertyList != null) {
			for (ProductExtraProperty property : productExtraPropertyList) {
				if (found == null && key.equals(property.getKey())) {
					found = property;
				}
			}
		}
		return found;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Product)) {
			return false;
		}
		Product other = (Product) object;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public String toString() {
		return "Product [id=" + id + ", name=" + name + "]";
	}

}
