/*
 * A value of a state, with a fixed state and id and a name and description that can change.
 * Equality and hash use only the id, so renaming a value leaves it equal to the same entries in
 * hash-based sets.
 */
package com.vd.core.model;

/**
 * The state and id are fixed at construction; the id is the only identity.
 */
public final class MStateValueImpl implements MStateValue {

    private final MState state;
    private final String id;
    private String name;
    private String description;

    /**
     * The value is not added to the state's values here; that takes a separate addValue call on
     * the state.
     */
    public MStateValueImpl(final MState state, final String id, final String name, final String description) {
        super();
        this.state = state;
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public MState getState() {
        return state;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public synchronized String getName() {
        return name;
    }

    @Override
    public synchronized String getDescription() {
        return description;
    }

    @Override
    public synchronized void setName(final String name) {
        this.name = name;
    }

    @Override
    public synchronized void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id; a null id hashes to 31.
        return 31 + ((id == null) ? 0 : id.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means only MStateValueImpl instances with equal ids are equal,
        // never another MStateValue implementation.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final MStateValueImpl other = (MStateValueImpl) obj;
        return id == null ? other.id == null : id.equals(other.id);
    }
}
