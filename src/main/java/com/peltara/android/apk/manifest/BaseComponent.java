/*
 * Shared base for manifest elements that carry a name, icon, label and meta-data. parseBody walks
 * the nested elements of the current tag until its matching end tag, keeps meta-data entries
 * itself and passes every other start tag to the subclass's parseChild.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.xml.AttributeName;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

import java.util.LinkedList;

public abstract class BaseComponent {
    public String name;
    public Optional<String> icon;
    public String label;
    public final LinkedList<MetaData> metaData = new LinkedList<>();

    public void parseBody(XmlReader aReader) throws ManifestException2 {
        boolean enabled = (Boolean) aReader.getBooleanAttribute(AttributeName.ENABLED).orElse(Boolean.TRUE);
        aReader.getStringAttribute(AttributeName.PERMISSION);

        // The loop ends only at an end tag seen when the open-element count is back to this value,
        // so end tags of nested elements do not stop it.
        int initialDepth = aReader.openElements.size();
        int next;
        // 3 is an end tag and 2 a start tag; stop at the end tag that closes this element
        while ((next = aReader.next()) != 3 || aReader.openElements.size() != initialDepth) {
            if (next == 2) {
                String tagName = aReader.getName();
                if ("meta-data".equals(tagName)) {
                    MetaData entry = new MetaData();
                    Optional entryName = aReader.getStringAttribute(AttributeName.NAME);
                    // A meta-data tag without a name aborts the whole parse.
                    if (!entryName.isPresent()) {
                        throw new ManifestException2(AttributeName.NAME);
                    }
                    entry.name = (String) entryName.value;
                    aReader.getStringAttribute(AttributeName.RESOURCE);
                    entry.value = aReader.getStringAttribute(AttributeName.VALUE);
                    metaData.add(entry);
                } else {
                    parseChild(aReader);
                }
            }
        }
    }

    public abstract void parseChild(XmlReader aReader) throws ManifestException2;
}
