// Stand-in for the HTTP client's headers: each name holds its list of values.
package org.a.c;

import java.util.LinkedHashMap;
import java.util.List;

public class c extends LinkedHashMap<String, List<String>> {
}
