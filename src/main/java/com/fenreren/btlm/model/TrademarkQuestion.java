/*
 * Maps a TRADEMARK_QUESTION row that links a trademark to a question. Equality and hashing depend
 * only on the primary key id.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TRADEMARK_QUESTION")
public class TrademarkQuestion implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    /**
     * Without auto-refresh, only the Trademark's id is set after a query. The Question below is
     * loaded in full.
     */
    @DatabaseField(columnName = "trademark_id", foreign = true)
    private Trademark trademarkId;

    @DatabaseField(columnName = "question_id", foreign = true, foreignAutoRefresh = true)
    private Question questionId;

    public TrademarkQuestion() {
    }

    public TrademarkQuestion(Integer id) {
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

	public Question getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Question questionId) {
		this.questionId = questionId;
	}

	/**
	 * Uses the id's hash, or 0 for a null id, matching the id-only rule in equals.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Compares ids only. For example, two rows with id 3 but different questions are equal, and
     * two instances with null ids are equal too.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TrademarkQuestion)) {
            return false;
        }
        TrademarkQuestion other = (TrademarkQuestion) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TrademarkQuestion[ id=" + id + " ]";
    }
    
}
