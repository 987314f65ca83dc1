/*
 * Maps a TRADEMARK_PHOTO_TYPE row that links a trademark to a photo type with an integer
 * is_comment column. It also carries an alreadyTaken flag that lives only in memory. Equality and
 * hashing depend solely on id, so instances act as keys by primary key.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TRADEMARK_PHOTO_TYPE")
public class TrademarkPhotoType implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    /**
     * Only the Trademark's id is filled when rows are queried, because foreignAutoRefresh is not
     * set.
     */
    @DatabaseField(columnName = "trademark_id", foreign = true)
    private Trademark trademarkId;

    @DatabaseField(columnName = "photo_type_id", foreign = true, foreignAutoRefresh = true)
    private PhotoType photoTypeId;
    
    boolean alreadyTaken;
    
    @DatabaseField(columnName = "is_comment")
    private int isComment;
    
    public TrademarkPhotoType() {
    }

    public TrademarkPhotoType(Integer id) {
        this.id = id;
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Trademark getTrademarkId() {
		return trademarkId;
	}

	public void setTrademarkId(Trademark trademarkId) {
		this.trademarkId = trademarkId;
	}

	public PhotoType getPhotoTypeId() {
		return photoTypeId;
	}

	public void setPhotoTypeId(PhotoType photoTypeId) {
		this.photoTypeId = photoTypeId;
	}
	
	public boolean isAlreadyTaken() {
		return alreadyTaken;
	}

	public void setAlreadyTaken(boolean alreadyTaken) {
		this.alreadyTaken = alreadyTaken;
	}

	public int getIsComment() {
		return isComment;
	}

	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}

	/**
	 * Returns the id's hash, or 0 when id is null, so it agrees with equals.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Compares ids only. Two instances with id 7 are equal even when their trademark or photo type
     * differs. Two instances whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TrademarkPhotoType)) {
            return false;
        }
        TrademarkPhotoType other = (TrademarkPhotoType) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TrademarkPhotoType[ id=" + id + " ]";
    }
    
}
