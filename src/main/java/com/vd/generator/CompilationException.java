/*
 * Checked exception with a message, created only inside this package.
 */
package com.vd.generator;

public class CompilationException extends Exception {

    private static final long serialVersionUID = 1L;

    CompilationException(String m) {
		super(m);
	}
}
