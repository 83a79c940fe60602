/*
 * Pairs a library version string with the directory it came from.
 */
package com.vd;

import java.io.File;

public interface VaadinVersion {
    String getVersion();

    File getLibsRootDirectory();
}
