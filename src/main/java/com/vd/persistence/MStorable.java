/*
 * Self-typed contract for persisted objects: each exposes its MStorer and stored id, and the
 * nested base class fetches its storer from MStorage while it is being constructed.
 */
package com.vd.persistence;

public interface MStorable<E extends MStorable<E>> {

    abstract public class MStorableAbstract<E extends MStorable<E>>  implements MStorable<E> {

        private final MStorer storer = MStorage.getStorer(this);

        protected MStorableAbstract() {
        }

        @Override
        public final synchronized MStorer<E> getStorer() {
            return storer;
        }
    }

    MStorer<E> getStorer();
    String getStoredId();
}
