/*
 * Stores practice sessions and their scores in a SQLite database with two tables, where each score
 * row points at a session by id. A session is inserted first. Each later score is filed under
 * whichever session has the largest id when that score is inserted, so the order of inserts
 * decides where scores land. Reads return Session and Score objects: sessions newest first, and
 * one session's scores in the order they were inserted.
 */
package com.velterex.databasescore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The score database: sessions, and the scores filed under them. */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context) {
        // Schema version 1, so onCreate runs only when the file does not exist yet.
        super(context, "scores.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each new session a larger id than any before it, which getSessions
        // sorts on and insertScore uses to find the newest.
        db.execSQL("CREATE TABLE session (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, "
                + "started INTEGER NOT NULL)");
        // session_id ties each score to its session, and getScores filters on it.
        db.execSQL("CREATE TABLE score (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "session_id INTEGER NOT NULL REFERENCES session(id), task INTEGER NOT NULL, "
                + "real_answer TEXT NOT NULL, your_answer TEXT NOT NULL, error REAL NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertSession(Session session) {
        // SQLite assigns the id, and the passed object's id field is left as it was; started is
        // the creation time in milliseconds.
        getWritableDatabase().execSQL("INSERT INTO session (name, started) VALUES (?, ?)",
                new Object[]{session.name, session.started});
    }

    /** Files the score under the newest session; fails when there is none. */
    public void insertScore(Score score) {
        // The sub-select runs with this statement, not when the Score was built: if sessions 3 and
        // 4 are both inserted before this score, it is filed under 4.
        getWritableDatabase().execSQL("INSERT INTO score (session_id, task, real_answer, your_answer, error) "
                        + "VALUES ((SELECT MAX(id) FROM session), ?, ?, ?, ?)",
                new Object[]{score.task, score.realAnswer, score.yourAnswer, score.error});
    }

    /** Every session, newest first. */
    public List<Session> getSessions() {
        List<Session> sessions = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, name, started FROM session ORDER BY id DESC", null)) {
            while (c.moveToNext()) {
                // Indices follow the SELECT: 0 id, 1 name, 2 started. The constructor stamps the
                // current time, so the stored value has to overwrite it afterwards.
                Session session = new Session(c.getString(1));
                session.id = c.getLong(0);
                session.started = c.getLong(2);
                sessions.add(session);
            }
        }
        return sessions;
    }

    public List<Score> getScores(long sessionId) {
        List<Score> scores = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT task, real_answer, your_answer, error "
                + "FROM score WHERE session_id = ? ORDER BY id", new String[]{String.valueOf(sessionId)})) {
            while (c.moveToNext()) {
                scores.add(new Score(c.getInt(0), c.getString(1), c.getString(2), c.getDouble(3)));
            }
        }
        return scores;
    }
}
