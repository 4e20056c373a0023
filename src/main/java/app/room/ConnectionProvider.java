package app.room;

import sqlite.SqlConnection;

/**
 * Provides the wrapped {@link SqlConnection}.
 */
public interface ConnectionProvider {
    
    /**
     * Implemented by the base DAO and connection classes in this package.
     */
    public SqlConnection getConnection();
}
