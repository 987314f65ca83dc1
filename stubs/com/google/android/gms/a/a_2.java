// Stands in for Play Services' wrapped-object interface that crosses binders, with its stub a_3.
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.dq;

public interface a_2 extends IInterface {

    abstract class a_3 extends dq implements a_2 {

        /**
         * Null for null, the local object for a binder of this process, else a proxy holding the
         * binder.
         */
        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.a.a_2");
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
