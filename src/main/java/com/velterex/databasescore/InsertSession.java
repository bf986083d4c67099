/*
 * Saves one new session and reports it, leaving requestSnackbar to subclasses.
 */
package com.velterex.databasescore;

public abstract class InsertSession extends InsertRow {
    private final Session session;

    public InsertSession(AppDatabase database, Session session) {
        super(database);
        this.session = session;
    }

    @Override
    String insert() {
        database.insertSession(session);
        return "New session saved";
    }
}
