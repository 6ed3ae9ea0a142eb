/*
 * Room access to the location_history table: read all rows, insert or update one, delete one by
 * id, or delete all. Upsert updates a row whose primary key already exists instead of failing.
 */
package com.callanor.utils;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import com.callanor.model.LocationHistory;

import java.util.List;

@Dao
public interface LocationHistoryDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM location_history ORDER BY id DESC")
    List<LocationHistory> getAll();

    @Upsert
    void upsert(LocationHistory history);

    @Query("DELETE FROM location_history WHERE id = :id")
    void deleteBy(long id);

    @Query("DELETE FROM location_history")
    void deleteAll();
}
