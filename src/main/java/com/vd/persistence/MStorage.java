/*
 * Static facade over the persistence backend: one eagerly built singleton holds an
 * MStorableFactory, and each public static method forwards to a private instance method that in
 * turn forwards to that factory. Callers reach projects, prototypes, storers, grid files and raw
 * collections without touching the factory, which the constructor fixes to MStorableFactoryMDB.
 */
package com.vd.persistence;

import com.mongodb.BasicDBObject;
import com.mongodb.gridfs.GridFSDBFile;
import com.vd.core.model.MComponent;
import com.vd.core.model.MListener;
import com.vd.core.model.MProject;
import com.vd.core.vaadin.VComponentDecorator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

final public class MStorage {

    /**
     * Created during class initialization, so the factory exists before any static method runs; if
     * the constructor throws, the first use of MStorage fails with ExceptionInInitializerError and
     * later uses with NoClassDefFoundError.
     */
    private static final MStorage INSTANCE = new MStorage();

    /**
     * Two overloads: this one leaves component loading to the factory's two-flag form, while the
     * next passes it explicitly as loadComponents.
     */
    public static Collection<MProject> loadProjects(boolean visiblesOnly, boolean referenceablesOnly) {
        return INSTANCE.loadAllProjects(visiblesOnly, referenceablesOnly);
    }

    public static Collection<MProject> loadProjects(boolean loadComponents, boolean visiblesOnly, boolean referenceablesOnly) {
        return INSTANCE.loadAllProjects(loadComponents, visiblesOnly, referenceablesOnly);
    }

    /**
     * The project is looked up by its name.
     */
    public static MProject loadProject(String name) {
        // The name is the only key; what comes back for an unknown name is up to the factory.
        return INSTANCE.load(name);
    }

    public static void deleteProject(MProject project) {
        INSTANCE.delete(project);
    }

    public static Collection<MComponent> loadPrototypes(MProject mProject, boolean recursive) {
        return INSTANCE.loadAllPrototypes(mProject, recursive);
    }

    /**
     * Picks the storer by runtime type, testing MComponent, MProject, VComponentDecorator and
     * MListener in that order, so an object matching several gets the first. MStorableAbstract
     * calls this from a field initializer, so subclass fields still hold their default values when
     * the factory receives the object.
     */
    public static MStorer getStorer(MStorable.MStorableAbstract storable) {
        if (storable instanceof MComponent) return INSTANCE.getStorer((MComponent) storable);
        if (storable instanceof MProject) return INSTANCE.getStorer((MProject) storable);
        if (storable instanceof VComponentDecorator) return INSTANCE.getStorer((VComponentDecorator) storable);
        if (storable instanceof MListener) return INSTANCE.getStorer((MListener) storable);
        // Any other MStorableAbstract subclass fails here, which aborts its construction, since
        // the call runs during field initialization.
        throw new RuntimeException("unknown MStorable " + storable);
    }

    public static File saveGridFile(String reference, String remoteFileName, String contentType, File file) throws IOException {
        // reference keys the stored file; remoteFileName and contentType are passed along with it,
        // and the factory returns a File.
        return INSTANCE.saveFile(reference, remoteFileName, contentType, file);
    }

    public static File loadGridFile(String reference) throws IOException {
        return INSTANCE.loadFile(reference);
    }

    public static GridFSDBFile loadGridFSDBFile(String reference) throws IOException {
        return INSTANCE.getGridFile(reference);
    }

    /**
     * Returns null when the factory finds no file for the reference; each call asks the factory
     * again, so reading both name and type means two lookups.
     */
    public static String getGridFileMimeType(String reference) throws IOException {
        GridFSDBFile g = INSTANCE.getGridFile(reference);
        return g != null ? g.getContentType() : null;
    }

    /**
     * Same null handling as the MIME-type lookup, returning the stored file name instead.
     */
    public static String getGridFileName(String reference) throws IOException {
        GridFSDBFile g = INSTANCE.getGridFile(reference);
        if (g!=null) {
            return g.getFilename();
        } else {
            return null;
        }
    }

    public static InputStream getGridFileAsStream(String reference) throws IOException {
        return INSTANCE.getGridFileInputStream(reference);
    }

    public static void deleteGridFile(String reference) {
        INSTANCE.deleteFile(reference);
    }

    public static List<BasicDBObject> findByCriteria(String tableName, BasicDBObject query) {
        return INSTANCE.findInCollectionByCriteria(tableName, query);
    }

    public static BasicDBObject findOne(String tableName, BasicDBObject query) {
        return INSTANCE.findOneInCollection(tableName, query);
    }

    /**
     * Raw collection access: tableName selects the collection, and the BasicDBObject is passed on
     * as given.
     */
    public static void save(String tableName, BasicDBObject bdbo) {
        INSTANCE.saveInCollection(tableName, bdbo);
    }

    public static void delete(String tableName, BasicDBObject bdbo) {
        INSTANCE.deleteInCollection(tableName, bdbo);
    }

    public static BasicDBObject load(String tableName, String id) {
        return INSTANCE.loadInCollection(tableName, id);
    }

    // ---------------------------------- Instance

    private final MStorableFactory factory;

    private MStorage() {
        // The backend is chosen here and nowhere else; swapping MStorableFactoryMDB for another
        // MStorableFactory changes every static entry point at once.
        factory = new MStorableFactoryMDB();
    }

    /**
     * Instance side: each private method below only forwards to factory with the same arguments,
     * mirroring the static methods above.
     */
    private void delete(MProject project) {
        factory.delete(project);
    }

    private Collection<MProject> loadAllProjects(boolean visiblesOnly, boolean referenceablesOnly) {
        return factory.loadAllProjects(visiblesOnly, referenceablesOnly);
    }

    private Collection<MProject> loadAllProjects(boolean loadComponents, boolean visiblesOnly, boolean referenceablesOnly) {
        return factory.loadAllProjects(loadComponents, visiblesOnly, referenceablesOnly);
    }

    private MProject load(String name) {
        return factory.loadProject(name);
    }

    private Collection<MComponent> loadAllPrototypes(MProject mProject, boolean recursive) {
        return factory.loadAllPrototypes(mProject, recursive);
    }

    private MStorer<MComponent> getStorer(MComponent mComponent) {
        return factory.getStorer(mComponent);
    }

    private MStorer<MProject> getStorer(MProject mProject) {
        return factory.getStorer(mProject);
    }

    private MStorer<VComponentDecorator> getStorer(VComponentDecorator VComponentDecorator) {
        return factory.getStorer(VComponentDecorator);
    }

    private MStorer<MListener> getStorer(MListener e) {
        return factory.getStorer(e);
    }

    private File saveFile(String reference, String remoteFileName, String contentType, File file) throws IOException {
        return factory.saveFile(reference, remoteFileName, contentType, file);
    }

    private File loadFile(String reference) throws IOException {
        return factory.loadFile(reference);
    }

    private GridFSDBFile getGridFile(String reference) throws IOException {
        return factory.getGridFile(reference);
    }

    private  InputStream getGridFileInputStream(String reference) throws IOException {
        return factory.getGridFileInputStream(reference);
    }

    private void deleteFile(String reference) {
        factory.deleteFile(reference);
    }

    private List<BasicDBObject> findInCollectionByCriteria(String tableName, BasicDBObject query) {
        return factory.findInCollectionByCriteria(tableName, query);
    }

    private BasicDBObject findOneInCollection(String tableName, BasicDBObject query) {
        return factory.findOneInCollection(tableName, query);
    }

    private void saveInCollection(String tableName, BasicDBObject bdbo) {
        factory.saveInCollection(tableName, bdbo);
    }

    private void deleteInCollection(String tableName, BasicDBObject bdbo) {
        factory.deleteInCollection(tableName, bdbo);
    }

    private BasicDBObject loadInCollection(String tableName, String id) {
        return factory.loadInCollection(tableName, id);
    }
}
