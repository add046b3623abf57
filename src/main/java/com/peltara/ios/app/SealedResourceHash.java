/*
 * Computes a SHA-256 identity digest over an app container's zip content, guided by its code
 * resources rules. For each entry, the bundle path is removed from the name and the result is
 * looked up with findRule. Directory entries and names ending in ".sinf" or "iTunesMetadata.plist"
 * are skipped. Other entries are hashed in zip order when they have no rule or an including rule.
 */
package com.peltara.ios.app;

import com.peltara.scan.file.zip.RandomAccessZipFile;
import com.peltara.scan.file.zip.RandomAccessZipFile.RAZipEntry;
import com.peltara.utils.IdentityDigest;
import com.peltara.utils.IOUtils;
import com.peltara.utils.WrappedException;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SealedResourceHash extends IdentityDigest {
  
  @Override
  public final IdentityDigest digest() throws WrappedException, IOException {

    RandomAccessZipFile zin = null;

    try {
      final AppContainer appContainer = this.source;

      final MessageDigest md = MessageDigest.getInstance("SHA-256");

      zin = appContainer.openZipFile();

      CodeResources codeResouces = appContainer.getCodeResources();

      RAZipEntry entry = zin.getNextEntry();

      while (entry != null) {
        
        CodeResources.ResourceRule rule = codeResouces.findRule(entry.getName().replace(
            appContainer.getBundlePath(), ""));

        // A name that no rule pattern covers is still hashed, because a missing rule counts as
        // included.
        if ((rule == null || rule.included)
            && !entry.getName().endsWith(".sinf")
            && !entry.getName().endsWith("iTunesMetadata.plist")) {

          if (!entry.isDirectory()) {

            byte[] content = new byte[64 * 1024];

            InputStream in = entry.getInputStream();

            int n;

            while ((n = in.read(content)) > -1) {

              md.update(content, 0, n);
            }
          }
        }

        entry = zin.getNextEntry();
      }

      // Completes the hash computation; the zip file is closed in the finally block whether or not
      // hashing succeeds.
      md.digest();

    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException("JCE is misconfigured, or "
          + "algorithm choice is invalid", e);
    } catch (BundleFormatException e) {
      throw new WrappedException(e);
    } finally {
      IOUtils.closeQuietly(zin);
    }

    return this;
  }
}
