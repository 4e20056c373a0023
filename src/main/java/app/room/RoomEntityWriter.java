/*
 * Writes one entity per call through a pooled statement: subclasses bind the entity's values, then
 * update or insert executes the statement.
 */
package app.room;

import app.database2.SqlStatement;

public abstract class RoomEntityWriter extends SharedStatementPool {
    
    public RoomEntityWriter(DatabaseHandle database) {
        super(database);
    }
    
    public abstract void bind(SqlStatement statement, Object entity);
    
    public void update(Object entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            // Released in finally, so the statement returns to the pool even if bind or execution
            // throws.
            release(statement);
        }
    }
    
    public void insert(Object entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
