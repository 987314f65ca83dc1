package com.fenreren.btlm.core.notify;

import com.fenreren.btlm.common.Identifiable2;

import java.util.UUID;

public class UuidGenerator implements Identifiable2 {

    @Override
    public String getIdentifier() {
        return UUID.randomUUID().toString();
    }

}
