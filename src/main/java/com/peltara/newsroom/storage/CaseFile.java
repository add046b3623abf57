package com.peltara.newsroom.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltara.androidcommons.LookoutException;
import com.peltara.utils.IOUtils;
import com.peltara.androidcrypt.utils.ObfuscationUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * 
 * Represent a record in the newsroom case_file data store
 *
 */
public final class CaseFile {

    public static final Logger logger = LoggerFactory.getLogger(CaseFile.class);

    /**
     * id is assigned by SQLite, uri is text and profile holds the bytes written by insertOrUpdate.
     */
    public static final String CREATE_TABLE_SQL = String.format(
        "CREATE TABLE %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s BLOB )", //
        "case_files", //
        "id", //
        "uri", //
        "profile");

    /**
     * The unique uri index makes CONFLICT_REPLACE in insertOrUpdate replace the row for an
     * existing uri instead of adding a second one.
     */
    public static final String CREATE_INDEX_SQL = String.format(
        "CREATE UNIQUE INDEX case_file_uri_idx ON case_files(%s)",
        "uri");

    public static final String[] COLUMNS = { "id",
            "uri", "profile" };

    /**
     * Inserts a row keyed by uri, or replaces the row with the same uri. A replace deletes the old
     * row, so the stored id changes.
     */
    public static void insertOrUpdate(SQLiteDatabase db, CaseFile caseFile) {
        ContentValues values = new ContentValues();

        values.put("uri", caseFile.mUri);
        try {
            values.put("profile",
                    ObfuscationUtils.getInstance().encryptByteArrayValue(caseFile.getProfile()));
        } catch (LookoutException e) {
            // On an encryption failure the error is logged and the row is written only for a new
            // uri, without a profile value, so an existing row keeps its profile.
            logger.error("[Newsroom] createOrUpdate exception ", e);
            db.insertWithOnConflict("case_files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            return;
        }

        db.insertWithOnConflict("case_files", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Profiles are returned as stored, without decryption.
     */
    public static ArrayList<CaseFile> findAll(SQLiteDatabase db) {

        Cursor cursor = null;
        try {
            cursor = db.query("case_files", COLUMNS, null, null, null, null, null);
            ArrayList<CaseFile> caseFileRefs = new ArrayList<CaseFile>(cursor.getCount());

            // On an empty result isAfterLast() is already true, so the loop does not run and an
            // empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CaseFile entry = new CaseFile(cursor);
                caseFileRefs.add(entry);
                cursor.moveToNext();
            }

            return caseFileRefs;
        } finally {
            IOUtils.closeQuietly(cursor);
        }
    }

    /**
     * Columns are looked up by name, so the order of COLUMNS does not matter here.
     */
    public CaseFile(Cursor c) {
        this(Long.valueOf(c.getLong(c.getColumnIndex("id"))), //
                c.getString(c.getColumnIndex("uri")), //
                c.getBlob(c.getColumnIndex("profile")));
    }

    public CaseFile(Long id, String uri, byte[] profile) {
        mId = id;
        mUri = uri;
        // Copies the array so later changes to the caller's array do not reach the record.
        mProfile = (profile == null) ? null : profile.clone();
    }

    public static ArrayList<CaseFile> findAllWithProfileType(SQLiteDatabase db,
            String profileType) {
        Cursor cursor = null;

        try {
            // Matches uris of the form "<profileType>:...". For example, profileType "app" gives
            // the pattern "app:%". A % or _ inside profileType also acts as a LIKE wildcard.
            cursor = queryByUriLike(db, profileType + ":" + "%");

            ArrayList<CaseFile> caseFileRefs = new ArrayList<CaseFile>(cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CaseFile entry = new CaseFile(cursor);
                try {
                    // Replaces the stored bytes with the decrypted ones. If decryption fails, the
                    // profile is cleared and the error is logged.
                    entry.mProfile = ObfuscationUtils.getInstance().decryptByteArrayValue(
                            entry.getProfile());
                } catch (LookoutException e) {
                    entry.mProfile = null;
                    logger.error("[Newsroom] findAllWithProfileType exception ", e);
                }
                caseFileRefs.add(entry);
                cursor.moveToNext();
            }

            return caseFileRefs;
        } finally {
            IOUtils.closeQuietly(cursor);
        }
    }

    public static ArrayList<CaseFile> findAllWithUriPrefix(SQLiteDatabase db, String uriPrefix) {
        Cursor cursor = null;

        try {
            // Prefix match. For example, uriPrefix "abc" gives the pattern "abc%".
            cursor = queryByUriLike(db, uriPrefix + "%");

            ArrayList<CaseFile> caseFileRefs = new ArrayList<CaseFile>(cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CaseFile entry = new CaseFile(cursor);
                try {
                    entry.mProfile = ObfuscationUtils.getInstance().decryptByteArrayValue(
                            entry.getProfile());
                } catch (LookoutException e) {
                    entry.mProfile = null;
                    logger.error("[Newsroom] findAllWithUriPrefix exception ", e);
                }
                caseFileRefs.add(entry);
                cursor.moveToNext();
            }

            return caseFileRefs;
        } finally {
            IOUtils.closeQuietly(cursor);
        }
    }

    /**
     * The pattern is bound as an argument rather than put into the SQL text. SQLite LIKE ignores
     * ASCII case.
     */
    public static Cursor queryByUriLike(SQLiteDatabase db, String pattern) {
        return db.query("case_files", COLUMNS, String.format("%s LIKE ?",
                "uri"), new String[] { pattern }, null, null, null);
    }

    public final Long mId;

    public final String mUri;

    /**
     * Not final, because the finders put decrypted bytes in after construction.
     */
    public byte[] mProfile;

    public final byte[] getProfile() {
        // Returns a copy, so changing it does not change the record.
        return (mProfile == null) ? null : mProfile.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        final CaseFile otherCaseFileRef = (CaseFile) obj;
        // EqualsBuilder compares arrays by content, so equal bytes in distinct arrays count as
        // equal.
        return new EqualsBuilder().append(mId, otherCaseFileRef.mId)
                .append(mUri, otherCaseFileRef.mUri)
                .append(mProfile, otherCaseFileRef.mProfile).isEquals();
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields as equals(), with the array hashed by content, so the two stay
        // consistent.
        return new HashCodeBuilder().append(mId).append(mUri).append(mProfile).toHashCode();
    }

    @Override
    public final String toString() {
        return "CaseFile{" + "mId=" + mId + ", mUri='" + mUri + '\'' + ", mInvestigation="
                + (mProfile == null ? null : new String(mProfile, UTF_8)) + '}';
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
