package com.vd.runtime;

/**
 * Marker of the runtime's enhanced components. The designer gives them no default name prefix,
 * highlight or exposure configuration.
 */
public interface EnhancedComponent {
}
