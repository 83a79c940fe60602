package com.vd.runtime;

/**
 * Marker of the generated inner classes that set one property (visible, enabled, width...) on a
 * group of components at once.
 */
public interface PrototypeSetter {
}
