/*
 * Makes the inherited key/value mapping create CategoryExtraProperty instances as its entries.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.model.CategoryExtraProperty;
import com.fenreren.btlm.model.KeyValueEntry;

public class CategoryExtraPropertyParser extends AbstractKeyValueMapper {

    @Override
    protected KeyValueEntry createEntry(){
        return new CategoryExtraProperty();
    }
}
