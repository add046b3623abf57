package com.peltara.acquisition.presence.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltara.acquisition.presence.PresenceRecord;

@SuppressWarnings("unchecked")
public final class InstalledPackageInsertionAdapter extends EntityInsertionAdapter<PresenceRecord> {
  public InstalledPackageInsertionAdapter(InstalledPackageDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns id 0 into NULL, so SQLite assigns a new id. A nonzero id replaces the
    // existing row with that id.
    return "INSERT OR REPLACE INTO `InstalledPackage` (`id`,`uri`,`sha1`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PresenceRecord value) {
    stmt.bindLong(1, value.id);
    // The uri and sha1 columns are NOT NULL, so a null value bound here makes the insert fail.
    if (value.uri == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.uri);
    }
    if (value.sha1 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.sha1);
    }
  }
}
