/*
 * Keeps SDK state in two places: small values such as the session, push token, sync time and
 * screen names in preferences, and tracked events in SQLite. addEvent appends rows to events.
 * batchEvents later moves them, oldest first, into JSON batches in the batches table, and
 * clearData and clearBatches each empty one table.
 */
package app.sdk.core.compliance.storage.repository.local;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.sdk.core.SdkConfig;
import app.sdk.core.compliance.model.Session;
import app.sdk.core.compliance.model.TrafficSource;
import app.sdk.core.internal.model.EventPayload;

/**
 * The local repository: SDK state in preferences "sdk_core", tracked events and their batches in
 * the SQLite database "sdk_core.db".
 */
public final class ConfigRepository {
    public static final String PREFS = "sdk_core";
    public final SharedPreferences prefs;
    public final SQLiteDatabase database;

    public ConfigRepository(Context context, SdkConfig config) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The constructor opens the database and creates both tables, so every other method
        // expects them; CREATE TABLE IF NOT EXISTS leaves existing tables and rows untouched.
        database = context.openOrCreateDatabase("sdk_core.db", Context.MODE_PRIVATE, null);
        // batchEvents reads the columns by index, 0 to 3, in this order: _id, name, attributes,
        // time.
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, attributes TEXT, time INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS batches (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    public Session loadSession() {
        String stored = prefs.getString("user_session", null);
        // Returns null when no session is stored, or when the stored JSON cannot be parsed or
        // lacks sessionId, startTime or lastInteractionTime.
        if (stored == null) return null;
        try {
            JSONObject json = new JSONObject(stored);
            TrafficSource source = null;
            // Without a source object the session gets a null source, never an empty one.
            JSONObject sourceJson = json.optJSONObject("source");
            if (sourceJson != null) {
                source = new TrafficSource();
                for (Iterator<String> keys = sourceJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    source.attributes.put(key, sourceJson.getString(key));
                }
            }
            return new Session(json.getString("sessionId"), json.getString("startTime"), source,
                    json.getLong("lastInteractionTime"));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveSession(Session session) {
        try {
            JSONObject json = new JSONObject().put("sessionId", session.sessionId).put("startTime", session.startTime)
                    .put("lastInteractionTime", session.lastInteractionTime);
            // A null source is left out and loadSession reads it back as null; an empty source is
            // stored as an empty object and comes back as an empty TrafficSource.
            if (session.source != null) json.put("source", new JSONObject(session.source.attributes));
            prefs.edit().putString("user_session", json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clearSession() {
        prefs.edit().remove("user_session").apply();
    }

    public void clearPushToken() {
        prefs.edit().remove("push_token").apply();
    }

    /** Drops the tracked events not yet batched (batches go with BatchManager.resetBatches). */
    public void clearData() {
        database.delete("events", null, null);
    }

    public long getLastConfigSyncTime() {
        return prefs.getLong("last_config_sync_time", 0L);
    }

    public void setLastConfigSyncTime(long time) {
        prefs.edit().putLong("last_config_sync_time", time).apply();
    }

    public void setPushService(String service) {
        prefs.edit().putString("push_service", service).apply();
    }

    public void setScreenNames(Set<String> screenNames) {
        // The set is copied before it is stored, so later changes to the caller's set do not reach
        // the preferences.
        prefs.edit().putStringSet("sent_screen_names", new HashSet<>(screenNames)).apply();
    }

    public Set<String> getSentScreenNames() {
        return prefs.getStringSet("sent_screen_names", null);
    }

    public void addEvent(EventPayload event) {
        ContentValues values = new ContentValues();
        values.put("name", event.name);
        values.put("attributes", event.attributes == null ? null : event.attributes.toString());
        // The time is when the row is written, not a time carried by the event.
        values.put("time", System.currentTimeMillis());
        database.insert("events", null, values);
    }

    /** Moves the stored events into batches of at most limit events each. */
    public void batchEvents(int limit) {
        while (true) {
            JSONArray batch = new JSONArray();
            long lastId = -1L;
            // Each pass reads at most limit rows in ascending _id order, so the oldest events go
            // first. Example: 250 events with limit 100 give batches of 100, 100 and 50, and then
            // an empty read ends the loop.
            try (Cursor cursor = database.query("events", null, null, null, null, null, "_id", String.valueOf(limit))) {
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    // attributes goes in as its stored string, not as a nested object; a null one
                    // drops the key from the batch entry.
                    batch.put(new JSONObject().put("name", cursor.getString(1)).put("attributes", cursor.getString(2))
                            .put("time", cursor.getLong(3)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // When no rows are read, nothing is left to batch; a limit of 0 ends here at once.
            if (lastId < 0) return;
            ContentValues values = new ContentValues();
            values.put("data", batch.toString());
            database.insert("batches", null, values);
            // Deleting every id up to the last one read removes exactly the batched rows, because
            // ids only grow under AUTOINCREMENT and were read in order.
            database.delete("events", "_id <= ?", new String[]{String.valueOf(lastId)});
        }
    }

    public void clearBatches() {
        database.delete("batches", null, null);
    }

    public long count(String table) {
        return DatabaseUtils.queryNumEntries(database, table);
    }
}
