/*
 * Represents one bundle inside an app container. It holds the bundle path, the parsed Info.plist
 * and a lazily created LocalizedResources, and it opens the bundle's executable from the
 * container's zip archive. openExecutable joins bundlePath and the CFBundleExecutable value with
 * no separator added, so bundlePath is expected to carry its own trailing slash.
 */
package com.peltara.ios.app;

import com.peltara.scan.file.zip.RandomAccessZipFile;
import com.peltara.scan.file.zip.RandomAccessZipFile.RAZipEntry;
import com.peltara.ios.macho.MemoryReader;
import com.peltara.utils.IOUtils;
import com.peltara.utils.TaskExecutionCallback;

import java.io.IOException;
import java.io.InputStream;

public final class AppBundle {
  public final AppContainer container;

  public final String bundlePath;

  public LocalizedResources localizedResources;

  public final InfoPlist infoPlist;

  public int flags;

  public AppBundle(AppContainer container, String bundlePath, InputStream infoPlist) 
      throws AppBundleException, IOException {
    this.container = container;
    this.bundlePath = bundlePath;
    // Creates and caches the LocalizedResources before Info.plist is parsed; only the cached field
    // is kept, and the returned value is dropped.
    this.getLocalizedResources();
    this.infoPlist = new InfoPlist(infoPlist);
  }

  /**
   * Returns an instance of LocalizedResources.
   */
  public final LocalizedResources getLocalizedResources() {
    // Built on the first call and cached, so later calls return the same instance.
    if (localizedResources == null) {
      localizedResources = new LocalizedResources(container);
    }

    return localizedResources;
  }

  /**
   * Returns the executable for this bundle.
   * 
   * @throws IOException
   */
  public final MemoryReader openExecutable() throws IOException {
    // The zip entry name is the bundle path followed directly by the executable name, e.g.
    // "Payload/X.app/" and "X" give "Payload/X.app/X".
    String extha = String.format("%s%s", bundlePath, 
        infoPlist.getValue("CFBundleExecutable"));

    RandomAccessZipFile zin = container.openZipFile();

    InputStream excer = null;

    try {

      RAZipEntry entry = TaskExecutionCallback.findEntry(zin, extha);

      excer = entry.getInputStream();

      return new MemoryReader(excer, entry.getName());

    } finally {
      // Closes both the zip file and the entry stream before the reader is returned to the caller.
      IOUtils.closeQuietly(zin, excer);
    }
  }
}
