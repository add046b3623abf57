/*
 * Describes one root-detection finding: its category, result strings, optional assessment id and
 * guid, detection and resolution times, and security flags. Instances come only through builder(),
 * which returns RootDetectionStatusImpl's builder with timestamps and both lists already filled
 * in. Category tags each finding with a readable label.
 */
package com.peltara.rootdetectioncore;

import com.peltara.bluffdale.enums.AnomalousFirmwareClassification;

import java.util.ArrayList;
import java.util.List;

public abstract class RootDetectionStatus {
  public abstract Category getCategory();

  public abstract List<String> getResults();

  public abstract Long getAssessmentId();

  public abstract String getGuid();

  public abstract long getDetectedAt();

  public abstract long getResolvedAt();

  public abstract boolean getSecure();

  public abstract List<AnomalousFirmwareClassification> getFirmwareClassification();

  public abstract boolean getAggregateSecure();

  /**
   * The defaults mean build() still needs category, secure and aggregateSecure before it succeeds.
   * Each call creates new empty lists, so two builders never share a results or
   * firmwareClassification list.
   */
  public static Builder builder() {
    return new RootDetectionStatusImpl.StatusBuilderImpl()
        .detectedAt(0)
        .resolvedAt(0)
        .results(new ArrayList<String>())
        .firmwareClassification(new ArrayList<AnomalousFirmwareClassification>());
  }

  /**
   * Setters return the builder for chaining. The concrete builder throws NullPointerException at
   * once when a null category, results or firmwareClassification is passed.
   */
  public abstract static class Builder {
    public abstract Builder category(Category category);

    public abstract Builder results(List<String> results);

    public abstract Builder assessmentId(Long assessmentId);

    public abstract Builder guid(String guid);

    public abstract Builder detectedAt(long detectedAt);

    public abstract Builder resolvedAt(long resolvedAt);

    public abstract Builder secure(boolean secure);

    public abstract Builder firmwareClassification(List<AnomalousFirmwareClassification> firmwareClassification);

    public abstract Builder aggregateSecure(boolean aggregateSecure);

    public abstract RootDetectionStatus build();
  }

  /**
   * Detection categories, each carrying the label reported for it.
   */

  public enum Category
  {
    /**
     * Reports that are using the local configuration and the file path.
     */
    LOCAL_SCAN("Quick-Root-Detection: Local Config and File Path"),

    /**
     * The Newsroom categories share the "Manifest-Root-Detection" prefix and differ only in the
     * part checked: file path, loaded library or configuration.
     */
    NEWSROOM_FILE("Manifest-Root-Detection: Newsroom File Path"),

    NEWSROOM_LIBRARY("Manifest-Root-Detection: Newsroom Loaded Library"),

    NEWSROOM_CONFIGURATION("Manifest-Root-Detection: Newsroom Configuration"),

    TCP_SOCKET("TCP-Root-Detection"),

    UNIX_DOMAIN_SOCKET("UDS-Root-Detection"),

    MOUNT_POINT("Mount-Point-Root-Detection"),

    SELINUX_DETECTION("SELinux-Detection"),

    PROC_AUDIT_SCAN_DETECTION("Pid-Audit-Scan-Detection"),

    QUICK_PROC_AUDIT_SCAN_DETECTION("Quick-Pid-Audit-Scan-Detection"),

    SLASH_DEV_SCAN_DETECTION("Slash-Dev-Scan-Detection"),
    PID_SCAN_DETECTION("Pid-Scan-Detection"),
    SU_PTY_SCAN_DETECTION("Su-Pty-Scan-Detection"),
    PROP_SCAN_DETECTION("Prop-Scan-Detection"),
	PROC_MEM_SCAN_DETECTION("Proc-Mem-Scan-Detection"),
    PROC_ATTR_PREV_SCAN_DETECTION("Proc-Attr-Prev-Scan-Detection");


    /**
     * The readable text reported for each category, fixed at declaration.
     */
    private final String label;
    Category(String label) { this.label = label; }
    /**
     * Returns the label, not Enum.name(): TCP_SOCKET.getName() gives "TCP-Root-Detection", while
     * TCP_SOCKET.name() gives "TCP_SOCKET".
     */
    public final String getName() { return label; }

  }
}
