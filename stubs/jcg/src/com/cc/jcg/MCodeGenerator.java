// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

/**
 * Supplies the body of a method; takes precedence over every other body source.
 */
public interface MCodeGenerator<T> {

    MCodeBlock getCodeBlock(T owner);
}
