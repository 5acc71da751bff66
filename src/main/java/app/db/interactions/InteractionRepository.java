package app.db.interactions;

/**
 * Wraps a SQLite store; failures are logged and signalled by return values rather than thrown.
 */
public final class InteractionRepository {

    public final android.content.Context context;

    public final app.db.interactions.InteractionDbHelper dbHelper;

    public final app.db.interactions.InteractionStore store;

    public final boolean bulkInsert(java.lang.String tableName, java.util.List<android.content.ContentValues> contentValues) {
        app.db.interactions.InteractionStore store = this.store;
        try {
            // No transaction wraps the loop, so rows inserted before a failure stay in the table
            // and the rest are skipped.
            for (android.content.ContentValues values : contentValues) {
                store.insert(tableName, values);
            }
            return true;
        } catch (java.lang.Exception e) {
            // A thrown error is logged and returns false.
            app.compliance.sdk.core.logger.Logger.error(store.tag + " bulkInsert() : ", e);
            return false;
        }
    }

    public final int delete(java.lang.String tableName, app.data.query.WhereClause whereClause) {
        app.db.interactions.InteractionStore store = this.store;
        int delete;
        try {
            // no where clause deletes every row of the table
            java.lang.String selection = whereClause != null ? whereClause.selection : null;
            java.lang.String[] selectionArgs = whereClause != null ? whereClause.selectionArgs : null;
            // Runs through the Android SQLiteDatabase delete; a null selection removes all rows,
            // and the returned count is the number of rows removed.
            delete = store.dbHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
        } catch (java.lang.Exception e) {
            app.compliance.sdk.core.logger.Logger.error(store.tag + " delete() : ", e);
            // -1 tells callers the delete failed, since a successful delete never returns a
            // negative count.
            delete = -1;
        }
        return delete;
    }

    public final android.database.Cursor query(java.lang.String tableName, app.data.query.QueryParams queryParams) {
        app.db.interactions.InteractionStore store = this.store;
        android.database.Cursor cursor = null;
        try {
            android.database.sqlite.SQLiteDatabase readableDatabase = store.dbHelper.getReadableDatabase();
            java.lang.String[] columns = queryParams.columns;
            app.data.query.WhereClause where = queryParams.where;
            java.lang.String selection = where != null ? where.selection : null;
            java.lang.String[] selectionArgs = where != null ? where.selectionArgs : null;
            java.lang.String groupBy = queryParams.groupBy;
            java.lang.String having = queryParams.having;
            java.lang.String orderBy = queryParams.orderBy;
            int limit = queryParams.limit;
            // a limit of -1 means no limit
            cursor = readableDatabase.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit != -1 ? java.lang.String.valueOf(limit) : null);
        } catch (java.lang.Exception e) {
            app.compliance.sdk.core.logger.Logger.error(store.tag + " query() : ", e);
        }
        // Null when the query threw; the caller owns a returned cursor and must close it.
        return cursor;
    }

    public InteractionRepository(android.content.Context context) {
        this.context = context;
        // Every repository built from a context opens the same named database file, so instances
        // share one store.
        this.dbHelper = new app.db.interactions.InteractionDbHelper(context, "MOEInteractions");
        this.store = new app.db.interactions.InteractionStore(this.dbHelper);
    }

    public final long insert(java.lang.String tableName, android.content.ContentValues contentValue) {
        return this.store.insert(tableName, contentValue);
    }

}
