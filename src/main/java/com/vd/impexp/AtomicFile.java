/*
 * Holds one File reference, null when made with the no-argument constructor, behind a synchronized
 * getter and setter so threads can share it.
 */
package com.vd.impexp;

import java.io.File;

public class AtomicFile
	{
	private File file;
	
	public AtomicFile()
		{
		this(null);
		}
	
	public AtomicFile(File file)
		{
		this.file=file;
		}
	
	public final synchronized File get()
		{
		return file;
		}

	public final synchronized void set(File file)
		{
		this.file = file;
		}
	}
