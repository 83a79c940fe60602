/*
 * Saves an EFieldSet to MStorage as a single document and rebuilds the field set from it, with the
 * two operations tied to the name accessors: reading the name saves, and setting it loads. Both
 * operations derive the document id as an MD5 of this class's simple name and getStoredId().
 * Loading runs in a fixed order: configuration, then fields, then plain forms and tables, which
 * point at fields by name, then linked forms and tables, which point at the plain ones by name.
 * Entries that throw while loading are kept as raw sub-documents in the unloaded maps, and save
 * merges them back in. The designer-form and code-generation hooks both throw.
 */
package com.vd.core.vaadin.decorators;

import com.cc.jcg.MBundle;
import com.cc.jcg.MField;
import com.mongodb.BasicDBObject;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;
import com.vd.core.DesignerCallbacks;
import com.vd.core.vaadin.VComponentDecoratorBase;
import com.vd.fieldset.EFieldSet;
import com.vd.fieldset.FSField;
import com.vd.fieldset.FSFieldDecorator;
import com.vd.fieldset.FSForm;
import com.vd.fieldset.FSFormField;
import com.vd.fieldset.FSTable;
import com.vd.fieldset.FSTableField;
import com.vd.fieldset.impl.FSFieldImpl;
import com.vd.fieldset.impl.FSFormFieldImpl;
import com.vd.fieldset.impl.FSFormImpl;
import com.vd.fieldset.impl.FSFormLinkedImpl;
import com.vd.fieldset.impl.FSTableFieldImpl;
import com.vd.fieldset.impl.FSTableImpl;
import com.vd.fieldset.impl.FSTableLinkedImpl;
import com.vd.fieldset.vfields.FSCollections;
import com.vd.persistence.MStorage;
import com.vd.persistence.MStoredField;
import com.vd.runtime.tools.HashFactory;

import java.util.HashMap;
import java.util.Map;

public class EFieldSetDecorator extends VComponentDecoratorBase<EFieldSet> {

	// stored entries that could not be loaded, kept so that save() writes them back
	private final Map<String, Object> unloadedFields = new HashMap<>();
	/**
	 * Values are the raw stored sub-documents, not rebuilt objects, so save writes them back
	 * exactly as they were read. They are cleared only when load finds a stored document.
	 */
	private final Map<String, Object> unloadedForms = new HashMap<>();
	private final Map<String, Object> unloadedTables = new HashMap<>();

	public EFieldSetDecorator(EFieldSet component) {
		super(true, 1, component);
	}

	@Override
	public Class<?> getTypeIdentificator() {
		return EFieldSet.class;
	}

	// reading the name also persists the whole field set
	@MStoredField
	public String getName() {
		final String name = this.component.getName();
		// Because save runs on every read, each read writes the whole current state, including the
		// unloaded entries.
		save(name);
		return name;
	}

	// setting the name reloads the stored field set
	public void setName(final String name) {
		this.component.setName(name);
		// If a document exists, load replaces the name just set with the stored one. Its returned
		// name is ignored here.
		load();
	}


	/**
	 * Returns the stored name, or "" when nothing is stored. Plain forms and tables are built
	 * first and recorded by name, so that the linked passes can resolve "ref-table" and "ref-form"
	 * whatever order the keys are stored in.
	 */
	private String load() {
		// This must match the id computed in save, or load would never find what save wrote.
		final String _id = HashFactory.MD5(EFieldSetDecorator.class.getSimpleName(), getStoredId());
		final BasicDBObject stored = MStorage.findOne(
			EFieldSetDecorator.class.getSimpleName(),
			new BasicDBObject("_id", _id)
		);
		// When no document exists, the component and the unloaded maps are left untouched.
		if (stored != null) {
			this.unloadedFields.clear();
			this.unloadedForms.clear();
			this.unloadedTables.clear();
			// Maps each field key to its rebuilt field so that form and table entries can resolve
			// their "field-ref". A field that failed to load has no entry here, so anything
			// pointing at it gets null.
			final Map<String, FSFieldImpl> refs = new HashMap<>();
			// These hold only plain, non-linked forms and tables, keyed by name, as targets for
			// the linked passes.
			final Map<String, FSFormImpl> linkedForms = new HashMap<>();
			final Map<String, FSTableImpl> linkedTables = new HashMap<>();

			final String name = stored.getString("name");
			this.component.setName(name);

			// If there is no configuration object, the component's current configuration is kept
			// as is.
			BasicDBObject configuration = (BasicDBObject) stored.get("configuration");
			if (configuration != null) {
				component.getConfiguration().setBeanName(configuration.getString("beanName"));
				component.getConfiguration().setGenerateBean(configuration.getBoolean("generateBean"));
				component.getConfiguration().setBeanFinal(configuration.getBoolean("beanFinal"));
				component.getConfiguration().setBeanAbstract(configuration.getBoolean("beanAbstract"));
				component.getConfiguration().setFormsNamePrefix(configuration.getString("formsPrefix"));
				component.getConfiguration().setTablesNamePrefix(configuration.getString("tablesPrefix"));
				component.getConfiguration().setNewIcon(configuration.getString("newIcon"));
				component.getConfiguration().setEditIcon(configuration.getString("editIcon"));
				component.getConfiguration().setRemoveIcon(configuration.getString("removeIcon"));
			}

			BasicDBObject fields = (BasicDBObject) stored.get("fields");
			if (fields != null) {
				for (String key : fields.keySet()) {
					try {
						BasicDBObject f = (BasicDBObject) fields.get(key);
						FSFieldImpl field = new FSFieldImpl(this.component);
						field.setName(key);
						// A missing sortOrder becomes -1.
						field.setSortOrder(f.containsField("sortOrder") ? f.getInt("sortOrder") : -1);
						field.setDescription(f.getString("description"));
						// If the class name cannot be resolved, Class.forName throws, and the
						// whole field goes to unloadedFields.
						field.setType(Class.forName(f.getString("type")));
						field.setEntityType(f.getString("entityType"));
						field.setCollection(f.getBoolean("collection"));
						// An absent "collectionType" key is how save records a null collection
						// type.
						if (f.containsField("collectionType")) {
							field.setCollectionType((Class) Class.forName(f.getString("collectionType")));
						} else {
							field.setCollectionType(null);
						}
						// The field is added only after every value has been parsed, so a failing
						// entry never reaches the component.
						this.component.add(field);
						refs.put(key, field);
					} catch (Exception e) {
						this.unloadedFields.put(key, fields.get(key));
						e.printStackTrace();
					}
				}
			}

			BasicDBObject forms = (BasicDBObject) stored.get("forms");
			if (forms != null) {
				for (String key : forms.keySet()) {
					try {
						BasicDBObject o = (BasicDBObject) forms.get(key);
						// A missing "linked" flag counts as a plain form. Linked forms are skipped
						// here and built in the later pass.
						boolean linked = o.containsField("linked") ? o.getBoolean("linked") : false;
						if (!linked) {
							FSFormImpl form = new FSFormImpl(this.component);
							// If there is no "name" entry, the map key becomes the form name.
							form.setName(o.containsField("name") ? o.getString("name") : key);
							form.setDescription(o.getString("description"));
							form.setBuffered(o.getBoolean("buffered"));
							// The form is added before its fields are read. If a field entry
							// throws, the form stays in the component with the fields read so far,
							// and its raw entry is also recorded as unloaded.
							this.component.add(form);

							// A missing "fields" object throws inside the try, which sends the
							// form to unloadedForms.
							BasicDBObject formFields = (BasicDBObject) o.get("fields");
							for (String fKey : formFields.keySet()) {
								BasicDBObject f = (BasicDBObject) formFields.get(fKey);
								FSField ref = refs.get(f.getString("field-ref"));
								FSFormFieldImpl field = new FSFormFieldImpl(ref, form);
								fillFormField(f, field);
								form.add(field);
							}
							// Recorded under its final name, which is the name a linked table's
							// "ref-form" refers to.
							linkedForms.put(form.getName(), form);
						}
					} catch (Exception e) {
						this.unloadedForms.put(key, forms.get(key));
						e.printStackTrace();
					}
				}
			}

			BasicDBObject tables = (BasicDBObject) stored.get("tables");
			if (tables != null) {
				for (String key : tables.keySet()) {
					try {
						BasicDBObject o = (BasicDBObject) tables.get(key);
						boolean linked = o.containsField("linked") ? o.getBoolean("linked") : false;
						if (!linked) {
							FSTableImpl table = new FSTableImpl(this.component);
							table.setName(o.containsField("name") ? o.getString("name") : key);
							table.setDescription(o.getString("description"));
							// Missing "selectable" or "editable" flags default to false.
							table.setSelectable(o.containsField("selectable") ? o.getBoolean("selectable") : false);
							table.setEditable(o.containsField("editable") ? o.getBoolean("editable") : false);
							this.component.add(table);

							BasicDBObject tableFields = (BasicDBObject) o.get("fields");
							for (String fKey : tableFields.keySet()) {
								BasicDBObject f = (BasicDBObject) tableFields.get(fKey);
								FSField ref = refs.get(f.getString("field-ref"));
								FSTableFieldImpl field = new FSTableFieldImpl(ref, table);
								fillTableField(f, field);
								table.add(field);
							}
							linkedTables.put(table.getName(), table);
						}
					} catch (Exception e) {
						this.unloadedTables.put(key, tables.get(key));
						e.printStackTrace();
					}
				}
			}

			// This runs only after both plain passes, so every possible target table is already in
			// linkedTables.
			if (forms != null) {
				for (String key : forms.keySet()) {
					try {
						BasicDBObject o = (BasicDBObject) forms.get(key);
						boolean linked = o.containsField("linked") ? o.getBoolean("linked") : false;
						if (linked) {
							// The target comes from linkedTables by the stored "ref-table" name.
							FSFormLinkedImpl form = new FSFormLinkedImpl(this.component, linkedTables.get(o.getString("ref-table")));
							form.setName(o.containsField("name") ? o.getString("name") : key);
							form.setBuffered(o.getBoolean("buffered"));
							BasicDBObject formFields = (BasicDBObject) o.get("fields");
							// No fields are created here. The loop fills each field the linked
							// form already reports from the stored entry with the same name, and a
							// missing entry makes fillFormField throw, which moves the form to
							// unloaded.
							for (FSFormField field : form.getFields()) {
								BasicDBObject f = (BasicDBObject) formFields.get(field.getName());
								fillFormField(f, field);
							}
							// Unlike plain forms, a linked form is added only after all its fields
							// have been filled.
							this.component.add(form);
						}
					} catch (Exception e) {
						this.unloadedForms.put(key, forms.get(key));
						e.printStackTrace();
					}
				}
			}
			if (tables != null) {
				for (String key : tables.keySet()) {
					try {
						BasicDBObject o = (BasicDBObject) tables.get(key);
						boolean linked = o.containsField("linked") ? o.getBoolean("linked") : false;
						if (linked) {
							// The target comes from linkedForms by the stored "ref-form" name.
							// Only selectable is restored for linked tables.
							FSTableLinkedImpl table = new FSTableLinkedImpl(this.component, linkedForms.get(o.getString("ref-form")));
							table.setName(o.containsField("name") ? o.getString("name") : key);
							table.setSelectable(o.containsField("selectable") ? o.getBoolean("selectable") : false);
							BasicDBObject tableFields = (BasicDBObject) o.get("fields");
							for (FSTableField field : table.getFields()) {
								BasicDBObject f = (BasicDBObject) tableFields.get(field.getName());
								fillTableField(f, field);
							}
							this.component.add(table);
						}
					} catch (Exception e) {
						this.unloadedTables.put(key, tables.get(key));
						e.printStackTrace();
					}
				}
			}
			// Refresh runs once, after every field, form and table has been added.
			this.component.refresh();
			return name;
		}
		return "";
	}

	private void fillFormField(BasicDBObject f, FSFormField field) {
		// Unlike the field-level sortOrder, no -1 default is applied here.
		field.setSortOrder(f.getInt("sortOrder"));
		field.setCaption(f.getString("caption"));
		field.setRequired(f.getBoolean("required"));
		field.setReadonly(f.getBoolean("readOnly"));
		// If no registered type matches the stored name, the field type is set to null.
		field.setFieldType(loadFieldType(f.getString("fieldType")));
	}

	private void fillTableField(BasicDBObject f, FSTableField field) {
		field.setSortOrder(f.getInt("sortOrder"));
		field.setCaption(f.getString("caption"));
		// Table.Align.valueOf throws on an unknown or missing name, which sends the whole table to
		// unloadedTables.
		field.setAlignment(Table.Align.valueOf(f.getString("align")));
		field.setForceStringConverter(f.containsField("forceStringConverter") ? f.getBoolean("forceStringConverter") : false);
		field.setForceColumnGenerator(f.containsField("forceColumnGenerator") ? f.getBoolean("forceColumnGenerator") : false);
	}

	/**
	 * Searches the registered field types in order and returns the first whose Vaadin field type
	 * class name equals the stored name, or null if none matches.
	 */
	private FSFieldDecorator loadFieldType(String name) {
		for (FSFieldDecorator deco : FSCollections.getVaadinFieldTypes()) {
			if (deco.getVaadinFieldType().getName().equals(name)) {
				return deco;
			}
		}
		return null;
	}

	/**
	 * The document is built from scratch each time, so anything not written here, apart from the
	 * unloaded entries, is dropped from storage.
	 */
	private void save(final String name) {
		final String _id = HashFactory.MD5(EFieldSetDecorator.class.getSimpleName(), getStoredId());
		final BasicDBObject stored = new BasicDBObject("_id", _id);
		stored.append("name", name);
		BasicDBObject configuration = new BasicDBObject();
		configuration.put("generateBean", component.getConfiguration().isGenerateBean());
		configuration.put("beanName", component.getConfiguration().getBeanName());
		configuration.put("beanFinal", component.getConfiguration().isBeanFinal());
		configuration.put("beanAbstract", component.getConfiguration().isBeanAbstract());
		configuration.put("formsPrefix", component.getConfiguration().getFormsNamePrefix());
		configuration.put("tablesPrefix", component.getConfiguration().getTablesNamePrefix());
		configuration.put("newIcon", component.getConfiguration().getNewIcon());
		configuration.put("editIcon", component.getConfiguration().getEditIcon());
		configuration.put("removeIcon", component.getConfiguration().getRemoveIcon());
		stored.append("configuration", configuration);

		BasicDBObject fields = new BasicDBObject();
		for (final FSField field : this.component.getFields()) {
			BasicDBObject f = new BasicDBObject();
			f.put("sortOrder", field.getSortOrder());
			f.put("description", field.getDescription());
			// The type is written as a fully qualified class name because load resolves it back
			// with Class.forName.
			f.put("type", field.getType().getName());
			f.put("entityType", field.getEntityType());
			f.put("collection", field.isCollection());
			if (field.getCollectionType() != null) {
				f.put("collectionType", field.getCollectionType().getName());
			} else {
				// Leaving the key absent is what load reads back as a null collection type.
				f.removeField("collectionType");
			}
			fields.put(field.getName(), f);
		}
		// This is merged after the live entries, so a live field with the same key wins over its
		// raw unloaded copy.
		keepUnloaded(fields, this.unloadedFields);
		stored.append("fields", fields);

		BasicDBObject forms = new BasicDBObject();
		for (final FSForm form : this.component.getForms()) {
			BasicDBObject formObject = new BasicDBObject();
			if (form.isLinked()) {
				// A linked form stores its table's name, which load looks up in linkedTables.
				formObject.put("ref-table", ((FSFormLinkedImpl) form).getLinked().getName());
			}
			formObject.put("linked", form.isLinked());
			formObject.put("name", form.getName());
			formObject.put("description", form.getDescription());
			formObject.put("buffered", form.isBuffered());
			BasicDBObject formFields = new BasicDBObject();
			for (final FSFormField field : form.getFields()) {
				BasicDBObject f = new BasicDBObject();
				// Only the referenced field's name is stored, and load resolves it through refs.
				f.put("field-ref", field.getField().getName());
				f.put("sortOrder", field.getSortOrder());
				f.put("caption", field.getCaption());
				f.put("required", field.isRequired());
				f.put("readOnly", field.isReadonly());
				// Stored as a class name so that loadFieldType can match it against
				// getVaadinFieldType().getName().
				f.put("fieldType", field.getFieldType().getVaadinFieldType().getName());
				// Keyed by the form field's name, which is the key the linked-form pass looks up.
				formFields.put(field.getName(), f);
			}
			formObject.put("fields", formFields);
			forms.put(form.getName(), formObject);
		}
		keepUnloaded(forms, this.unloadedForms);
		stored.append("forms", forms);

		BasicDBObject tables = new BasicDBObject();
		for (final FSTable table : this.component.getTables()) {
			BasicDBObject tableObject = new BasicDBObject();
			if (table.isLinked()) {
				tableObject.put("ref-form", ((FSTableLinkedImpl) table).getLinked().getName());
			}
			tableObject.put("linked", table.isLinked());
			tableObject.put("name", table.getName());
			tableObject.put("description", table.getDescription());
			tableObject.put("selectable", table.isSelectable());
			tableObject.put("editable", table.isEditable());
			BasicDBObject tableFields = new BasicDBObject();
			for (final FSTableField field : table.getFields()) {
				BasicDBObject f = new BasicDBObject();
				f.put("field-ref", field.getField().getName());
				f.put("sortOrder", field.getSortOrder());
				f.put("caption", field.getCaption());
				f.put("align", field.getAlignment().name());
				f.put("forceStringConverter", field.isForceStringConverter());
				f.put("forceColumnGenerator", field.isForceColumnGenerator());
				tableFields.put(field.getName(), f);
			}
			tableObject.put("fields", tableFields);
			tables.put(table.getName(), tableObject);
		}
		keepUnloaded(tables, this.unloadedTables);
		stored.append("tables", tables);

		MStorage.save(EFieldSetDecorator.class.getSimpleName(), stored);
	}

	/**
	 * Copies each raw unloaded entry into the section unless a live entry already uses its key.
	 * For example, a field "age" that failed to load and was not re-created is written back
	 * unchanged.
	 */
	private static void keepUnloaded(final BasicDBObject stored, final Map<String, Object> unloaded) {
		for (Map.Entry<String, Object> entry : unloaded.entrySet()) {
			if (!stored.containsField(entry.getKey())) {
				stored.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Not supported: EFieldSet is a standalone component without a decorator form.
	 */
	@Override
	protected void _addFormComponents(final VerticalLayout form, final DesignerCallbacks events) {
		// EFieldSet is edited outside the generic decorator form, so calling this hook is treated
		// as an error.
		throw new RuntimeException("invalid usage: standalone components have no decorators");
	}

	@Override
	public void generateCode(MBundle bundle, MField field, StringBuffer code) {
		// Code generation for field sets is done elsewhere, so calling this throws as well.
		throw new RuntimeException("invalid usage: standalone components have a separated generator");
	}
}
