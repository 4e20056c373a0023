package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step of MessageDatabase; index picks the step's SQL (0 to 16, in the order the
 * database class declares the steps). Only the steps whose markers SqlCipherKeyMigrator names
 * (v14 isPrivate, v15 flag_events, v16 notificationDismissedTs, v17 contactResolvedAt) carry SQL;
 * the tree holds no trace of what the other steps changed, so they run none. v19 keys messages by
 * provider id and isMms, as an SMS and an MMS may share a provider id.
 */
public final class SchemaMigration extends Migration {

    public final int index;

    public SchemaMigration(int startVersion, int endVersion, int index) {
        super(startVersion, endVersion);
        this.index = index;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (index) {
            case 3: // 13 -> 14
                db.execSQL("ALTER TABLE conversations ADD COLUMN isPrivate INTEGER NOT NULL DEFAULT 0");
                return;
            case 4: // 14 -> 15
                db.execSQL("CREATE TABLE IF NOT EXISTS flag_events (uuid TEXT NOT NULL, category TEXT NOT NULL, severity INTEGER NOT NULL, direction TEXT NOT NULL, contact TEXT NOT NULL, snippet TEXT NOT NULL, matched TEXT NOT NULL, ts INTEGER NOT NULL, createdAt INTEGER NOT NULL, PRIMARY KEY(uuid))");
                return;
            case 5: // 15 -> 16
                db.execSQL("ALTER TABLE conversations ADD COLUMN notificationDismissedTs INTEGER NOT NULL DEFAULT 0");
                return;
            case 6: // 16 -> 17
                db.execSQL("ALTER TABLE conversations ADD COLUMN contactResolvedAt INTEGER NOT NULL DEFAULT 0");
                return;
            case 16: // 18 -> 19
                db.execSQL("CREATE TABLE messages_19 (id INTEGER NOT NULL, threadId INTEGER NOT NULL, address TEXT NOT NULL, body TEXT NOT NULL, timestamp INTEGER NOT NULL, type INTEGER NOT NULL, status INTEGER NOT NULL, isRead INTEGER NOT NULL, isMms INTEGER NOT NULL, isStarred INTEGER NOT NULL, contentType TEXT, subscriptionId INTEGER NOT NULL, reactions TEXT, category TEXT, isDeleted INTEGER NOT NULL, deletedTimestamp INTEGER, quotedMessageId INTEGER, isReactionEvent INTEGER NOT NULL, PRIMARY KEY(id, isMms))");
                db.execSQL("INSERT INTO messages_19 SELECT id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent FROM messages");
                db.execSQL("DROP TABLE messages");
                db.execSQL("ALTER TABLE messages_19 RENAME TO messages");
                // The search index points at the table's row ids, which the copy renumbered.
                db.execSQL("INSERT INTO messages_fts(messages_fts) VALUES('rebuild')");
                return;
            default:
                return;
        }
    }
}
