/*
 * Maps STORE_TRADEMARK_PHOTO rows with ORMLite, adding an id and a StoreTrademark link to what
 * AbstractPhotoInput supplies. hashCode and equals depend only on id, so changing the id of an
 * instance already held in a set or as a map key leaves it unreachable there.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "STORE_TRADEMARK_PHOTO")
public class StoreTrademarkPhoto extends AbstractPhotoInput implements
        Serializable
{
    private static final long serialVersionUID = 1L;
    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    /**
     * Only the StoreTrademark's id is stored, and a loaded row holds a StoreTrademark with just
     * that id set.
     */
    @DatabaseField(columnName = "store_trademark_id", foreign = true)
    private StoreTrademark storeTrademarkId;

    public StoreTrademarkPhoto()
    {
    }

    public StoreTrademarkPhoto(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public StoreTrademark getStoreTrademarkId()
    {
        return storeTrademarkId;
    }

    public void setStoreTrademarkId(StoreTrademark storeTrademarkId)
    {
        this.storeTrademarkId = storeTrademarkId;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // The hash is the id's hash, or 0 for null; all other fields, inherited ones included, are
        // ignored.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof StoreTrademarkPhoto))
        {
            return false;
        }
        StoreTrademarkPhoto other = (StoreTrademarkPhoto) object;
        // Null paired with null passes both tests and returns true, while null against a set id
        // fails the first test.
        if ((this.id == null && other.id != null)
                || (this.id != null && !this.id.equals(other.id)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "StoreTrademarkPhoto[ id=" + id + " ]";
    }
}
