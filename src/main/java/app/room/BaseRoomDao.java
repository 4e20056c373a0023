/*
 * Abstract type combining SqlConnection and ConnectionProvider with no members of its own.
 */
package app.room;

import sqlite.SqlConnection;

public abstract class BaseRoomDao implements SqlConnection, ConnectionProvider {
}
