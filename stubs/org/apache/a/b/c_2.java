// Stand-in for the unchecked serialization exception called under this short name; it is commons-lang3 SerializationException.
package org.apache.a.b;

import org.apache.commons.lang3.SerializationException;

public class c_2 extends SerializationException {

	public c_2(Throwable cause) {
		super(cause);
	}
}
