// Stand-in for the character stream helper called under this short name; hands on to Guava CharStreams.
package b.a.a.d;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.Reader;

public final class c {

	private c() {
	}

	/** Reads the reader to its end; the reader is not closed. */
	public static String a(Reader reader) throws IOException {
		return CharStreams.toString(reader);
	}
}
