/*
 * Maps a stored key string to its ChatType constant, falling back to GROUP when no constant's key
 * equals it.
 */
package app.prefs;

public final class GroupingLookup {
    public static ChatType fromKey(String str) {
        for (ChatType chatType : ChatType.values()) {
            if (chatType.key.equals(str)) {
                return chatType;
            }
        }
        return ChatType.GROUP;
    }
}
