/*
 * Contract for a decorator that adds editable properties for a component to the designer form, is
 * persisted through MStorable and contributes generated code. Decorators sort among themselves,
 * have an owning model component and state which component classes they apply to.
 */
package com.vd.core.vaadin;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.vaadin.ui.Component;
import com.vd.core.model.MComponent;
import com.vd.core.model.MProject;
import com.vd.persistence.MStorable;

import java.util.Map;

public interface VComponentDecorator extends Comparable<VComponentDecorator>, VPropertiesFormBuilder, MStorable<VComponentDecorator> {

	String getTitle();

	Integer getSortOrder();

	Component getComponent();

	Class<?> getTypeIdentificator();

	boolean appliesTo(Class<?> component);

	void setOwner(MComponent mComponent);

	boolean isDependsOnParent();

	boolean isInternal();

	void generateCode(MBundle bundle, MField field, StringBuffer code);

	void addCodeSnippets(MProject project, MField field);

	StringBuffer getPostInitCode(MField field, Map<Component, MField> childFields);

}
