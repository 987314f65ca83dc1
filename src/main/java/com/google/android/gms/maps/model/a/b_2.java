/*
 * Receiving side of a Binder interface with the ITileProviderDelegate descriptor. a() turns an
 * IBinder into an i, using the in-process object when queryLocalInterface finds one and otherwise
 * wrapping the binder in proxy c. onTransact answers transaction code 1 by reading three ints,
 * calling the abstract three-int method and writing the resulting Tile to the reply.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.dq;
import com.google.android.gms.internal.dr;
import com.google.android.gms.maps.model.Tile;

public abstract class b_2 extends dq implements i {

    public static i a(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        if (localInterface instanceof i) {
            return (i) localInterface;
        }
        return new c(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The inherited a(...) gets the first chance at the transaction; when it returns true
        // nothing else runs.
        if (a(code, data, reply, flags)) {
            return true;
        }
        if (code != 1) {
            // Binder treats a false return as an unknown transaction code.
            return false;
        }
        // Java evaluates arguments left to right, so the three reads take the ints in the order
        // c.a writes them: x, y, then zoom.
        Tile tile = a(data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        dr.b(reply, tile);
        return true;
    }
}
