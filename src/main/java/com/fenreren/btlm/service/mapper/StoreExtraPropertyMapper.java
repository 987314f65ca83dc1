/*
 * Supplies StoreExtraProperty as the entry type for the inherited key/value parsing of store extra
 * properties.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.model.KeyValueEntry;
import com.fenreren.btlm.model.StoreExtraProperty;

public class StoreExtraPropertyMapper extends AbstractKeyValueMapper {
    @Override
    protected KeyValueEntry createEntry() {
        return new StoreExtraProperty();
    }
}
