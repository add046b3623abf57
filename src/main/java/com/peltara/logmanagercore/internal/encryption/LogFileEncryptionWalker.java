package com.peltara.logmanagercore.internal.encryption;

import com.peltara.utils.IOUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.io.DirectoryWalker;

/**
 * Walks a directory and encrypts in place every .log file that has no .lck sibling and does not
 * already start with the header magic number.
 */
public final class LogFileEncryptionWalker extends DirectoryWalker<File> {
    public static final Logger logger = LoggerFactory.getLogger(LogEncryptor.class);

    public final String logSuffix;
    public final LogEncryptor encryptor;
    public final String directory;

    public LogFileEncryptionWalker(String directory) {
        this(directory, LogEncryptorFactory.create());
    }

    public LogFileEncryptionWalker(String directory, LogEncryptor encryptor) {
        this.directory = directory;
        logSuffix = ".log";
        this.encryptor = encryptor;
    }

    public void encryptLogs() {
        try {
            // The results collection is null because handleFile never adds to it.
            walk(new File(directory), null);
        } catch (IOException e) {
            logger.error("Periodic encryption of log files failed", e);
        }
    }

    @Override
    public File[] filterDirectoryContents(File parentDir, int depth, File... files) {
        ArrayList<File> logFiles = new ArrayList<>();
        for (File f : files) {
            String filename = f.getName();
            if (filename.endsWith(logSuffix)) {
                logFiles.add(f);
            }
        }
        return logFiles.toArray(new File[logFiles.size()]);

    }

    @Override
    public void handleFile(File file, int depth,
            Collection<File> results) throws IOException {
        String logBaseFilename = file.getParent() + File.separator + file.getName();
        // if there is no matching lock file
        if (!new File(logBaseFilename + ".lck").exists()) {
            // read the magic number at the start of the file
            FileInputStream headerStream = new FileInputStream(file);
            byte[] magic = new byte[4];
            // A file shorter than 4 bytes leaves the rest of magic zero, which can never equal
            // 0xFFABCDFF, so such a file is encrypted.
            headerStream.read(magic);
            headerStream.close();
            // and not already encrypted, encrypt the file
            if (ByteBuffer.wrap(magic).getInt() != 0xFFABCDFF) {
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    fis = new FileInputStream(file);
                    // Encrypts into a temp file so the original stays in place until encryptFile
                    // returns.
                    File tempFile = TempFiles.getTempFile(file);
                    fos = new FileOutputStream(tempFile);
                    encryptor.encryptFile(fis, fos);
                    // The output is closed before delete and rename so all of it is on disk when
                    // the temp file takes the log's name.
                    fos.close();

                    // remove the old file and rename the new one to match
                    file.delete();
                    tempFile.renameTo(file);
                } catch (IOException e) {
                    logger.error("Periodic encryption of log files failed", e);
                } finally {
                    IOUtils.closeQuietly(fis);
                }
            }
        }
    }
}
