package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step of MessageDatabase; index picks the step's SQL (0 to 15, in the order the
 * database class declares the steps). Only the steps whose markers SqlCipherKeyMigrator names
 * (v14 isPrivate, v15 flag_events, v16 notificationDismissedTs, v17 contactResolvedAt) carry SQL;
 * the tree holds no trace of what the other steps changed, so they run none.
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
            default:
                return;
        }
    }
}
