/*
 * Extracts a zip archive into a new directory. It opens the archive as a zip file system, walks
 * the entries recursively to queue one copy task per entry, and runs the tasks on an eight-thread
 * pool. Parent folders are created during the walk, so the copies can finish in any order. A
 * failed task that has finished is rethrown as an IOException, and the zip file system is closed
 * in every case.
 */
package com.vd.generator;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class UnzipFile
	{

	/*
	 The environment map may configure aspects of the zip file system.
	 "create" - if true, the file system is created if it does not exist
	 */
	
	public static void unzip(File zipFile, File dir) throws IOException, URISyntaxException, InterruptedException
		{
		System.out.println("UZ! "+zipFile.getPath()+" -> "+dir.getPath());
		Map<String, Object> env = new HashMap<String, Object>();
		env.put("create", "true");
		URI fileUri = zipFile.toURI();
		// Builds a jar URI from the file URI's scheme and path; for example, /tmp/a.zip gives
		// jar:file:/tmp/a.zip.
		URI zipUri = new URI("jar:" + fileUri.getScheme(), fileUri.getPath(), null);
		FileSystem zipfs = null;
		try
			{
			zipfs = FileSystems.newFileSystem(zipUri, env);
			// createDirectory fails if the target already exists or its parent is missing, so
			// extraction always goes into a fresh folder.
			Files.createDirectory(dir.toPath());
			List<Callable<Void>> actions = new ArrayList<>();
			unzip(actions, zipFile.getName(), zipfs, "/", dir);
	        ExecutorService executor = Executors.newFixedThreadPool(8);
			List<Future<Void>> futures = new ArrayList<>();
			for (Callable<Void> action : actions)
				futures.add(executor.submit(action));
 	        executor.shutdown();
	        // Waits at most one hour; shutdownNow then interrupts any tasks that are still
	        // running.
	        executor.awaitTermination(1, TimeUnit.HOURS);
	        executor.shutdownNow();
			for (Future<Void> future : futures)
				{
				// Unfinished or cancelled tasks are skipped, so only errors from tasks that
				// completed are reported.
				if (!future.isDone() || future.isCancelled())
					continue;
				try
					{
					future.get();
					}
				catch (ExecutionException e)
					{
					throw new IOException(e.getCause());
					}
				}
			}
		finally
			{
			if (zipfs != null)
				zipfs.close();
			}
		}

	private static void unzip(final List<Callable<Void>> actions, final String zipFilename, final FileSystem zipfs, final String zipPath, final File dir) throws IOException
		{
		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(zipfs.getPath(zipPath)))
		{
		for (final Path path : directoryStream)
			{
			String name = path.getFileName().toString();
			final File childDir = new File(dir, name);
			// The parent folder is created on the walking thread, before any task runs, so
			// parallel copies never find their target folder missing.
			childDir.getParentFile().mkdirs();
			actions.add(new Callable<Void>()
				{
				@Override
				public Void call() throws Exception 
					{
					System.out.println("UZ "+path.toString());
					// A folder with entries already exists from the walk; only empty ones are copied.
					if (!childDir.isDirectory())
						Files.copy(path, childDir.toPath());
					return null;
					}
				});

			// Directories are queued first and then descended into, using the child folder as the
			// new target.
			if (Files.isDirectory(path))
				unzip(actions, zipFilename, zipfs, path.toString(), childDir);
			}
		}

		}

	private UnzipFile()
		{
		}
	}
