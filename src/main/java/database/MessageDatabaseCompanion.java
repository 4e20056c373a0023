package database;

/**
 * Companion of MessageDatabase; the migration steps are static fields of the database class itself.
 */
public final class MessageDatabaseCompanion {
}
