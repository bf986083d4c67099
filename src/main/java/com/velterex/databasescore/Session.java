package com.velterex.databasescore;

/** A session row: its name and when it began. */
public class Session {
    public long id;
    public String name;
    public long started;

    public Session(String name) {
        this.name = name;
        this.started = System.currentTimeMillis();
    }
}
