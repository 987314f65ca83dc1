/*
 * Receiving side of a Binder interface with the IBitmapDescriptorFactoryDelegate descriptor. a()
 * returns the in-process a_2 when queryLocalInterface finds one and otherwise wraps the binder in
 * proxy e.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.dq;

public abstract class d extends dq implements a_2 {

    public static a_2 a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (queryLocalInterface instanceof a_2) {
            return (a_2) queryLocalInterface;
        }
        return new e(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Every incoming transaction throws NoSuchMethodError, and the inherited handler is never
        // consulted, so only the proxy path through e carries calls.
        throw new NoSuchMethodError();
    }
}
