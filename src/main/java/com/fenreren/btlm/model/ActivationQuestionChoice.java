/*
 * ORMLite join row for ACTIVATION_QUESTION_CHOICE, linking one answer to one chosen
 * ActivationChoice under a generated id. Reading a row auto-refreshes the choice, while the answer
 * link holds only its id.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "ACTIVATION_QUESTION_CHOICE")
public class ActivationQuestionChoice {
	@Getter
	@Setter
	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;
	@Getter
	@Setter
	@DatabaseField(columnName = "activation_question_answer_id", foreign = true)
	private ActivationQuestionAnswer activationQuestionAnswerId;
	@Getter
	@Setter
	@DatabaseField(columnName = "choice_id", foreign = true, foreignAutoRefresh = true)
	private ActivationChoice choiceId;
	
	public ActivationQuestionChoice() {
	}
}
