/*
 * Declares project import and export through dump files: export to a file, parsing a dump into a
 * BasicDBObject, comparing a dump with the current project, and importing either at once or as a
 * list of callable steps.
 */
package com.vd.impexp;

import com.mongodb.BasicDBObject;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.Callable;

public interface JaVaDeImportExport
	{
	File exportProject(String projectName) throws Exception;
	
	BasicDBObject deserializeDumpFile(File file) throws IOException;
	
	Collection<Callable<Void>> getImportProjectActions(File dumpFile, boolean clean) throws Exception;
	
	Object [] compareDumpWithCurrentProject(File dumpFile) throws IOException;
	
	void importProject(File dumpFile) throws Exception;

	}
