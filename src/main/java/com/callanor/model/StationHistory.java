package com.callanor.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A recent station search, kept in the app's Room database. direct marks a station opened by its
 * reference number rather than a free-text search. The query is unique, so searching it again
 * keeps one entry.
 */
@Entity(tableName = "station_history", indices = {@Index(value = {"searchQuery"}, unique = true)})
public class StationHistory {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String searchQuery;
    private boolean direct;

    public StationHistory() {
        this.searchQuery = "";
        this.direct = false;
    }

    @Ignore
    public StationHistory(String searchQuery, boolean direct) {
        this.searchQuery = searchQuery;
        this.direct = direct;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSearchQuery() {
        return searchQuery == null ? "" : searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public boolean getDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }
}
