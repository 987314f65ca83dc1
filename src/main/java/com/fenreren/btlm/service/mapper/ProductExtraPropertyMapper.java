/*
 * Supplies ProductExtraProperty as the entry type, so the inherited key/value parsing yields
 * product extra properties.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.model.KeyValueEntry;
import com.fenreren.btlm.model.ProductExtraProperty;

public class ProductExtraPropertyMapper extends AbstractKeyValueMapper {
    @Override
    protected KeyValueEntry createEntry() {
        return new ProductExtraProperty();
    }
}
