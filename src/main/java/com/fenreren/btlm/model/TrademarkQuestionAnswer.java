/*
 * Maps a TRADEMARK_QUESTION_ANSWER row that records, for a store's trademark, the choice picked
 * for a question. The question and choice load fully with the row, and the store trademark loads
 * only by id. Equality and hashing use only the primary key.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TRADEMARK_QUESTION_ANSWER")
public class TrademarkQuestionAnswer implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    /**
     * Without foreignAutoRefresh, ORMLite populates only the StoreTrademark's id when reading.
     */
    @DatabaseField(columnName = "store_trademark_id", foreign = true)
    private StoreTrademark storeTrademarkId;

    /**
     * Auto-refresh loads the full Question and Choice rows, so callers can read their fields
     * without a separate query.
     */
    @DatabaseField(columnName = "question_id", foreign = true, foreignAutoRefresh = true)
    private Question questionId;

    @DatabaseField(columnName = "choice_id", foreign = true, foreignAutoRefresh = true)
    private Choice choiceId;

    public TrademarkQuestionAnswer() {
    }

    public TrademarkQuestionAnswer(Integer id) {
        this.id = id;
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Choice getChoiceId() {
		return choiceId;
	}

	public void setChoiceId(Choice choiceId) {
		this.choiceId = choiceId;
	}

	public Question getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Question questionId) {
		this.questionId = questionId;
	}

	public StoreTrademark getStoreTrademarkId() {
		return storeTrademarkId;
	}

	public void setStoreTrademarkId(StoreTrademark storeTrademarkId) {
		this.storeTrademarkId = storeTrademarkId;
	}

	/**
	 * Based only on id; a null id hashes to 0, in line with equals.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Ignores the store trademark, question and choice. Answers with id 9 compare equal whatever
     * choice they hold, and two instances with null ids compare equal as well.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TrademarkQuestionAnswer)) {
            return false;
        }
        TrademarkQuestionAnswer other = (TrademarkQuestionAnswer) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TrademarkQuestionAnswer[ id=" + id + " ]";
    }
    
}
