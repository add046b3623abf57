/*
 * Computes a SHA-256 identity digest for an app container from its executable's code signatures
 * and the files its code resources list. It opens the bundle's executable and loads each Mach-O
 * image from it. If any image lacks a code signature, it hashes every zip entry in name order
 * instead. Otherwise, for each image it rebuilds the code directory, warns when the rebuilt hash
 * differs from the stored one, and feeds the rebuilt slot hashes and hash to the digest. It then
 * hashes each zip entry named in the code resources file list.
 */
package com.peltara.ios.app;

import com.peltara.ios.macho.CodeDirectoryBuilder;
import com.peltara.ios.macho.MachOFile;
import com.peltara.ios.macho.MachOImage;
import com.peltara.ios.macho.MemoryReader;
import com.peltara.ios.macho.loader.ImageLoader;
import com.peltara.ios.macho.loader.LoadCommandRegistry;
import com.peltara.ios.macho.signing.CodeDirectory;
import com.peltara.loader.LoaderException;
import com.peltara.scan.file.zip.RandomAccessZipFile;
import com.peltara.scan.file.zip.RandomAccessZipFile.RAZipEntry;
import com.peltara.utils.Hex;
import com.peltara.utils.IdentityDigest;
import com.peltara.utils.IOUtils;
import com.peltara.utils.WrappedException;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

public final class CodeHashVerifier extends IdentityDigest {
  
  @Override
  public final IdentityDigest digest() throws LoaderException, WrappedException, 
      IOException {
    
    RandomAccessZipFile zin = null;
    
    MemoryReader reader = null;
    
    try {
      
      final AppContainer container = this.source;
      
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      
      final MemoryReader appExecutable = container.getBundle().openExecutable();
      
      // Kept in a separate variable so the finally block closes the executable even when loading
      // or hashing fails.
      reader = appExecutable;
      
      final ImageLoader loader = 
          new ImageLoader(appExecutable, new LoadCommandRegistry());
      
      zin = container.openZipFile();

      /* If any image has no code signature, hash every zip entry instead. */
      int index = 0;
      
      MachOFile[] headers = appExecutable.headers;
      
      // All images are checked before any is hashed, so an unsigned image anywhere, e.g. the
      // second of two headers, switches the whole digest to the plain zip-entry hash.
      for (MachOFile header : headers) {
        
        MachOImage image = loader.load(header);

        if (image.codeSignature == null) {

          hashEntries(md, zin);

          // Early return; the finally block still closes the zip file and the reader.
          return this;
        }
      }
      
      // Second pass loads each image again; every image here is known to have a code signature.
      headers = appExecutable.headers;
      
      final int count = headers.length;

      for (; index < count; index++) {

        MachOImage image = loader.load(headers[index]);

        CodeDirectoryBuilder builder = new CodeDirectoryBuilder().withImage(image);
        
        builder.bundle = container.getBundle();
        
        final CodeDirectory cdir = builder.build();
        
        // Blob index 0 of the stored signature is cast to CodeDirectory and compared with the
        // rebuilt one.
        final CodeDirectory stored =
            (CodeDirectory) image.codeSignature.getBlob(0);
        
        final byte[] computed = cdir.getHash();
        
        final byte[] actual = stored.getHash();

        // A mismatch only logs a warning; hashing continues with the computed hash, so the digest
        // reflects the rebuilt directory.
        if (!Arrays.equals(computed, actual)) {
          
          logger.warn(String.format("CDHash mismatch computed=%s actual=%s", 
              Hex.toHexString(computed),
              Hex.toHexString(actual)));
        }

        // offset runs from minus the value at byte 24 up to the value at byte 28, and each slot is
        // read as size bytes at the value at byte 16 plus offset times size. E.g. values 2 and 3
        // with size 32 and base 100 read offsets -2 to 2 at bytes 36, 68, 100, 132 and 164.
        int offset;

        /* Hash each slot hash stored in the code directory. */

        for (offset = (int) -cdir.readUnsignedInt(24);
             (long) offset < cdir.readUnsignedInt(28);
             offset++) {
          
          final int size = cdir.readUnsignedByte(36);

          final int position = offset * size;
          
          md.update(cdir.readBytes(size, cdir.readUnsignedInt(16) + position));
        }

        // Each image contributes its rebuilt directory hash right after its slot hashes.
        md.update(computed);
      }

      /* Hash the files listed in the code resources. */

      final HashSet<String> fileMap = new HashSet<String>();

      final CodeResources resources = container.getCodeResources();

      for (CodeResources.FileEntry f : resources.files.values()) {

        fileMap.add(f.name);
      }

      RAZipEntry entry = zin.getNextEntry();

      while (entry != null) {

        String filename = entry.getName();

        // Entry names are matched after every occurrence of the bundle path is removed, e.g.
        // "Payload/X.app/Info.plist" becomes "Info.plist". Entries not in the file list are
        // skipped, and listed files are hashed in zip entry order.
        if (fileMap.contains(filename.replace(container.getBundlePath(), ""))) {
          
          byte[] content = new byte[64 * 1024];
          
          InputStream in = entry.getInputStream();

          int n;

          try {
            // read returns -1 only at the end of the stream, so a read of zero bytes adds nothing
            // to the digest and the loop continues.
            while ((n = in.read(content)) > -1) {

              md.update(content, 0, n);
            }
          } finally {
            IOUtils.closeQuietly(in);
          }
        }
        
        entry = zin.getNextEntry();
      }

      // Completes the hash computation and resets md.
      md.digest();
      
    } catch (NoSuchAlgorithmException e) {
      // SHA-256 is required on every Java platform, so this is reached only with a broken provider
      // setup.
      throw new IllegalStateException("JCE is misconfigured, or " +
          "algorithm choice is invalid", e);
    } catch (BundleFormatException e) {
      // Wrapped so that BundleFormatException fits the exceptions digest declares.
      throw new WrappedException(e);
    } finally {
      IOUtils.closeQuietly(zin);
      IOUtils.closeQuietly(reader);
    }

    return this;
  }

  /**
   * Collects every entry into a TreeMap keyed by name before reading any content, so entries are
   * hashed in sorted name order regardless of zip order. A repeated name keeps only its last
   * entry.
   */
  public static void hashEntries(MessageDigest md, RandomAccessZipFile zin) 
      throws IOException {

    /* Hashes the content of every zip entry, in entry name order. */

    RAZipEntry entry;
          
    final TreeMap<String, RAZipEntry> entries = new TreeMap<String, RAZipEntry>();
          
    while ((entry = zin.getNextEntry()) != null) {

      entries.put(entry.getName(), entry);
    }

    for (Map.Entry<String, RAZipEntry> i : entries.entrySet()) {

      byte[] content = new byte[64 * 1024];

      InputStream in = i.getValue().getInputStream();

      int n;

      try {
        while ((n = in.read(content)) > -1) {

          md.update(content, 0, n);
        }
      } finally {
        IOUtils.closeQuietly(in);
      }
    }

    // Completes the hash computation and resets md.
    md.digest();
  }
}
