package com.vd.core.model;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The id is fixed at construction and is the only identity. Values keep their insertion order,
 * which is the order of the generated enum constants.
 */
public final class MStateImpl implements MState {

    private final String id;
    private String name;
    private String description;
    private final Set<MStateValue> values = Collections.synchronizedSet(new LinkedHashSet<MStateValue>());

    /**
     * A new state of the project, with a new random id.
     */
    public MStateImpl(final MProject project, final String name, final String description) {
        this(UUID.randomUUID().toString(), name, description);
    }

    public MStateImpl(final String id, final String name, final String description) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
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

    /**
     * A read-only snapshot, so callers may iterate while values are added or removed.
     */
    @Override
    public Collection<MStateValue> getValues() {
        synchronized (values) {
            return Collections.unmodifiableCollection(new LinkedHashSet<MStateValue>(values));
        }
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
    public void addValue(final MStateValue value) {
        values.add(value);
    }

    @Override
    public void removeValue(final MStateValue value) {
        values.remove(value);
    }

    @Override
    public int hashCode() {
        return 31 + ((id == null) ? 0 : id.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final MStateImpl other = (MStateImpl) obj;
        return id == null ? other.id == null : id.equals(other.id);
    }
}
