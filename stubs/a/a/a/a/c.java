// Plain stand-in for the crash reporter's start-up entry point: there is nothing to start here.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class c {

	private c() {
	}

	public static void a(Context context, Crashlytics... kits) {
		Log.i("Crashlytics", "crash reporting runs locally: " + kits.length + " kit(s), no reports are sent");
	}
}
