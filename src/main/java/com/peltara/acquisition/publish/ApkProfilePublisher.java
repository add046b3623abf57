/*
 * Tracks the SHA-1 of each APK profile, keyed by its URI string, and decides whether the current
 * profiles differ from what was last published. isUpToDate fills publishedHashes from the presence
 * database on first use, checks the current hashes against it, and then merges in the changes from
 * the persistent profiles to the current ones. diffHashes works out those changes. republish
 * replaces the stored presence records with the current profiles. The database is reached only
 * while holding the InstalledPackageRecorder's monitor.
 */
package com.peltara.acquisition.publish;

import com.peltara.acquisition.presence.PresenceRecord;
import com.peltara.acquisition.presence.db.InstalledPackageRecorder;
import com.peltara.newsroom.investigation.apk.ApkProfile;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.collections4.CollectionUtils;

public final class ApkProfilePublisher {
   public static final Logger logger = LoggerFactory.getLogger(ApkProfilePublisher.class);
   /**
    * Published hash per URI string, where a null value marks a URI known earlier but absent later.
    * Kept across calls.
    */
   public final HashMap publishedHashes = new HashMap();
   public final InstalledPackageRecorder presenceStore;

   public ApkProfilePublisher(InstalledPackageRecorder presenceStore) {
      this.presenceStore = presenceStore;
   }

   /**
    * Returns true when no published entry differs from currentProfiles. Either way, it then
    * records the persistent-to-current differences, so later calls compare against the updated
    * state.
    */
   public final boolean isUpToDate(Map<URI, ApkProfile> persistentProfiles, Map<URI, ApkProfile> currentProfiles) {
      HashMap pairs = new HashMap();

      Iterator i;
      Entry entry;
      for(i = persistentProfiles.entrySet().iterator(); i.hasNext(); pairs.put(((URI)entry.getKey()).toString(), ((ApkProfile)entry.getValue()).getHexSha1())) {
         entry = (Entry)i.next();
      }

      Object other = new HashMap();

      for(i = currentProfiles.entrySet().iterator(); i.hasNext(); ((HashMap)other).put(((URI)entry.getKey()).toString(), ((ApkProfile)entry.getValue()).getHexSha1())) {
         entry = (Entry)i.next();
      }

      // Seeded only while nothing is published yet. Persistent entries that the database lacks or
      // holds with another hash come in with the persistent value. Database records missing from
      // persistentProfiles come in as null.
      if(this.publishedHashes.isEmpty()) {
         logger.getClass();
         Collection all;
         synchronized (this.presenceStore) {
            all = this.presenceStore.databaseProvider.getDatabase().dao().getAll();
         }
         HashMap fullInstalledPackageRecord = new HashMap();
         i = all.iterator();

         while(i.hasNext()) {
            PresenceRecord record = (PresenceRecord)i.next();
            fullInstalledPackageRecord.put(record.uri, record.sha1);
         }

         HashMap missingHashes = diffHashes(fullInstalledPackageRecord, pairs);
         if(!missingHashes.isEmpty()) {
            this.publishedHashes.putAll(missingHashes);
         }
      }

      boolean changed = false;
      Iterator publishedEntries = this.publishedHashes.entrySet().iterator();

      while(publishedEntries.hasNext()) {
         Entry publishedEntry = (Entry)publishedEntries.next();
         String key = (String)publishedEntry.getKey();
         String knownHexSha1 = (String)publishedEntry.getValue();
         String currentHexSha1 = (String)((HashMap)other).get(key);
         // Two nulls count as equal, and a null against a hash counts as a change. The first
         // difference stops the scan.
         if(knownHexSha1 != null && !knownHexSha1.equals(currentHexSha1) || knownHexSha1 == null && currentHexSha1 != null) {
            changed = true;
            logger.getClass();
            break;
         }
      }

      boolean upToDate = !changed;
      if(!changed) {
         logger.getClass();
      }

      // Recorded after the check, so these updates affect only later calls.
      HashMap updates = diffHashes(pairs, (HashMap)other);
      if(!updates.isEmpty()) {
         this.publishedHashes.putAll(updates);
      }

      return upToDate;
   }

   /**
    * Returns, for each key whose value differs between the maps, the currentStateMap value, or
    * null if the key is only in knownStateMap. For example, known {a:1, b:2} and current {b:3,
    * c:4} give {c:4, b:3, a:null}.
    */
   public static HashMap diffHashes(HashMap knownStateMap, HashMap currentStateMap) {
      logger.getClass();
      HashMap updatesFromKnownState = new HashMap();
      Iterator missingKeys = CollectionUtils.removeAll(currentStateMap.keySet(), knownStateMap.keySet()).iterator();

      while(missingKeys.hasNext()) {
         String updatedKeys = (String)missingKeys.next();
         String itr = (String)currentStateMap.get(updatedKeys);
         logger.getClass();
         updatesFromKnownState.put(updatedKeys, itr);
      }

      HashMap changedHashes = new HashMap();
      Iterator knownEntries = knownStateMap.entrySet().iterator();

      while(knownEntries.hasNext()) {
         Entry knownEntry = (Entry)knownEntries.next();
         String key = (String)knownEntry.getKey();
         String knownHexSha1 = (String)knownEntry.getValue();
         String currentHexSha1 = (String)currentStateMap.get(key);
         if(knownHexSha1 != null && !knownHexSha1.equals(currentHexSha1) || knownHexSha1 == null && currentHexSha1 != null) {
            changedHashes.put(key, currentHexSha1);
            logger.getClass();
         }
      }

      if(!changedHashes.isEmpty()) {
         updatesFromKnownState.putAll(changedHashes);
      }

      Logger log = logger;
      updatesFromKnownState.size();
      log.getClass();
      return updatesFromKnownState;
   }

   /**
    * Replaces all presence records with one per current profile, keyed by its URI string. The
    * clear runs under the store's lock; the inserts run after the lock is released.
    */
   public final void republish(Map<URI, ApkProfile> currentProfiles) {
      logger.getClass();
      synchronized (this.presenceStore) {
         this.presenceStore.databaseProvider.getDatabase().dao().clear();
      }
      Iterator profileEntries = currentProfiles.entrySet().iterator();

      while(profileEntries.hasNext()) {
         Entry profileEntry = (Entry)profileEntries.next();
         String profileName = ((URI)profileEntry.getKey()).toString();
         this.presenceStore.record(profileName, (ApkProfile)profileEntry.getValue());
      }

   }
}
