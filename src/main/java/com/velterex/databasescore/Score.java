package com.velterex.databasescore;

/** A score row, filed under the newest session. */
public class Score {
    public int task;
    public String realAnswer;
    public String yourAnswer;
    public double error;

    public Score(int task, String realAnswer, String yourAnswer, double error) {
        this.task = task;
        this.realAnswer = realAnswer;
        this.yourAnswer = yourAnswer;
        this.error = error;
    }
}
