/*
 * Room database over the user_info and user_permission tables, reached through one lazily built,
 * process-wide instance.
 */
package com.norroria.roomdatabse;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norroria.bean.BeanUserInfo;
import com.norroria.bean.BeanUserPermission;

/** Shared database; screens read it synchronously on the main thread and drop it in onDestroy. */
@Database(entities = {BeanUserInfo.class, BeanUserPermission.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract UserDao userDao();

    // Synchronized so two threads cannot both see null and build two instances; the application
    // context keeps the instance from holding an activity.
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Without allowMainThreadQueries, Room throws when a query runs on the main thread.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "norroria-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }

    // Only drops the reference; the next getAppDatabase call builds a new instance.
    public static synchronized void destroyInstance() {
        INSTANCE = null;
    }
}
