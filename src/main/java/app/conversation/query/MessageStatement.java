/*
 * Supplies the SQL text for a reusable statement, picked by kind through b(). Kinds 0 to 3 act on
 * messages and kinds 4 onward on scheduled_messages; any kind outside 0 to 9 gets the
 * scheduledTime update. The order of the ? placeholders in each string fixes the bind indices that
 * callers use.
 */
package app.conversation.query;

import app.room.C_2;
import app.room.w_2;

public final class MessageStatement extends C_2 {
    public final int kind;

    public MessageStatement(w_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                return "UPDATE messages SET status = 4 WHERE id = ? AND status = 1";
            case 1:
                return "UPDATE messages SET isStarred = ? WHERE id = ?";
            case 2:
                return "UPDATE messages SET reactions = ? WHERE id = ?";
            case 3:
                return "DELETE FROM messages WHERE id = ?";
            case 4:
                return "DELETE FROM scheduled_messages WHERE id = ?";
            case 5:
                return "UPDATE scheduled_messages SET status = ? WHERE id = ?";
            case 6:
                return "UPDATE scheduled_messages SET status = 4 WHERE id = ? AND status = 0";
            case 7:
                return "UPDATE scheduled_messages SET status = 3 WHERE status = 4 AND scheduledTime < ?";
            case 8:
                return "DELETE FROM scheduled_messages WHERE threadId = ?";
            case 9:
                // Binds body at 1, scheduledTime at 2 and id at 3; like kind 6 and the default, it
                // changes only rows still in status 0.
                return "UPDATE scheduled_messages SET body = ?, scheduledTime = ? WHERE id = ? AND status = 0";
            default:
                return "UPDATE scheduled_messages SET scheduledTime = ? WHERE id = ? AND status = 0";
        }
    }
}
