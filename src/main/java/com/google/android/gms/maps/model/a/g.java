/*
 * Receiving side of a Binder interface with the IMarkerDelegate descriptor. a() returns the
 * in-process f when queryLocalInterface finds one, otherwise proxy h, and null for a null binder;
 * onTransact throws NoSuchMethodError for every code.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.dq;

public abstract class g extends dq implements f {

    public static f a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof f) {
            return (f) queryLocalInterface;
        }
        return new h(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }
}
