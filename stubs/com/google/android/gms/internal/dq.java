// Stands in for Play Services' binder stub base: a Binder that is its own local interface in this process.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class dq extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A lookup in this process gets the object itself; callers check that it is of their type.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return this;
    }

    /**
     * The first chance at a transaction: Binder's own codes (ping, interface, dump) are served
     * here, the interface's codes are left to the subclass.
     */
    protected boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return code > LAST_CALL_TRANSACTION && super.onTransact(code, data, reply, flags);
    }
}
