/*
 * Declares the control surface for a set of root-detection mechanisms. Most mechanisms come as
 * start/stop pairs, and some also as schedule/cancel pairs for deferred runs. It also declares
 * listener registration, FSM trigger switches and database clearing. The interface itself imposes
 * no call order; it only fixes which operations an implementation must offer.
 */
package com.peltara.rootdetectioncore;

public interface RootDetection {

  void initialize();

  /**
   * One of two boolean queries in the interface; the other is shouldScanSelinuxEnforcementScore.
   */
  boolean isSafetyNetEnabled();

  void startOnDeviceManifestRootDetection();

  void stopOnDeviceManifestRootDetection();

  void scheduleRemoteManifestRootDetection();

  void rescheduleRemoteManifestRootDetection();

  void stopRemoteManifestRootDetection();

  void startQuickRootDetection();

  void startCommandRootDetection();
  void stopCommandRootDetection();

  void startUdsRootDetection();
  void stopUdsRootDetection();
  void scheduleUdsRootDetection();
  void cancelScheduledUdsRootDetection();

  void startTcpRootDetection();
  void stopTcpRootDetection();

  void aggressivelyMonitorForSuPtyChanges();
  void stopAggressiveMonitoringForSuPtyChange();

  void scheduleSuPtyScanRootDetection();
  void cancelScheduledSuPtyScanRootDetection();
  void startSuPtyScanRootDetection();
  void stopSuPtyScanRootDetection();

  void startProcMemScanRootDetection();
  void stopProcMemScanRootDetection();

  void scheduleSelinuxRootDetection();
  void cancelScheduledSelinuxRootDetection();
  void startSelinuxRootDetection();
  void stopSelinuxRootDetection();

  void startProcAttrPrevScanRootDetection();
  void stopProcAttrPrevScanRootDetection();

  void startProcAuditScanRootDetection();
  void stopProcAuditScanRootDetection();

  void startSlashDevScanRootDetection();
  void stopSlashDevScanRootDetection();

  void startPidScanRootDetection();
  void stopPidScanRootDetection();

  void startPropScanRootDetection();
  void stopPropScanRootDetection();

  boolean shouldScanSelinuxEnforcementScore();

  void startQuickProcAuditScanRootDetection();
  void stopQuickProcAuditScanRootDetection();

  void startIsolatedProcessDetection();
  void stopIsolatedProcessDetection();

  /**
   * Registration and removal take the same listener type, so a caller should pass the same
   * instance to both to undo a registration.
   */
  void registerListener(RootDetectionListener listener);

  void unregisterListener(RootDetectionListener listener);

  void removeAlertResponseDetections();

  void enableFSMRootDetectionTriggers();

  void disableFSMRootDetectionTriggers();

  void clearDb();
}
