/*
 * Declares three calls: b() returns an int, a(f) takes another f and returns a boolean, and a()
 * takes and returns nothing.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface f extends IInterface {

    int b();

    boolean a(f other);

    void a();
}
