// Stand-in for the HTTP client's request methods.
package org.a.c;

public enum f {
	GET, POST
}
