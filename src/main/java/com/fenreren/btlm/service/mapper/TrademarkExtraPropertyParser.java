/*
 * Makes the inherited key/value mapping create TrademarkExtraProperty instances, which
 * TrademarkParser stores from a trademark's "extr" object.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.model.KeyValueEntry;
import com.fenreren.btlm.model.TrademarkExtraProperty;

public class TrademarkExtraPropertyParser extends AbstractKeyValueMapper{

    @Override
    protected KeyValueEntry createEntry() {
        return new TrademarkExtraProperty();
    }

}
