package app.db.interactions;

import android.content.ContentValues;

/** Writes rows into the interaction database. */
public final class InteractionStore {

    public final String tag = "Core_InteractionStore";

    public final InteractionDbHelper dbHelper;

    public InteractionStore(InteractionDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** The new row's id, or -1 when the row could not be inserted. */
    public long insert(String tableName, ContentValues values) {
        // SQLiteDatabase.insert returns -1 instead of throwing. With a null nullColumnHack, an
        // empty values set inserts nothing.
        return dbHelper.getWritableDatabase().insert(tableName, null, values);
    }
}
