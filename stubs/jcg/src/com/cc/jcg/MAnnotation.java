// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

/**
 * Annotation types are never built by the project; this type only completes the listener's
 * signature.
 */
public final class MAnnotation {

    private MAnnotation() {
    }
}
