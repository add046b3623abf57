/*
 * Pulls each zip entry whose name matches DEX_FILE_PATTERN out of an archive, buffers it fully in
 * memory and wraps the bytes as a DexFile named by the parent URI, a slash and the entry name.
 * Each DexFile is linked to the parent both through its parent field and the parent's child list,
 * and is returned in archive order.
 */
package com.peltara.utils;

import com.peltara.android.dex.file.DexFile;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.file.zip.RandomAccessZipFile;
import com.peltara.scan.file.zip.RandomAccessZipFile.RAZipEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DexEntryExtractor aims to extract dex file content from a zip hierarchy and
 * present it in a standard DexFile format.
 */
public final class DexEntryExtractor {
	public static final Logger logger = LoggerFactory
			.getLogger(DexEntryExtractor.class);
	public static final Pattern DEX_FILE_PATTERN = Pattern.compile("classes\\d*.dex");

	public static DexFile[] extractDexFiles(RandomAccessZipFile zipFile, IScannableResource parent) {
		String parentUri = parent.getUri();
		List<DexFile> dexFiles = new ArrayList<DexFile>();
		RAZipEntry entry;
		InputStream in = null;
		try {
			while ((entry = zipFile.getNextEntry()) != null) {
				if (DEX_FILE_PATTERN.matcher(entry.getName()).matches()) {
					ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int bytesRead;

					in = entry.getInputStream();
					try {
						while ((bytesRead = in.read(buffer)) > 0) {
							bytesOutput.write(buffer, 0, bytesRead);
						}
					} finally {
						// Closed in finally so a read failure still releases the entry stream
						// before the outer catch swallows the error.
						in.close();
					}
					ByteBuffer dexBytes = ByteBuffer.wrap(bytesOutput
							.toByteArray());
					DexFile file = new DexFile(parentUri + "/"
							+ entry.getName(), dexBytes);
					file.parent = parent;
					parent.getChildren().add(file);
					dexFiles.add(file);
				}
			}
		} catch (Throwable e) {
			// Return whatever was extracted before the failure
		}
		// After a failure, files already added stay in both the parent's children and this result.
		return dexFiles.toArray(new DexFile[dexFiles.size()]);
	}

}
