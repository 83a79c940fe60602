/*
 * Models a code snippet belonging to a project, either written by a user or generated from a field
 * of a generated class, and holds the fixed list of generated snippet categories with their mapped
 * names. The stored id is a hash of the project's stored id, the numeric id and the discriminator,
 * and equality and hashing use those same three values. Mutable fields are read and written under
 * the instance lock.
 */
package com.vd.core.model;

import com.cc.jcg.MClass;
import com.cc.jcg.MField;
import com.vd.persistence.MStorable;
import com.vd.persistence.MStorer;
import com.vd.runtime.tools.HashFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MCodeSnippet implements MStorable<MCodeSnippet>, Serializable,
		Comparable<MCodeSnippet>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Insertion-ordered, so iteration follows the order the static block adds categories.
	 */
	private static final Set<String> CATEGORIES = Collections.synchronizedSet(new LinkedHashSet<String>());

	/**
	 * Maps each category to a name; holds the same nine keys as CATEGORIES and is filled only in
	 * the static block.
	 */
	public static final Map<String, String> MAPPING;

	public static final Set<String> getGeneratedCategories()
	{
		return CATEGORIES;
	}

	private final MProject project;

	private int id;

	private String name;

	private String description;

	private String code;

	private boolean generated;

	private String discriminator;

	public MCodeSnippet(MProject project)
	{
		this.project = project;
		// Random id from 0 to Integer.MAX_VALUE-1, truncated from a double; the other constructors
		// overwrite it.
		this.id = new Double(Math.random() * Integer.MAX_VALUE).intValue();
		this.generated = false;
	}

	public MCodeSnippet(MProject project, int id, MField field)
	{
		this(project);

		this.id = id;
		this.generated = true;
		// Discriminator is owner class name, '-', field name: owner 'Form' with field 'save' gives
		// 'Form-save'; the owner must be an MClass or the cast throws.
		this.discriminator = ((MClass) field.getOwner()).getName().concat("-" + field.getName());
	}

	public MCodeSnippet(MProject project, int id, MComponent prototype, MField field)
	{
		this(project);

		this.id = id;
		this.generated = true;
		// Inserts the prototype's stored id between class and field, e.g. 'Form-p1-save', so one
		// field yields a distinct snippet per prototype.
		this.discriminator = ((MClass) field.getOwner()).getName()
				.concat("-" + prototype.getStoredId())
				.concat("-" + field.getName());
	}

	@Override
	public MStorer<MCodeSnippet> getStorer()
	{
		return null;
	}

	@Override
	public String getStoredId()
	{
		// Depends on id and discriminator, so setId or setField changes the stored id.
		return HashFactory.MD5(project.getStoredId(), id, discriminator);
	}

	public String getProjectStoredId()
	{
		return project.getStoredId();
	}

	public synchronized int getId()
	{
		return id;
	}

	public synchronized void setId(int id)
	{
		this.id = id;
	}

	public synchronized String getName()
	{
		return name;
	}

	public synchronized void setName(String name)
	{
		this.name = name;
	}

	public synchronized String getDescription()
	{
		return description;
	}

	public synchronized void setDescription(String description)
	{
		this.description = description;
	}

	public synchronized String getCode()
	{
		return code;
	}

	public synchronized void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Stores the code with angle brackets escaped as HTML entities.
	 */
	public synchronized void setCode(StringBuffer code)
	{
		setCode(code.toString().replace("<", "&lt;").replace(">", "&gt;"));
	}

	public synchronized boolean isGenerated()
	{
		return generated;
	}

	public synchronized void setGenerated(boolean generated)
	{
		this.generated = generated;
	}

	public synchronized String getField()
	{
		// Returns the whole discriminator, not only a field name.
		return discriminator;
	}

	public synchronized void setField(String field)
	{
		this.discriminator = field;
	}

	@Override
	public int compareTo(MCodeSnippet o)
	{
		// Orders by name only: a null name on either side throws NullPointerException, and equal
		// names compare as 0 even when equals is false.
		return name.compareTo(o.name);
	}

	@Override
	public String toString()
	{
		return "MCodeSnippet [project=" + project + ", id=" + id + ", name=" + name
				+ ", description=" + description + ", code=" + code + ", generated=" + generated
				+ ", discriminator=" + discriminator + "]";
	}

	@Override
	public int hashCode()
	{
		// Uses the mutable id and discriminator, so these must not change while the snippet sits
		// in a hash-based collection.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((discriminator == null) ? 0 : discriminator.hashCode());
		result = prime * result + id;
		result = prime * result + ((project == null) ? 0 : project.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MCodeSnippet other = (MCodeSnippet) obj;
		if (discriminator == null)
		{
			if (other.discriminator != null)
				return false;
		}
		else if (!discriminator.equals(other.discriminator))
			return false;
		if (id != other.id)
			return false;
		if (project == null)
		{
			if (other.project != null)
				return false;
		}
		else if (!project.equals(other.project))
			return false;
		return true;
	}

	/**
	 * Category order here sets iteration order, and each category has a matching MAPPING entry.
	 */
	static
	{
		CATEGORIES.add("Basic Usage");
		CATEGORIES.add("Popup Panel");
		CATEGORIES.add("MenuBar");
		CATEGORIES.add("Bean Field Group");
		CATEGORIES.add("Container Form");
		CATEGORIES.add("Reset Table");
		// by types
		CATEGORIES.add("getAllFields()");
		CATEGORIES.add("getAllButtons()");
		CATEGORIES.add("getAllLinks()");

		MAPPING = new HashMap<String, String>();

		MAPPING.put("Basic Usage", "CodeSnippetBasicUsage");
		MAPPING.put("Popup Panel", "CodeSnippetPopupPanel");
		MAPPING.put("MenuBar", "CodeSnippetMenuBar");
		MAPPING.put("Bean Field Group", "CodeSnippetBeanFieldGroup");
		MAPPING.put("Container Form", "CodeSnippetContainerForm");
		MAPPING.put("Reset Table", "CodeSnippetResetTable");
		// by types
		MAPPING.put("getAllFields()", "CodeSnippetGetAllFields");
		MAPPING.put("getAllButtons()", "CodeSnippetGetAllButtons");
		MAPPING.put("getAllLinks()", "CodeSnippetGetAllLinks");
	}
}
