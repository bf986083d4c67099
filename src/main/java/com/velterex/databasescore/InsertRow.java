package com.velterex.databasescore;

import android.os.AsyncTask;

/**
 * Saves one row off the UI thread, in AsyncTask's serial order, then reports the outcome through
 * requestSnackbar from that thread: the saved message, or the error's message.
 */
abstract class InsertRow extends AsyncTask<Void, Void, Void> {
    protected final AppDatabase database;

    InsertRow(AppDatabase database) {
        this.database = database;
    }

    /** Saves the row and returns the message that tells so. */
    abstract String insert();

    public abstract void requestSnackbar(String txt);

    @Override
    protected Void doInBackground(Void... voids) {
        String message;
        try {
            message = insert();
        } catch (RuntimeException e) {
            message = e.getMessage();
        }
        requestSnackbar(message);
        return null;
    }
}
