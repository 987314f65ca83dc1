/*
 * Maps a QUESTION row through ORMLite: an id and the question text, plus three lazy child
 * collections for its choices, its trademark links and its trademark answers. ORMLite fills each
 * collection from the child table whose questionId field points back at this question. Equality
 * and hashing use the id only.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName="QUESTION")
public class Question implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Column name under which child rows refer to a question. QuestionChoice, for one, maps its
	 * questionId field to this column.
	 */
	public static final String FOREIGN_FIELD_NAME = "question_id";

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "question")
	private String question;

	/**
	 * With eager = false, ORMLite supplies a lazy collection that queries the child table when it
	 * is iterated, not when the question is read. foreignFieldName must name the Java field in the
	 * child class, not its column.
	 */
	@ForeignCollectionField(foreignFieldName = "questionId", eager = false)
	private Collection<QuestionChoice> questionChoiceList;

	@ForeignCollectionField(foreignFieldName = "questionId", eager = false)
	private Collection<TrademarkQuestion> trademarkQuestionList;

	@ForeignCollectionField(foreignFieldName = "questionId", eager = false)
	private Collection<TrademarkQuestionAnswer> trademarkQuestionAnswerList;

	public Question()
	{
	}

	public Question(Integer id)
	{
		this.id = id;
	}

	public Question(Integer id, String question)
	{
		this.id = id;
		this.question = question;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getQuestion()
	{
		return question;
	}

	public void setQuestion(String question)
	{
		this.question = question;
	}

	public Collection<QuestionChoice> getQuestionChoiceList()
	{
		return questionChoiceList;
	}

	public void setQuestionChoiceList(Collection<QuestionChoice> questionChoiceList)
	{
		this.questionChoiceList = questionChoiceList;
	}

	public Collection<TrademarkQuestion> getTrademarkQuestionList()
	{
		return trademarkQuestionList;
	}

	public void setTrademarkQuestionList(Collection<TrademarkQuestion> trademarkQuestionList)
	{
		this.trademarkQuestionList = trademarkQuestionList;
	}

	public Collection<TrademarkQuestionAnswer> getTrademarkQuestionAnswerList()
	{
		return trademarkQuestionAnswerList;
	}

	public void setTrademarkQuestionAnswerList(Collection<TrademarkQuestionAnswer> trademarkQuestionAnswerList)
	{
		this.trademarkQuestionAnswerList = trademarkQuestionAnswerList;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// A null id adds 0, so questions without an id all hash alike and, under equals, count as
		// equal.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Question))
		{
			return false;
		}
		Question other = (Question) object;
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
		return "Question[ id=" + id + " ]";
	}

}
