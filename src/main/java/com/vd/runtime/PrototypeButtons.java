package com.vd.runtime;

/**
 * Marker of the generated AllX inner class of a prototype that gives access to all its buttons.
 */
public interface PrototypeButtons {
}
