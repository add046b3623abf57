/*
 * Builds the model of a manifest's application element from an XmlReader positioned on its start
 * tag. parse reads the element's attributes with their defaults and keeps name, label, process,
 * hasCode, isSplitRequired, banner, logo and an icon resolved through the resource table. It then
 * hands the reader to the inherited parseBody. That loop routes each nested start tag except
 * meta-data back into parseChild, which builds activity, alias, receiver, provider, service and
 * uses-library objects owned by this instance and appends them to the matching list. Children read
 * this object's label, icon and process while they parse, so those fields must be set before the
 * body is walked.
 */
package com.peltara.android.apk.manifest;

import com.peltara.android.apk.manifest.properties.ActivityValues;
import com.peltara.android.apk.manifest.properties.LaunchModeValues;
import com.peltara.android.apk.manifest.properties.LockTaskModeValues;
import com.peltara.android.apk.manifest.properties.PersistableModeValues;
import com.peltara.android.apk.manifest.properties.ScreenOrientation;
import com.peltara.android.apk.manifest.properties.SoftInputAdjustValues;
import com.peltara.android.apk.manifest.properties.SoftInputState;
import com.peltara.android.apk.manifest.properties.UiOptionValues;
import com.peltara.android.xml.AttributeName;
import com.peltara.android.xml.ConfigValue;
import com.peltara.android.xml.ResourceEntry;
import com.peltara.android.xml.ResourceTable;
import com.peltara.android.xml.TypedValue2;
import com.peltara.android.xml.XmlElement;
import com.peltara.android.xml.XmlReader;
import com.peltara.utils.Optional;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * A class representing an application entry from an AndroidManifest.xml
 */
public final class Application2 extends BaseComponent {
    /**
     * Owning manifest; its packageName is the default label and the last fallback for each child
     * component's process.
     */
    public final Manifest manifest;
    /**
     * Raw lists filled only by parseChild, in document order: activities holds ActivityComponent,
     * activityAliases ActivityAliasComponent, receivers ReceiverComponent, providers
     * ProviderParser, services ServiceComponent and usesLibraries UsesLibraryComponent objects.
     */
    public final LinkedList activities;
    public final LinkedList activityAliases;
    public final LinkedList receivers;
    public final LinkedList services;
    public final LinkedList providers;
    public final LinkedList usesLibraries;
    /**
     * Empty Optional when the element has no process attribute; it stays null on an instance that
     * did not come through parse, and parseChild dereferences it, so children must only be parsed
     * after parse has set it.
     */
    public Optional<String> process;
    /**
     * Defaults to true when the has-code attribute is absent.
     */
    public boolean hasCode;
    public boolean isSplitRequired;
    /**
     * banner and logo keep the plain string attribute value, without the resource-table lookup
     * that the icon goes through.
     */
    public Optional<String> banner;
    public Optional<String> logo;

    /**
     * Starts with every child list empty; name, label, icon and the Optional fields are filled in
     * by parse, not here.
     */
    public Application2(Manifest aManifest) {
        this.manifest = aManifest;
        this.activities = new LinkedList<>();
        this.activityAliases = new LinkedList<>();
        this.receivers = new LinkedList<>();
        this.services = new LinkedList<>();
        this.providers = new LinkedList<>();
        this.usesLibraries = new LinkedList<>();
    }

    /**
     * Expects the reader on the application start tag and returns only after parseBody has
     * consumed the whole subtree. A missing required attribute in any nested component, meta-data
     * or uses-library element surfaces here as ManifestException2, and no partial application is
     * returned.
     */
    public static Application2 parse(XmlReader aReader, Manifest aManifest) throws ManifestException2 {
        ResourceTable resourceTable = aReader.resourceTable;
        Application2 application = new Application2(aManifest);
        // Without a name attribute the application takes the framework's default application class
        // name.
        application.name = (String) aReader.getStringAttribute(AttributeName.NAME).orElse("android.app.Application");
        // A missing label falls back to the package name, and components without their own label
        // later inherit this value.
        application.label = (String) aReader.getStringAttribute(AttributeName.LABEL).orElse(aManifest.packageName);
        boolean allowTaskReparenting = (Boolean) aReader.getBooleanAttribute(AttributeName.ALLOW_TASK_REPARENTING).orElse(Boolean.FALSE);
        boolean allowBackup = (Boolean) aReader.getBooleanAttribute(AttributeName.ALLOW_BACKUP).orElse(Boolean.TRUE);
        boolean allowClearUserData = (Boolean) aReader.getBooleanAttribute(AttributeName.ALLOW_CLEAR_USER_DATA).orElse(Boolean.TRUE);
        Optional backupAgent = aReader.getStringAttribute(AttributeName.BACKUP_AGENT);
        boolean backupInForeground = (Boolean) aReader.getBooleanAttribute(AttributeName.BACKUP_IN_FOREGROUND).orElse(Boolean.FALSE);
        Optional banner = aReader.getStringAttribute(AttributeName.BANNER);
        application.banner = banner;
        boolean debuggable = (Boolean) aReader.getBooleanAttribute(AttributeName.DEBUGGABLE).orElse(Boolean.FALSE);
        Optional description = aReader.getStringAttribute(AttributeName.DESCRIPTION);
        boolean directBootAware = (Boolean) aReader.getBooleanAttribute(AttributeName.DIRECT_BOOT_AWARE).orElse(Boolean.FALSE);
        boolean extractNativeLibs = (Boolean) aReader.getBooleanAttribute(AttributeName.EXTRACT_NATIVE_LIBS).orElse(Boolean.TRUE);
        Optional fullBackupContent = aReader.getStringAttribute(AttributeName.FULL_BACKUP_CONTENT);
        boolean fullBackupOnly = (Boolean) aReader.getBooleanAttribute(AttributeName.FULL_BACKUP_ONLY).orElse(Boolean.FALSE);
        // hasCode and isSplitRequired are the only boolean attributes stored on the object; the
        // other flags are read into locals with the defaults shown.
        application.hasCode = (Boolean) aReader.getBooleanAttribute(AttributeName.HAS_CODE).orElse(Boolean.TRUE);
        boolean hasFragileUserData = (Boolean) aReader.getBooleanAttribute(AttributeName.HAS_FRAGILE_USER_DATA).orElse(Boolean.FALSE);
        Optional hardwareAccelerated = aReader.getBooleanAttribute(AttributeName.HARDWARE_ACCELERATED);
        boolean isGame = (Boolean) aReader.getBooleanAttribute(AttributeName.IS_GAME).orElse(Boolean.FALSE);
        application.isSplitRequired = (Boolean) aReader.getBooleanAttribute(AttributeName.IS_SPLIT_REQUIRED).orElse(Boolean.FALSE);
        boolean killAfterRestore = (Boolean) aReader.getBooleanAttribute(AttributeName.KILL_AFTER_RESTORE).orElse(Boolean.TRUE);
        boolean largeHeap = (Boolean) aReader.getBooleanAttribute(AttributeName.LARGE_HEAP).orElse(Boolean.FALSE);
        Optional logo = aReader.getStringAttribute(AttributeName.LOGO);
        application.logo = logo;
        Optional manageSpaceActivity = aReader.getStringAttribute(AttributeName.MANAGE_SPACE_ACTIVITY);
        Optional networkSecurityConfig = aReader.getStringAttribute(AttributeName.NETWORK_SECURITY_CONFIG);
        boolean persistent = (Boolean) aReader.getBooleanAttribute(AttributeName.PERSISTENT).orElse(Boolean.FALSE);
        // Kept as an Optional so parseChild can tell an absent attribute apart and fall back to
        // the package name.
        application.process = aReader.getStringAttribute(AttributeName.PROCESS);
        boolean restoreAnyVersion = (Boolean) aReader.getBooleanAttribute(AttributeName.RESTORE_ANY_VERSION).orElse(Boolean.FALSE);
        boolean requestLegacyExternalStorage = (Boolean) aReader.getBooleanAttribute(AttributeName.REQUEST_LEGACY_EXTERNAL_STORAGE).orElse(Boolean.FALSE);
        Optional requiredAccountType = aReader.getStringAttribute(AttributeName.REQUIRED_ACCOUNT_TYPE);
        Optional resizeableActivity = aReader.getBooleanAttribute(AttributeName.RESIZEABLE_ACTIVITY);
        Optional restrictedAccountType = aReader.getStringAttribute(AttributeName.RESTRICTED_ACCOUNT_TYPE);
        boolean supportsRtl = (Boolean) aReader.getBooleanAttribute(AttributeName.SUPPORTS_RTL).orElse(Boolean.FALSE);
        Optional taskAffinity = aReader.getStringAttribute(AttributeName.TASK_AFFINITY);
        boolean testOnly = (Boolean) aReader.getBooleanAttribute(AttributeName.TEST_ONLY).orElse(Boolean.FALSE);
        Optional theme = aReader.getStringAttribute(AttributeName.THEME);
        Optional usesCleartextTraffic = aReader.getBooleanAttribute(AttributeName.USES_CLEARTEXT_TRAFFIC);
        boolean vmSafeMode = (Boolean) aReader.getBooleanAttribute(AttributeName.VM_SAFE_MODE).orElse(Boolean.FALSE);
        // The separator is given as an escaped pipe, because a regular-expression split must treat
        // the pipe literally between flags.
        if (aReader.getListAttribute(AttributeName.UI_OPTIONS, "\\|").isEmpty()) {
            // Default UI options when the attribute is absent
            HashMap uiOptionValues = UiOptionValues.values;
            List<String> uiOptions = Arrays.asList("none");
        }

        // getAttribute returns the XmlElement for the attribute rather than its string, so the
        // icon's typed value can be inspected and resolved.
        Optional iconAttribute = aReader.getAttribute(AttributeName.ICON);
        Optional icon;
        if (iconAttribute.isPresent()) {
            XmlElement element = (XmlElement) iconAttribute.value;
            TypedValue2 typedValue = element.typedValue;
            // With no typed value, the raw attribute text is used as the icon as it stands.
            if (typedValue != null) {
                String resolved;
                // Type 1 is a resource reference that is resolved through the resource table
                if (resourceTable != null && typedValue.type == 1) {
                    // The full resource id in data selects the list of candidate entries; a null
                    // list leaves resolved null and the icon empty.
                    List<ResourceEntry> entries = resourceTable.getEntries(typedValue.data);
                    resolved = null;
                    if (entries != null) {
                        // Starting at Integer.MIN_VALUE lets the first entry with a value win, and
                        // later entries replace it only with a strictly higher rank. For entries
                        // ranked 2, 5 and 5 that all have values, the first entry of rank 5 is
                        // chosen.
                        int bestRank = Integer.MIN_VALUE;
                        resolved = null;
                        for (ResourceEntry entry : entries) {
                            if (entry.rank > bestRank) {
                                // The low 16 bits of the resource id pick the slot inside each
                                // entry; for data 0x7f020003 the index is 3.
                                int index = (int) (typedValue.data & 0xffffL);
                                ConfigValue configValue = (ConfigValue) entry.configValues.get(index);
                                TypedValue2 value;
                                // An entry with no config value at that index is skipped and does
                                // not raise bestRank, so a lower-ranked entry later in the list
                                // that has a value can still be used.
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
                    // Values that are not references, and any value when no resource table is
                    // loaded, are rendered with toString.
                    resolved = typedValue.toString();
                }
                // resolved stays null when no entry supplies a value, which yields an empty icon
                // rather than an error.
                icon = Optional.ofNullable(resolved);
            } else {
                icon = Optional.ofNullable(element.getRawValue());
            }
        } else {
            icon = new Optional<>();
        }

        // Set before parseBody because ExportableComponent children copy owner.icon and
        // owner.label when they have none of their own.
        application.icon = icon;
        // Advances the reader to the application's end tag, dispatching nested elements to
        // parseChild along the way.
        application.parseBody(aReader);
        return application;
    }

    @Override
    public final void parseChild(XmlReader aReader) throws ManifestException2 {
        String tagName = aReader.getName();
        if ("activity".equals(tagName)) {
            // Each component keeps this application as its owner, which is how it reaches the
            // inherited label, icon and process.
            ActivityComponent activity = new ActivityComponent(this);
            boolean allowEmbedded = (Boolean) aReader.getBooleanAttribute(AttributeName.ALLOW_EMBEDDED).orElse(Boolean.FALSE);
            boolean allowTaskReparenting = (Boolean) aReader.getBooleanAttribute(AttributeName.ALLOW_TASK_REPARENTING).orElse(Boolean.FALSE);
            boolean alwaysRetainTaskState = (Boolean) aReader.getBooleanAttribute(AttributeName.ALWAYS_RETAIN_TASK_STATE).orElse(Boolean.FALSE);
            Optional autoRemoveFromRecents = aReader.getBooleanAttribute(AttributeName.AUTO_REMOVE_FROM_RECENTS);
            Optional banner = aReader.getStringAttribute(AttributeName.BANNER);
            boolean clearTaskOnLaunch = (Boolean) aReader.getBooleanAttribute(AttributeName.CLEAR_TASK_ON_LAUNCH).orElse(Boolean.FALSE);
            Optional colorMode = aReader.getStringAttribute(AttributeName.COLOR_MODE);
            aReader.getListAttribute(AttributeName.CONFIG_CHANGES, "\\|");
            boolean directBootAware = (Boolean) aReader.getBooleanAttribute(AttributeName.DIRECT_BOOT_AWARE).orElse(Boolean.FALSE);
            Optional documentLaunchModeAttribute = aReader.getStringAttribute(AttributeName.DOCUMENT_LAUNCH_MODE);
            HashMap documentLaunchModeValues = ActivityValues.values;
            String documentLaunchMode = (String) documentLaunchModeAttribute.orElse("none");
            boolean excludeFromRecents = (Boolean) aReader.getBooleanAttribute(AttributeName.EXCLUDE_FROM_RECENTS).orElse(Boolean.FALSE);
            boolean finishOnTaskLaunch = (Boolean) aReader.getBooleanAttribute(AttributeName.FINISH_ON_TASK_LAUNCH).orElse(Boolean.FALSE);
            boolean hardwareAccelerated = (Boolean) aReader.getBooleanAttribute(AttributeName.HARDWARE_ACCELERATED).orElse(Boolean.FALSE);
            boolean immersive = (Boolean) aReader.getBooleanAttribute(AttributeName.IMMERSIVE).orElse(Boolean.FALSE);
            Optional launchModeAttribute = aReader.getStringAttribute(AttributeName.LAUNCH_MODE);
            HashMap launchModeValues = LaunchModeValues.values;
            String launchMode = (String) launchModeAttribute.orElse("standard");
            Optional lockTaskModeAttribute = aReader.getStringAttribute(AttributeName.LOCK_TASK_MODE);
            HashMap lockTaskModeValues = LockTaskModeValues.values;
            String lockTaskMode = (String) lockTaskModeAttribute.orElse("normal");
            int maxRecents = (Integer) aReader.getIntAttribute(AttributeName.MAX_RECENTS, true).orElse(Integer.valueOf(16));
            Optional maxAspectRatioAttribute = aReader.getStringAttribute(AttributeName.MAX_ASPECT_RATIO);
            Optional maxAspectRatio;
            // A ratio that is not a valid float, such as "wide", gives an empty value instead of
            // failing the parse; "2.4" becomes 2.4f.
            if (maxAspectRatioAttribute.isPresent()) {
                String ratio = (String) maxAspectRatioAttribute.value;
                try {
                    maxAspectRatio = Optional.of(Float.valueOf(Float.parseFloat(ratio)));
                } catch (NumberFormatException e) {
                    maxAspectRatio = new Optional<>();
                }
            } else {
                maxAspectRatio = new Optional<>();
            }

            boolean multiprocess = (Boolean) aReader.getBooleanAttribute(AttributeName.MULTIPROCESS).orElse(Boolean.FALSE);
            boolean noHistory = (Boolean) aReader.getBooleanAttribute(AttributeName.NO_HISTORY).orElse(Boolean.FALSE);
            Optional parentActivityName = aReader.getStringAttribute(AttributeName.PARENT_ACTIVITY_NAME);
            Optional persistableModeAttribute = aReader.getStringAttribute(AttributeName.PERSISTABLE_MODE);
            HashMap persistableModeValues = PersistableModeValues.values;
            String persistableMode = (String) persistableModeAttribute.orElse("persistRootOnly");
            // Process resolves in three steps: the activity's own attribute, then the
            // application's, then the package name. With no activity value and an application
            // value of ":remote", the result is ":remote".
            String activityProcess = (String) aReader.getStringAttribute(AttributeName.PROCESS).orElse((String) this.process.orElse(this.manifest.packageName));
            boolean relinquishTaskIdentity = (Boolean) aReader.getBooleanAttribute(AttributeName.RELINQUISH_TASK_IDENTITY).orElse(Boolean.FALSE);
            Optional resizeableActivity = aReader.getBooleanAttribute(AttributeName.RESIZEABLE_ACTIVITY);
            Optional screenOrientationAttribute = aReader.getStringAttribute(AttributeName.SCREEN_ORIENTATION);
            HashMap screenOrientationValues = ScreenOrientation.values;
            String screenOrientation = (String) screenOrientationAttribute.orElse("unspecified");
            Optional showForAllUsers = aReader.getBooleanAttribute(AttributeName.SHOW_FOR_ALL_USERS);
            boolean stateNotNeeded = (Boolean) aReader.getBooleanAttribute(AttributeName.STATE_NOT_NEEDED).orElse(Boolean.FALSE);
            Optional supportsPictureInPicture = aReader.getBooleanAttribute(AttributeName.SUPPORTS_PICTURE_IN_PICTURE);
            Optional taskAffinity = aReader.getStringAttribute(AttributeName.TASK_AFFINITY);
            Optional theme = aReader.getStringAttribute(AttributeName.THEME);
            if (aReader.getListAttribute(AttributeName.WINDOW_SOFT_INPUT_MODE, "\\|").isEmpty()) {
                // Default soft input mode when the attribute is absent
                HashMap softInputAdjustValues = SoftInputAdjustValues.values;
                HashMap softInputStateValues = SoftInputState.values;
                List<String> softInputModes = Arrays.asList("adjustUnspecified", "stateUnspecified");
            }
            if (aReader.getListAttribute(AttributeName.UI_OPTIONS, "\\|").isEmpty()) {
                // Default UI options when the attribute is absent
                HashMap uiOptionValues = UiOptionValues.values;
                List<String> uiOptions = Arrays.asList("none");
            }
            // All attributes above are read while the reader is still on the activity start tag;
            // parseBody then moves it through the nested elements to the matching end tag, and
            // only after that is the activity added to the list.
            activity.parseBody(aReader);
            this.activities.add(activity);
        } else if ("activity-alias".equals(tagName)) {
            ExportableComponent alias = new ActivityAliasComponent(this);
            Optional targetActivity = aReader.getStringAttribute(AttributeName.TARGET_ACTIVITY);
            // A missing target-activity aborts the parse before the alias body is read, so no
            // partial alias is added.
            if (!targetActivity.isPresent()) {
                throw new ManifestException2(AttributeName.TARGET_ACTIVITY);
            }

            String targetActivityName = (String) targetActivity.value;
            // Same three-step process fallback as for activities.
            String aliasProcess = (String) aReader.getStringAttribute(AttributeName.PROCESS).orElse((String) this.process.orElse(this.manifest.packageName));
            alias.parseBody(aReader);
            this.activityAliases.add(alias);
        } else if ("receiver".equals(tagName)) {
            ReceiverComponent receiver = new ReceiverComponent(this);
            boolean directBootAware = (Boolean) aReader.getBooleanAttribute(AttributeName.DIRECT_BOOT_AWARE).orElse(Boolean.FALSE);
            String receiverProcess = (String) aReader.getStringAttribute(AttributeName.PROCESS).orElse((String) this.process.orElse(this.manifest.packageName));
            receiver.parseBody(aReader);
            this.receivers.add(receiver);
        } else if ("provider".equals(tagName)) {
            ProviderParser provider = new ProviderParser(this);
            // Authorities are separated by semicolons, unlike the pipe-separated flag lists.
            aReader.getListAttribute(AttributeName.AUTHORITIES, ";");
            boolean directBootAware = (Boolean) aReader.getBooleanAttribute(AttributeName.DIRECT_BOOT_AWARE).orElse(Boolean.FALSE);
            boolean grantUriPermissions = (Boolean) aReader.getBooleanAttribute(AttributeName.GRANT_URI_PERMISSIONS).orElse(Boolean.FALSE);
            aReader.getIntAttribute(AttributeName.INIT_ORDER, true);
            boolean multiprocess = (Boolean) aReader.getBooleanAttribute(AttributeName.MULTIPROCESS).orElse(Boolean.FALSE);
            String providerProcess = (String) aReader.getStringAttribute(AttributeName.PROCESS).orElse((String) this.process.orElse(this.manifest.packageName));
            Optional permission = aReader.getStringAttribute(AttributeName.PERMISSION);
            Optional readPermission = aReader.getStringAttribute(AttributeName.READ_PERMISSION);
            boolean syncable = (Boolean) aReader.getBooleanAttribute(AttributeName.SYNCABLE).orElse(Boolean.FALSE);
            Optional writePermission = aReader.getStringAttribute(AttributeName.WRITE_PERMISSION);
            provider.parseBody(aReader);
            this.providers.add(provider);
        } else if ("service".equals(tagName)) {
            ServiceComponent service = new ServiceComponent(this);
            Optional description = aReader.getStringAttribute(AttributeName.DESCRIPTION);
            boolean directBootAware = (Boolean) aReader.getBooleanAttribute(AttributeName.DIRECT_BOOT_AWARE).orElse(Boolean.FALSE);
            aReader.getListAttribute(AttributeName.FOREGROUND_SERVICE_TYPE, "\\|");
            Optional isolatedProcess = aReader.getBooleanAttribute(AttributeName.ISOLATED_PROCESS);
            String serviceProcess = (String) aReader.getStringAttribute(AttributeName.PROCESS).orElse((String) this.process.orElse(this.manifest.packageName));
            service.parseBody(aReader);
            this.services.add(service);
        } else if ("uses-library".equals(tagName)) {
            // Only the library object is added; the reader is not advanced here, so any nested
            // tags are visited by the caller's loop and passed back to this method.
            UsesLibraryComponent library = new UsesLibraryComponent();
            Optional libraryName = aReader.getStringAttribute(AttributeName.NAME);
            // A library without a name fails the whole manifest parse with ManifestException2.
            if (!libraryName.isPresent()) {
                throw new ManifestException2(AttributeName.NAME);
            }

            String libraryNameValue = (String) libraryName.value;
            boolean required = (Boolean) aReader.getBooleanAttribute(AttributeName.REQUIRED).orElse(Boolean.TRUE);
            this.usesLibraries.add(library);
        }
    }
}
