/*
 * ORMLite entity for CATEGORY_PHOTO_TYPE, linking a Category to a PhotoType under a
 * caller-assigned id. It is Serializable with a fixed serialVersionUID. Equality and hashing
 * depend only on the id, not on the linked category or photo type.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "CATEGORY_PHOTO_TYPE")
public class CategoryPhotoType implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	@DatabaseField(columnName = "id" , id = true )
	private Integer id;
	@Setter
	@Getter
	@DatabaseField(columnName = "photo_type_id" , foreign = true )
	private PhotoType photoTypeId;
	@Getter
	@Setter
	@DatabaseField(columnName = "category_id" , foreign = true )
	private Category categoryId;

	public CategoryPhotoType() {
	}

	public CategoryPhotoType(Integer id) {
		this.id = id;
	}

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the id's hash or 0 when the id is null, which stays consistent with equals since
     * both look only at id.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CategoryPhotoType)) {
            return false;
        }
        CategoryPhotoType other = (CategoryPhotoType) object;
        // Ids 5 and 5 are equal even if the linked rows differ. Null and 5 are not equal. Two null
        // ids pass both tests and count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CategoryPhotoType[ id=" + id + " ]";
    }

}
