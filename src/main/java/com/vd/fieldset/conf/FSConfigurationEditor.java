/*
 * Edits a field set's configuration object in place: the constructor binds an unbuffered
 * EBeanFieldGroup to the object returned by fs.getConfiguration(), so each field edit reaches that
 * object directly. The beanFinal and beanAbstract checkboxes report their changes back to this
 * editor, which then re-reads every bound field.
 */
package com.vd.fieldset.conf;

import com.vaadin.data.Property;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.HasBeanGroup;
import com.vd.fieldset.impl.FSConf;
import com.vd.runtime.tools.EBeanFieldGroup;

public class FSConfigurationEditor extends FormLayout implements HasBeanGroup<FSConf>, Property.ValueChangeListener {

	private static final long serialVersionUID = 1L;

	private final EFieldSet fs;
	private final FSConf configuration;
	private final EBeanFieldGroup<FSConf> group;

	public FSConfigurationEditor(EFieldSet fs) {
		super();
		this.fs = fs;
		configuration = fs.getConfiguration();
		group = new EBeanFieldGroup<>(FSConf.class);
		// Unbuffered, so there is no commit step; values reach the configuration as soon as a
		// field changes.
		group.setBuffered(false);
		group.setItemDataSource(configuration);
		initialize();
	}

	@Override
	public EBeanFieldGroup<FSConf> getBeanFieldGroup(boolean unbindAll) {
		return group;
	}

	private void initialize() {
		setMargin(true);
		setWidth("50%");
		addComponent(group.buildAndBind("name"));
		addComponent(group.buildAndBind("generateBean"));
		addComponent(group.buildAndBind("beanName"));
		Field<?> beanFinal = group.buildAndBind("beanFinal");
		beanFinal.addValueChangeListener(this);
		addComponent(beanFinal);
		Field<?> beanAbstract = group.buildAndBind("beanAbstract");
		beanAbstract.addValueChangeListener(this);
		addComponent(beanAbstract);
		addComponent(group.buildAndBind("formsNamePrefix"));
		addComponent(group.buildAndBind("tablesNamePrefix"));
		addComponent(group.buildAndBind("newIcon"));
		addComponent(group.buildAndBind("editIcon"));
		addComponent(group.buildAndBind("removeIcon"));
	}

	@Override
	public void valueChange(Property.ValueChangeEvent event) {
		// After either checkbox changes, discard re-reads all bound fields from the bean so the
		// form shows its current state; the whole layout is then marked for repaint.
		group.discard();
		markAsDirtyRecursive();
	}

}
