package com.renlalix.collectoricrrs.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renlalix.collectoricrrs.db.notifications.Notification;
import com.renlalix.collectoricrrs.db.notifications.NotificationDao;
import com.renlalix.collectoricrrs.model.ComplaintsGroup;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

/**
 * The app's local store: received notifications, the department-wise counts (kept for when the
 * server can't be reached) and the complaints pinned on this device. Version and tables are those
 * of the checked-in AppDatabase_Impl.
 */
@Database(entities = {Notification.class, ComplaintsGroup.class, ComplaintsListBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * The database file under the app's databases folder. Pinned complaints and notifications
     * live in it, so they outlast the process.
     */
    private static final String DATABASE_NAME = "collector_icrrs.db";

    private static volatile AppDatabase INSTANCE;

    /**
     * The application the instance was opened for. On a device there is one per process; a host
     * that starts a fresh application in the same process (a test run) gets a fresh instance.
     */
    private static Context instanceContext;

    public abstract NotificationDao notificationDao();

    public abstract ComplaintsGroupDao complaintsGroupDao();

    public abstract PinnedComplaintsDao pinnedComplaintsDao();

    /**
     * The one database of this process, opened on first use and backed by a file. The screens
     * query it on the main thread, which is allowed here.
     */
    public static AppDatabase getDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (AppDatabase.class) {
            if (INSTANCE == null || instanceContext != appContext) {
                if (INSTANCE != null) {
                    try {
                        INSTANCE.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                INSTANCE = Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                        .allowMainThreadQueries()
                        .build();
                instanceContext = appContext;
            }
            return INSTANCE;
        }
    }
}
