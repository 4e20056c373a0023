package app.database;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import app.presentation.coroutines.AppUtils;

import collections.SetFactory;
import collections.SetDefaults;

import app.ui.compose.ComposeHelpersKt;

import builders.LinkedStringSet;

/**
 * Decides which key form the encrypted database is opened with, and restores a lost
 * {@code PRAGMA user_version} from the tables and columns the database actually contains.
 * Both results are remembered in preferences so each step settles once.
 */
public final class SqlCipherKeyMigrator {

    public static final SqlCipherKeyMigratorCompanion Companion = new SqlCipherKeyMigratorCompanion();

    public final SharedPreferences prefs;
    public final SqlCipherProbe probe;

    public SqlCipherKeyMigrator(SharedPreferences prefs, SqlCipherProbe probe) {
        this.prefs = prefs;
        this.probe = probe;
    }

    /**
     * Returns the raw key form when it is already recorded, when no database file exists yet, or when
     * the database opens with it; otherwise returns the passphrase as given.
     */
    public byte[] chooseKeyForm(byte[] passphrase) {
        // The raw form is derived up front because three of the exits below return it.
        byte[] reworked = AppUtils.toRawKey(passphrase);
        // Once the raw form is recorded, the file is never probed again for this preference store.
        if (prefs.getBoolean("db_key_format_raw", false)) return reworked;
        // A missing file records the raw form at once, so later calls take the early return above.
        if (!probe.file.exists()) {
            // No database yet: it will be created with the raw form.
            prefs.edit().putBoolean("db_key_format_raw", true).commit();
            return reworked;
        }
        // The raw form is tried first, and only its success is recorded. A database that opens
        // with the passphrase alone is probed again on every call.
        if (probe.canReadSchema(reworked)) {
            prefs.edit().putBoolean("db_key_format_raw", true).commit();
            return reworked;
        }
        if (probe.canReadSchema(passphrase)) return passphrase;
        // Falling back to the passphrase lets the open fail later with the real error rather than
        // here.
        Log.e("SqlCipherKey", "Database opens with neither key form; leaving passphrase keying in place");
        return passphrase;
    }

    /**
     * Marks the user_version repair as done.
     */
    public void markUserVersionRepaired() {
        prefs.edit().putBoolean("db_user_version_repaired", true).commit();
    }

    // === user_version ===

    /**
     * When the database reports user_version 0, derives the schema version from the tables and
     * columns present and writes it back. An unrecognised schema is left untouched.
     */
    public void repairUserVersion(byte[] keyBytes) {
        // The repair settles once: every path that calls markUserVersionRepaired stops later calls
        // here.
        if (prefs.getBoolean("db_user_version_repaired", false)) return;
        if (!probe.file.exists()) {
            markUserVersionRepaired();
            return;
        }
        int userVersion = probe.readUserVersion(keyBytes);
        // A negative value means the read failed. The flag stays unset, so the repair is tried
        // again next time.
        if (userVersion < 0) {
            Log.e("SqlCipherKey", "Could not read user_version; Room will report the real failure");
            return;
        }
        // A nonzero version is never overwritten.
        if (userVersion > 0) {
            markUserVersionRepaired();
            return;
        }

        // A failed read of the table list leaves the repair pending, so it is tried again next time.
        Set<String> tables;
        try {
            SQLiteDatabase db = probe.openEncrypted(keyBytes);
            try {
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
                try {
                    LinkedStringSet names = new LinkedStringSet();
                    while (c.moveToNext()) names.add(c.getString(0));
                    tables = SetFactory.toSet(names);
                } catch (Throwable e) {
                    // Each cursor and database is closed exactly once, on the failure path with
                    // the pending exception and otherwise after use.
                    ComposeHelpersKt.closeSafely(c, e);
                    throw e;
                }
                ComposeHelpersKt.closeSafely(c, null);
            } catch (Throwable e) {
                ComposeHelpersKt.closeSafely(db, e);
                throw e;
            }
            ComposeHelpersKt.closeSafely(db, null);
        } catch (Throwable e) {
            Log.e("SqlCipherKey", "Could not list tables; leaving user_version repair pending", e);
            return;
        }

        // Columns start as DEFAULT_SET and keep it when the conversations table is absent or its
        // column list cannot be read.
        Set<String> columns = SetDefaults.DEFAULT_SET;
        if (tables.contains("conversations")) {
            Set<String> named;
            try {
                SQLiteDatabase db = probe.openEncrypted(keyBytes);
                try {
                    if (!SqlCipherProbe.IDENTIFIER.matches("conversations")) {
                        throw new IllegalArgumentException("unexpected table name");
                    }
                    Cursor pragma = db.rawQuery("PRAGMA table_info(" + "conversations" + ")", null);
                    try {
                        int nameColumn = pragma.getColumnIndex("name");
                        LinkedStringSet set = new LinkedStringSet();
                        while (pragma.moveToNext()) set.add(pragma.getString(nameColumn));
                        named = SetFactory.toSet(set);
                    } catch (Throwable e) {
                        ComposeHelpersKt.closeSafely(pragma, e);
                        throw e;
                    }
                    ComposeHelpersKt.closeSafely(pragma, null);
                } catch (Throwable e) {
                    ComposeHelpersKt.closeSafely(db, e);
                    throw e;
                }
                ComposeHelpersKt.closeSafely(db, null);
            } catch (Throwable e) {
                named = null;
            }
            if (named != null) columns = named;
        }

        // The newest schema marker present decides the version.
        Integer detected;
        // Checks run newest first. A schema holding both contactResolvedAt and isPrivate yields
        // 17, not 14. Version 15 is recognised by a table, not a column.
        if (!tables.contains("conversations")) {
            detected = 0;                 // no conversations table: nothing to restore
        } else if (columns.contains("contactResolvedAt")) {
            detected = 17;
        } else if (columns.contains("notificationDismissedTs")) {
            detected = 16;
        } else if (tables.contains("flag_events")) {
            detected = 15;
        } else if (columns.contains("isPrivate")) {
            detected = 14;
        } else {
            // An unrecognised schema is not marked, so it is examined again on the next call.
            detected = null;
        }

        if (detected == null) {
            Log.e("SqlCipherKey", "user_version is 0 but the schema is not recognisable; leaving it for Room to report");
            return;
        }
        if (detected == 0) {
            markUserVersionRepaired();
            return;
        }
        int repairedVersion = detected;
        if (repairedVersion < 1 || repairedVersion >= 1001) {
            throw new IllegalArgumentException("refusing to write user_version=" + repairedVersion);
        }
        SQLiteDatabase db = probe.openEncrypted(keyBytes);
        try {
            db.execSQL("PRAGMA user_version = " + repairedVersion);
        } catch (Throwable e) {
            ComposeHelpersKt.closeSafely(db, e);
            throw e;
        }
        ComposeHelpersKt.closeSafely(db, null);
        // Reading the value back confirms the write before the flag is set. A mismatch throws and
        // leaves the repair pending.
        if (probe.readUserVersion(keyBytes) != detected) {
            throw new IllegalStateException("user_version write did not stick");
        }

        markUserVersionRepaired();
        Log.w("SqlCipherKey", "Restored lost user_version=" + detected + " (v2.32.0 rekey dropped it); Room will migrate from there");
    }
}
