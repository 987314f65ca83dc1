/*
 * ORMLite entity for the ACTIVATION table, with an id assigned by the caller rather than
 * generated. It belongs to a trademark through trademark_id, and its questions come from
 * ActivationQuestion rows whose activationId field refers to it. answered and stores have no
 * @DatabaseField and exist only in memory. The constants give foreign column names for building
 * queries.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "ACTIVATION")
public class Activation {

	@DatabaseField(columnName = "id" , id = true )
	private Integer id;
    @Getter
	@Setter
	@DatabaseField(columnName = "trademark_id" , foreign = true )
	private Trademark trademarkId;
    @Getter
	@Setter
	@DatabaseField(columnName = "description" )
	private String description;
	/**
	 * eager=false makes this a lazy collection that queries the question rows when it is iterated,
	 * not when the activation is read.
	 */
	@ForeignCollectionField(eager=false, foreignFieldName = "activationId")
    @Getter
	@Setter
	private Collection<ActivationQuestion> activationQuestionList;
	/**
	 * Neither this nor stores below is stored or loaded by ORMLite; both start as false or null on
	 * every read.
	 */
	@Setter
	@Getter
	private transient boolean answered;
	@Setter
	@Getter
	private Collection<Store> stores;
	@Setter
	@Getter
	@DatabaseField(columnName = "online" )
	private boolean online;
	@Setter
	@Getter
	@DatabaseField(columnName = "special" )
	private boolean special;

	public Activation() {
	}

	public Activation(Integer id) {
		this.id = id;
	}

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    //Foreign Field Names
    public static final String FOREIGN_TRADEMARK_ID = "trademark_id";
	public static final String FOREIGN_ID_FIELD_NAME = "activation_id";
	
}
