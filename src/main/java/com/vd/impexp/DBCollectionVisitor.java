/*
 * Callbacks for visiting MongoDB documents and GridFS files. The base class throws a
 * RuntimeException from both methods, so a subclass overrides only the kind it handles.
 */
package com.vd.impexp;

import com.mongodb.BasicDBObject;
import com.mongodb.gridfs.GridFSDBFile;

public interface DBCollectionVisitor
	{
	public abstract void apply(BasicDBObject dbo);
	public abstract void apply(GridFSDBFile dboFile);
	
	static abstract class DBCollectionVisitorBase implements DBCollectionVisitor
		{
		@Override
		public void apply(BasicDBObject dbo)
			{
			throw new RuntimeException("invalid usage");
			}
		@Override
		public void apply(GridFSDBFile dboFile)
			{
			throw new RuntimeException("invalid usage");
			}
		}
	}
