/*
 * Per-object save, load and delete; load also accepts an explicit store id.
 */
package com.vd.persistence;

public interface MStorer<E extends MStorable<E>> {
    void save();
    E load();
    E load(String storeId);
    void delete();
}
