/*
 * Component that supplies an export configuration and a code generator; ACTIVE is one shared flag,
 * starting false, for all implementations.
 */
package com.vd.deprecated;

import com.vd.runtime.EnhancedComponent;

import java.util.concurrent.atomic.AtomicBoolean;

public interface StandaloneComponent extends EnhancedComponent {

    AtomicBoolean ACTIVE = new AtomicBoolean(false);

    StandaloneExportConf getExportConf();

    StandaloneGenerator getGenerator();

}
