/*
 * Parses a queries element into three lists: intent filters, provider authorities and package
 * names. parse consumes events until an end tag at which elements.size() matches its value on
 * entry, and dispatches each child start tag by name. getIntentFilters exposes the intent list.
 */
package com.peltara.android.apk.manifest;

import static com.peltara.android.xml.AttributeName.*;

import com.peltara.android.xml.XmlReader;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QueriesParser extends ExportableComponent {

  public static final Logger LOG = LoggerFactory.getLogger(QueriesParser.class);

  /**
   * Null until parse assigns it, as are intents and authorities; the constructor alone leaves all
   * three unset.
   */
  public LinkedList<String> packageNames;

  public LinkedList<IntentFilter2> intents;

  public LinkedList<String> authorities;

  public QueriesParser(final Manifest manifest) {
    super(manifest);
  }

  static public QueriesParser parse(final XmlReader xmlParser, final Manifest ancestor) {
    final QueriesParser term = new QueriesParser(ancestor);

    term.packageNames = new LinkedList<String>();

    term.intents = new LinkedList<IntentFilter2>();

    term.authorities = new LinkedList<String>();

    // event type 3 is END_TAG, 2 is START_TAG
    final int startedAt = xmlParser.elements.size();
    for (int type = xmlParser.next(); type != 3 || startedAt != xmlParser.elements.size(); type = xmlParser.next()) {
      if (type == 2) {
        // An exception from one child is logged and skipped, so a bad intent, provider or package
        // entry does not stop the remaining children from being read.
        try {
          final String name = xmlParser.getName();
          if ("intent".equals(name)) {
            term.intents.add(IntentFilter2.parse(term, xmlParser));
          } else if ("provider".equals(name)) {
            // One provider may add several authorities, split on ';'.
            term.authorities.addAll(xmlParser.getStringList(AUTHORITIES, ";"));
          } else if ("package".equals(name)) {
            term.packageNames.add(xmlParser.getString(NAME).value);
          }
        } catch (Exception e) {
          LOG.warn("Exception parsing QUERIES manifest component", e);
        }
      }
    }
    return term;
  }

  @Override
  public final List<IntentFilter2> getIntentFilters() {
    // Returns the same list that parse fills, not a copy; it is null for an instance built only
    // through the constructor.
    return intents;
  }
}
