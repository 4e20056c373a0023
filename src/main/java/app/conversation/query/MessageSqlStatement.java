/*
 * Supplies the SQL text that Room compiles for a SharedSQLiteStatement, picked from a fixed table
 * by variant. The variant is fixed at construction, so an instance yields the same SQL every time
 * createQuery is called. Callers bind arguments by position to the ? placeholders of the chosen
 * text, which range from none to four.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement whose SQL is chosen by {@code variant}.
 */
public final class MessageSqlStatement extends SharedSQLiteStatement {
    /**
     * Values 0 to 28 select a listed text. Any other value, including negatives, yields the
     * default MAX(status, ?) update.
     */
    public final int variant;

    public MessageSqlStatement(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0: {
                return "UPDATE conversations SET simSubscriptionId = ? WHERE threadId = ?";
            }
            case 1: {
                return "UPDATE conversations SET customRingtone = ? WHERE threadId = ?";
            }
            case 2: {
                return "UPDATE conversations SET themeId = ? WHERE threadId = ?";
            }
            case 3: {
                // Four placeholders, in order: snippet, snippetTimestamp, lastMessageIsSent and
                // threadId. The embedded newlines and spaces are whitespace to SQLite.
                return "\n        UPDATE conversations SET\n            snippet = ?,\n            snippetTimestamp = ?,\n            lastMessageIsSent = ?\n        WHERE threadId = ?\n    ";
            }
            case 4: {
                // Three placeholders, each meant to take the same thread id. The subqueries count
                // non-deleted messages and unread non-deleted messages, and the outer WHERE limits
                // the update to that thread. For example, 5 messages with 1 deleted and 2 of the
                // rest unread gives messageCount 4 and unreadCount 2.
                return "\n        UPDATE conversations SET\n            messageCount = (\n                SELECT COUNT(*) FROM messages\n                WHERE messages.threadId = ? AND messages.isDeleted = 0\n            ),\n            unreadCount = (\n                SELECT COUNT(*) FROM messages\n                WHERE messages.threadId = ? AND messages.isRead = 0 AND messages.isDeleted = 0\n            )\n        WHERE threadId = ?\n    ";
            }
            case 5: {
                // No placeholders. It clears unread state on every conversation except
                // quarantined, kid-blocked and private ones, and the OR filter skips rows that are
                // already clear.
                return "\n        UPDATE conversations SET unreadCount = 0, isMarkedUnread = 0\n        WHERE (unreadCount > 0 OR isMarkedUnread = 1) AND isQuarantined = 0 AND isKidBlocked = 0 AND isPrivate = 0\n    ";
            }
            case 6: {
                return "UPDATE conversations SET isMarkedUnread = 1 WHERE threadId = ?";
            }
            case 7: {
                return "UPDATE conversations SET isMarkedUnread = 0 WHERE threadId = ?";
            }
            case 8: {
                return "UPDATE conversations SET isPinned = ? WHERE threadId = ?";
            }
            case 9: {
                return "UPDATE conversations SET isMuted = ? WHERE threadId = ?";
            }
            case 10: {
                return "UPDATE conversations SET isArchived = ? WHERE threadId = ?";
            }
            case 11: {
                return "UPDATE conversations SET isBlocked = ? WHERE threadId = ?";
            }
            case 12: {
                // Writing the flag also resets quarantinedAt to 0, whether the flag is being set
                // or cleared.
                return "UPDATE conversations SET isQuarantined = ?, quarantinedAt = 0 WHERE threadId = ?";
            }
            case 13: {
                return "DELETE FROM drafts WHERE threadId = ?";
            }
            case 14: {
                return "DELETE FROM flag_events WHERE uuid = ?";
            }
            case 15: {
                return "DELETE FROM flag_events WHERE createdAt < ?";
            }
            case 16: {
                // Deletes the N oldest flag events by createdAt, where N is the bound LIMIT; a
                // bound 0 deletes none.
                return "DELETE FROM flag_events WHERE uuid IN (SELECT uuid FROM flag_events ORDER BY createdAt ASC LIMIT ?)";
            }
            case 17: {
                return "DELETE FROM kid_allowlist WHERE id = ?";
            }
            case 18: {
                return "DELETE FROM kid_allowlist";
            }
            case 19: {
                return "DELETE FROM link_previews WHERE fetchedAt < ?";
            }
            case 20: {
                return "DELETE FROM messages WHERE threadId = ?";
            }
            case 21: {
                // Takes no arguments and removes messages with a negative id, except those whose
                // status is 4.
                return "DELETE FROM messages WHERE id < 0 AND status != 4";
            }
            case 22: {
                return "UPDATE messages SET isDeleted = 1, deletedTimestamp = ? WHERE id = ?";
            }
            case 23: {
                return "UPDATE messages SET isDeleted = 0, deletedTimestamp = NULL WHERE id = ?";
            }
            case 24: {
                return "DELETE FROM messages WHERE isDeleted = 1 AND deletedTimestamp < ?";
            }
            case 25: {
                return "UPDATE messages SET quotedMessageId = ? WHERE quotedMessageId = ?";
            }
            case 26: {
                return "UPDATE messages SET isRead = 1 WHERE threadId = ? AND isRead = 0";
            }
            case 27: {
                return "\n        UPDATE messages SET isRead = 1\n        WHERE isRead = 0 AND threadId NOT IN (\n            SELECT threadId FROM conversations WHERE isQuarantined = 1\n        )\n    ";
            }
            case 28: {
                return "UPDATE messages SET status = ? WHERE id = ?";
            }
            default: {
                // MAX keeps the larger of the stored and bound status, so the status never goes
                // down. A stored 3 with a bound 2 stays 3; a bound 5 gives 5.
                return "UPDATE messages SET status = MAX(status, ?) WHERE id = ?";
            }
        }
    }
}
