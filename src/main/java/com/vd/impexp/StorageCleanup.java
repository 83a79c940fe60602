package com.vd.impexp;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSDBFile;
import com.vaadin.ui.Table;
import com.vd.JaVaDeConfiguration;
import com.vd.persistence.MConnection;
import com.vd.runtime.components.ETable;
import com.vd.runtime.tools.HashFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to identify the hanging objects inside MongoDB.<br>
 * Checks the database collections MProjects, MComponents,
 * VComponentDecorators, TableDecoratorColumns, CSSDecorator, MListeners and
 * Files.files looking for the hanged references described below:<br>
 * <table border="0" width="100%" > <tr > <td >Collection</td> <td
 * >Condition</td> <td >Action</td> </tr> <tr > <td >MProjects</td> <td
 * >An entry of document.prototypes does not match any MComponents._id</td> <td >Remove
 * reference:<br>document.prototypes</td> </tr> <tr >
 * <td >MComponents</td> <td >Value of document.project does not match any
 * MProjects._id</td> <td >Remove Document</td> </tr> <tr > <td
 * >MComponents</td> <td >An entry of document.children does not match any MComponents._id</td>
 * <td >Remove reference:<br>document.children</td> </tr> <tr> <td
 * >VComponentDecorators</td> <td >Prefix of document._id (before the first '-') does not match any
 * MComponents._id</td> <td >Remove Document</td> </tr> <tr> <td
 * >VComponentDecorators</td> <td >Value of document.getIconId does not match any
 * Files._id</td> <td >Set document.getIconId to null</td> </tr> <tr> <td
 * >VComponentDecorators</td> <td >Value of document.getImageId does not match any
 * Files._id</td> <td >Set document.getImageId to null</td> </tr> <tr> <td >Files
 * </td> <td >Id does not match any VComponentDecorators.getIconId or
 * VComponentDecorators.getImageId</td> <td >Remove file</td>
 * </tr>
 * <tr> <td >TableDecoratorColumns </td> <td >Value of document.tableId does not match the
 * table decorator hash of any VComponentDecorators._id</td>
 * <td >Remove document</td> </tr> <tr> <td >CSSDecorator</td> <td >Prefix of
 * document._id (before the first '-') does not match any MComponents._id</td>
 * <td >Remove document</td> </tr> <tr> <td >MListeners</td> <td >Prefix of
 * document.component (before the first '-') does not match any MComponents._id</td>
 * <td >Remove document</td> </tr> </table>
 *
 */
public final class StorageCleanup {
	/**
	 * The standard logger
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(StorageCleanup.class.getName());

	/**
	 * Get the MongoDB connection
	 *
	 * @return The mongoDB connection
	 */
	private static final MConnection getMdbConnection() {
		return JaVaDeConfiguration.INSTANCE.getMDBConnection();
	}

	/**
	 * Execute the check of the database looking for the hanging object and
	 * removing them from database.
	 *
	 * @param args
	 *            The command line arguments, unused.
	 * @throws Exception
	 *             The Exception thrown during the process
	 */
	public static synchronized void main(final String[] args) throws Exception {
		// Counts are logged before the repair so they can be compared with the counts logged
		// afterwards.
		report();
		// The second report is written only when the repairing run produced at least one message,
		// so a database with nothing to fix logs its counts once.
		if (!StorageCleanup.call(true).isEmpty()) {
			report();
		}
	}

	/**
	 * Write the number of documents of each checked collection to the given
	 * logger.
	 *
	 * @param logger
	 *            The logger receiving the report
	 */
	public static void report(final Logger logger) {
		for (final String line : collectReport()) {
			logger.info(line);
		}
	}

	/**
	 * Locks the class monitor like call, so a report never interleaves with a running cleanup.
	 */
	public static synchronized void report() {
		report(logger);
	}

	/**
	 * Counts every collection that call opens, including AllPropertiesDecorator and MCodeSnippet,
	 * which call does not check.
	 */
	private static LinkedList<String> collectReport() {
		final LinkedList<String> lines = new LinkedList<String>();
		final DBCollection MProjects = getMdbConnection().getDatabase()
				.getCollection("MProjects");
		final DBCollection MComponents = getMdbConnection().getDatabase()
				.getCollection("MComponents");
		final DBCollection VComponentDecorators = getMdbConnection()
				.getDatabase().getCollection("VComponentDecorators");
		final DBCollection TableDecoratorColumns = getMdbConnection()
				.getDatabase().getCollection("TableDecoratorColumns");
		final DBCollection CSSDecorator = getMdbConnection().getDatabase()
				.getCollection("CSSDecorator");
		final DBCollection AllPropertiesDecorator = getMdbConnection()
				.getDatabase().getCollection("AllPropertiesDecorator");
		final DBCollection MCodeSnippet = getMdbConnection().getDatabase()
				.getCollection("MCodeSnippet");
		final DBCollection MListeners = getMdbConnection().getDatabase()
				.getCollection("MListeners");
		final DBCollection Files = getMdbConnection().getDatabase().getCollection(
						"Files.files");
		lines
				.add("ooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo");
		lines.add("#MProjects              = " + MProjects.count());
		lines.add("#MComponents            = " + MComponents.count());
		lines.add("#VComponentDecorators   = "
				+ VComponentDecorators.count());
		lines.add("#TableDecoratorColumns  = "
				+ TableDecoratorColumns.count());
		lines.add("#CSSDecorator           = " + CSSDecorator.count());
		lines.add("#AllPropertiesDecorator = "
				+ AllPropertiesDecorator.count());
		lines.add("#MCodeSnippet           = " + MCodeSnippet.count());
		lines.add("#MListeners             = "
				+ MListeners.count());
		lines
				.add("#Files                  = "
						+ Files.count());
		lines
				.add("ooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo");

		return lines;
	}

	/**
	 * Execute the steps of the process
	 *
	 * @param solve
	 *            Whether the found problems are repaired or only reported
	 * @return The log of the processing
	 * 
	 * @throws Exception
	 *             The Exception thrown during the process
	 */
	public static synchronized List<String> call(final boolean solve)
			throws Exception {
		// All methods that touch the shared static field current are static synchronized, so one
		// cleanup runs at a time and visit and id re-enter the same class lock.
		final DBCollection MProjects = getMdbConnection().getDatabase()
				.getCollection("MProjects");
		final DBCollection MComponents = getMdbConnection().getDatabase()
				.getCollection("MComponents");
		final DBCollection VComponentDecorators = getMdbConnection()
				.getDatabase().getCollection("VComponentDecorators");
		final DBCollection TableDecoratorColumns = getMdbConnection()
				.getDatabase().getCollection("TableDecoratorColumns");
		final DBCollection CSSDecorator = getMdbConnection().getDatabase()
				.getCollection("CSSDecorator");
		@SuppressWarnings("unused")
		final DBCollection AllPropertiesDecorator = getMdbConnection()
				.getDatabase().getCollection("AllPropertiesDecorator");
		@SuppressWarnings("unused")
		final DBCollection MCodeSnippet = getMdbConnection().getDatabase()
				.getCollection("MCodeSnippet");
		final DBCollection MListeners = getMdbConnection().getDatabase()
				.getCollection("MListeners");
		final DBCollection Files = getMdbConnection().getDatabase().getCollection(
						"Files.files");
		// The bucket "Files" matches the Files.files collection scanned for file ids, so unused
		// files are removed through GridFS together with their chunks.
		final GridFS grid = new GridFS(getMdbConnection().getDatabase(), "Files");

		// Creating an index that already exists is a no-op in MongoDB, so repeated runs are
		// harmless.
		MComponents.createIndex(new BasicDBObject("project", 1));
		MComponents.createIndex(new BasicDBObject("children", 1));
		VComponentDecorators.createIndex(new BasicDBObject("type", 1));
		MListeners.createIndex(new BasicDBObject("component", 1));

		// ensure that for all projects the fields "visible" and
		// "referenceable" exists
		for (final DBObject o : MProjects.find()) {
			// Each missing flag defaults to true and is saved at once, so a project lacking both
			// flags is saved twice.
			if (!o.containsField("visible")) {
				o.put("visible", true);
				MProjects.save(o);
			}
			if (!o.containsField("referenceable")) {
				o.put("referenceable", true);
				MProjects.save(o);
			}
		}

		// These sets must be filled before the checks that read them. MComponents, MProjects and
		// Files are scanned first. FileImageIds and DecoratorIds are filled during the
		// VComponentDecorators scan, so that scan must precede the unused file step and the
		// TableDecoratorColumns check.
		final Set<String> PrototypeIds = new HashSet<String>();
		final Set<String> ProjectIds = new HashSet<String>();
		final Set<String> FileIds = new HashSet<String>();
		final Set<String> FileImageIds = new HashSet<String>();
		final Set<String> DecoratorIds = new HashSet<String>();

		// Every message added is also logged as a warning, so the returned list and the log always
		// hold the same lines.
		final LinkedList<String> problems = new LinkedList<String>() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean add(final String msg) {
				logger.warn(msg);
				return super.add(msg);
			}
		};

		visit(MComponents, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				PrototypeIds.add(o.getString("_id"));
			}
		}, problems);

		visit(MProjects, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				ProjectIds.add(o.getString("_id"));
			}
		}, problems);

		visit(Files, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final GridFSDBFile f) {
				FileIds.add((String) f.get("_id"));
			}
		}, problems);

		visit(MProjects, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				final BasicDBList prototypes = (BasicDBList) o.get("prototypes");
				final Set<Object> toRemove = new HashSet<Object>();
				// A project without a prototypes list throws here. Visit catches this and records
				// the exception class name as a problem for that project.
				for (final Object id : prototypes) {
					if (!PrototypeIds.contains(id)) {
						problems.add(id(o)
								+ ": could not find MComponent with _id = '"
								+ id + "'");
						toRemove.add(id);
					}
				}
				// Missing ids are always reported, but the document is only changed when solve is
				// true.
				if (solve && !toRemove.isEmpty()) {
					problems.add(id(o) + ": removing prototypes "
							+ new ArrayList<Object>(toRemove));
					prototypes.removeAll(toRemove);
					o.put("prototypes", prototypes);
					MProjects.save(o);
				}
			}
		}, problems);

		visit(MComponents, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				// A component whose project field is absent also fails this lookup and is
				// reported.
				if (!ProjectIds.contains(o.getString("project"))) {
					problems.add(id(o)
							+ ": could not find MProject with _id = '"
							+ o.getString("project") + "'");
					if (solve) {
						problems.add(id(o) + ": deleted");
						MComponents.remove(o);
						PrototypeIds.remove(o.getString("_id"));
						return;
					}
				}

				final BasicDBList children = (BasicDBList) o.get("children");
				final Set<Object> toRemove = new HashSet<Object>();
				for (final Object id : children) {
					if (!PrototypeIds.contains(id)) {
						problems.add(id(o)
								+ ": could not find child MComponent with _id = '"
								+ id + "'");
						toRemove.add(id);
					}
				}
				if (solve && !toRemove.isEmpty()) {
					problems.add(id(o) + ": removing children "
							+ new ArrayList<Object>(toRemove));
					children.removeAll(toRemove);
					o.put("children", children);
					MComponents.save(o);
				}

			}
		}, problems);

		visit(VComponentDecorators, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				final String decoratorId = o.getString("_id");
				// The id is recorded before the owner check, so every scanned decorator can match
				// a table column below.
				DecoratorIds.add(decoratorId);
				// The owning component id is the part before the first '-'. For example,
				// "c42-caption" gives "c42". An id without '-' is used whole.
				final String id = decoratorId.split("-")[0];
				if (!PrototypeIds.contains(id)) {
					problems.add(id(o)
							+ ": could not find MComponent with _id = '" + id
							+ "'");

					if (solve) {
						problems.add(id(o) + ": deleted");
						VComponentDecorators.remove(o);
						return;
					}
				}

				// A referenced id counts as used even when the file is missing, so it never
				// reaches the unused file step.
				if (o.get("getIconId") != null) {
					FileImageIds.add(o.getString("getIconId"));
					if (!FileIds.contains(o.getString("getIconId"))) {
						problems
								.add(id(o)
										+ ": could not find Icon grid file with _id = '"
										+ o.getString("getIconId") + "'");
						if (solve) {
							o.put("getIconId", null);
							problems.add(id(o) + ": set icon to NULL");
							VComponentDecorators.save(o);
						}
					}
				}
				if (o.get("getImageId") != null) {
					FileImageIds.add(o.getString("getImageId"));
					if (!FileIds.contains(o.getString("getImageId"))) {
						problems.add(id(o)
								+ ": could not find Image grid file with _id = '"
								+ o.getString("getImageId") + "'");
						if (solve) {
							o.put("getImageId", null);
							problems.add(id(o) + ": set image to NULL");
							VComponentDecorators.save(o);
						}
					}
				}
			}
		}, problems);

		// Each column document computes two MD5 hashes per decorator, one keyed by Table and one
		// by ETable. The cost is columns times decorators times two hashes.
		visit(TableDecoratorColumns, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				final String tableId = o.getString("tableId");
				boolean found = false;
				for (final String decoratorId : DecoratorIds) {
					final String tableId01 = HashFactory.MD5("TableDecorator",
							Table.class.getName(), decoratorId);
					final String tableId02 = HashFactory.MD5("TableDecorator",
							ETable.class.getName(), decoratorId);
					if (tableId.equals(tableId01) || tableId.equals(tableId02)) {
						found = true;
						break;
					}
				}
				if (!found) {
					problems.add(id(o)
							+ ": could not find Decorator of tableId = '"
							+ tableId + "'");
					if (solve) {
						problems.add(id(o) + ": deleted");
						TableDecoratorColumns.remove(o);
					}
				}
			}
		}, problems);

		// What remains are files referenced by no decorator icon or image.
		FileIds.removeAll(FileImageIds);
		for (final String fileId : FileIds) {
			problems.add("Grid file with _id = '" + fileId
					+ "' is never used");
			if (solve) {
				// A null lookup result is skipped, so only the message that the file is unused is
				// recorded.
				final GridFSDBFile gFile = grid.findOne(new BasicDBObject("_id", fileId));
				if (gFile != null) {
					problems.add(gFile + ": deleted");
					grid.remove(gFile);
				}
			}
		}

		visit(CSSDecorator, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				final String id = o.getString("_id").split("-")[0];
				if (!PrototypeIds.contains(id)) {
					problems.add(id(o)
							+ ": could not find MComponent with _id = '" + id
							+ "'");
					if (solve) {
						problems.add(id(o) + ": deleted");
						CSSDecorator.remove(o);
					}
				}
			}
		}, problems);

		visit(MListeners, new DBCollectionVisitor.DBCollectionVisitorBase() {
			@Override
			public void apply(final BasicDBObject o) {
				// Listeners are matched by the prefix of their component field, not of their own
				// _id.
				final String id = o.getString("component").split("-")[0];
				if (!PrototypeIds.contains(id)) {
					problems.add(id(o)
							+ ": could not find MComponent with _id = '" + id
							+ "'");
					if (solve) {
						problems.add(id(o) + ": deleted");
						MListeners.remove(o);
					}
				}
			}
		}, problems);

		return problems;
	}

	/**
	 * Valid only while visit runs, because current is null otherwise.
	 */
	private static synchronized String id(final DBObject o) {
		return current.getName().concat(
				" { _id: '" + o.get("_id") + "' }");
	}

	/**
	 * The collection currently being visited, used to label problem messages
	 */
	private static DBCollection current;

	private static synchronized void visit(final DBCollection collection,
			final DBCollectionVisitor visitor, final LinkedList<String> problems) {
		// This field gives id its collection name for problem messages.
		current = collection;
		final DBCursor cursor = collection.find();
		while (cursor.hasNext()) {
			final DBObject o = cursor.next();
			// Documents that are neither a BasicDBObject nor a GridFSDBFile are skipped without a
			// message.
			if (o instanceof BasicDBObject) {
				// A failure on one document is recorded and the scan continues with the next
				// document. The message falls back to the exception class name when the exception
				// has none.
				try {
					visitor.apply((BasicDBObject) o);
				} catch (final Exception e) {
					e.printStackTrace();
					problems.add(id(o)
							+ ": "
							+ (e.getMessage() != null ? e.getMessage() : e
									.getClass().getName()));
				}
			} else if (o instanceof GridFSDBFile) {
				try {
					visitor.apply((GridFSDBFile) o);
				} catch (final Exception e) {
					e.printStackTrace();
					problems.add(id(o)
							+ ": "
							+ (e.getMessage() != null ? e.getMessage() : e
									.getClass().getName()));
				}
			}
		}
		cursor.close();
		// Cleared so that a later call to id fails instead of labelling a message with a stale
		// collection.
		current = null;
	}
}
