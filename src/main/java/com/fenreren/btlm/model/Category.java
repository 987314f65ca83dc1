package com.fenreren.btlm.model;

import com.fenreren.btlm.model.dto.Identifiable;
import com.fenreren.btlm.model.dto.Reachable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "CATEGORY")
public class Category implements Identifiable, Reachable, Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "icon")
	private String icon;

	@DatabaseField(columnName = "require_photos")
	private int requirePhotos;

	@ForeignCollectionField(eager = false, foreignFieldName = "categoryId")
	private Collection<CategoryExtraProperty> categoryExtraPropertyList;

	private boolean complete;

	public Category() {
	}

	public Category(Integer id) {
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

	public Collection<CategoryExtraProperty> getCategoryExtraPropertyList() {
		return categoryExtraPropertyList;
	}

	public void setCategoryExtraPropertyList(Collection<CategoryExtraProperty> categoryExtraPropertyList) {
		this.categoryExtraPropertyList = categoryExtraPropertyList;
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
		if (!(object instanceof Category)) {
			return false;
		}
		Category other = (Category) object;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public String toString() {
		return "Category [id=" + id + ", name=" + name + "]";
	}

}
