/*
 * Maps a QUESTION_CHOICE row that joins one question to one choice. It is the child side of
 * Question's lazy choice collection, and equality and hashing use the id only.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="QUESTION_CHOICE")
public class QuestionChoice implements Serializable
{
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	/**
	 * Question's collection finds this back reference through its field name, questionId. Because
	 * it is not auto refreshed, only the question's id is filled when this row is read.
	 */
	@DatabaseField(columnName = "question_id", foreign = true)
	private Question questionId;

	/**
	 * Auto refresh loads the full Choice with each row read, which costs a separate query for
	 * every row.
	 */
	@DatabaseField(columnName = "choice_id", foreign = true, foreignAutoRefresh = true)
	private Choice choiceId;

	public QuestionChoice()
	{
	}

	public QuestionChoice(Integer id)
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

	public Question getQuestionId()
	{
		return questionId;
	}

	public void setQuestionId(Question questionId)
	{
		this.questionId = questionId;
	}

	public Choice getChoiceId()
	{
		return choiceId;
	}

	public void setChoiceId(Choice choiceId)
	{
		this.choiceId = choiceId;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof QuestionChoice))
		{
			return false;
		}
		QuestionChoice other = (QuestionChoice) object;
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
		return "QuestionChoice[ id=" + id + " ]";
	}

}
