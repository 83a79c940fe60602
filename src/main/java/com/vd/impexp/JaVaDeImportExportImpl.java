/*
 * Writes a project and its dependent MongoDB records to a JSON dump file, and turns such dumps
 * back into database writes. Export walks from the project to its components; for each component
 * it collects decorators, table-decorator columns, CSS, listeners, special features and GridFS
 * images, then adds the project's code snippets. Each record is stored under a key made from a
 * collection name plus the owning id, and import rebuilds the same keys to find them. Import
 * checks every record's _id first and queues one deferred save per record, so nothing is written
 * until the returned actions are run.
 */
package com.vd.impexp;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFSDBFile;
import com.vaadin.ui.Table;
import com.vd.JaVaDeConfiguration;
import com.vd.core.model.MProject;
import com.vd.persistence.MConnection;
import com.vd.persistence.MStorableFactoryMDB;
import com.vd.persistence.MStorage;
import com.vd.runtime.components.ETable;
import com.vd.runtime.json.JSONTools;
import com.vd.runtime.tools.HashFactory;
import com.vd.tools.JaVaDeImageDecoder;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaVaDeImportExportImpl implements JaVaDeImportExport {

	private static final Logger logger = LoggerFactory.getLogger(JaVaDeImportExportImpl.class.getName());

	/**
	 * Exports every stored project into targetDir, one file per project. exportProject writes to a
	 * temp file, which is then moved here under the name "Project-<name>.dump".
	 */
	public static void exportAllProjects(File targetDir) throws IOException{
		targetDir.mkdirs();
		JaVaDeImportExportImpl exporter = new JaVaDeImportExportImpl();		
		for (  MProject project : MStorage.loadProjects(false, false)){
			// The stored name: exportProject looks the project up by it, and getName() may be an override.
			String name = project.getConstantName();
			File file = exporter.exportProject(name);					
			// A null result means no MProjects record has this name, so that project is skipped
			// and no file is written for it.
			if (file != null){
				File target = new File(targetDir, "Project-"+name+".dump");
				if (target.exists()) target.delete();
				Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}			
		}
	}	

	/**
	 * Holds the name of the dump most recently passed to getImportActions. The accessors are
	 * synchronized so other threads see the latest value.
	 */
	private String projectName;



	public final synchronized String getProjectName() {
		return projectName;
	}

	public final synchronized void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Appends MD5 hashes of the document's keys and values to sb, recursing into nested documents.
	 * The output depends only on the content, not on the order the fields were inserted, because
	 * document and map keys are visited sorted. Collection elements keep their own order, since
	 * that order is part of the data.
	 */
	private void appendHash(BasicDBObject doc, StringBuffer sb){
		TreeSet<String> keys = new TreeSet<String>(doc.keySet());
		for (  String key : keys){
			Object value = doc.get(key);
			// BasicDBObject is itself a Map, so it is tested before the generic Map branch and
			// takes the recursive path.
			if (value instanceof BasicDBObject){
				sb.append(HashFactory.MD5(key));
				appendHash((BasicDBObject)value, sb);
			} else if (value instanceof Collection){
				// The key is hashed once, then each element is hashed in turn; nested documents
				// recurse instead of being hashed whole.
				sb.append(HashFactory.MD5(key));
				Collection<?>col = (Collection<?>)value;
				for (  Object v : col){
					if (v instanceof BasicDBObject){
						appendHash((BasicDBObject)v, sb);
					} else{
						sb.append(HashFactory.MD5(v));
					}
				}
			} else if (value instanceof Map<?, ?>){
				sb.append(HashFactory.MD5(key));
                                
				@SuppressWarnings("unchecked")
				Map<String,?>map = (Map<String,?>)value;
				TreeSet<String> mapKeys = new TreeSet<String>(map.keySet());
				for (  String k : mapKeys){
					sb.append(HashFactory.MD5(k));
					Object v = map.get(k);
					if (v instanceof BasicDBObject){
						appendHash((BasicDBObject)v, sb);
					} else{
						sb.append(HashFactory.MD5(v));
					}
				}
			} else{
				// Scalars hash key and value together, so equal values under different keys give
				// different hashes.
				sb.append(HashFactory.MD5(key, value));
			}
		}
	}


	  /**
	   * Builds one dump document for the project with this name and returns the temp file holding
	   * it, or null if no such project exists. The caller owns the returned file.
	   */
	  @Override
	 public File exportProject(String name) throws IOException{
                     
		MConnection connection = JaVaDeConfiguration.INSTANCE.getMDBConnection();
		DBCollection MProjects = connection.getDBCollection("MProjects");
		DBCollection MComponents = connection.getDBCollection("MComponents");
		DBCollection VComponentDecorators = connection.getDBCollection("VComponentDecorators");
		DBCollection TableDecoratorColumns = connection.getDBCollection("TableDecoratorColumns");
		DBCollection CSSDecorator = connection.getDBCollection("CSSDecorator");
		DBCollection MListeners = connection.getDBCollection("MListeners");
		DBCollection MCodeSnippet = connection.getDBCollection("MCodeSnippet");
		DBCollection SpecialFeatures = connection.getDBCollection("SpecialFeatures");

		BasicDBObject dump = new BasicDBObject();
               
		dump.put("name", name);
		BasicDBObject project = (BasicDBObject) MProjects.findOne(new BasicDBObject("name", name));
		if (project == null) return null;        
                
		// These fields are reset only in the exported copy; the stored project is not written
		// back.
		project.put("locked", false);
		project.put("password", null);
		project.put("untouchable", false);
		dump.put("MProjects", project);

		// This list holds only component ids. Each full component is stored under
		// "MComponents-<id>", which getImportActions reads by iterating this list.
		BasicDBList prototypes = new BasicDBList();
		dump.put("MComponents", prototypes);

		String projectId = project.getString("_id");
		DBCursor c = MComponents.find(new BasicDBObject("project", projectId));
		while (c.hasNext()) {
			BasicDBObject prototype = (BasicDBObject) c.next();
			Object id = prototype.getString("_id");
			prototypes.add(id);
			dump.put("MComponents-" + id, prototype);

			List<BasicDBObject>decorators = new ArrayList<BasicDBObject>();
			DBCursor c1 = VComponentDecorators.find(MStorableFactoryMDB.componentRecords(id));
			while (c1.hasNext()){
				BasicDBObject decorator = (BasicDBObject) c1.next();
				decorators.add(decorator);
                                
				Object decoratorId = decorator.get("_id");
				List<BasicDBObject>tableDecorators = new ArrayList<BasicDBObject>();
				// Column records are keyed by a hash of "TableDecorator", a table class name and
				// the decorator id. Both the Table and the ETable variant are queried, and the
				// results are merged into one list.
				String tableId01 = HashFactory.MD5("TableDecorator", Table.class.getName(), decoratorId);
				DBCursor c2 = TableDecoratorColumns.find(new BasicDBObject("tableId", tableId01));
                                
				while (c2.hasNext()){
					BasicDBObject tableDecorator = (BasicDBObject) c2.next();
					tableDecorators.add(tableDecorator);
				}                                
				c2 .close();

				String tableId02 = HashFactory.MD5("TableDecorator", ETable.class.getName(), decoratorId);
				c2 = TableDecoratorColumns.find(new BasicDBObject("tableId", tableId02));
                                
				while (c2.hasNext()){
					BasicDBObject tableDecorator = (BasicDBObject) c2.next();
					tableDecorators.add(tableDecorator);
				}
                                
				c2.close();
				// This key is written only when columns exist, which is why import null-checks it.
				if (!tableDecorators.isEmpty()){
					dump.put("TableDecoratorColumns-"+decoratorId, tableDecorators);
				}
                                
				// The key depends on the decorator type and the component id only. If icon and
				// image are both set, the image entry replaces the icon entry under the same key.
				String gridId = decorator.getString("type") + "-GRID-"+id;				
				if (decorator.get("getIconId") != null){
					String fileId = decorator.getString("getIconId");
					serializeGridFile(dump, gridId, fileId);					
				}
				if (decorator.get("getImageId") != null){
					String fileId = decorator.getString("getImageId");
					serializeGridFile(dump, gridId, fileId);
				}
			}
			c1 .close();
			dump.put("VComponentDecorators-"+id, decorators);
                        
			// The CSS, listener and special-feature lists are always written, even when empty.
			// Import reads them without null checks.
			List<BasicDBObject> csss = new ArrayList<BasicDBObject>();
			DBCursor cc = CSSDecorator.find(MStorableFactoryMDB.componentRecords(id));
                        
			while (cc.hasNext()){
				BasicDBObject css = (BasicDBObject) cc.next();
				csss.add(css);
			}
			cc.close();
			dump.put("CSSDecorator-"+id, csss);

			List<BasicDBObject> listeners = new ArrayList<BasicDBObject>();
			DBCursor c3 = MListeners.find(new BasicDBObject("component", id));
                        
			while (c3.hasNext()){
				BasicDBObject listener = (BasicDBObject) c3.next();
				listeners.add(listener);
			}
                        
			c3.close();
			dump.put("MListeners-"+id, listeners);

			List<BasicDBObject> specialFeatures = new ArrayList<BasicDBObject>();
			// Special features are matched by the component's own id, not by a reference field.
			DBCursor c4 = SpecialFeatures.find(new BasicDBObject("_id", id));
			while (c4.hasNext()){
				BasicDBObject specialFeature = (BasicDBObject) c4.next();
				specialFeatures.add(specialFeature);
			}
			c4.close();
			dump.put("SpecialFeatures-"+id, specialFeatures);
		}
		c.close();

		List<BasicDBObject> snippets = new ArrayList<BasicDBObject>();
		DBCursor c4 = MCodeSnippet.find(new BasicDBObject("project", projectId));
		while (c4.hasNext()){
			BasicDBObject snippet = (BasicDBObject) c4.next();
			snippets.add(snippet);
		}
		c4.close();
		dump.put("MCodeSnippets", snippets);
		// The random suffix from createTempFile keeps exports of the same project from colliding
		// before exportAllProjects renames them.
		File file = File.createTempFile("Project-" + name + "-", ".JaVaDe.dump");
		JSONTools.jsonToFile(dump, file, true);
		return file;
	}

	 /**
	  * Embeds one GridFS file in the dump as its metadata document plus a "$content" field holding
	  * the encoded bytes. Blank or null ids are skipped, and ids are trimmed before lookup.
	  */
	 private void serializeGridFile(BasicDBObject dump, String gridId, String fileId) throws IOException {
		if (fileId == null || fileId.trim().isEmpty()) return;
		GridFSDBFile gFile = MStorage.loadGridFSDBFile(fileId.trim());
		if (gFile != null){					
			File file = null;
			try {
				file = MStorage.loadGridFile(fileId.trim());
				gFile.put("$content", JaVaDeImageDecoder.encode(file));
				dump.put(gridId, gFile);						
			} catch (Exception e){
				e.printStackTrace();
			} finally {
				if (file != null && file.exists()){
					file.delete();
				}
			}	
		}		
	 }

	  /**
	   * Imports a whole dump without deleting an existing project. A name conflict therefore makes
	   * getImportActions throw before any action runs.
	   */
	  @Override
	 public void importProject(File file) throws Exception{
		BasicDBObject dump = JSONTools.fileToJson(file);
                
		String name = dump.getString("name");
		importDump(dump, name);
	}

	/**
	 * Runs the actions in list order, which matters because the version bump must run before the
	 * project save. The storage cleanup runs only if every action succeeded.
	 */
	private void importDump(BasicDBObject dump, String name) throws Exception{
		Collection<Callable<Void>> actions = getImportActions(dump, name, false);
		for (Callable<Void> action: actions) action.call();
		cleanup();
	}
        
       @Override 
       public BasicDBObject deserializeDumpFile(File file) throws IOException{
         return JSONTools.fileToJson(file);
       }
       
       
       /**
        * Returns {current lastModified, dump lastModified, current version, dump version} for the
        * stored project whose _id matches the dump, or null if none does. A missing date becomes
        * the current time and a missing version becomes "?".
        */
       @Override
      public Object[] compareDumpWithCurrentProject(File file) throws IOException{
        BasicDBObject dump = JSONTools.fileToJson(file);
        
        BasicDBObject project = new BasicDBObject((Map<String,?>)dump.get("MProjects"));
        
        Date now = Calendar.getInstance().getTime();
        Date dumpLastModified = project.containsField("dateLastModified")?project.getDate("dateLastModified"):now;
        String dumpVersion = project.containsField("version")?project.getString("version"):"?";
        
        MConnection connection = JaVaDeConfiguration.INSTANCE.getMDBConnection();
        DBCollection MProjects = connection.getDBCollection("MProjects");
        
        BasicDBObject current = (BasicDBObject) MProjects.findOne(new BasicDBObject("_id", project.get("_id")));
        if (current==null) return null;
        
        String curVersion = current.containsField("version")?current.getString("version"):"?";
        Date curLastModified = current.containsField("dateLastModified")?current.getDate("dateLastModified"):now;
        
        
        return new Object[]{curLastModified,dumpLastModified,curVersion,dumpVersion};
        
      }
      
     
	  
	  /**
	   * Like importProject, but the caller runs the returned actions and no cleanup follows. With
	   * deleteCurrent set, an existing project with the same _id is removed instead of counted as
	   * a conflict.
	   */
	  @Override
	 public Collection<Callable<Void>> getImportProjectActions(File file, boolean deleteCurrent) throws Exception{
		BasicDBObject dump = JSONTools.fileToJson(file);
                
		String name = dump.getString("name");
		return getImportActions(dump, name, deleteCurrent);
        }

	 /**
	  * Logs a report, runs the cleanup, and logs a second report only when the call returns a
	  * non-empty result.
	  */
	 private void cleanup() throws Exception{
		StorageCleanup.report(logger);
		if (StorageCleanup.call(true).isEmpty()){
			return;
		}
		StorageCleanup.report(logger);
	}

	

	/**
	 * Records one conflict: it logs the item and bumps the shared counter that getImportActions
	 * checks at the end.
	 */
	private final static void alreadyExists(AtomicInteger alreadyExists, String msg){
		logger.warn("already exists: "+msg);
		alreadyExists.incrementAndGet();
	}
	
	
	/**
	 * Collects conflicts and deferred saves in one pass over the dump, in the order export wrote
	 * it. The throw at the end means a caller never gets actions while any conflict was found.
	 * Each save writes the object stored in the dump, keeping its original _id.
	 */
	@SuppressWarnings("unchecked")
	private Collection<Callable<Void>> getImportActions(final BasicDBObject dump, final String name, final boolean deleteCurrent) throws Exception{
		setProjectName(name);

		
		
		MConnection connection = JaVaDeConfiguration.INSTANCE.getMDBConnection();
		final DBCollection MProjects = connection.getDBCollection("MProjects");
		final DBCollection MComponents = connection.getDBCollection("MComponents");
		final DBCollection VComponentDecorators = connection.getDBCollection("VComponentDecorators");
		final DBCollection TableDecoratorColumns = connection.getDBCollection("TableDecoratorColumns");
		final DBCollection CSSDecorator = connection.getDBCollection("CSSDecorator");
		final DBCollection MListeners = connection.getDBCollection("MListeners");
		final DBCollection MCodeSnippet = connection.getDBCollection("MCodeSnippet");
		final DBCollection SpecialFeatures = connection.getDBCollection("SpecialFeatures");
		
		// Conflicts found so far; any non-zero value aborts the import.
		final AtomicInteger alreadyExists = new AtomicInteger();
                
		// Counts checked records for the error message only.
		final AtomicInteger total = new AtomicInteger();

		List<Callable<Void>>actions = new LinkedList<Callable<Void>>();
		// A copy is made so the version bump and the "visible" flag alter this copy and not the
		// parsed dump.
		final BasicDBObject project = new BasicDBObject((Map<String,?>)dump.get("MProjects"));

		
		
		total.incrementAndGet();
		if (MProjects.findOne(new BasicDBObject("_id", project.get("_id"))) != null){		
			if (deleteCurrent){
				logger.debug("deleting already existing " + project);
				// The deletion happens now, while actions are being collected, not when they run.
				// It also happens before the later conflict checks, which may still throw.
				MProject _project = MStorage.loadProject(name);
				MStorage.deleteProject(_project);
				actions.add(new Callable<Void>(){
					@Override
                                        public Void call() throws Exception{			
						MProjects.save(project);
						return null;
					}					
				});
			} else{				
				alreadyExists(alreadyExists, project.getString("name"));				
			}
		} else{
			actions.add(new Callable<Void>(){
				@Override
                                                          public Void call() throws Exception{
					// Only a newly inserted project is forced visible; the replacement saved after
					// deleteCurrent keeps its dumped flags.
					project.put("visible", true);
					MProjects.save(project);				
					return null;
				}				
			});
		}
		
		
		
		
		
		
		final BasicDBList prototypes = (BasicDBList) dump.get("MComponents");

                    
		  
		// Raises the version by 0.1 when it has a dot, or by 1 when it has none. For example,
		// "1.25" becomes 1.25 + 0.1 = 1.35, truncated to one decimal as "1.3"; "1.9" becomes
		// "2.0"; "3" becomes 4, shown as "4.0". A version that fails to parse is left unchanged.
		Callable<Void> incrementVersion = new Callable<Void>(){
	            @Override
                                                   public Void call() throws Exception{
				String version = project.getString("version");
				if (version != null){
					try{
						if (version.contains(".")){
							Double v = Double.valueOf(version);
							Double vi = BigDecimal.valueOf(v.doubleValue()).add(BigDecimal.valueOf(1, 1)).setScale(1, RoundingMode.DOWN).doubleValue();
							project.put("version", String.valueOf(vi));
						} else {						
							Integer v = Integer.valueOf(version);
							v=v+1;
							Double vi = Double.valueOf(v.intValue()*10)/10d;
							project.put("version", String.valueOf(vi));
						}
					} catch (Exception exc){}
				}
		     	return null;
		    }				
		};

		// Put first so the bump is applied to the shared project object before its save action
		// runs.
		actions.add(0,incrementVersion);	



		// Each id in the list must have matching "MComponents-", "VComponentDecorators-",
		// "CSSDecorator-", "MListeners-" and "SpecialFeatures-" entries. Missing lists are not
		// null-checked here.
		for(Object id:prototypes){
			total.incrementAndGet();
			final BasicDBObject prototype = (BasicDBObject)dump.get("MComponents-"+id);

			if (MComponents.findOne(new BasicDBObject("_id", id)) != null){
				alreadyExists(alreadyExists, prototype.getString("name"));
			} else{
				actions.add(new Callable<Void>(){
					@Override
					public Void call() throws Exception{
						MComponents.save(prototype);			
						return null;
					}
				});
			}


			final BasicDBList decorators = (BasicDBList)dump.get("VComponentDecorators-"+id);
                                                                
			for (final Object decorator:decorators){
				total.incrementAndGet();
                                                                
				if (VComponentDecorators.findOne(new BasicDBObject("_id",((DBObject)decorator).get("_id"))) != null){
					alreadyExists(alreadyExists, decorator.toString());
				} else{
					actions.add(new Callable<Void>(){
						@Override
						public Void call() throws Exception{
							VComponentDecorators.save((DBObject)decorator);
							try {
								// The same key as on export is rebuilt here. The decorator is
								// saved even when the image restore fails, because those errors
								// are only printed.
								String gridId = ((BasicDBObject)decorator).getString("type") + "-GRID-"+id;
								BasicDBObject gridFile = ((BasicDBObject)dump.get(gridId));
								if (gridFile == null) return null;
                                                                                                                                                                  
								File temp = null;
								try {
									String content = gridFile.getString("$content");
									temp = JaVaDeImageDecoder.decode(content);
									MStorage.saveGridFile(gridFile.getString("_id"), gridFile.getString("filename"), gridFile.getString("contentType"), temp);                          										
								} catch (Exception e){
									e.printStackTrace();
								} finally {
									if (temp != null && temp.exists()){
										temp.delete();
									}
								}	
							} catch (Exception e){
								e.printStackTrace();
							}
							return null;
						}
					});
				}
				Object decoratorId = ((DBObject)decorator).get("_id");
				// Looked up by decorator id, with the same key export uses; it may be absent when
				// the decorator had no columns.
				final BasicDBList tableDecorators = (BasicDBList) dump.get("TableDecoratorColumns-"+decoratorId);
				if (tableDecorators!=null){						
					for (final Object tableDecorator: tableDecorators){
						total.incrementAndGet();
						if (TableDecoratorColumns.findOne(new BasicDBObject("_id",((DBObject)tableDecorator).get("_id"))) != null){
							alreadyExists(alreadyExists, tableDecorator.toString());
                                                                                                
						} else{
							actions.add(new Callable<Void>(){
								@Override
								public Void call() throws Exception{
									TableDecoratorColumns.save((DBObject)tableDecorator);
									return null;
								}
							});
						}							
					}
				}
			}			
			// Conflicts for CSS, listeners and special features are counted even when the
			// component itself already exists.
			final BasicDBList csss = (BasicDBList) dump.get("CSSDecorator-"+id);
			for (final Object css:csss){
				total.incrementAndGet();
				if (CSSDecorator.findOne(new BasicDBObject("_id",((DBObject)css).get("_id"))) != null){
					alreadyExists(alreadyExists, css.toString());
				} else{
					actions.add(new Callable<Void>(){
						@Override
						public Void call() throws Exception{
							CSSDecorator.save((DBObject)css);
							return null;
						}
					});
				}				
			}

			final BasicDBList listeners = (BasicDBList) dump.get("MListeners-"+id);
			for (final Object listener:listeners){
				total.incrementAndGet();
				if (MListeners.findOne(new BasicDBObject("_id",((DBObject)listener).get("_id"))) != null){
					alreadyExists(alreadyExists, listener.toString());

				} else{
					actions.add(new Callable<Void>(){
						@Override
						public Void call() throws Exception{
							MListeners.save((DBObject)listener);
							return null;
						}
					});
				}				
			}
			final BasicDBList specialFeatures = (BasicDBList) dump.get("SpecialFeatures-"+id);
			for (final Object specialFeature:specialFeatures){
				total.incrementAndGet();
				if (SpecialFeatures.findOne(new BasicDBObject("_id", ((DBObject)specialFeature).get("_id"))) != null){
					alreadyExists(alreadyExists, specialFeature.toString());
				} else{
					actions.add(new Callable<Void>(){
						@Override
						public Void call() throws Exception{
							SpecialFeatures.save((DBObject)specialFeature);
							return null;
						}
					});
				}				
			}


		}
		// Snippets may be absent from the dump. A conflicting snippet raises the conflict count
		// but not total, so the message's total excludes snippets.
		final BasicDBList snippets = (BasicDBList) dump.get("MCodeSnippets");
		if (snippets != null){
			for (final Object snippet:snippets){
				if (MCodeSnippet.findOne(new BasicDBObject("_id", ((DBObject)snippet).get("_id"))) != null){
					alreadyExists(alreadyExists, snippet.toString());
				} else{
					actions.add(new Callable<Void>(){
						@Override
						public Void call() throws Exception{
							MCodeSnippet.save((DBObject)snippet);
							return null;
						}
					});
				}				
			}
		}
		// Thrown after every record has been checked, so the count covers all conflicts and no
		// queued save has run.
		if (alreadyExists.get() > 0){
			throw new Exception(
					"There are "+alreadyExists.get()+
					" of a total of "+total.get()+
					" mongo objects conflicting with the target database!"
					); 			
		}
		return actions;
	}	
}
