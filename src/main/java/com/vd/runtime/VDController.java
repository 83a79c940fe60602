package com.vd.runtime;

/**
 * Marker of the generated controller interfaces, which declare the listener callbacks of a
 * prototype.
 */
public interface VDController {
}
