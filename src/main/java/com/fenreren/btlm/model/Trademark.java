/*
 * Maps a TRADEMARK row with ORMLite (name, requirePhotos, icon and two distance limits) and
 * exposes nine lazy child collections, each matched through a trademarkId field on the child type
 * except trademarkIndicatorInputList, which uses competitionTrademarkId. Four support flags and
 * complete have no column, so they hold per-instance state that callers set and that a reload does
 * not restore. getId, isComplete and setComplete implement the interfaces on the class
 * declaration. Equality and hashing use id only.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenreren.btlm.model.dto.Identifiable;
import com.fenreren.btlm.model.dto.Reachable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "TRADEMARK")
public class Trademark implements Identifiable, Reachable, Serializable
{
    private static final long serialVersionUID = 1L;
    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * A primitive int, so a new Trademark() reads 0 here until set.
     */
    @DatabaseField(columnName = "require_photos")
    private int requirePhotos;

    @DatabaseField(columnName = "icon")
    private String icon;

    /**
     * Lazy: rows load when the collection is used, not when the Trademark is queried;
     * foreignFieldName names the Java field on TrademarkPhotoType that points back here.
     */
    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkPhotoType> trademarkPhotoTypeList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkQuestion> trademarkQuestionList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<StoreTrademark> storeTrademarkList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkExtraProperty> trademarkExtraPropertyList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkIndicator> trademarkIndicatorList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkExhibitionType> trademarkExhibitionTypeList;

    /**
     * Joins on TrademarkCompetitionRel.trademarkId rather than its competitionTrademarkId, so this
     * lists only the relations in which this trademark fills the trademarkId side.
     */
    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<TrademarkCompetitionRel> trademarkCompetitionRelList;

    @ForeignCollectionField(eager = false, foreignFieldName = "trademarkId")
    private Collection<Activation> activationList;

    /**
     * Unlike the other eight collections, this one joins on the child's competitionTrademarkId
     * field.
     */
    @ForeignCollectionField(eager = false, foreignFieldName = "competitionTrademarkId")
    private Collection<TrademarkIndicatorInput> trademarkIndicatorInputList;

    /**
     * These flags are not columns and start false on every new or loaded instance until a caller
     * sets them.
     */
    private boolean supportQuestionnaire;
    private boolean supportIndicatorInput;

    private boolean supportPhotos;
    private boolean complete;
    
    /**
     * Holds the column name trademark_id, the same string TrademarkCompetitionRel uses for its
     * trademarkId column.
     */
    public static final String TRADEMARK_ID_FOREIGN_FIELD_NAME = "trademark_id";
    
    /**
     * Both distances are primitive longs starting at 0 on a fresh instance; the checkout accessors
     * follow the field's single-word spelling, unlike the check-in pair.
     */
    @DatabaseField(columnName = "min_check_in_distance")
    private long minCheckInDistance;
    
    @DatabaseField(columnName = "min_check_out_distance")
    private long minCheckoutDistance;
    
    private boolean supportActivations;
    
    public Trademark()
    {
    }

    public Trademark(Integer id)
    {
        this.id = id;
    }

    /**
     * Fills only id, name and requirePhotos; icon stays null, and the distances and flags stay 0
     * and false.
     */
    public Trademark(Integer id, String name, int requirePhotos)
    {
        this.id = id;
        this.name = name;
        this.requirePhotos = requirePhotos;
    }

    @Override
	public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getRequirePhotos()
    {
        return requirePhotos;
    }

    public void setRequirePhotos(int requirePhotos)
    {
        this.requirePhotos = requirePhotos;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public Collection<TrademarkPhotoType> getTrademarkPhotoTypeList()
    {
        return trademarkPhotoTypeList;
    }

    public void setTrademarkPhotoTypeList(
            Collection<TrademarkPhotoType> trademarkPhotoTypeList)
    {
        this.trademarkPhotoTypeList = trademarkPhotoTypeList;
    }

    public Collection<TrademarkQuestion> getTrademarkQuestionList()
    {
        return trademarkQuestionList;
    }

    public void setTrademarkQuestionList(
            Collection<TrademarkQuestion> trademarkQuestionList)
    {
        this.trademarkQuestionList = trademarkQuestionList;
    }

    public Collection<StoreTrademark> getStoreTrademarkList()
    {
        return storeTrademarkList;
    }

    public void setStoreTrademarkList(
            Collection<StoreTrademark> storeTrademarkList)
    {
        this.storeTrademarkList = storeTrademarkList;
    }

    public Collection<TrademarkExtraProperty> getTrademarkExtraPropertyList()
    {
        return trademarkExtraPropertyList;
    }

    public void setTrademarkExtraPropertyList(
            Collection<TrademarkExtraProperty> trademarkExtraPropertyList)
    {
        this.trademarkExtraPropertyList = trademarkExtraPropertyList;
    }

    public Collection<TrademarkIndicator> getTrademarkIndicatorList()
    {
        return trademarkIndicatorList;
    }

    public void setTrademarkIndicatorList(
            Collection<TrademarkIndicator> trademarkIndicatorList)
    {
        this.trademarkIndicatorList = trademarkIndicatorList;
    }

    public Collection<TrademarkExhibitionType> getTrademarkExhibitionTypeList()
    {
        return trademarkExhibitionTypeList;
    }

    public void setTrademarkExhibitionTypeList(
            Collection<TrademarkExhibitionType> trademarkExhibitionTypeList)
    {
        this.trademarkExhibitionTypeList = trademarkExhibitionTypeList;
    }

    public Collection<TrademarkCompetitionRel> getTrademarkCompetitionRelList()
    {
        return trademarkCompetitionRelList;
    }

    public void setTrademarkCompetitionRelList(
            Collection<TrademarkCompetitionRel> trademarkCompetitionRelList)
    {
        this.trademarkCompetitionRelList = trademarkCompetitionRelList;
    }

    public Collection<TrademarkIndicatorInput> getTrademarkIndicatorInputList()
    {
        return trademarkIndicatorInputList;
    }

    public void setTrademarkIndicatorInputList(
            Collection<TrademarkIndicatorInput> trademarkIndicatorInputList)
    {
        this.trademarkIndicatorInputList = trademarkIndicatorInputList;
    }

    public boolean isSupportQuestionnaire()
    {
        return supportQuestionnaire;
    }

    public void setSupportQuestionnaire(boolean supportQuestionnaire)
    {
        this.supportQuestionnaire = supportQuestionnaire;
    }

    public boolean isSupportIndicatorInput()
    {
        return supportIndicatorInput;
    }

    public void setSupportIndicatorInput(boolean supportIndicatorInput)
    {
        this.supportIndicatorInput = supportIndicatorInput;
    }

    public boolean isSupportPhotos()
    {
        return supportPhotos;
    }

    public void setSupportPhotos(boolean supportPhotos)
    {
        this.supportPhotos = supportPhotos;
    }

    public Collection<Activation> getActivationList()
    {
        return activationList;
    }

    public void setActivationList(Collection<Activation> activationList)
    {
        this.activationList = activationList;
    }

    /**
     * Backed by the unpersisted complete flag, so a Trademark newly built by ORMLite reports false
     * until setComplete is called.
     */
    @Override
	public boolean isComplete()
    {
        return complete;
    }

    @Override
	public void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    public boolean isSupportActivations()
    {
        return supportActivations;
    }

    public void setSupportActivations(boolean supportActivations)
    {
        this.supportActivations = supportActivations;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // A null id hashes to 0; collections, flags and distances play no part.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof Trademark))
        {
            return false;
        }
        Trademark other = (Trademark) object;
        // Two unsaved Trademarks with null ids pass both tests and compare equal, and a saved one
        // never equals an unsaved one.
        if ((this.id == null && other.id != null)
                || (this.id != null && !this.id.equals(other.id)))
        {
            return false;
        }
        return true;
    }
    
	/**
	 * No range check: any long, negative values included, is stored as given.
	 */
	public void setMinCheckInDistance(long minCheckInDistance) {
		this.minCheckInDistance = minCheckInDistance;
	}
    
    public long getMinCheckInDistance()
    {
    	return minCheckInDistance;
    }
    
    public long getMinCheckoutDistance()
    {
    	return minCheckoutDistance;
    }

	public void setMinCheckoutDistance(long minCheckoutDistance) {
		this.minCheckoutDistance = minCheckoutDistance;
	}

	@Override
    public String toString()
    {
        // Prints id, name, requirePhotos, icon and three of the nine child collections; the other
        // six collections, the flags and the distances are left out.
        return "Trademark [id=" + id + ", name=" + name + ", requirePhotos="
                + requirePhotos + ", icon=" + icon + ", trademarkPhotoTypeList="
                + trademarkPhotoTypeList + ", trademarkQuestionList="
                + trademarkQuestionList + ", storeTrademarkList="
                + storeTrademarkList + "]";
    }
}
