/*
 * Exercises InteractionRepository's insert, bulkInsert, query and delete on the interactions
 * table. The reads go through a second instance on the same application context. Query results are
 * flattened to one string by rows so that each assertion compares whole result sets.
 */
package app.db.interactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.data.query.QueryParams;
import app.data.query.WhereClause;

@RunWith(RobolectricTestRunner.class)
public class InteractionRepositoryTest {

    private static ContentValues row(String name, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", time);
        return values;
    }

    /**
     * Concatenates each row's column values with no separator and separates rows by one space, so
     * a name "click" with count 1 becomes "click1". The cursor is closed afterwards.
     */
    private static String rows(Cursor cursor) {
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(' ');
            for (int i = 0; i < cursor.getColumnCount(); i++) rows.append(cursor.getString(i));
        }
        cursor.close();
        return rows.toString().trim();
    }

    @Test
    public void storesQueriesAndDeletesRowsOfTheInteractionTable() {
        InteractionRepository repository = new InteractionRepository(RuntimeEnvironment.getApplication());
        assertEquals(1, repository.insert("interactions", row("open", 3)));
        // the nameless row fails alone: no transaction undoes the rows before it
        repository.bulkInsert("interactions", Arrays.asList(row("click", 1), row(null, 5), row("open", 2)));
        // a second repository opens the same database
        InteractionRepository other = new InteractionRepository(RuntimeEnvironment.getApplication());

        // Ordering by _id gives insertion order. Only two of the three bulk rows arrived, because
        // the row with the null name was left out.
        assertEquals("open click open", rows(other.query("interactions",
                new QueryParams(new String[]{"name"}, null, null, null, "_id", -1))));
        // time > 1 keeps open(3) and open(2). Grouping by name folds them into one row.
        assertEquals("open", rows(other.query("interactions",
                new QueryParams(new String[]{"name"}, new WhereClause("time > ?", new String[]{"1"}), "name", null, "name", -1))));
        // Grouping with COUNT(*) gives click with 1 and open with 2.
        assertEquals("click1 open2", rows(other.query("interactions",
                new QueryParams(new String[]{"name", "COUNT(*)"}, null, "name", null, "name", -1))));
        // Ordering by time with a limit of 2 gives click(1) and open(2); a limit of -1 elsewhere
        // returns every row.
        assertEquals("click open", rows(other.query("interactions",
                new QueryParams(new String[]{"name"}, null, null, null, "time", 2))));
        // A query on an unknown table yields null instead of throwing.
        assertNull(other.query("missing", new QueryParams(null, null, null, null, null, -1)));

        // delete returns the number of rows removed, and -1 for an unknown table. A null where
        // clause removes the remaining two rows.
        assertEquals(1, other.delete("interactions", new WhereClause("name = ?", new String[]{"click"})));
        assertEquals(-1, other.delete("missing", null));
        assertEquals(2, other.delete("interactions", null));
        assertEquals("", rows(other.query("interactions", new QueryParams(null, null, null, null, null, -1))));
    }
}
