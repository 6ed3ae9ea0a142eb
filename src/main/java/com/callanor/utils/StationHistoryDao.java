/*
 * Room access to the station_history table with the same four operations: read all, upsert one,
 * delete one by id, delete all. Upsert replaces a row whose key exists.
 */
package com.callanor.utils;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import com.callanor.model.StationHistory;

import java.util.List;

@Dao
public interface StationHistoryDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM station_history ORDER BY id DESC")
    List<StationHistory> getAll();

    @Upsert
    void upsert(StationHistory history);

    @Query("DELETE FROM station_history WHERE id = :id")
    void deleteBy(long id);

    @Query("DELETE FROM station_history")
    void deleteAll();
}
