/*
 * Builds a dialog that lists the entity classes of a chosen package and shows the persistent
 * properties of the one the user picks, then hands that class to the owning configuration. The
 * search button is handled by this class's own buttonClick: it asks EntityTypesLoader for the
 * classes of the selected package, wraps each as an EntityType row, refills the left table and
 * clears the right one. Selecting a row fires valueChange, which fills the right table with that
 * class's @Column, @ManyToOne and @OneToMany getters as EntityColumn rows and enables Confirm.
 * Confirm passes the selected EntityType to conf.importFields and closes the enclosing pop-up
 * window.
 */
package com.vd.fieldset.fields;

import com.vaadin.data.Property;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vd.runtime.JavaNamingHelper;
import com.vd.runtime.components.EButtonsBar;
import com.vd.runtime.components.EPopUpWindow;
import com.vd.runtime.components.ETable;
import com.vd.runtime.components.ETableRow;
import com.vd.runtime.generators.CGCheckIcon;
import com.vd.runtime.tools.EJavaPrimitives;
import com.vd.runtime.tools.ETables;
import com.vd.runtime.tools.tables.TCD;
import com.vd.runtime.tools.tables.TCDExcluded;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Dialog to help locate class with annotations.
 */
class FSFieldsImport extends VerticalLayout implements Button.ClickListener, Property.ValueChangeListener {

	/** Serial UUID */
	private static final long serialVersionUID = 1L;
	
	/** Belonging container */
	private final FSFieldsConf conf;
	
	/** Search form */
	final private HorizontalLayout h1;
	/** Entities selection */
	final private HorizontalLayout h2;
	
	/** Package(s) filter */
	final private ComboBox filter;
	/** Entities found */
	final private ETable<EntityType> entities;
	/** Columns found */
	final private ETable<EntityColumn> columns;
	/** Confirm button */
	final private Button confirm;
	
	FSFieldsImport(final FSFieldsConf conf) {
		super();
		
		this.conf = conf;
		this.setMargin(true);
		this.setSpacing(true);
		
		filter = EntityTypesLoader.getPackagesComboBox();
		filter.setCaption("Package Filter");
		
		entities = new ETable<EntityType>();
		entities.setCaption("@Entity Types");
		entities.setSelectable(true);
		
		columns = new ETable<EntityColumn>();
		columns.setCaption("Selected Entity @Column's");
		
		h1 = initForm();
		h2 = initSelection();
		
		this.addComponent(h1);
		this.addComponent(h2);
		// Only the selection row gets an expand ratio, so it takes all leftover height while the
		// search form and button bar keep their natural height.
		this.setExpandRatio(h2, 1);
		
		// Must be created before initConfirmSelection, which registers the click listener on this
		// field.
		confirm = new Button("Confirm Selection");
		// Starts disabled; only valueChange enables it, and only while a row is selected, so
		// importFields is not reached without a selection.
		confirm.setEnabled(false);
		EButtonsBar buttons = initConfirmSelection();
		this.addComponent(buttons);
	}

	private EButtonsBar initConfirmSelection() {
		confirm.setImmediate(true);
		confirm.addClickListener(new Button.ClickListener() {
		
			/** Serial UUID */
			private static final long serialVersionUID = 1L;

			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The cast holds because each EntityType row is its own item id, so the table
				// value is the row object itself.
				conf.importFields((EntityType) entities.getValue());
				EPopUpWindow.closeOwnerWindow(FSFieldsImport.this);
			}
		});
		return new EButtonsBar(confirm);
	}

	private HorizontalLayout initForm() {
		HorizontalLayout h = new HorizontalLayout();
		h.setSpacing(true);
		filter.setImmediate(true);
		h.addComponent(filter);
		
		Button search = new Button("search");
		search.setImmediate(true);
		search.addClickListener(this);
		h.addComponent(search);
		
		// Full width on the row and the combo plus ratio 1 makes the combo absorb all spare width
		// while the search button keeps its natural size.
		h.setWidth("100%");
		filter.setWidth("100%");
		h.setExpandRatio(filter, 1);
		h.setComponentAlignment(filter, Alignment.MIDDLE_LEFT);
		h.setComponentAlignment(search, Alignment.BOTTOM_LEFT);
		
		return h;
	}

	/**
	 * Handles only the search button; Confirm has its own anonymous listener.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		/*
		 * Load listing
		 */
		Collection<Class<?>> types = EntityTypesLoader.getEntityTypes((Package) filter.getValue());
		entities.clear();
		Collection<EntityType> rows = new ArrayList<EntityType>();
		for (Class<?> type : types) {
			rows.add(new EntityType(type));
		}
		entities.reset(rows);
		// The entity list has just been replaced, so the column list and Confirm are reset
		// explicitly to leave no stale selection importable.
		columns.clear();
		confirm.setEnabled(false);
	}
	
	@Override
	public void valueChange(Property.ValueChangeEvent event) {
		// Cleared first so deselecting a row leaves the column table empty.
		columns.clear();
		EntityType selected = (EntityType) entities.getValue();
		confirm.setEnabled(selected != null);
		if (selected != null) {
			// Rows appear in this order: the embedded id and @Column getters, then @ManyToOne,
			// then @OneToMany.
			List<EntityColumn> all = new LinkedList<EntityColumn> ();
			all.addAll(selected.getColumns());
			all.addAll(selected.getManyToOnes());
			all.addAll(selected.getOneToManies());
			columns.reset(all);
		}
	}
	
	/**
	 * Entity type / column data model
	 */
	final static class EntityType implements ETableRow {
		@TCDExcluded
		private final Class<?> type;
		private EntityType(Class<?> type) {
			super();
			this.type = type;
		}
		@Override
		public Object getItemId() {
			// Returning itself as item id lets the table's selected value be cast straight back to
			// EntityType.
			return this;
		}
		
		public String getName() {
			return type.getSimpleName();
		}
		
		@TCD(sortId=1, columnHeader="Class")
		public String getFullName() {
			return type.getName();
		}
		
		public String getSchema() {
			// Requires @Table on the class, since getAnnotation returns null when it is absent.
			return type.getAnnotation(Table.class).schema();
		}
		
		@TCD(sortId=3, columnHeader="Table")
		public String getTable() {
			return type.getAnnotation(Table.class).name();
		}
		
		public EntityColumn getEmbeddedId() {
			for(Method m : type.getMethods()) {
				if (m.isAnnotationPresent(EmbeddedId.class)) {
					String name = "Id";
					EntityColumn c = new EntityColumn(m.getReturnType(), name , "@EmbeddedId");
					c.setId(true);
					return c;
				}
			}
			return null;
		}
		public List<EntityColumn> getColumns() {
			List<EntityColumn> list = new ArrayList<EntityColumn>();
			// The embedded id, when present, is placed ahead of the @Column entries.
			EntityColumn embId = getEmbeddedId();
			if (embId!=null) {
				list.add(embId);
			}
			for(Method m : type.getMethods()) {
				if (m.isAnnotationPresent(Column.class)) {
					String name = m.getAnnotation(Column.class).name();
					// An empty @Column name means none was given, so the name falls back to the
					// getter: for example "getFirstName" becomes "FirstName" and "isActive"
					// becomes "Active" before fieldname and camelize are applied.
					if (name.isEmpty()) {
						// Without an explicit name the property name of the getter is used.
						name = m.getName().replaceFirst("^(get|is)", "");
						name = JavaNamingHelper.camelize(JavaNamingHelper.fieldname(name));
					} else {
						/*
						 * Camelize
						 */
						name = JavaNamingHelper.camelize(name.toLowerCase());
					}
					/*
					 * Create column
					 */
					EntityColumn col = new EntityColumn(m.getReturnType(), name , "@Column");
					// The PK flag is set when the same getter also has @Id or @EmbeddedId.
					col.setId( m.isAnnotationPresent(Id.class) || m.isAnnotationPresent(EmbeddedId.class));
					list.add(col);
				}
			}
			return list;
		}
		public List<EntityColumn> getManyToOnes() {
			List<EntityColumn> list = new ArrayList<EntityColumn>();
			for(Method m : type.getMethods()) {
				// A @ManyToOne getter without @JoinColumn is skipped, and the displayed name comes
				// from the join column, not from the getter.
				if (m.isAnnotationPresent(ManyToOne.class) && m.isAnnotationPresent(JoinColumn.class)) {
					String name = m.getAnnotation(JoinColumn.class).name();
					/*
					 * Camelize
					 */
					name = JavaNamingHelper.camelize(name.toLowerCase());
					
					/*
					 * Create column
					 */
					EntityColumn col = new EntityColumn(m.getReturnType(), name , "@ManyToOne");
					col.setId( m.isAnnotationPresent(Id.class) || m.isAnnotationPresent(EmbeddedId.class));
					list.add(col);
				}
			}
			return list;
		}
		public List<EntityColumn> getOneToManies() {
			List<EntityColumn> list = new ArrayList<EntityColumn>();
			for(Method m : type.getMethods()) {
				if (m.isAnnotationPresent(OneToMany.class)) {
					String name = m.getName();
					// Strips the accessor prefix by hand, so "getItems" gives "Items" before
					// fieldname and camelize.
					if (name.startsWith("get")) {
						name = name.substring(3);
					} else if (name.startsWith("is")) {
						name = name.substring(2);
					}
					name = JavaNamingHelper.fieldname(name);
					/*
					 * Camelize
					 */
					name = JavaNamingHelper.camelize(name);
					
					EntityColumn col = new EntityColumn(m.getReturnType(), name , "@OneToMany");
					
					/*
					 *  Collection generic type
					 */
					if (m.getGenericReturnType() instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) m.getGenericReturnType();
						// Takes the first type argument, so a List<Address> getter records
						// Address.
						Class<?> genericType = ((Class<?>) pt.getActualTypeArguments()[0]);
						col.setGenericType(genericType);
					}
					
					col.setId( m.isAnnotationPresent(Id.class) || m.isAnnotationPresent(EmbeddedId.class));
					
					/*
					 * Create column
					 */
					list.add(col);
				}
			}
			return list;
		}
	}
	
	/**
	 * Entity type Column
	 */
	final static class EntityColumn implements ETableRow {
		@TCD(sortId=-1, columnHeader="Annotation")
		private final String annotation;
		@TCDExcluded
		private final Class<?> type;
		@TCDExcluded
		private final String name;
		@TCDExcluded
		private Class<?> genericType;
		@TCDExcluded
		private boolean id;
		
		private EntityColumn(Class<?> type, String name, String annotation) {
			super();
			this.annotation = annotation;
			this.type = EJavaPrimitives.toNotPrimitiveType(type);
			this.name = name;
			genericType = null;
		}
		@Override
		public Object getItemId() {
			return this;
		}
		@TCD(sortId=1, columnHeader="Type")
		public String getType() {
			// The collection branch is safe from null because isCollection means genericType is
			// set; for example List with Address displays as "List<Address>".
			if (isCollection()) {
				return type.getSimpleName().concat("<" +getGenericType().getSimpleName() + ">");
			} else {
				return type.getSimpleName();
			}
		}
		public Class<?> getJavaType() {
			return type;
		}
		@TCD(sortId=2, columnHeader="Name")
		public String getName() {
			return name;
		}
		/**
		 * Collection status comes only from genericType, which only getOneToManies sets.
		 */
		public synchronized boolean isCollection() {
			return genericType!=null;
		}
		public synchronized Class<?> getGenericType() {
			return genericType;
		}
		public synchronized void setGenericType(Class<?> genericType) {
			this.genericType = genericType;
		}
		@TCD(sortId=0, columnHeader="is PK", ColumnGenerator=CGCheckIcon.class)
		public synchronized boolean isId() {
			return id;
		}
		public synchronized void setId(boolean id) {
			this.id = id;
		}
	}
	
	/**
	 * Tables, packages
	 */
	private HorizontalLayout initSelection() {
		HorizontalLayout h = new HorizontalLayout();
		h.setSpacing(true);
		h.setSizeFull();
		h.addComponent(entities);
		h.addComponent(columns);
		// Equal ratios split the width evenly between the entity list and the column list.
		h.setExpandRatio(entities, 1);
		h.setExpandRatio(columns, 1);
		entities.setSizeFull();
		columns.setSizeFull();
		/*
		 * Define columns
		 */
		ETables.defineContainerProperties(entities, ETables.getTableColDefs(EntityType.class));
		ETables.defineContainerProperties(columns, ETables.getTableColDefs(EntityColumn.class));
		/*
		 * Listener to populate columns of the selected entity
		 */
		entities.addValueChangeListener(this);
		return h;
	}
	
}
