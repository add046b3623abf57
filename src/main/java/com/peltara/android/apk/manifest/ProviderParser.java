/*
 * Collects the child entries of a provider element. parseChild is called with the reader on a
 * child start tag; by tag name, it reads the path-related attributes and appends a
 * GrantUriPermission or a PathPermission. Tags with other names are ignored, and both lists grow
 * in document order.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;

import java.util.LinkedList;

/** Manifest.&lt;provider&gt; */
public final class ProviderParser extends ExportableComponent {

  /**
   * Final and created with the object, so it is never null; parseChild only appends to it.
   */
  public final LinkedList<GrantUriPermission> grantUriPermissions = new LinkedList<GrantUriPermission>();

  public final LinkedList<PathPermission> pathPermissions = new LinkedList<PathPermission>();

  public ProviderParser(final Application2 application2Info) {
    super(application2Info);
  }

  @Override
  public final void parseChild(final XmlReader xmlParser) {
    final String name = xmlParser.getName();
    if ("grant-uri-permission".equals(name)) {
      final GrantUriPermission grantUriPermission = new GrantUriPermission();
      xmlParser.getString(PATH);
      xmlParser.getString(PATH_PATTERN);
      xmlParser.getString(PATH_PREFIX);
      grantUriPermissions.add(grantUriPermission);
    } else if ("path-permission".equals(name)) {
      final PathPermission pathPermission = new PathPermission();
      xmlParser.getString(PATH);
      xmlParser.getString(PATH_PREFIX);
      xmlParser.getString(PATH_PATTERN);
      xmlParser.getString(PERMISSION);
      xmlParser.getString(READ_PERMISSION);
      xmlParser.getString(READ_PERMISSION);
      xmlParser.getString(WRITE_PERMISSION);
      pathPermissions.add(pathPermission);
    }
  }
}
