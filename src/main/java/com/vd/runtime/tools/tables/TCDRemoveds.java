package com.vd.runtime.tools.tables;

/**
 * Flags of a TableColDef. No flag is defined: the type only keeps the constructor that takes
 * them.
 */
public enum TCDRemoveds {
}
