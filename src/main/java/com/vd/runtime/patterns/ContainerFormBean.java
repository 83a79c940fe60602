package com.vd.runtime.patterns;

/**
 * Marker of the generated bean interfaces of ContainerForms.
 */
public interface ContainerFormBean {
}
