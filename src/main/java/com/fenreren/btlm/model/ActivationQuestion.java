/*
 * ORMLite entity for ACTIVATION_QUESTION, one question of an Activation, exposed through the
 * multiple-choice and photo-support interfaces. The id is supplied by the caller. Choices load
 * lazily from ActivationChoice rows whose questionId refers to this question. photo_supported is
 * stored as an int and read as a boolean.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.BooleanUtils;

@DatabaseTable(tableName = "ACTIVATION_QUESTION")
public class ActivationQuestion implements IMultipleChoiceQuestion, IQuestionWithPhotoSupport {

	/**
	 * id=true with generatedId=false: the id must be set before insert and is taken from the
	 * source data, not the database.
	 */
	@DatabaseField(columnName = "id" , id = true, generatedId = false )
	private Integer id;
	@Setter
	@Getter
	@DatabaseField(columnName = "question" )
	private String question;
	@Setter
	@Getter
	@DatabaseField(columnName = "type" )
	private String type;
	@Setter
	@Getter
	@DatabaseField(columnName = "trigger_choice_id" )
	private Integer triggerChoiceId;
	@Setter
	@Getter
	@DatabaseField(columnName = "photo_supported" )
	private int photoSupported;
	@Setter
	@Getter
	@DatabaseField(columnName = "activation_id" , foreign = true )
	private Activation activationId;
	@Setter
	@Getter
	@ForeignCollectionField(eager=false, foreignFieldName = "questionId")
	private Collection<ActivationChoice> activationChoiceList;

	public ActivationQuestion() {
	}

	public ActivationQuestion(Integer id) {
		this.id = id;
	}

    @Override
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    //Foreign Field Names
	public static final String FOREIGN_ID_FIELD_NAME = "question_id";

	@Override
	public Collection<IChoice> getChoiceList() {
		// The double cast reinterprets the same collection as IChoice without copying or checking
		// elements. Changes made through either view affect the same object, and the result is
		// null if no collection was loaded.
		return (Collection<IChoice>) (Collection<?>) getActivationChoiceList();
	}

	@Override
	public boolean isPhotoSupported() {
		// BooleanUtils.toBoolean(int) treats 0 as false and any other value as true. For example,
		// a stored 1 or 2 yields true.
		return BooleanUtils.toBoolean(photoSupported);
	}
	
}
