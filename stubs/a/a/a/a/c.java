// Stands in for the crash reporter's start (a crash-reporting service): it starts nothing.
package a.a.a.a;

import android.content.Context;

public final class c {

    private c() {
    }

    public static void a(Context context, Object... kits) {
    }
}
