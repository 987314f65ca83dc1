/*
 * ORMLite join entity for ACTIVATION_STORE, linking a Store to an Activation under a
 * caller-assigned id. The two-argument constructor sets only the links and leaves the id null. The
 * constants match the foreign column names, for building queries.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "ACTIVATION_STORE")
public class ActivationStore {

	@DatabaseField(columnName = "id" , id = true )
	private Integer id;
    @Getter
	@Setter
	@DatabaseField(columnName = "store_id" , foreign = true )
	private Store storeId;
    @Getter
	@Setter
	@DatabaseField(columnName = "activation_id" , foreign = true )
	private Activation activationId;

    
	public ActivationStore() {
	}

	/**
	 * Takes a primitive int, so it cannot be given a null id, unlike setId.
	 */
	public ActivationStore(int id) {
		this.id = id;
	}
	
	public ActivationStore(Store store, Activation activation) {
		this.activationId = activation;
		this.storeId = store;
	}

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    //Foreign Field Names
    public static final String FOREIGN_STORE_ID = "store_id";
    public static final String FOREIGN_ACTIVATION_ID = "activation_id";
	
}
