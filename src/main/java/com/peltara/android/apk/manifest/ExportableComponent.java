/*
 * Base for components that can be exported and hold intent filters, tied to the Application2 that
 * owns them. parseBody requires a name and takes label and icon from the element or else from the
 * owner. It then runs the shared child loop, where intent-filter tags become IntentFilter2
 * objects. The exported flag is read last because its default depends on whether any intent filter
 * was found.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.xml.AttributeName;
import com.peltara.android.xml.ConfigValue;
import com.peltara.android.xml.ResourceEntry;
import com.peltara.android.xml.ResourceTable;
import com.peltara.android.xml.TypedValue2;
import com.peltara.android.xml.XmlElement;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

import java.util.LinkedList;
import java.util.List;

public abstract class ExportableComponent extends BaseComponent {
    public final Application2 owner;
    public final LinkedList<IntentFilter2> intentFilters;

    public ExportableComponent(Manifest aApk) {
        this(aApk.getApplication());
    }

    public ExportableComponent(Application2 aApplication) {
        owner = aApplication;
        intentFilters = new LinkedList<>();
    }

    public List<IntentFilter2> getIntentFilters() {
        return intentFilters;
    }

    @Override
    public final void parseBody(XmlReader aXmlReader) throws ManifestException2 {
        Optional nameAttribute = aXmlReader.getStringAttribute(AttributeName.NAME);
        // A component without a name fails with ManifestException2 before its body is read.
        if (!nameAttribute.isPresent()) {
            throw new ManifestException2(AttributeName.NAME);
        }
        this.name = (String) nameAttribute.value;

        Optional labelAttribute = aXmlReader.getStringAttribute(AttributeName.LABEL);
        this.label = labelAttribute.isPresent() ? (String) labelAttribute.get() : owner.label;

        Optional iconAttribute = aXmlReader.getAttribute(AttributeName.ICON);
        Optional icon;
        if (iconAttribute.isPresent()) {
            XmlElement element = (XmlElement) iconAttribute.value;
            TypedValue2 typedValue = element.typedValue;
            if (typedValue != null) {
                ResourceTable resourceTable = aXmlReader.resourceTable;
                String resolved;
                // Type 1 is a resource reference that is resolved through the resource table
                if (resourceTable != null && typedValue.type == 1) {
                    List<ResourceEntry> entries = resourceTable.getEntries(typedValue.data);
                    resolved = null;
                    if (entries != null) {
                        int bestRank = Integer.MIN_VALUE;
                        resolved = null;
                        for (ResourceEntry entry : entries) {
                            if (entry.rank > bestRank) {
                                // Icon resolution matches Application2.parse: the low 16 bits of
                                // the id choose the slot, so 0x7f020003 reads index 3, and the
                                // highest-ranked entry with a value wins.
                                int index = (int) (typedValue.data & 0xffffL);
                                ConfigValue configValue = (ConfigValue) entry.configValues.get(index);
                                TypedValue2 value;
                                if (configValue != null) {
                                    value = configValue.value;
                                } else {
                                    value = null;
                                }
                                if (value != null) {
                                    resolved = value.toString();
                                    bestRank = entry.rank;
                                }
                            }
                        }
                    }
                } else {
                    resolved = typedValue.toString();
                }
                icon = Optional.ofNullable(resolved);
            } else {
                icon = Optional.ofNullable(element.getRawValue());
            }
        } else {
            icon = new Optional<>();
        }
        // With no icon of its own the component shares the owner's Optional, which may itself be
        // empty.
        this.icon = !icon.isPresent() ? owner.icon : icon;

        // Must run after name, label and icon are set, since intent filters parsed inside copy
        // this component's icon and label as their defaults.
        super.parseBody(aXmlReader);
        // With no exported attribute, the component counts as exported exactly when at least one
        // intent filter was parsed.
        boolean exported = (Boolean) aXmlReader.getBooleanAttribute(AttributeName.EXPORTED)
                .orElse(Boolean.valueOf(!getIntentFilters().isEmpty()));
    }

    @Override
    public void parseChild(XmlReader aReader) {
        if ("intent-filter".equals(aReader.getName())) {
            intentFilters.add(IntentFilter2.parse(this, aReader));
        }
    }
}
