/*
 * Identifiable that returns a fresh random (version 4) UUID string on every getIdentifier call.
 */
package com.fenreren.btlm.core.notify;

import com.fenreren.btlm.common.Identifiable;

import java.util.UUID;

public class UuidGenerator implements Identifiable {

    @Override
    public String getIdentifier() {
        return UUID.randomUUID().toString();
    }

}
