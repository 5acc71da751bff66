/*
 * Wraps one SQLite database for inserting, deleting and querying rows of named tables. The
 * constructor builds a helper and then a store that shares it; inserts go through the store, while
 * delete and query open the database from the store's helper. Most methods catch errors, log them
 * under the store's tag and return false, -1 or a null cursor.
 */
package app.db.interactions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.compliance.sdk.core.logger.Logger;
import app.data.query.QueryParams;
import app.data.query.WhereClause;

public final class InteractionRepository {

    public final Context context;

    public final InteractionDbHelper dbHelper;

    /**
     * Built on the same helper as dbHelper, so store.dbHelper reaches the same database.
     */
    public final InteractionStore store;

    /**
     * Rows are inserted one at a time in list order with no enclosing transaction here, so a
     * failure midway leaves earlier rows passed on. An empty list returns true, and store.insert's
     * return value is never checked.
     */
    public final boolean bulkInsert(String tableName, List<ContentValues> contentValues) {
        try {
            for (ContentValues values : contentValues) {
                store.insert(tableName, values);
            }
            return true;
        } catch (Exception e) {
            // A thrown error is logged and returns false.
            Logger.error(store.tag + " bulkInsert() : ", e);
            return false;
        }
    }

    /**
     * Returns the count of deleted rows, or -1 if an error is caught.
     */
    public final int delete(String tableName, WhereClause whereClause) {
        int deletedRows;
        try {
            // no where clause deletes every row of the table
            String selection = whereClause != null ? whereClause.selection : null;
            String[] selectionArgs = whereClause != null ? whereClause.selectionArgs : null;
            deletedRows = store.dbHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            Logger.error(store.tag + " delete() : ", e);
            deletedRows = -1;
        }
        return deletedRows;
    }

    /**
     * Returns null when an error is caught, including a null queryParams; otherwise the caller
     * owns the cursor and must close it.
     */
    public final Cursor query(String tableName, QueryParams queryParams) {
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = store.dbHelper.getReadableDatabase();
            String[] columns = queryParams.columns;
            WhereClause where = queryParams.where;
            String selection = where != null ? where.selection : null;
            String[] selectionArgs = where != null ? where.selectionArgs : null;
            String groupBy = queryParams.groupBy;
            String having = queryParams.having;
            String orderBy = queryParams.orderBy;
            int limit = queryParams.limit;
            // a limit of -1 means no limit
            cursor = readableDatabase.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit != -1 ? String.valueOf(limit) : null);
        } catch (Exception e) {
            Logger.error(store.tag + " query() : ", e);
        }
        return cursor;
    }

    /**
     * The helper must exist before the store, which takes it.
     */
    public InteractionRepository(Context context) {
        this.context = context;
        this.dbHelper = new InteractionDbHelper(context, "MOEInteractions");
        this.store = new InteractionStore(this.dbHelper);
    }

    /**
     * Unlike the other methods, this catches nothing, so errors from store.insert reach the
     * caller.
     */
    public final long insert(String tableName, ContentValues contentValue) {
        return this.store.insert(tableName, contentValue);
    }

}
