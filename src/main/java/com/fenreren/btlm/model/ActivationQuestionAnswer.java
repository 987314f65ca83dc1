/*
 * ORMLite entity for ACTIVATION_QUESTION_ANSWER, one answer to a question inside an
 * ActivationImpl. It can carry a numeric value, a text value and a photo string. Choices selected
 * for the answer are linked through ActivationQuestionChoice.activationQuestionAnswerId and loaded
 * eagerly. addActivationQuestionChoice sets that back reference before adding. The getter returns
 * an empty list instead of null. photoCreationTime lives only in memory.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "ACTIVATION_QUESTION_ANSWER")
public class ActivationQuestionAnswer {

	@Getter
	@Setter
	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;
	@Getter
	@Setter
	@DatabaseField(columnName = "activation_impl_id", foreign = true)
	private ActivationImpl activationImplId;
	@Getter
	@Setter
	@DatabaseField(columnName = "question_id", foreign = true, foreignAutoRefresh = true)
	private ActivationQuestion questionId;
	/**
	 * Both value and valueString are nullable, so an answer may use either, both or neither.
	 */
	@Getter
	@Setter
	@DatabaseField(columnName = "value")
	private Double value;
	@Getter
	@Setter
	@DatabaseField(columnName = "photo")
	private String photo;
	@Getter
	@Setter
	@DatabaseField(columnName = "value_string")
	private String valueString;
	@Getter
	@Setter
	private Date photoCreationTime;

	/**
	 * Loaded eagerly with the answer, matched on
	 * ActivationQuestionChoice.activationQuestionAnswerId.
	 */
	@ForeignCollectionField(eager = true, foreignFieldName = "activationQuestionAnswerId")
	private Collection<ActivationQuestionChoice> activationQuestionChoiceList;

	public ActivationQuestionAnswer() {
	}
	
	/**
	 * @return the activationQuestionChoiceList
	 */
	public Collection<ActivationQuestionChoice> getActivationQuestionChoiceList() {
		// Creates the list on first use so that addActivationQuestionChoice works on a new answer.
		if(activationQuestionChoiceList == null) {
			activationQuestionChoiceList = new ArrayList<ActivationQuestionChoice>();
		}
		
		return activationQuestionChoiceList;
	}
	/**
	 * @param activationQuestionChoiceList
	 *            the activationQuestionChoiceList to set
	 */
	public void setActivationQuestionChoiceList(Collection<ActivationQuestionChoice> activationQuestionChoiceList) {
		this.activationQuestionChoiceList = activationQuestionChoiceList;
	}

	public void addActivationQuestionChoice(ActivationQuestionChoice activationQuestionChoice) {
        // Sets the back reference first so the choice row's activation_question_answer_id points
        // to this answer once saved.
        activationQuestionChoice.setActivationQuestionAnswerId(this);
        getActivationQuestionChoiceList().add(activationQuestionChoice);
        }

}
