/*
 * Sending side of the IMarkerDelegate interface: each call of f maps to a fixed transaction code,
 * 17 for b(), 16 for a(f) and 12 for a(), over parcels taken from d_().
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.dp;
import com.google.android.gms.internal.dr;

public final class h extends dp implements f {

    h(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final int b() {
        // No arguments are written; the reply is read as a single int.
        Parcel parcel = a(17, this.d_());
        int n = parcel.readInt();
        parcel.recycle();
        return n;
    }

    @Override
    public final boolean a(f other) {
        Parcel parcel = this.d_();
        // The other f is written into the outgoing parcel before transaction 16 is sent.
        dr.a(parcel, other);
        Parcel reply = a(16, parcel);
        boolean bl = dr.a(reply);
        reply.recycle();
        return bl;
    }

    @Override
    public final void a() {
        // Sent through the inherited b(...), with no arguments written and no reply read here.
        b(12, d_());
    }
}
