package com.talneno.ultimate.utils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** The app's local database; Room.databaseBuilder finds its AppDatabase_Impl. */
@Database(entities = {Draft.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DraftDao draftDao();
}
