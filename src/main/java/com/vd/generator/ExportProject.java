package com.vd.generator;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class ExportProject extends Baseclass {

	private final List<File> excludedRootFiles = new ArrayList<>();
	private final ExecutorService executor = Executors.newFixedThreadPool(8);

	ExportProject(String sourcePath, String targetPath) throws IOException, InterruptedException, URISyntaxException {
		this(sourcePath, targetPath, false, true);
	}

	/**
	 * Unless directly, the source is copied into targetPath/<source name> and targetPath is
	 * zipped. When directly, the source itself is zipped with entries under "/<source name>/". The
	 * zip is always targetPath plus ".zip".
	 */
	ExportProject(String sourcePath, String targetPath, boolean directly, boolean overwrite)
			throws IOException, InterruptedException, URISyntaxException {

		File source = new File(sourcePath);
		File target;

		String rootZipPath = "/";

		if (!directly) {
			target = new File(targetPath, source.getName());

			addEclipseProjectExcludedRootFiles(excludedRootFiles, source);

			export(source, target);

			// Directories are walked on this thread, so every copy is already queued here. Copies
			// still running after one minute are interrupted.
			executor.shutdown();
			executor.awaitTermination(1, TimeUnit.MINUTES);
			executor.shutdownNow();

			target = target.getParentFile();
		}
		else {
			target = source;

			rootZipPath = "/" + target.getName() + "/";
		}

		File zipFile = new File(targetPath.concat(".zip"));

		ZipDir.zip(target, zipFile, rootZipPath, overwrite);

		if (!directly) {
			System.out.println("D! " + target.getPath());
			delete(target.getParentFile(), false);
		}
	}

	private void export(File source, File target) throws IOException {

		// An excluded entry is skipped together with everything under it.
		if (excludedRootFiles.contains(source)) {
			return;
		}

		delete(target, true);

		target.mkdirs();

		for (File sFile : source.listFiles()) {

			if (sFile.getName().equals(".svn")) {
				continue;
			}

			if (sFile.isFile()) {
				// Files are copied in parallel on the pool, while subdirectories recurse
				// synchronously.
				executor.submit(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						System.out.println("E " + sFile.getPath());
						Files.copy(sFile.toPath(), new File(target, sFile.getName()).toPath());
						return null;
					}
				});
			}
			else {
				export(sFile, new File(target, sFile.getName()));
			}
		}
	}
}
