package com.vd.generator;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes a directory tree into a zip archive through the zip file system.
 */
public final class ZipDir extends Baseclass
	{
	
	public static final AtomicBoolean EXCLUDE_SVN_FILES= new AtomicBoolean(true);
	
	public static void zip(final File dir, final File zipFile, boolean overwrite) throws IOException, URISyntaxException, InterruptedException
		{
		zip(dir, zipFile, "/", overwrite);
		}
	
	public static void zip(final File dir, final File zipFile, final String rootZipPath, boolean overwrite) throws IOException, URISyntaxException, InterruptedException
		{
		System.out.println("Z! "+dir.getPath()+" -> "+zipFile.getPath());
		List<File> excludedRootFiles = new ArrayList<File>();
		addEclipseProjectExcludedRootFiles(excludedRootFiles, dir);
		Map<String, Object> env = new HashMap<String, Object>();
		// The archive is created when overwriting or when it is missing. Otherwise entries are
		// added to the existing archive, and copying onto an existing entry fails.
		boolean create = overwrite || !zipFile.exists();
		if (overwrite && zipFile.exists())
			{
			System.out.println("D! "+zipFile.getPath());
			delete(zipFile, false);
			}
		env.put("create", String.valueOf(create));
		URI fileUri = zipFile.toURI();
		URI zipUri = new URI("jar:" + fileUri.getScheme(), fileUri.getPath(), null);
		FileSystem zipfs = FileSystems.newFileSystem(zipUri, env);
		Path directory = zipfs.getPath(rootZipPath);
		Files.createDirectories(directory);
		for (File file : dir.listFiles())
			{
			// Root exclusions apply only to the top level. Nested levels are not filtered.
			if (!excludedRootFiles.contains(file))
				{
				if (file.isFile())
					{
					System.out.println("Z "+file.getPath());
					Files.copy(file.toPath(), directory.resolve(file.getName()));
					}
				else if (EXCLUDE_SVN_FILES.get() && file.getName().equals(".svn"))
					{
					}
				else
					{
					// rootZipPath is concatenated directly, so it must end with "/": "/" + "src"
					// gives "/src".
					Path subdirectory = zipfs.getPath(rootZipPath+file.getName());
					zip(zipfs, file, subdirectory);
					}
				}
			}
		// The archive is written when the file system closes.
		zipfs.close();
		}
	
	private static void zip(FileSystem zipfs, File dir, Path directory) throws IOException
		{
		Files.createDirectories(directory);
		for (File file : dir.listFiles())
			{
			if (file.isFile())
				{
				System.out.println("Z "+file.getPath());
				Files.copy(file.toPath(), directory.resolve(file.getName()));
				}
			else if (EXCLUDE_SVN_FILES.get() && file.getName().equals(".svn"))
				{
				}
			else
				{
				Path next = directory.resolve(file.getName());
				zip(zipfs, file, next);
				}
			}
		}
	
	private ZipDir()
		{
		}

	}
