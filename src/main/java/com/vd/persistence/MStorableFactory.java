/*
 * Backend contract behind MStorage: loading and deleting projects and prototypes, typed storers
 * for four model types, file storage keyed by reference strings, and raw document access by
 * collection name with BasicDBObject queries.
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

public interface MStorableFactory {

    Collection<MProject> loadAllProjects(boolean visiblesOnly, boolean referenceablesOnly);

    /**
     * Adds a flag for whether project components are loaded along with each project.
     */
    Collection<MProject> loadAllProjects(boolean loadComponents, boolean loadVisiblesOnly, boolean referenceablesOnly);

    Collection<MComponent> loadAllPrototypes(MProject project, boolean recursive);

    MProject loadProject(String name);
    void delete(MProject project);

    MStorer<MProject> getStorer(MProject e);

    MStorer<MComponent> getStorer(MComponent e);

    MStorer<VComponentDecorator> getStorer(VComponentDecorator e);

    MStorer<MListener> getStorer(MListener e);

    /**
     * Files are addressed by a reference string; besides the File from loadFile, a file can be
     * read as a GridFSDBFile handle or as an InputStream.
     */
    File saveFile(String reference, String remoteFileName, String contentType, File fileToSave ) throws IOException;
    File loadFile(String reference) throws IOException ;
    GridFSDBFile getGridFile(String reference) throws IOException ;
    InputStream getGridFileInputStream(String reference) throws IOException ;
    void deleteFile(String reference);

    List<BasicDBObject> findInCollectionByCriteria(String tableName, BasicDBObject query);

    BasicDBObject findOneInCollection(String tableName, BasicDBObject query);
    /**
     * Saving and deleting take the whole document; lookups take a query or, in loadInCollection,
     * an id string.
     */
    void saveInCollection(String tableName, BasicDBObject bdbo);
    void deleteInCollection(String tableName,BasicDBObject bdbo);
    BasicDBObject loadInCollection(String tableName, String id);
}
