package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "ACTIVATION_CHOICE")
public class ActivationChoice implements IChoice, IDependentQuestionsChoice, Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "label")
	private String label;

	@DatabaseField(columnName = "value")
	private Integer value;

	@DatabaseField(columnName = "question_id", foreign = true)
	private ActivationQuestion questionId;

	private Collection<IQuestion> dependentQuestionList;

	public ActivationChoice() {
	}

	public ActivationChoice(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public ActivationQuestion getQuestionId() {
		return questionId;
	}

	public void setQuestionId(ActivationQuestion questionId) {
		this.questionId = questionId;
	}

	public Collection<IQuestion> getDependentQuestionList() {
		return dependentQuestionList;
	}

	public void setDependentQuestionList(Collection<IQuestion> dependentQuestionList) {
		this.dependentQuestionList = dependentQuestionList;
	}

}
