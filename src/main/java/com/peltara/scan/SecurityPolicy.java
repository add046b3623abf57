/*
 * Gathers the detection tables and settings that one scan policy supplies: heuristics for known
 * files, packages, signers and package versions; pattern tables; exclusion tables; port-scan,
 * device and firmware rules; and the media types to scan. Subclasses build the four heuristics
 * from signature or version tables through the abstract setters, and the rest are plain fields
 * with getters and setters. getHeuristicTypesAndIds collects heuristic ids by type from the
 * heuristics and patterns that are present. merge folds another policy's signature sources into
 * this one and keeps the later timestamp.
 */
package com.peltara.scan;

import com.peltara.android.apk.heuristic.KnownSignerHeuristic;
import com.peltara.definition.v3.PackageVersionTable;
import com.peltara.definition.v3.SignatureTable;
import com.peltara.detection.PatternTable;
import com.peltara.scan.heuristic.BasicKnownFileHeuristic;
import com.peltara.scan.heuristic.KnownPackageHeuristic;
import com.peltara.scan.heuristic.PackageVersionHeuristic;
import com.peltara.security.threatnet.policy.v3.ExtendedHeuristicRules;
import com.peltara.security.threatnet.policy.v3.devicesetting.DeviceSettings;
import com.peltara.security.threatnet.policy.v3.portscan.PortScanBindings;
import com.peltara.security.threatnet.policy.v3.portscan.PortScanThresholds;
import com.peltara.security.threatnet.policy.v3.rootdetection.FileManifestTable;
import com.peltara.security.threatnet.policy.v3.rootdetection.FileMonitorTable;
import com.peltara.security.threatnet.policy.v3.rootdetection.FirmwareDetectionRules;
import com.peltara.security.threatnet.policy.v3.telemetry.TelemetryExclusionTable;
import com.peltara.security.threatnet.policy.v3.vpnpackage.VpnPackageExclusionsTable;
import com.peltara.security.whitelist.WhitelistTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeTypes;

public abstract class SecurityPolicy extends BasicPolicy {

  protected KnownSignerHeuristic knownSigners;
  protected BasicKnownFileHeuristic knownFiles ;
  protected PackageVersionHeuristic knownPackageVersions;
  protected KnownPackageHeuristic knownPackages;
  protected PatternTable patterns;
  protected VpnPackageExclusionsTable vpnPackageExclusionsTable;
  protected TelemetryExclusionTable telemetryExclusionTable;
  /**
   * Starts at 0 until set, so merging with any set timestamp takes the other value.
   */
  protected long timestamp = 0;
  /**
   * Both media-type lists start empty and their getters return the lists themselves, so callers
   * fill them in place.
   */
  protected ArrayList<MediaType> scannableTypes = new ArrayList<MediaType>();
  protected ArrayList<MediaType> isoMediascannableTypes = new ArrayList<MediaType>();
  protected WhitelistTable whitelistTable;
  protected MimeTypes tikaDetector;
  protected PortScanBindings portScanBindingPorts;
  protected PortScanThresholds portScanThresholds;
  protected DeviceSettings deviceSettings;
  protected FirmwareDetectionRules firmwareDetectionRules;
  protected ExtendedHeuristicRules extendedFirmwareDetectionRules;
  protected FileManifestTable fsmPathTable;
  protected FileMonitorTable fileMonitorTable;
  protected PatternTable smsContentPatterns;

  public SecurityPolicy() {
    super();
  }

  /**
   * Turning a table into a heuristic is left to subclasses; the matching getters return whatever
   * they store.
   */
  public abstract void setKnownPackages(SignatureTable kpt);

  public abstract void setKnownFiles(SignatureTable kft);

  public abstract void setKnownSigners(SignatureTable kst);

  public abstract void setKnownPackageVersions(PackageVersionTable kpvt);

  /**
   * When the type is new, the given set object itself is stored, so a later call for the same type
   * adds into that set: type 3 with {1, 2} and then type 3 with {2, 5} leaves {1, 2, 5} under 3.
   */
  public static void putHeuristicIds(int type, HashSet<Integer> ids, HashMap<Integer, HashSet<Integer>> idMap) {
    if (idMap.containsKey(type)) {
      (idMap.get(type)).addAll(ids);
    } else {
      idMap.put(type, ids);
    }
  }

  public DeviceSettings getDeviceSettings() {
    return deviceSettings;
  }

  public ExtendedHeuristicRules getExtendedFirmwareDetectionRules() {
    return extendedFirmwareDetectionRules;
  }

  public FileMonitorTable getFileMonitorTable() {
    return fileMonitorTable;
  }

  public FirmwareDetectionRules getFirmwareDetectionRules() {
    return firmwareDetectionRules;
  }

  public FileManifestTable getFsmPathTable() {
    return fsmPathTable;
  }

  public HashMap<Integer, HashSet<Integer>> getHeuristicTypesAndIds() {
    HashMap<Integer, HashSet<Integer>> idMap = new HashMap<Integer, HashSet<Integer>>();
    // Each source counts only when both it and its table exist; sources that share a type merge
    // into one entry.
    if (getKnownFiles() != null && getKnownFiles().getTable() != null) {
      putHeuristicIds(getKnownFiles().getTable().getType(), getKnownFiles().getTable().getHeuristicIds(), idMap);
    }
    if (getKnownPackages() != null && getKnownPackages().getTable() != null) {
      putHeuristicIds(getKnownPackages().getTable().getType(), getKnownPackages().getTable().getHeuristicIds(), idMap);
    }
    if (getKnownSigners() != null && getKnownSigners().getTable() != null) {
      putHeuristicIds(getKnownSigners().getTable().getType(), getKnownSigners().getTable().getHeuristicIds(), idMap);
    }
    if (getKnownPackageVersions() != null && getKnownPackageVersions().getTable() != null) {
      putHeuristicIds(getKnownPackageVersions().getTable().getType(), getKnownPackageVersions().getTable().getHeuristicIds(), idMap);
    }
    // Patterns take part only when their type is defined, and that type is cast to an Integer key.
    if (patterns != null && patterns.getType().isDefined()) {
      putHeuristicIds((Integer) patterns.getType().get(), patterns.getHeuristicIds(), idMap);
    }
    return idMap;
  }

  public ArrayList<MediaType> getIsoMediaScannableTypes() {
    return isoMediascannableTypes;
  }

  public BasicKnownFileHeuristic getKnownFiles() {
    return knownFiles;
  }
  
  public PackageVersionHeuristic getKnownPackageVersions() {
    return knownPackageVersions;
  }

  public KnownPackageHeuristic getKnownPackages() {
    return knownPackages;
  }

  public PatternTable getKnownPatterns() {
    return patterns;
  }

  public KnownSignerHeuristic getKnownSigners() {
    return knownSigners;
  }

  public PortScanBindings getPortScanBindings() {
    return portScanBindingPorts;
  }

  public PortScanThresholds getPortScanThresholds() {
    return portScanThresholds;
  }

  public ArrayList<MediaType> getScannableTypes() {
    return scannableTypes;
  }

  public PatternTable getSmsContentPatterns() {
    return smsContentPatterns;
  }

  public TelemetryExclusionTable getTelemetryExclusionTable() {
    return telemetryExclusionTable;
  }

  public MimeTypes getTikaDetector() {
    return tikaDetector;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  public VpnPackageExclusionsTable getVpnPackageExclusionsTable() {
    return vpnPackageExclusionsTable;
  }

  /**
   * Merge this policy with other given policy
   *
   * @param   p The policy to merge with.
   *
   * @return  This policy, which now includes signatures from both this policy
   *          and given policy.
   */
  public SecurityPolicy merge(SecurityPolicy p) {
    // Each of this policy's five merged sources must be non-null, because merge is called on them;
    // the other source's values may be whatever its own merge accepts.
    this.knownFiles = this.knownFiles.merge(p.getKnownFiles());
    this.knownPackages = this.knownPackages.merge(p.getKnownPackages());
    this.knownSigners = this.knownSigners.merge(p.getKnownSigners());
    this.knownPackageVersions = this.knownPackageVersions.merge(p.getKnownPackageVersions());
    this.patterns = this.patterns.merge(p.getKnownPatterns());
    // Exclusion, port-scan, device, firmware and media-type settings are not merged and keep this
    // policy's values; the timestamp becomes the later of the two, so 100 and 250 give 250.
    this.timestamp = Math.max(this.timestamp, p.timestamp);
    return this;
  }

  public void setDeviceSettings(DeviceSettings deviceSettings) {
    this.deviceSettings = deviceSettings;
  }

  public void setExtendedFirmwareDetectionRules(ExtendedHeuristicRules extendedFirmwareDetectionRules) {
    this.extendedFirmwareDetectionRules = extendedFirmwareDetectionRules;
  }

  public void setFileMonitorTable(FileMonitorTable fileMonitorTable) {
    this.fileMonitorTable = fileMonitorTable;
  }

  public void setFirmwareDetectionRules(FirmwareDetectionRules firmwareDetectionRules) {
    this.firmwareDetectionRules = firmwareDetectionRules;
  }

  public void setFsmPathTable(FileManifestTable fsmPathTable) {
    this.fsmPathTable = fsmPathTable;
  }

  public void setKnownPatterns(PatternTable patternTable) {
    this.patterns = patternTable;
  }

  public void setPortScanBindings(PortScanBindings portScanBindingPorts) {
    this.portScanBindingPorts = portScanBindingPorts;
  }

  public void setPortScanThresholds(PortScanThresholds thresholds) {
    this.portScanThresholds = thresholds;
  }

  public void setSmsContentPatterns(PatternTable smsContentPatterns) {
    this.smsContentPatterns = smsContentPatterns;
  }

  public void setTelemetryExclusionTable(TelemetryExclusionTable telemetryExclusionTable) {
    this.telemetryExclusionTable = telemetryExclusionTable;
  }

  public void setTikaDetector(MimeTypes tikaDetector) {
    this.tikaDetector = tikaDetector;
  }

  @Override
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setVpnPackageExclusionsTable(VpnPackageExclusionsTable vpnPackageExclusionsTable) {
    this.vpnPackageExclusionsTable = vpnPackageExclusionsTable;
  }

  /**
   * Stored without a matching getter in this class.
   */
  public void setWhitelist(WhitelistTable whitelistTable) {
    this.whitelistTable = whitelistTable;
  }

}
