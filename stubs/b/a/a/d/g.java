// Stand-in for the file helper called under this short name; hands on to Guava Files.
package b.a.a.d;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class g {

	private g() {
	}

	/** Writes data to file in the charset, replacing what was there. */
	public static void a(String data, File file, Charset charset) throws IOException {
		Files.asCharSink(file, charset).write(data);
	}
}
