/*
 * Exercises FileManager's package store under the configured repository. It saves bytes or streams
 * them into a package, reads the package back, and deletes it, which leaves a copy in a backup
 * folder. It also checks that names climbing out of the repository are refused. Finally it checks
 * that fileMove carries a whole folder tree to a new place.
 */
package com.telsaria.datatrans.resource.file;

import static org.junit.Assert.*;

import com.telsaria.datatrans.config.DTConfiger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class FileManagerTest {

	/**
	 * Reads at most 100 bytes in one call, which is enough for the short texts here, and closes
	 * the stream before returning.
	 */
	private static String read(InputStream in) throws IOException {
		byte[] buffer = new byte[100];
		int n = in.read(buffer);
		in.close();
		return new String(buffer, 0, n, "UTF-8");
	}

	@Test
	public void keepsPackagesThroughSaveStreamAndDelete() throws Exception {
		FileManager.savePackage("ann", "p1", "saved".getBytes("UTF-8"));
		assertEquals("saved", read(FileManager.getPackage("ann", "p1")));

		OutputStream out = FileManager.getPackageOutputStream("ann", "p2");
		out.write("streamed".getBytes("UTF-8"));
		// Closing the stream completes the write before the package is read back.
		out.close();
		assertEquals("streamed", read(FileManager.getPackage("ann", "p2")));

		FileManager.deletePackage("ann", "p1");
		// Packages are stored as name.pkg under eaiclient/user/, and deletion leaves a copy under
		// bak/user/.
		assertFalse(new File(DTConfiger.Path.getRespority_package() + "eaiclient/ann/p1.pkg").exists());
		assertTrue(new File(DTConfiger.Path.getRespority_package() + "bak/ann/p1.pkg").exists());
	}

	@Test
	public void refusesPathsLeavingTheRepository() throws Exception {
		try {
			// A package name that climbs out of the repository makes saving throw IOException; a
			// user name that does so makes reading throw FileNotFoundException.
			FileManager.savePackage("ann", "../../../escaped", new byte[] { 1 });
			fail();
		} catch (IOException e) {
		}
		try {
			FileManager.getPackage("../ann", "p1");
			fail();
		} catch (FileNotFoundException e) {
		}
		// No file was written at the repository root either.
		assertFalse(new File(DTConfiger.Path.getRespority_root() + "escaped.pkg").exists());
	}

	@Test
	public void movesAFoldersFilesIntoTheTarget() throws Exception {
		File from = Files.createTempDirectory("from").toFile();
		new File(from, "sub").mkdir();
		Files.write(new File(from, "x.txt").toPath(), new byte[] { 1 });
		Files.write(new File(from, "sub/y.txt").toPath(), new byte[] { 2 });
		// The target sits beside the source and does not exist yet, so fileMove creates it along
		// with its sub folder.
		File to = new File(from.getParentFile(), from.getName() + "-moved");

		FileManager.fileMove(from.getPath(), to.getPath());

		assertTrue(new File(to, "x.txt").exists());
		assertTrue(new File(to, "sub/y.txt").exists());
		assertFalse(new File(from, "x.txt").exists());
	}
}
