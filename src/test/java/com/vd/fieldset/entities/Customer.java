package com.vd.fieldset.entities;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The user's own JPA entity that "Import Fields" reads: its annotated getters become fields.
 */
@Entity
@Table(name = "CUSTOMERS")
public class Customer {

    @Id
    @Column(name = "CUSTOMER_ID")
    public long getId() {
        return 0;
    }

    @Column(name = "FIRST_NAME")
    public String getFirstName() {
        return null;
    }

    @ManyToOne
    @JoinColumn(name = "PARENT_ID")
    public Customer getParent() {
        return null;
    }

    /** Left out: a @ManyToOne without @JoinColumn. */
    @ManyToOne
    public Customer getReferrer() {
        return null;
    }

    @OneToMany
    public List<Customer> getChildren() {
        return null;
    }

    /** Left out: not annotated. */
    public String getNote() {
        return null;
    }
}
