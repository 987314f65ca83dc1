package com.fenreren.btlm.common;

import com.google.common.io.CharStreams;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class IoUtils {

	public static String readStream(InputStream inputStream) throws IOException {
		// The reader uses the platform default charset. The stream is closed once read.
		try (InputStreamReader reader = new InputStreamReader(inputStream)) {
			return CharStreams.toString(reader);
		}
	}

	public static void writeFile(String data, File file, Charset encoding) throws IOException {
		Files.asCharSink(file, encoding).write(data);
	}

}
