// Stands in for Play Services' binder proxy base: sends a call's parcel to the remote binder and hands back its reply.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class dp implements IInterface {

    private final IBinder remote;

    private final String descriptor;

    protected dp(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A new data parcel for a call. The stub reads the arguments from its start, so no interface
     * token goes first.
     */
    protected Parcel d_() {
        return Parcel.obtain();
    }

    /**
     * Sends the call and returns the reply past its exception header; the caller recycles it.
     */
    protected Parcel a(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(descriptor, e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Sends a call whose reply carries nothing but the exception header.
     */
    protected void b(int code, Parcel data) {
        a(code, data).recycle();
    }
}
