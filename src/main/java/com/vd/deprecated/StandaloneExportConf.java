/*
 * Yes/no switches for an export: whether the export view is active, which naming fields and tables
 * are visible, and whether validations run.
 */
package com.vd.deprecated;

public interface StandaloneExportConf {

    boolean isExportViewActive();

    boolean isGenPackageVisible();

    boolean isGenJarNameVisible();

    boolean isGenInterfaceNameVisible();

    boolean isGenClassNameVisible();

    boolean isDefaultControllerNameVisible();

    boolean isPrototypesTableVisible();

    boolean isEventCallbacksVisible();

    boolean areValidationsActive();

}
