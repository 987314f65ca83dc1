/*
 * ORMLite entity for ACTIVATION_IMPL, recording one filled-in activation for a store trademark:
 * respondent, start and end times as strings, and its answers. The id is generated by the
 * database. Answers are linked through ActivationQuestionAnswer.activationImplId.
 * addActivationQuestionAnswer sets that back reference before adding, so the answer's
 * activation_impl_id column will point here. The getter creates an empty list on first use, so
 * callers never receive null.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "ACTIVATION_IMPL")
public class ActivationImpl {

	@Getter
	@Setter
	@DatabaseField(generatedId = true, columnName = "id")
	private Integer id;
	@Getter
	@Setter
	@DatabaseField(columnName = "store_trademark_id", foreign = true)
	private StoreTrademark storeTrademarkId;
	@Getter
	@Setter
	@DatabaseField(columnName = "activation_id", foreign = true, foreignAutoRefresh = true)
	private Activation activationId;
	@Getter
	@Setter
	@DatabaseField(columnName = "respondent_name")
	private String respondentName;
	@Getter
	@Setter
	@DatabaseField(columnName = "start_time")
	private String startTime;
	@Getter
	@Setter
	@DatabaseField(columnName = "end_time")
	private String endTime;
	/**
	 * eager=true loads all answers together with this row. On a newly built object the field stays
	 * null until the getter replaces it with a plain list.
	 */
	@ForeignCollectionField(eager = true, foreignFieldName = "activationImplId")
	private Collection<ActivationQuestionAnswer> activationQuestionAnswerList;
	
	public ActivationImpl() {
	}
	
	public void addActivationQuestionAnswer(ActivationQuestionAnswer activationQuestionAnswer) {
        // Without this back reference, saving the answer would leave its activation_impl_id column
        // empty.
        activationQuestionAnswer.setActivationImplId(this);
        getActivationQuestionAnswerList().add(activationQuestionAnswer);
        }

	/**
	 * @return the activationQuestionAnswerList
	 */
	public Collection<ActivationQuestionAnswer> getActivationQuestionAnswerList() {
		// A lazy default keeps add from failing on objects built in code that never had a
		// collection assigned.
		if(activationQuestionAnswerList == null) {
			activationQuestionAnswerList = new ArrayList<ActivationQuestionAnswer>();
		}
	
		return activationQuestionAnswerList;
	}
	/**
	 * @param activationQuestionAnswerList
	 *            the activationQuestionAnswerList to set
	 */
	public void setActivationQuestionAnswerList(Collection<ActivationQuestionAnswer> activationQuestionAnswerList) {
		this.activationQuestionAnswerList = activationQuestionAnswerList;
	}
}
