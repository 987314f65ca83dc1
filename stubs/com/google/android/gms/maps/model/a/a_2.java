// Stands in for Play Services maps' bitmap descriptor factory delegate interface.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface a_2 extends IInterface {

    /** The descriptor of the image n (a resource id). */
    com.google.android.gms.a.a_2 a(int n);
}
