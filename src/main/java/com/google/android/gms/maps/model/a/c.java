/*
 * Sending side of the ITileProviderDelegate interface: a(x, y, zoom) writes three ints into the
 * parcel from d_(), sends transaction 1 through the inherited a(...), and reads the reply back as
 * a Tile.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.dp;
import com.google.android.gms.internal.dr;
import com.google.android.gms.maps.model.Tile;

public final class c extends dp implements i {
    c(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile a(int x, int y, int zoom) {
        Parcel data = d_();
        data.writeInt(x);
        data.writeInt(y);
        data.writeInt(zoom);
        // The order of the three writes above must match the three reads in b_2.onTransact.
        Parcel reply = a(1, data);
        Tile tile = dr.a(reply, Tile.CREATOR);
        // The reply is recycled only after the Tile has been read out of it.
        reply.recycle();
        return tile;
    }
}
