/*
 * Saves one score under the newest session and names its task in the message, leaving
 * requestSnackbar to subclasses.
 */
package com.velterex.databasescore;

public abstract class InsertScore extends InsertRow {
    private final Score score;

    public InsertScore(AppDatabase database, Score score) {
        super(database);
        this.score = score;
    }

    @Override
    String insert() {
        database.insertScore(score);
        return "Score of task " + score.task + " saved";
    }
}
