/*
 * Compiles every .java file found recursively under a source directory with the platform's system
 * Java compiler, writes the class files to an output directory and returns that directory from
 * call(). Set the target and fill one of the classpath lists before calling call(). The target
 * string is passed as both -source and -target, and defaults to the running JVM's specification
 * version. If compilation fails, the diagnostics are printed and sent as an error notification,
 * then a CompilationException is thrown.
 */
package com.vd.generator;

import com.vd.runtime.tools.ENotifications;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaSrcDirCompiler implements Callable<File> 
	{
	
	  private static final Logger logger = LoggerFactory.getLogger(JavaSrcDirCompiler.class.getName());

	public static final String DEFAULT_COMPLIANCE_LEVEL = System.getProperty("java.specification.version");

	private final File srcDir;
	private final File outDir;
	/**
	 * Both lists are synchronized and handed out live by their getters, so callers add entries to
	 * them directly; if both are filled, only this one is used.
	 */
	private final List<File> classpath = Collections.synchronizedList(new LinkedList<File>());
	private final List<String> classpathdirs = Collections.synchronizedList(new LinkedList<String>());
	private String target;

	public JavaSrcDirCompiler(File srcDir)
		{
		// Class files are written next to their sources.
		this(srcDir, srcDir);
		}

	public JavaSrcDirCompiler(File srcDir, File outDir)
		{
		this.srcDir = srcDir;
		this.outDir = outDir;
		// Both directories are created up front so that the listing in getJavaFiles has a
		// directory to read.
		srcDir.mkdirs();
		outDir.mkdirs();
		setTarget(DEFAULT_COMPLIANCE_LEVEL);
		}
	
	public void setTarget(String target)
		{
		this.target = target;                  
		}

	public final List<File> getClasspath()
		{
		return classpath;
		}

	public final List<String> getClasspathDirs()
		{
		return classpathdirs;
		}

	private static final String OS = System.getProperty("os.name");
	/**
	 * A semicolon is used when os.name, lowercased, contains "windows", and a colon otherwise; for
	 * example two jars give "/a.jar:/b.jar:", trailing separator included.
	 */
	private static final String SEPARATOR = (OS != null && OS.toLowerCase().contains("windows"))?";":":";
	
	@Override
	public File call() throws Exception
		{
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, Locale.getDefault(), null);
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		
		List<File> javas = getJavaFiles(srcDir);
		
		Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(javas);
		List<String> optionList = new ArrayList<String>();
		
		optionList.addAll(Arrays.asList("-d", outDir.getAbsolutePath()));
		optionList.addAll(Arrays.asList("-source", target));
		optionList.addAll(Arrays.asList("-target", target));
          
		
		
		// File entries take precedence: classpathdirs only builds a -cp option when this list is
		// empty, and with both empty no classpath option is passed.
		if (!classpath.isEmpty())
			{
			StringBuffer cp = new StringBuffer();
			for (File f : classpath)
				cp.append(f.getAbsolutePath().concat(SEPARATOR));
			logger.debug("CLASSPATH = "+cp.toString());
			optionList.addAll(Arrays.asList("-classpath", cp.toString()));
			}
		else if (!classpathdirs.isEmpty())
			{
			StringBuffer cp = new StringBuffer();
			for (String path : classpathdirs)
				cp.append(path.concat(SEPARATOR));
			logger.debug("CP = "+cp.toString());
			optionList.addAll(Arrays.asList("-cp", cp.toString()));
			}
		
		logger.debug("compile "+srcDir.getAbsolutePath()+" -> "+outDir.getAbsolutePath());
		JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, diagnostics, optionList, null, compilationUnits);
		try
			{
		// call() returns false when the compiler reports any error.
		boolean status = task.call();
		
		if (status == false)
			{
			StringBuffer errors = new StringBuffer();
			for (Diagnostic<?> diagnostic : diagnostics.getDiagnostics())
				{
		  	  	System.out.format("Error on line %d in %s\n",diagnostic.getLineNumber(), diagnostic);
		  	  	errors.append("Error on line "+diagnostic.getLineNumber()+" in "+diagnostic+"\n");
				}
			// A failing notification is ignored so that the CompilationException below is still
			// thrown.
			try
				{
				ENotifications.error("Compilation Failed", errors.toString());
				}
			catch(RuntimeException e)
				{
				}
			throw new CompilationException("compilation of '"+srcDir.getAbsolutePath()+"' failed");
			}
			}
		finally
			{
			// Releases the file manager on both success and failure.
			fileManager.close();
			}
		return outDir;
		}

	private List<File> getJavaFiles(File dir)
		{
		List<File> files = new ArrayList<File>();
		// Recurses into subdirectories and matches the extension without regard to case, so
		// ".JAVA" files are compiled too.
		for (File file : dir.listFiles())
			{
			if (file.isDirectory())
				files.addAll(getJavaFiles(file));
			else if (file.getName().toLowerCase().endsWith(".java"))
				files.add(file);
			}
		return files;
		}
	}
