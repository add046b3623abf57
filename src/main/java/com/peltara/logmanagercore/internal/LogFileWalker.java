package com.peltara.logmanagercore.internal;

import com.peltara.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.DirectoryWalker;
import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * A {@link org.apache.commons.io.DirectoryWalker}
 * implementation
 * that walks the files under the supplied directory matching the LookoutLogFile* wildcard and writes
 * them to the supplied OutputStream</br>
 *
 * Example usage:
 * <pre>
 *     FileOutputStream outputStream = new FileOutputStream(...);
 *     File directory = new File(...);
 *     LogFileWalker walker = new LogFileWalker(directory, outputStream)
 *     walker.walkLogFiles();
 * </pre>
 */
public final class LogFileWalker extends DirectoryWalker<File> {
	public final FileOutputStream output;
	public final File           directory;

	public LogFileWalker(File directory, FileOutputStream output) {
        // Only names matching LookoutLogFile* are listed, and depth 1 stops below the supplied
        // directory's direct children.
        super(new WildcardFileFilter("LookoutLogFile*"), 1);
		this.directory = directory;
		this.output = output;
	}

	/**
	 * Walks the directory specified in the {@link #LogFileWalker(File,
	 * FileOutputStream) constructor} filtering out all log files with the
	 * predefined extension and writing it to the output specified
	 *
	 * @throws IOException
	 *             if any I/O errors occur
	 */
	public final void walkLogFiles() throws IOException {
		// No results collection is passed, as handleFile writes straight to the output and
		// collects nothing.
		walk(directory, null);
	}

	/**
	 * Filter out all log files from the supplied files accepting only files
	 * with {@code .log} extensions
	 *
	 * @param parent
	 *            The parent directory
	 * @param depth
	 *            The recursion depth
	 * @param files
	 *            The files to filter
	 * @return The filtered array with only files matching the predefined
	 *         extension
	 */
	@Override
	public final File[] filterDirectoryContents(File parent, int depth, File... files) {
        List<File> logFiles = new ArrayList<File>();
		for (File file : files) {
			// Together with the wildcard filter, only names starting with LookoutLogFile and
			// ending in .log get through.
			if (file.getName().endsWith(".log")) {
				logFiles.add(file);
			}
		}
		return logFiles.toArray(new File[logFiles.size()]);
	}

	/**
	 * Reads the supplied file and writes it to the
	 * {@link #LogFileWalker(File, FileOutputStream) output}
	 *
	 * @param file
	 *            The file to read
	 * @param depth
	 *            The recursion depth
	 * @param results
	 *            ignored
	 * @throws IOException
	 *             if I/O errors occur
	 */
	@Override
	public final void handleFile(File file, int depth, Collection<File> results) throws IOException {
		FileInputStream    input      = null;
		try {
			// The header is written before the file is opened. If opening fails, the header stays
			// in the output with no content after it. getBytes uses the platform default charset.
			String fileNameHeader = "\n================\nFileName: " + file.getName() + "\n================\n";
			output.write(fileNameHeader.getBytes());
			input = new FileInputStream(file);

			byte[] buffer = new byte[1024];
			int read;
			// A read of -1 ends the copy. Partial reads are written with their actual count.
			while ((read = input.read(buffer)) >= 0) {
				output.write(buffer, 0, read);
			}
		}
		finally {
			// Only the input is closed here. The output belongs to the caller and stays open
			// across files.
			IOUtils.closeQuietly(input);
		}
	}

}
