/*
 * Room database with two tables, the location and station search history, each reached through its
 * own DAO. The schema version comes from AppConfig.DB_VERSION, and no schema file is exported.
 */
package com.callanor.utils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.callanor.model.LocationHistory;
import com.callanor.model.StationHistory;

/**
 * The search history: places and station searches. Opened as AppConfig.DB_NAME.
 */
@Database(entities = {LocationHistory.class, StationHistory.class}, version = AppConfig.DB_VERSION, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LocationHistoryDao locationHistoryDao();

    public abstract StationHistoryDao stationHistoryDao();
}
