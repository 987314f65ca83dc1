/*
 * Sending side of the IBitmapDescriptorFactoryDelegate interface: a(n) sends n as transaction 1
 * and turns the binder in the reply into a descriptor object.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.dp;

public final class e extends dp implements a_2 {

    e(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final com.google.android.gms.a.a_2 a(int n) {
        Parcel data = this.d_();
        data.writeInt(n);
        Parcel reply = this.a(1, data);
        // The reply holds a strong binder rather than a parcelled value, and that binder is passed
        // to a_3.a.
        com.google.android.gms.a.a_2 descriptor = com.google.android.gms.a.a_2.a_3.a(reply.readStrongBinder());
        reply.recycle();
        return descriptor;
    }
}
