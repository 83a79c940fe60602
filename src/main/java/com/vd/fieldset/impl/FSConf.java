/*
 * Holds the code generation settings of a field set: a name, whether and how a bean class is
 * generated, name prefixes for generated forms and tables, and three icons. Every accessor
 * synchronizes on the instance. Final and abstract exclude each other, because setting either to
 * true clears the other. Icons are stored as `FontAwesome` constant names and turned back into
 * constants by the `...FontAwesome()` getters.
 */
package com.vd.fieldset.impl;

import com.vaadin.server.FontAwesome;
import com.vd.fieldset.EFieldSet;

public class FSConf {

	private String name;

	private boolean generateBean;
	/**
	 * Default bean name unless `setBeanName` replaces it; the constructor also turns on generation
	 * and the final flag.
	 */
	private String beanName = "Bean";
	private boolean beanFinal;
	private boolean beanAbstract;

	private String formsNamePrefix;
	private String tablesNamePrefix;

	private String newIcon;
	private String editIcon;
	private String removeIcon;

	public FSConf(EFieldSet fs) {
		generateBean = true;
		beanFinal = true;

		formsNamePrefix = "BeanFieldGroup";
		tablesNamePrefix = "Table";

		// Stored as enum constant names, e.g. `PLUS`, so the settings stay plain strings.
		newIcon = FontAwesome.PLUS.name();
		editIcon = FontAwesome.EDIT.name();
		removeIcon = FontAwesome.MINUS.name();
	}

	public final synchronized String getName() {
		return name;
	}

	public final synchronized void setName(String name) {
		this.name = name;
	}

	public final synchronized boolean isGenerateBean() {
		return generateBean;
	}

	public final synchronized void setGenerateBean(boolean generateBean) {
		this.generateBean = generateBean;
	}

	public final synchronized String getBeanName() {
		return beanName;
	}

	public final synchronized void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public final synchronized boolean isBeanFinal() {
		return beanFinal;
	}

	public final synchronized void setBeanFinal(boolean beanFinal) {
		this.beanFinal = beanFinal;
		// Clearing abstract with false does not call back into `setBeanFinal`, so the pair never
		// recurses; the lock is reentrant for the nested call.
		if (beanFinal)
			setBeanAbstract(false);
	}

	public final synchronized boolean isBeanAbstract() {
		return beanAbstract;
	}

	public final synchronized void setBeanAbstract(boolean beanAbstract) {
		this.beanAbstract = beanAbstract;
		// Setting abstract to true clears the final flag, so at most one of the two is ever true.
		if (beanAbstract)
			setBeanFinal(false);
	}

	public final synchronized String getFormsNamePrefix() {
		return formsNamePrefix;
	}

	public final synchronized void setFormsNamePrefix(String formsNamePrefix) {
		this.formsNamePrefix = formsNamePrefix;
	}

	public final synchronized String getTablesNamePrefix() {
		return tablesNamePrefix;
	}

	public final synchronized void setTablesNamePrefix(String tablesNamePrefix) {
		this.tablesNamePrefix = tablesNamePrefix;
	}

	public final synchronized String getNewIcon() {
		return newIcon;
	}

	public final synchronized FontAwesome getNewIconFontAwesome() {
		// `Enum.valueOf` throws `IllegalArgumentException` for a name that matches no constant and
		// `NullPointerException` for null; the same holds for the edit and remove icon getters.
		return FontAwesome.valueOf(newIcon);
	}

	public final synchronized void setNewIcon(String newIcon) {
		this.newIcon = newIcon;
	}

	public final synchronized String getEditIcon() {
		return editIcon;
	}

	public final synchronized FontAwesome getEditIconFontAwesome() {
		return FontAwesome.valueOf(editIcon);
	}

	public final synchronized void setEditIcon(String editIcon) {
		this.editIcon = editIcon;
	}

	public final synchronized String getRemoveIcon() {
		return removeIcon;
	}

	public final synchronized FontAwesome getRemoveIconFontAwesome() {
		return FontAwesome.valueOf(removeIcon);
	}

	public final synchronized void setRemoveIcon(String removeIcon) {
		this.removeIcon = removeIcon;
	}

}
