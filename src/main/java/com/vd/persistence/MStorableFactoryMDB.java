/*
 * Stores the designer model in MongoDB and a GridFS bucket named "Files" through the driver's
 * DBObject API: projects, components, component decorators, listeners, code snippets and uploaded
 * files. Storers for projects and components call each other: loading a project loads its
 * prototypes in parallel, and each prototype loads its children, its decorators, its listeners and
 * its owning project. The two top-level project loads are synchronized. Each clears the shared
 * `projects` cache and the calling thread's collection map before and after, and sets
 * `loadComponents` while it runs. As a result, component loads nested inside them reuse the
 * project object that is already being loaded instead of loading it again. Outside those calls the
 * cache is empty and `loadComponents` is null.
 */
package com.vd.persistence;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;
import com.vaadin.shared.ui.colorpicker.Color;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.SingleComponentContainer;
import com.vaadin.ui.Table;
import com.vd.JaVaDeConfiguration;
import com.vd.core.model.MCodeSnippet;
import com.vd.core.model.MComponent;
import com.vd.core.model.MComponentState;
import com.vd.core.model.MComponentStateImpl;
import com.vd.core.model.MListener;
import com.vd.core.model.MProject;
import com.vd.core.model.MState;
import com.vd.core.model.MStateImpl;
import com.vd.core.model.MStateValue;
import com.vd.core.model.MStateValueImpl;
import com.vd.core.vaadin.VComponentDecorator;
import com.vd.core.vaadin.VComponentDescriptor;
import com.vd.core.vaadin.decorators.extra.HighlightGradient;
import com.vd.fieldset.EFieldSet;
import com.vd.gen.VaadinComponents;
import com.vd.impexp.StorageCleanup;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.HashFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MStorableFactoryMDB implements MStorableFactory {

	private static final Logger logger = LoggerFactory.getLogger(MStorableFactoryMDB.class.getName());

	/**
	 * Three-state flag. It is null outside loadAllProjects and loadProject. Inside them it holds
	 * the load-components setting that gets copied onto any project a nested component load pulls
	 * in and caches.
	 */
	private Boolean loadComponents;

	/**
	 * Every collection and GridFS handle is taken from the database of this configured connection.
	 */
	private static final MConnection getMdbConnection() {
		return JaVaDeConfiguration.INSTANCE.getMDBConnection();
	}

	/**
	 * Maps a project's stored id to the project object during one top-level load. A project is
	 * entered here before its own load starts, so a prototype loaded in a worker thread finds the
	 * same object when it resolves its owning project. Without this, the
	 * project-to-prototype-to-project chain would load again and again.
	 */
	private final ConcurrentMap<String, MProject> projects = new ConcurrentHashMap<String, MProject>();	
	/**
	 * Each thread keeps its own name-to-collection map, created empty on first use. The worker
	 * threads of a parallel prototype load therefore fill their own maps, and remove() in the
	 * top-level loads discards only the calling thread's map.
	 */
	private final ThreadLocal<ConcurrentMap<String, DBCollection>> DBCollections = new ThreadLocal<ConcurrentMap<String,DBCollection>>() {
		@Override
		protected ConcurrentMap<String, DBCollection> initialValue() {
			return new ConcurrentHashMap<String, DBCollection>();
		}
		
	};
	/**
	 * Fetches a collection handle from the database the first time this thread asks for a name,
	 * then returns the cached handle. The map belongs to a single thread, so the check-then-put
	 * sequence cannot race.
	 */
	private DBCollection getDBCollection(String name) {		
		ConcurrentMap<String, DBCollection> map = DBCollections.get();
		if (!map.containsKey(name))
			map.putIfAbsent(name, getMdbConnection().getDatabase().getCollection(name));
		return map.get(name);
	}

	/**
	 * Same as the three-argument form with components loaded.
	 */
	@Override
	public Collection<MProject> loadAllProjects(boolean visiblesOnly, boolean referenceablesOnly) {
		return loadAllProjects(true, visiblesOnly, referenceablesOnly);
	}
	
	@Override
	public synchronized Collection<MProject> loadAllProjects(boolean loadComponents, boolean visiblesOnly, boolean referenceablesOnly) {
		try {
			this.projects.clear();
			this.loadComponents = loadComponents;
			// Drops this thread's collection map so the load starts with handles fetched again
			// from the current connection.
			DBCollections.remove();
			DBCollection collection = getDBCollection("MProjects");
			BasicDBObject filter = visiblesOnly ? 
				new BasicDBObject("visible", true) : new BasicDBObject();
			if (referenceablesOnly)
				filter.append("referenceable", true);
			DBCursor c = collection.find(filter, new BasicDBObject("_id", 1));
			Collection<MProject> all = new TreeSet<MProject>();
			while (c.hasNext()) {
				String projectId = (String) c.next().get("_id");
				MProject project = new MProject();
				// A component loaded for an earlier project may already have cached this project,
				// in which case the cached object is reused instead of being loaded a second time.
				if (projects.containsKey(projectId))
					project = projects.get(projectId);
				else {
					project.loadComponents.set(loadComponents);
					// The project is cached before its load runs, so its prototypes, which resolve
					// their project by stored id, attach to this same object.
					this.projects.putIfAbsent(projectId, project);
					getStorer(project).load(projectId);
				}
				all.add(project);
			}
			c.close();
			return all;
		} finally {
			this.projects.clear();			
			this.loadComponents = null;
			DBCollections.remove();
		}
	}

	@Override
	public synchronized MProject loadProject(String name) {
		try {
			this.projects.clear();
			this.loadComponents = true;
			DBCollections.remove();
			DBCollection collection = getDBCollection("MProjects");
			BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("name", name));
			if (o == null)
				return null;
			MProject project = new MProject();
			project.setName(name);
			
			String projectId = project.getStoredId();
			if (projects.containsKey(projectId))
				project = projects.get(projectId);
			else {
				project.loadComponents.set(loadComponents);
				this.projects.putIfAbsent(projectId, project);			
				getStorer(project).load();
			}
			return project;
		} finally {
			this.projects.clear();
			this.loadComponents = null;
			DBCollections.remove();
		}
	}
	
	/**
	 * Query for the decorator or CSS records of a component, whose _id is the component id followed
	 * by a dash.
	 */
	public static BasicDBObject componentRecords(Object componentId) {
		// Pattern.quote escapes the id, so regex characters in it match literally. For example, id
		// "a.b" matches "a.b-1" but not "aXb-1", and matches nothing without the dash.
		return new BasicDBObject("_id", Pattern.compile("^" + Pattern.quote(String.valueOf(componentId)) + "-.*"));
	}

	/**
	 * Returns the default only when the field is absent. A field that is present takes whatever
	 * getString yields for it.
	 */
	private static String getOptionalString(BasicDBObject o, String field, String defaultValue) {
		return o.containsField(field) ? o.getString(field) : defaultValue;   
	}
	
	/**
	 * Lets older documents that lack a newer flag keep the caller's default.
	 */
	private static boolean getOptionalBoolean(BasicDBObject o, String field, boolean defaultValue) {
		return o.containsField(field) ? o.getBoolean(field) : defaultValue;   
	}
	
	@Override
	public void delete(MProject project) {
		try {
			DBCollection MProjects = getDBCollection("MProjects");
			DBCollection MComponents = getDBCollection("MComponents");
			DBCollection VComponentDecorators = getDBCollection("VComponentDecorators");
			DBCollection TableDecoratorColumns = getDBCollection("TableDecoratorColumns");
			DBCollection CSSDecorator = getDBCollection("CSSDecorator");
			DBCollection MListeners = getDBCollection("MListeners");
			DBCollection AllPropertiesDecorator = getDBCollection("AllPropertiesDecorator");
			DBCollection EFieldSetDecorator = getDBCollection("EFieldSetDecorator");
			DBCollection MCodeSnippet = getDBCollection("MCodeSnippet");
			DBCollection SpecialFeatures = getDBCollection("SpecialFeatures");

			MCodeSnippet.remove(new BasicDBObject("project", project.getStoredId()));
			
			new GridFS(
				getMdbConnection().getDatabase(), "Files");

			DBCursor c = MComponents.find(new BasicDBObject("project", project.getStoredId()));
			while (c.hasNext()) {
				// The document is already read into memory, so its _id can still be used after it
				// is removed from the collection.
				BasicDBObject prototype = (BasicDBObject) c.next();
				MComponents.remove(prototype);
				String id = prototype.getString("_id");

				List<String> stylesFilesToValidate = new ArrayList<>();

				DBCursor c1 = VComponentDecorators.find(componentRecords(id));
				while (c1.hasNext()) {
					BasicDBObject decorator = (BasicDBObject) c1.next();
					VComponentDecorators.remove(decorator);		
					// Only decorators that stored an icon or image id own a GridFS file. The keys
					// are getter names because the decorator storer saves each stored field under
					// its getter's name.
					if (decorator.get("getIconId") != null) {
						String fileId = decorator.getString("getIconId");
						deleteFile(fileId);						
					}
					if (decorator.get("getImageId") != null) {
						String fileId = decorator.getString("getImageId");
						deleteFile(fileId);
					}

					Object decoratorId = decorator.get("_id");
					
					List<String> tableIds = new ArrayList<>();
					// Column records are keyed by a hash of a fixed tag, a table class name and
					// the decorator id. The decorator's type is not checked, so both the Table and
					// the ETable key are removed for every decorator.
					String tableId01 = HashFactory.MD5("TableDecorator", Table.class.getName(), decoratorId);
					TableDecoratorColumns.remove(new BasicDBObject("tableId", tableId01));

					String tableId02 = HashFactory.MD5("TableDecorator", ETable.class.getName(), decoratorId);
					TableDecoratorColumns.remove(new BasicDBObject("tableId", tableId02));
					
					String allId = HashFactory.MD5("AllPropertiesDecorator", decoratorId);
					AllPropertiesDecorator.remove(new BasicDBObject("_id", allId));
					
					// Uses the same hash of the decorator's stored id that the component storer
					// uses when it deletes an EFieldSet decorator.
					EFieldSetDecorator.remove(
						new BasicDBObject("_id",
							HashFactory.MD5("EFieldSetDecorator", decorator.getString("_id"))));					
				}
				c1.close();

				DBCursor c2 = CSSDecorator.find(componentRecords(id));
				while (c2.hasNext()) {
					BasicDBObject css = (BasicDBObject) c2.next();
					CSSDecorator.remove(css);
				}		
				c2.close();

				DBCursor c3 = MListeners.find(new BasicDBObject("component", id));
				while (c3.hasNext()) {
					BasicDBObject listener = (BasicDBObject) c3.next();
					MListeners.remove(listener);
				}
				c3.close();
				
				// Special-feature records use the component's stored id directly as their _id.
				DBCursor c4 = SpecialFeatures.find(new BasicDBObject("_id", id));
				while (c4.hasNext()) {
					BasicDBObject specialFeature = (BasicDBObject) c4.next();
					SpecialFeatures.remove(specialFeature);
				}
				c4.close();
			}
			c.close();

			// Matched by the stored name (not a name override) rather than stored id.
			BasicDBObject o = (BasicDBObject) MProjects.findOne(new BasicDBObject("name", project.getConstantName()));
			if (o != null) {
				MProjects.remove(o);
			}
		} finally {
			// Cleanup errors are only printed, so they never replace an exception thrown by the
			// deletion itself.
			try {
				cleanup();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Logs a report, runs StorageCleanup.call(true), and logs a second report only when that call
	 * returns a non-empty collection.
	 */
	private void cleanup() throws Exception {
		StorageCleanup.report(logger);
		if (!StorageCleanup.call(true).isEmpty())
			StorageCleanup.report(logger);
	}

	@Override
	public Collection<MComponent> loadAllPrototypes(MProject project, boolean recursive) {
		
		DBCollection collection = getDBCollection("MComponents");
		BasicDBObject query = new BasicDBObject("prototype", true);
		query.put("project", project.getStoredId());
		DBCursor c = collection.find(query, new BasicDBObject("_id", 1));
		Collection<MComponent> all = new TreeSet<MComponent>();
		while (c.hasNext()) {
			String id = (String) c.next().get("_id");
			MComponent prototype = new MComponent();
			// Must be set before load, because the component storer reads this flag to decide
			// whether to load children.
			prototype.loadSubcomponents.set(false);
			MComponent stored = getStorer(prototype).load(id);
			// A reference document loads as the component it points to, with refStoredId set, so
			// checking refStoredId is how references are filtered out.
			if (stored.getRefStoredId() == null)
				all.add(stored);
		}
		c.close();
		return all;
	}

	@Override
	public List<BasicDBObject> findInCollectionByCriteria(
		String collectionName, BasicDBObject criteria) {
		
		DBCollection collection = getDBCollection(collectionName);
		DBCursor c = collection.find(criteria);
		List<BasicDBObject> list = new ArrayList<BasicDBObject>();
		while (c.hasNext())
			list.add((BasicDBObject) c.next());
		c.close();
		return list;
	}

	@Override
	public BasicDBObject findOneInCollection(
		String collectionName, BasicDBObject criteria) {
		DBCollection collection = getDBCollection(collectionName);
		return (BasicDBObject) collection.findOne(criteria);
	}

	@Override
	public void saveInCollection(String collectionName, BasicDBObject o) {
		DBCollection collection = getDBCollection(collectionName);
		collection.save(o);
	}
	
	@Override
	public void deleteInCollection(String collectionName, BasicDBObject o) {
		DBCollection collection = getDBCollection(collectionName);
		collection.remove(o);		
	}

	@Override
	public BasicDBObject loadInCollection(String collectionName, String id) {
		DBCollection collection = getDBCollection(collectionName);
		return (BasicDBObject) collection.findOne(new BasicDBObject("_id", id));
	}
	
	/**
	 * Removes only the project's generated snippets; hand-written ones stay.
	 */
	public static void deleteCodeSnippets(MProject project) {
		DBCollection csCollection = getMdbConnection()
			.getDatabase().getCollection("MCodeSnippet");
		BasicDBObject filter = new BasicDBObject("project", project.getStoredId());
		filter.append("generated", true);
		csCollection.remove(filter);
	}

	/**
	 * Clears the project's list and rebuilds it from every stored snippet of the project, with no
	 * particular order requested.
	 */
	public static void loadCodeSnippets(MProject project) {
		project.getCodeSnippets().clear();
		DBCollection csCollection = getMdbConnection()
			.getDatabase().getCollection("MCodeSnippet");
		DBCursor c = csCollection.find(new BasicDBObject("project", project.getStoredId()));
		while (c.hasNext()) {
			BasicDBObject cs = (BasicDBObject) c.next();
			project.getCodeSnippets().add(loadCodeSnippet(project, cs));
		}
		c.close();
	}

	/**
	 * Maps one snippet document's fields onto a new snippet bound to the project.
	 */
	private static MCodeSnippet loadCodeSnippet(MProject project, BasicDBObject o) {
		MCodeSnippet cs = new MCodeSnippet(project);
		cs.setId(o.getInt("id"));
		cs.setGenerated(o.getBoolean("generated"));
		cs.setField(o.getString("field"));
		cs.setName(o.getString("name"));
		cs.setDescription(o.getString("description"));
		cs.setCode(o.getString("code"));
		return cs;
	}
	
	/**
	 * Removes all of the project's snippets and writes back the ones save accepts. A generated
	 * snippet whose name is not enabled is therefore deleted from storage and not rewritten.
	 */
	public static void saveCodeSnippets(MProject project) {
		DBCollection csCollection = getMdbConnection().getDatabase()
			.getCollection("MCodeSnippet");
		
		// remove all
		csCollection.remove(new BasicDBObject("project", project.getStoredId()));

		// add all
		for (MCodeSnippet cs : project.getCodeSnippets())
			save(project, cs);
	}

	/**
	 * Writes the snippet unless it is generated and its name is not enabled. Hand-written snippets
	 * are always written. The document's _id comes from the snippet's stored id, so saving again
	 * replaces it.
	 */
	public static void save(MProject project, MCodeSnippet cs) {
		if (!cs.isGenerated() || isEnabled(project.getGeneratedCodeSnippetNames(), cs.getName())) {
			DBCollection MCodeSnippets = getMdbConnection().getDatabase().getCollection("MCodeSnippet");
			BasicDBObject o = new BasicDBObject();
			o.put("_id", cs.getStoredId());
			o.put("id", cs.getId());
			o.put("generated", cs.isGenerated());
			o.put("field", cs.getField());
			o.put("project", cs.getProjectStoredId());
			o.put("name", cs.getName());
			o.put("description", cs.getDescription());
			o.put("code", cs.getCode());
			MCodeSnippets.save(o);
		}
	}

	/**
	 * "*" in the project's list enables every name. Otherwise, the first MAPPING key, in the map's
	 * iteration order, that prefixes the name decides: the name is enabled only if that key's
	 * mapped value is in the list. For example, if MAPPING mapped prefix "p" to "A", a snippet
	 * "pFoo" would be enabled only when the list contained "A". A name that no key prefixes is
	 * enabled.
	 */
	private static boolean isEnabled(
			List<String> generatedCodeSnippetNames, String name) {
		
		if (generatedCodeSnippetNames.contains("*"))
			return true;
		
		for (String key : MCodeSnippet.MAPPING.keySet()) {
			if (name.startsWith(key)) {
				return generatedCodeSnippetNames.contains(MCodeSnippet.MAPPING.get(key));
			}
		}
		return true;
	}

	@Override
	public MStorer<MProject> getStorer(final MProject entity) {
		return new MStorer<MProject>() {
			
			// Handles are taken from the map of the thread that creates the storer.
			private final DBCollection collection = getDBCollection("MProjects");
			private final DBCollection csCollection = getDBCollection("MCodeSnippet");
						
			@Override
			public void save() {
				// Builds the complete document from the project, so each save replaces the stored
				// one. dateLastModified is set to the current time.
				logger.trace("saving " + entity);
				BasicDBObject o = new BasicDBObject();
				o.put("_id", entity.getStoredId());
				o.put("name", entity.getConstantName());
				o.put("nameOverride", entity.getNameOverride());
				o.put("visible", entity.isVisible());
				o.put("referenceable", entity.isReferenceable());
				o.put("locked", entity.isLocked());
				o.put("untouchable", entity.isUntouchable());
				o.put("password", entity.getPassword());
				o.put("description", entity.getDescription());
				o.put("defaultPackage", entity.getDefaultPackage());
				o.put("jarName", entity.getJarName());
				o.put("componentNamePrefix", entity.getComponentNamePrefix());
				o.put("gradient", entity.getGradient().name());
				o.put("isDefaultFullSizeLayouts", entity.isDefaultFullSizeLayouts());
				o.put("isDefaultSpacingTrue", entity.isDefaultSpacingTrue());
				o.put("isGenerateControllerGetters", entity.isGenerateControllerGetters());
				o.put("isSimpleCallbacks", entity.isGenerateSimpleCallbacks());
				o.put("isPassCallbackEvents", entity.isPassCallbackEvents());
				o.put("CSS", entity.getCss());
				o.put("compliance", entity.getComplianceLevel());
				o.put("dateLastModified", Calendar.getInstance().getTime());
				o.put("generateButtons", entity.isGenerateButtons());
				o.put("generateLinks", entity.isGenerateLinks());
				o.put("generateFields", entity.isGeneratePrototypeFields());
				o.put("generatePrototypeFieldsSetters", entity.isGeneratePrototypeFieldsSetters());				
				o.put("version", entity.getVersion());
				o.put("vaadinVersion", entity.getVaadinVersion());
				o.put("projectOwner", entity.getProjectOwner());
				o.put("automaticNaming", entity.isAutomaticNaming());
				o.put("generateCodeSnippets", entity.isGenerateCodeSnippets());
				o.put("autoHighlightContainers", entity.isAutoHighlightContainers());
				o.put("focusOnClick", entity.isFocusOnClick());
				o.put("showOtherProperties", entity.isShowOtherProperties());
				
				o.put("generatedCodeSnippetNames", entity.getGeneratedCodeSnippetNames());				
				
				// States are embedded in the project document, each with a nested "values" list
				// that is left out when the state has no values.
				if (!entity.getStates().isEmpty()) {
					List<BasicDBObject> states = new ArrayList<BasicDBObject>();
					for (MState state : entity.getStates()) {
						BasicDBObject s = new BasicDBObject();
						s.put("_id", state.getId());
						s.put("name", state.getName());
						s.put("description", state.getDescription());
						states.add(s);
						if (!state.getValues().isEmpty()) {
							List<BasicDBObject> stateValues = new ArrayList<BasicDBObject>();
							for (MStateValue stateValue : state.getValues()) {
								BasicDBObject sv = new BasicDBObject();
								sv.put("_id", stateValue.getId());
								sv.put("name", stateValue.getName());
								sv.put("description", stateValue.getDescription());
								stateValues.add(sv);
							}
							s.put("values", stateValues);
						}
					}
					o.put("states", states);
				} else
					o.remove("states");
				
				
				// The stored prototype list is the union of the in-memory prototypes and the
				// prototype=true documents already stored for the project. A project loaded
				// without its components therefore keeps its prototype ids when saved. The HashSet
				// removes duplicates and does not keep order.
				Set<String> prototypes = new HashSet<String>();
				for (MComponent component : entity.getPrototypes())
					prototypes.add(component.getStoredId());
				
				DBCollection components = getDBCollection("MComponents");
				BasicDBObject criteria = new BasicDBObject("project", entity.getStoredId());
				criteria.put("prototype", true);
				DBCursor c = components.find(criteria, new BasicDBObject("_id", 1));
				while (c.hasNext())
					prototypes.add((String) c.next().get("_id"));
				c.close();
				o.put("prototypes", new ArrayList<String>(prototypes));
				
				// Snippets are rewritten before the project document itself is saved.
				saveCodeSnippets(entity);
				
				collection.save(o);
			}

			@Override
			public MProject load() {
				return load(entity.getStoredId());
			}

			@Override
			public MProject load(String storedId) {
				logger.trace("loading " + entity);
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", storedId));
				if (o != null) {
					entity.setName(o.getString("name"));
					entity.setNameOverride(o.getString("nameOverride"));										
					entity.setVisible(o.getBoolean("visible"));
					entity.setReferenceable(o.getBoolean("referenceable"));
					entity.setLocked(o.getBoolean("locked"));
					entity.setPassword(o.getString("password"));
					entity.setDescription(o.getString("description"));
					entity.setDefaultPackage(o.getString("defaultPackage"));
					entity.setJarName(o.getString("jarName"));
					entity.setComponentNamePrefix(o.getString("componentNamePrefix"));
					entity.setCss(o.getString("CSS"));
					try {
						// valueOf throws for a missing or unknown name, and any exception falls
						// back to BLUE.
						entity.setGradient(HighlightGradient.valueOf(o.getString("gradient")));
					} catch (Exception e) {
						entity.setGradient(HighlightGradient.BLUE);
					}
					entity.setDefaultFullSizeLayouts(o.getBoolean("isDefaultFullSizeLayouts"));
					entity.setDefaultSpacingTrue(o.getBoolean("isDefaultSpacingTrue"));
					entity.setGenerateControllerGetters(o.getBoolean("isGenerateControllerGetters"));
					entity.setGenerateSimpleCallbacks(o.getBoolean("isSimpleCallbacks"));
					entity.setPassCallbackEvents(o.getBoolean("isPassCallbackEvents"));
					entity.setComplianceLevel(o.getString("compliance"));
					// Documents without the field load as not untouchable.
					if (o.get("untouchable") != null)
						entity.setUntouchable(o.getBoolean("untouchable"));
					else
						entity.setUntouchable(false);
					entity.setGenerateButtons(getOptionalBoolean(o, "generateButtons", entity.isGenerateButtons()));
					entity.setGenerateLinks(getOptionalBoolean(o, "generateLinks", entity.isGenerateLinks()));
					entity.setGeneratePrototypeFields(getOptionalBoolean(o, "generateFields", entity.isGeneratePrototypeFields()));
					entity.setGeneratePrototypeFieldsSetters(getOptionalBoolean(o, "generatePrototypeFieldsSetters", entity.isGeneratePrototypeFieldsSetters()));
					entity.setVersion(getOptionalString(o, "version", entity.getVersion()));
					entity.setVaadinVersion(getOptionalString(o, "vaadinVersion", entity.getVaadinVersion()));
					entity.setProjectOwner(o.getString("projectOwner"));
					entity.setAutomaticNaming(getOptionalBoolean(o, "automaticNaming", entity.isAutomaticNaming()));
					entity.setGenerateCodeSnippets(getOptionalBoolean(o, "generateCodeSnippets", entity.isGenerateCodeSnippets()));
					entity.setAutoHighlightContainers(getOptionalBoolean(o, "autoHighlightContainers", entity.isAutoHighlightContainers()));
					entity.setFocusOnClick(getOptionalBoolean(o, "focusOnClick", entity.isFocusOnClick()));
					entity.setShowOtherProperties(getOptionalBoolean(o, "showOtherProperties", entity.isShowOtherProperties()));

					// Refilled from scratch, so names from an earlier load do not carry over.
					entity.getGeneratedCodeSnippetNames().clear();
					if (o.containsField("generatedCodeSnippetNames")) {
						BasicDBList generatedCodeSnippetNames = (BasicDBList) o.get("generatedCodeSnippetNames");
						for (Object gcsn : generatedCodeSnippetNames)
							entity.getGeneratedCodeSnippetNames().add((String) gcsn);	
					} else {
						// no stored selection: enable all generated code snippets
						entity.getGeneratedCodeSnippetNames().add("*");
					}

					if (o.containsField("states")) {
						BasicDBList states = (BasicDBList) o.get("states");
						for (Object state : states) {
							BasicDBObject casted = (BasicDBObject) state;
							MState s = new MStateImpl(
								casted.getString("_id"),
								casted.getString("name"),
								casted.getString("description")
							);
							if (casted.containsField("values")) {
								BasicDBList values = (BasicDBList) casted.get("values");
								for (Object value : values) {
									BasicDBObject castedValue = (BasicDBObject) value;
									MStateValue v = new MStateValueImpl(s,
										castedValue.getString("_id"), 
										castedValue.getString("name"), 
										castedValue.getString("description"));
									s.addValue(v);
								}
							}
							entity.addState(s);
						}
					}
					
					// Cleared here and refilled by the prototype loads below with prototypes whose
					// documents are missing.
					entity.getMissings().clear();
					if (entity.loadComponents.get()) {
						
						
						// Synchronized lists, because the worker threads add to them concurrently.
						// cComponents collects the ids that should remain in the stored list.
						final List<Object> cComponents = Collections.synchronizedList(new BasicDBList());
						final List<MComponent> components = Collections.synchronizedList(new ArrayList<MComponent>());
						BasicDBList oComponents = (BasicDBList) o.get("prototypes");
						
						// The count comes from the stored list before any loading, so it includes
						// ids that later turn out missing.
						entity.setPrototypesCount(oComponents.size());
						// load the prototypes in parallel
						if (!oComponents.isEmpty()) {				
							// One thread per prototype id; for example, 12 stored ids start 12
							// threads. Each worker gets its own collection map through the
							// ThreadLocal.
							ExecutorService executor = Executors.newFixedThreadPool(oComponents.size());			
							for (final Object id : oComponents) {
								executor.submit(new Callable<Void>() {
									@Override
									public Void call() throws Exception {
										try {												
											// The storer is created inside the worker, so it uses
											// that thread's collection handles. It resolves its
											// owning project through the shared cache, where this
											// project was placed before its load began.
											MComponent stored = getStorer(new MComponent()).load((String) id);
											// Only found, non-reference prototypes are attached to
											// the project. A missing one is recorded in missings.
											// Neither a missing id nor a reference id is kept in
											// cComponents.
											if (!stored.isMissing() && stored.getRefStoredId() == null) {
												stored.setProject(entity);
												components.add(stored);
												cComponents.add(id);
											} else {
												if (stored.isMissing())
													entity.getMissings().add(stored);
												else
													logger.warn("could not find MComponent " + id);
											}
										} catch (Exception e) {
											// Not loaded this time, but still stored: the id stays
											// in the list.
											e.printStackTrace();
											// Not loaded this time, but still stored: the id stays in the list.
											cComponents.add(id);
										}
										return null;
									}
								});								
							}
							try {
								// Stops accepting tasks, waits up to ten minutes for the running
								// ones, then interrupts any still running.
								executor.shutdown();
								executor.awaitTermination(10, TimeUnit.MINUTES);
								executor.shutdownNow();
							} catch (InterruptedException e1) {
								e1.printStackTrace();							
							}
						}
						
						// Prototype order follows the order in which the workers finished, not the
						// stored order.
						entity.getPrototypes().clear();
						entity.getPrototypes().addAll(components);
						
						// changes in prototypes
						if (!new HashSet<Object>(cComponents).equals(new HashSet<Object>(oComponents))) {
							// The stored list is compared as a set, so order alone never triggers
							// a write. A stored id that was neither attached nor kept above is removed
							// from the project document here.
							collection.update(
								new BasicDBObject("_id", o.getString("_id")), 
								new BasicDBObject("$set", new BasicDBObject("prototypes", cComponents)));
						}

						
					} else {						
						// Without components, only the size of the stored list is recorded.
						BasicDBList oComponents = (BasicDBList) o.get("prototypes");
						entity.setPrototypesCount(oComponents.size());
					}
					
					// Snippets are loaded for every project whose document exists, whether or not
					// its components are loaded.
					MStorableFactoryMDB.loadCodeSnippets(entity);
				}
				return entity;
			}

			@Override
			public void delete() {
				// Deletes the project document, every prototype, and every snippet of the project.
				// Nothing happens when the project has no stored document.
				logger.trace("deleting " + entity);
				String storedId = entity.getStoredId();
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", storedId));
				if (o != null) {
					// A project loaded without its components has no prototypes in memory, so they
					// are loaded from the stored list, while the project is still stored, before
					// being deleted.
					if (!entity.loadComponents.get()) {
						BasicDBList oComponents = (BasicDBList) o.get("prototypes");
						if (oComponents != null)
							for (Object id : oComponents) {
								MComponent stored = getStorer(new MComponent()).load((String) id);
								if (!stored.isMissing() && stored.getRefStoredId() == null)
									getStorer(stored).delete();
							}
					}
					// Prototypes held in memory are deleted after the project document, and the
					// snippets are removed last.
					collection.remove(o);

					for (MComponent prototype : entity.getPrototypes())
						getStorer(prototype).delete();

					DBCollection MCodeSnippets = getDBCollection("MCodeSnippet");					
					MCodeSnippets.remove(new BasicDBObject("project", storedId));					
				}
			}
		};
	}

	@Override
	public MStorer<MComponent> getStorer(final MComponent entity) {
		return new MStorer<MComponent>() {
			
			private final DBCollection collection = getDBCollection("MComponents");

			@Override
			public void save() {
				try {
					logger.trace("saving " + entity);
					BasicDBObject o = new BasicDBObject();
					
					// A reference prototype is a prototype that has a refStoredId.
					boolean isRefPrototype = entity.isPrototype() && entity.getRefStoredId() != null; 
					
					o.put("_id", entity.getStoredId());
					o.put("id", entity.getId());
					o.put("name", entity.getName());
					o.put("description", entity.getDescription());
					o.put("prototype", entity.isPrototype());
					// Stores the current value of the id counter.
					o.put("maxId", entity.getMaxId().get());
					o.put("locked", entity.isLocked());
					o.put("highlight", entity.getHighlight());
					o.put("doNotGenerate", entity.isDoNotGenerate());
					o.put("forceAbstract", entity.isForceAbstract());
					
					o.put("gen-exposed", entity.isGenExposed());
					o.put("gen-intf", entity.getGenInterfaceName());
					o.put("gen-cls", entity.getGenClassName());
					o.put("gen-jar", entity.getGenJarName());
					o.put("gen-package", entity.getGenPackage());
					o.put("default-controller", entity.getDefaultControllerName());
					// Colors are stored as an RGB int; a component with no color is stored as
					// black.
					o.put("color", entity.getColor() != null ? entity.getColor().getRGB() : Color.BLACK.getRGB());

					Date dateLastModified = Calendar.getInstance().getTime();
					// The same timestamp is written to the document and to the component.
					entity.setDateLastModified(dateLastModified);
					o.put("created", entity.getDateCreated());
					o.put("last-modified", dateLastModified);
				
					List<BasicDBObject> layers = new ArrayList<BasicDBObject>(); 
					for (MStateValue sv : entity.getLayers().keySet()) {
						MComponentState state = entity
							.getLayers().get(sv);
						
						// Only layers flagged as updates are stored, and the "layers" key is left
						// out when none are.
						if (state.isUpdate()) {
							BasicDBObject s = new BasicDBObject("_id", state.getId());
							s.put("stateValue", state.getStateValue().getId());
							s.put("update", true);
							s.put("visible", state.isVisible());
							s.put("readOnly", state.isReadOnly());
							s.put("enabled", state.isEnabled());
							s.put("required", state.isRequired());
							s.put("caption", state.getCaption());
							s.put("style", state.getStyle());
							s.put("callback", state.getCallback());						
							layers.add(s);
						}
					}
					if (!layers.isEmpty())
						o.put("layers", layers);
					else
						o.remove("layers");					
				
					// The component must have a project; that project's stored id ties the
					// document to it.
					o.put("project", entity.getProject().getStoredId());

					if (!isRefPrototype) {
						o.removeField("ref");
						List<String> children = new ArrayList<String>();
						for (MComponent child : entity.getChildren()){
							// Each child's document is written before its parent's, so every id in
							// "children" refers to a saved document. Missing children are saved
							// but not listed.
							getStorer(child).save();					
							if (!child.isMissing())
								children.add(child.getStoredId());
							else
								logger.warn("missing child " + child + " not added!");
						}
						o.put("children", children);

						// The descriptor is stored by the component type's simple name, and load
						// matches descriptors by that same name.
						o.put("descriptor", entity.getDescriptor().getComponentType().getSimpleName());
						
						VComponentDecorator specific = entity.getDescriptor().getSpecificDecorator(
							entity.getVaadinComponent());
						specific.setOwner(entity);						
						specific.getStorer().save();
						
						TreeSet<VComponentDecorator> decorators = entity.getDescriptor().getDecorators(
							entity.getVaadinComponent());
						for (VComponentDecorator decorator : decorators) {
							decorator.setOwner(entity);
							decorator.getStorer().save();
						}
					} else {
						o.put("_id", entity.getStoredId());
						o.put("ref", entity.getRefStoredId());		
						o.put("children", new ArrayList<String>());
					}

					// Each listener is stamped with this component's stored id, which is the field
					// load queries listeners by.
					for (MListener listener : entity.getListeners()) {					
						listener.setComponentId(entity.getStoredId());
						getStorer(listener).save();
					}
					
					// The component's own document is written last, after its children, decorators
					// and listeners.
					collection.save(o);
				} catch (Exception e) {
					e.printStackTrace();
					if (!entity.isMissing())
						throw new RuntimeException(e);
				}					
			}

			@Override
			public MComponent load() {
				return load(entity.getStoredId());
			}

			@Override
			public MComponent load(String storedId) {
				logger.trace("loading " + entity);
				entity.setMissing(false, null);
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", storedId));
				if (o == null) {
					logger.debug("missing " + storedId + " " + entity);
					entity.setMissing(true, storedId);
				}
				
				// A reference document is loaded by loading the referenced document into this same
				// component, with the parent detached during the nested load and restored
				// afterwards. The component becomes a reference root unless an ancestor is already
				// a reference. Each descendant's stored id is recorded as its original id. The
				// reference document's id, name, locked, gen-exposed and doNotGenerate fields are
				// then laid over the loaded component.
				if (o != null && o.getString("ref") != null) {
					logger.trace("loading ref " + o.getString("ref"));

					MComponent parent = entity.getParent();
					entity.setParent(null);
					
					load(o.getString("ref"));
					if (!entity.hasAnchestorRef())
						entity.setAsRefrenceRoot();
					
					for (MComponent child : new ArrayList<MComponent>(entity.getAllDescendants()))
						child.setOriginalStoredId(child.getStoredId());
					
					entity.setParent(parent);
					entity.setId(o.getInt("id"));
					entity.setRefStoredId(o.getString("ref"));
					entity.setName(o.getString("name"));
					entity.setLocked(o.getBoolean("locked"));
					entity.setGenExposed(o.getBoolean("gen-exposed"));
					entity.setDoNotGenerate(o.getBoolean("doNotGenerate"));
					
					// After their stored ids have been recorded above, all descendants are given
					// new random ids.
					for (MComponent child : new ArrayList<MComponent>(entity.getAllDescendants()))
						child.setId(MComponent.newRandomId());
					
					return entity;
				}
				
				// A non-reference load clears any reference left over from an earlier load.
				entity.setRefStoredId(null);
				if (o != null) {
					entity.setId(o.getInt("id"));
					entity.setName(o.getString("name"));
					entity.setDescription(o.getString("description"));
					entity.setPrototype(o.getBoolean("prototype"));
					entity.setLocked(o.getBoolean("locked"));
					entity.getMaxId().set(o.getInt("maxId"));
					entity.setHighlight(o.getString("highlight"));
					entity.setDoNotGenerate(o.getBoolean("doNotGenerate"));
					// Older documents without forceAbstract load as false.
					entity.setForceAbstract(o.containsField("forceAbstract") ? o.getBoolean("forceAbstract") : false);

					entity.setGenExposed(o.getBoolean("gen-exposed"));
					entity.setGenClassName(o.getString("gen-cls"));
					entity.setGenInterfaceName(o.getString("gen-intf"));
					entity.setGenJarName(o.getString("gen-jar"));
					entity.setGenPackage(o.getString("gen-package"));
					entity.setDefaultControllerName(o.getString("default-controller"));
					
					// An absent color loads as black, the same default save uses.
					Integer color = o.containsField("color") ? o.getInt("color") : null;					
					if (color != null)
						entity.setColor(new Color(color));
					else
						entity.setColor(Color.BLACK);
					
					// A missing creation date becomes the current time. A missing last-modified
					// date, or one earlier than the creation date, is set equal to the creation
					// date.
					entity.setDateCreated(o.getDate("created"));
					if (entity.getDateCreated() == null)
						entity.setDateCreated(Calendar.getInstance().getTime());
					entity.setDateLastModified(o.getDate("last-modified"));
					if (entity.getDateLastModified() == null
						|| entity.getDateLastModified().before(
							entity.getDateCreated()))
						entity.setDateLastModified(entity.getDateCreated());
					
					// The owning project is reused from the cache when one is present. Outside a
					// project load, loadComponents is null, so the project is loaded without its
					// prototypes and is not cached.
					MProject project = new MProject();
					String projectId = o.getString("project");					
					if (projects.containsKey(projectId))
						project = projects.get(projectId);
					else {
						project.loadComponents.set(loadComponents != null ? loadComponents : false);
						if (loadComponents != null)
							projects.putIfAbsent(projectId, project);
						getStorer(project).load(projectId);
					}
					entity.setProject(project);

					// Each stored layer is matched to a state value of the project by id; the
					// first match wins. A layer whose state value no longer exists in the project
					// is dropped, and so is one not flagged as an update.
					entity.getLayers().clear();
					if (o.containsField("layers")) {
						BasicDBList layers = (BasicDBList) o.get("layers");
						for (Object layer : layers) {
							
							BasicDBObject casted = (BasicDBObject) layer;
							
							String stateValueId = casted.getString("stateValue");
							
							boolean found = false;
							for (MState state : project.getStates()) {
								for (MStateValue value : state.getValues()) {
									
									if (!value.getId().equals(stateValueId))
										continue;
									
									String id = casted.getString("_id");
									boolean update = casted.getBoolean("update");
									
									if (!update)
										continue;									
									
									// Boxed casts keep absent fields as null rather than forcing a
									// default.
									Boolean visible = (Boolean) casted.get("visible");
									Boolean readOnly = (Boolean) casted.get("readOnly");
									Boolean enabled = (Boolean) casted.get("enabled");
									Boolean required = (Boolean) casted.get("required");
									String caption = (String) casted.get("caption");
									String style = (String) casted.get("style");
									String callback = (String) casted.get("callback");
									
									MComponentState s = new MComponentStateImpl(
										id,
										value,
										update, 
										visible,
										caption,
										readOnly,
										enabled,
										required,
										style,
										callback
									);									
									entity.getLayers().put(value, s);
									found = true;
									break;
								}
								if (found)
									break;
							}
						}
					}
					
					// Children are always cleared, but they are reloaded only when
					// loadSubcomponents is set. loadAllPrototypes turns that flag off.
					entity.removeChildren();
					
					if (entity.loadSubcomponents.get()) {					
						BasicDBList oChildren = (BasicDBList) o.get("children");
						if (oChildren != null) {						
							List<MComponent> children = new ArrayList<MComponent>();
							for (Object id : oChildren) {
								// Each child is created with this component as its parent before
								// it is loaded recursively. A child whose document is missing is
								// still added, marked missing.
								MComponent child = getStorer(new MComponent(entity)).load((String) id);
								children.add(child);
							}
							entity.addAll(children);
						}
					}
										
					// Picks the descriptor whose component type has the stored simple name and
					// creates a new Vaadin component for it. The loop does not stop at a match, so
					// the last matching descriptor wins. When none matches, only an error is
					// logged.
					String descriptorName = o.getString("descriptor"); 
					for (VComponentDescriptor<?> descriptor : VaadinComponents.getVaadinComponents())
						if (descriptor.getComponentType().getSimpleName().equals(descriptorName)) {							
							entity.setDescriptor(descriptor);
							Component component = descriptor.newComponent();
							entity.setVaadinComponent(component);							
						}
					if (entity.getVaadinComponent() == null) {
						logger.error("could not find descriptor for " + entity);
					} 
					
					// Puts the children's Vaadin components into this one: a multi-component
					// container adds each child, and a single-component container keeps only the
					// last child set. Children without a Vaadin component are skipped.
					if (entity.hasChildren()) {
						Component vaadinComponent = entity.getVaadinComponent();						
						for (MComponent child : entity.getChildren()) {
							Component childComponent = child.getVaadinComponent();
							if (childComponent == null)
								continue;
							if (vaadinComponent instanceof ComponentContainer)
								((ComponentContainer) vaadinComponent).addComponent(childComponent);
							else if (vaadinComponent instanceof SingleComponentContainer)
								((SingleComponentContainer) vaadinComponent).setContent(childComponent);
						}
					}
					
				
					// Decorator load failures are logged and do not abort the component load.
					try {				
						VComponentDecorator specific = entity.getDescriptor().getSpecificDecorator(
							entity.getVaadinComponent());
						specific.setOwner(entity);
						getStorer(specific).load();
					} catch (Exception e) {
						logger.error(e.getMessage());
						e.printStackTrace();
					}

					try {
						TreeSet<VComponentDecorator> decorators = entity.getDescriptor().getDecorators(
							entity.getVaadinComponent());
						// Decorators that depend on the parent are skipped here; the parent loads
						// them for its children.
						for (VComponentDecorator decorator : decorators) 
							if (!decorator.isDependsOnParent()) {
								decorator.setOwner(entity);								
								getStorer(decorator).load();
							}
					} catch (Exception e) {
						logger.error(e.getMessage());
						e.printStackTrace();						
					}
					
					// A child is loaded before its parent's descriptor and Vaadin component exist.
					// Its parent-dependent decorators are therefore loaded here, once the child is
					// attached to this component.
					if (entity.hasChildren()) {
						for (MComponent child : entity.getChildren()) {
							Component childComponent = child.getVaadinComponent();
							if (childComponent == null)
								continue;							
							TreeSet<VComponentDecorator> childDecorators = child.getDescriptor().getDecorators(
								childComponent);
							for (VComponentDecorator decorator : childDecorators) {
								if (decorator.isDependsOnParent()) {
									decorator.setOwner(child);
									getStorer(decorator).load();
								}
							}
						}
					}
					
					// Listeners are reloaded from scratch by querying for this component's stored
					// id.
					entity.getListeners().clear();
					
					DBCollection components = getDBCollection("MListeners");
					BasicDBObject criteria = new BasicDBObject("component", entity.getStoredId());
					DBCursor c = components.find(criteria, new BasicDBObject("_id", 1));
					while (c.hasNext()) {
						MListener listener = new MListener();
						getStorer(listener).load((String) c.next().get("_id"));
						entity.getListeners().add(listener);
					}
					c.close();
				}
				return entity;
			}

			@Override
			public void delete() {
				logger.trace("deleting " + entity);
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", entity.getStoredId()));
				if (o != null) {
					
					VComponentDecorator specific = entity.getDescriptor().getSpecificDecorator(
						entity.getVaadinComponent());
					specific.setOwner(entity);
					getStorer(specific).delete();

					TreeSet<VComponentDecorator> decorators = entity.getDescriptor().getDecorators(
						entity.getVaadinComponent());
					for (VComponentDecorator decorator : decorators) {
						decorator.setOwner(entity);
						getStorer(decorator).delete();
						if (decorator.getComponent() instanceof EFieldSet) {
							String _id = HashFactory.MD5("EFieldSetDecorator", decorator.getStoredId());
							MStorage.delete("EFieldSetDecorator", new BasicDBObject("_id", _id));
						}							
					}
					
					MStorage.delete("SpecialFeatures", new BasicDBObject("_id", entity.getStoredId()));
					
					for (MComponent child : entity.getChildren())
						getStorer(child).delete();

					collection.remove(o);
				}
			}
		};
	}

	@Override
	public MStorer<VComponentDecorator> getStorer(final VComponentDecorator entity) {
		return new MStorer<VComponentDecorator>() {
			
			@SuppressWarnings("unchecked")
			private final Class<VComponentDecorator> type = (Class<VComponentDecorator>) entity.getClass(); 
			// With this set, every decorator type shares the VComponentDecorators collection.
			private final boolean USE_ONE_COLLECTION = true;
			
			private DBCollection getCollection() {								
				String name = USE_ONE_COLLECTION ? "VComponentDecorators" : type.getSimpleName();
				return getDBCollection(name);
			}
			
			@Override
			public void save() {
				
				try {
					logger.trace("saving " + entity);
					BasicDBObject o = new BasicDBObject();
					o.put("_id", entity.getStoredId());
					o.put("type", entity.getClass().getSimpleName());
					for (Method method : type.getDeclaredMethods()) {
						if (method.isAnnotationPresent(MStoredField.class)) {
							try {
								String name = method.getName();
								method.setAccessible(true);
								Object value = method.invoke(entity);
								o.put(name, value);
							} catch (Exception e) {
								e.printStackTrace();
								throw new RuntimeException(e);
							}
						}
					}
					
					getCollection().save(o);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			}

			@Override
			public VComponentDecorator load() {
				return load(entity.getStoredId());
			}

			@Override
			public VComponentDecorator load(String storedId) {
				
				logger.trace("loading " + entity);
				BasicDBObject o = (BasicDBObject) getCollection().findOne(new BasicDBObject("_id", storedId));
				if (o != null) {
					List<Method> MStoredFields = getMStoredFields(type.getDeclaredMethods());
					for (Method method : MStoredFields) {
						try {
							boolean isBoolean = Boolean.class.isAssignableFrom(method.getReturnType());
							isBoolean = isBoolean || boolean.class.isAssignableFrom(method.getReturnType());
							String name = method.getName();
							String setterName = "set".concat(
								isBoolean ? name.substring(2) : name.substring(3));
							Method setter = type.getDeclaredMethod(setterName, method.getReturnType());
							setter.setAccessible(true);
							Object value = o.get(name);
							
							// BSON has no float type, so float values come back as Double and are
							// narrowed to float.
							if (float.class.isAssignableFrom(method.getReturnType())) {
								Double casted = (Double) value;
								logger.trace(entity.getStoredId() + " " + entity.getTypeIdentificator().getSimpleName() + "." + setter.getName() + "(" + casted.floatValue() + ")");
								setter.invoke(entity, casted.floatValue());
							} else {
								logger.trace(entity.getStoredId() + " " + entity.getTypeIdentificator().getSimpleName() + "." + setter.getName() + "(" + value + ")");
								// An absent boolean field is set to false, because null cannot be
								// passed to a primitive boolean setter.
								if (isBoolean && value == null)
									setter.invoke(entity, false);
								else {
									try {
										setter.invoke(entity, value);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return entity;
			}
						
			// Sorts annotated getters by setterOrder, then by name. For example, getB(1), getZ(0)
			// and getA(1) are ordered getZ, getA, getB.
			private List<Method> getMStoredFields(Method[] methods) {

				List<Method> sorted = new ArrayList<Method>();
				for (Method method : methods)
					if (method.isAnnotationPresent(MStoredField.class))
						sorted.add(method);
				Collections.sort(sorted, new Comparator<Method>() {
					@Override
					public int compare(Method o1, Method o2) {
						int a1 = o1.getAnnotation(MStoredField.class).setterOrder();
						int a2 = o2.getAnnotation(MStoredField.class).setterOrder();
						if (a1 != a2)
							return Integer.valueOf(a1).compareTo(a2);
						return o1.getName().compareTo(o2.getName());						
					}
				});
				return sorted;
			}

			@Override
			public void delete() {
				logger.trace("deleting " + entity);
				BasicDBObject o = (BasicDBObject) getCollection().findOne(new BasicDBObject("_id", entity.getStoredId()));
				if (o != null)
					getCollection().remove(o);
			}
		};
	}

	@Override
	public MStorer<MListener> getStorer(final MListener entity) {
		return new MStorer<MListener>() {

			private final DBCollection collection = getDBCollection("MListeners");
			
			@Override
			public void save() {
				logger.trace("saving " + entity);
				BasicDBObject o = new BasicDBObject();
				o.put("_id", entity.getStoredId());				
				o.put("name", entity.getName());
				o.put("component", entity.getComponentId());
				o.put("controller", entity.getControllerName());				
				collection.save(o);
			}

			@Override
			public MListener load() {
				return load(entity.getStoredId());
			}

			@Override
			public MListener load(String storedId) {
				logger.trace("loading " + entity);
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", storedId));
				if (o != null) {
					entity.setName(o.getString("name"));
					entity.setComponentId(o.getString("component"));
					entity.setControllerName(o.getString("controller"));
				}
				return entity;
			}

			@Override
			public void delete() {
				logger.trace("deleting " + entity);
				BasicDBObject o = (BasicDBObject) collection.findOne(new BasicDBObject("_id", entity.getStoredId()));
				if (o != null) {
					collection
						.remove(o);
				}
			}
		};
	}
	
	@Override
	public File saveFile(String id, String filename, String mimeType, File file) throws IOException {
		GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");
		deleteFile(id);
		GridFSInputFile gFile = grid.createFile(file);
		gFile.setId(id);
		gFile.setFilename(filename);
		gFile.setContentType(mimeType);
		gFile.save();
		return file;
	}

	@Override
	public File loadFile(String id) throws IOException {
		GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");
		GridFSDBFile gFile = grid.findOne(new BasicDBObject("_id", id));
		if (gFile != null) {
			// getName strips directories, so a stored name "a/b/c.png" becomes "c.png".
			String filename = new File(gFile.getFilename()).getName();
			File file = File.createTempFile(filename, "");
			file.delete();
			File directory = file.getParentFile();
			file = new File(directory, filename); 
			// Rejects names that resolve outside the temp directory. For example, ".." survives
			// getName, but its canonical parent is not the temp directory.
			if (!directory.getCanonicalFile().equals(file.getCanonicalFile().getParentFile()))
				throw new IOException("invalid file name " + gFile.getFilename());
			if (file.exists())
				file.delete();
			gFile.writeTo(file);
			return file;
		} else 
			return null;
	}

	@Override
	public GridFSDBFile getGridFile(String id) throws IOException {
		GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");
		return grid.findOne(new BasicDBObject("_id", id));
	}

	@Override
	public InputStream getGridFileInputStream(String id) throws IOException {
		GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");
		GridFSDBFile gFile = grid.findOne(new BasicDBObject("_id", id));
		if (gFile != null)
			return gFile.getInputStream();
		return null;
	}

	@Override
	public void deleteFile(String id) {
		GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");
		GridFSDBFile stored = grid.findOne(new BasicDBObject("_id", id));
		if (stored != null) {
			grid.remove(stored);
		}
	}

}
