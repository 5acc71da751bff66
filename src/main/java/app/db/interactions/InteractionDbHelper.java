/*
 * Opens the named interaction database at schema version 1 and creates its single interactions
 * table the first time it is opened.
 */
package app.db.interactions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the interaction database and creates its table. */
public final class InteractionDbHelper extends SQLiteOpenHelper {

    public InteractionDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT primary key never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE interactions (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, attributes TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
