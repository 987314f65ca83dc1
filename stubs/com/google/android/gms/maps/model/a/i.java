// Stands in for Play Services maps' tile provider delegate interface.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

import com.google.android.gms.maps.model.Tile;

public interface i extends IInterface {

    /** The tile at x, y for the zoom level. */
    Tile a(int x, int y, int zoom);
}
