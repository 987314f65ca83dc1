package com.fenreren.btlm.common;

import b.a.a.d.c;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class IoUtils {

	public static String readStream(InputStream inputStream) throws IOException {
		// The reader uses the platform default charset. The stream is closed once read.
		try (InputStreamReader reader = new InputStreamReader(inputStream)) {
			return c.a(reader);
		}
	}

	public static void writeFile(String data, File file, Charset encoding) throws IOException {
		b.a.a.d.g.a(data, file, encoding);
	}

}
