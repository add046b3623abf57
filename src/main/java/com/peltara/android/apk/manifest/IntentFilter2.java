/*
 * Parses one intent-filter element. It first reads icon, priority, order and label, with icon and
 * label falling back to the owning component. It then walks nested tags until the matching end
 * tag, recording action and category names in document order and one DataFilter per data tag. Tags
 * other than action, category and data are passed over.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.xml.AttributeName;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

import java.util.LinkedList;

/**
 * A class representing an intent filter from an AndroidManifest.xml
 */
public final class IntentFilter2 {
    /**
     * Names from action and category tags in document order; tags without a name are left out.
     */
    public final LinkedList<String> actions = new LinkedList<>();
    public final LinkedList<String> categories = new LinkedList<>();
    public final LinkedList<DataFilter> data = new LinkedList<>();

    public static IntentFilter2 parse(ExportableComponent aOwner, XmlReader aReader) {
        IntentFilter2 filter = new IntentFilter2();
        Optional<String> icon = aReader.getStringAttribute(AttributeName.ICON);
        // A filter without its own icon shares the owning component's icon Optional.
        icon = icon.isPresent() ? icon : aOwner.icon;
        // priority and order fall back to 0 when absent.
        int priority = (Integer) aReader.getIntAttribute(AttributeName.PRIORITY, true)
                        .orElse(0);
        int order = (Integer) aReader.getIntAttribute(AttributeName.ORDER, true)
                        .orElse(0);
        Optional labelAttribute = aReader.getStringAttribute(AttributeName.LABEL);
        String label = labelAttribute.isPresent() ? (String) labelAttribute.get() : aOwner.label;

        // Same end-tag-at-same-depth rule as BaseComponent.parseBody, so the loop consumes the
        // filter's whole subtree.
        int initialDepth = aReader.openElements.size();
        int next;
        // 3 is an end tag and 2 a start tag; stop at the end tag that closes this element
        while ((next = aReader.next()) != 3 || aReader.openElements.size() != initialDepth) {
            if (next != 2) {
                continue;
            }

            String tagName = aReader.getName();
            if ("action".equals(tagName)) {
                Optional name = aReader.getStringAttribute(AttributeName.NAME);
                if (name.isPresent()) {
                    filter.actions.add((String)name.value);
                }
            } else if ("category".equals(tagName)) {
                Optional name = aReader.getStringAttribute(AttributeName.NAME);
                if (name.isPresent()) {
                    filter.categories.add((String)name.value);
                }
            } else if ("data".equals(tagName)) {
                // One DataFilter is added per data tag, even when the tag has none of the listed
                // attributes.
                DataFilter dataFilter = new DataFilter();
                aReader.getStringAttribute(AttributeName.HOST);
                aReader.getStringAttribute(AttributeName.MIME_TYPE);
                aReader.getStringAttribute(AttributeName.PATH);
                aReader.getStringAttribute(AttributeName.PATH_PATTERN);
                aReader.getStringAttribute(AttributeName.PATH_PREFIX);
                aReader.getStringAttribute(AttributeName.PORT);
                aReader.getStringAttribute(AttributeName.SCHEME);
                filter.data.add(dataFilter);
            }
        }

        return filter;
    }
}
