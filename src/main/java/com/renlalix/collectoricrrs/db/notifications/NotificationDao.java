package com.renlalix.collectoricrrs.db.notifications;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDao {

    /**
     * Stores a new notification and returns its id. The id of the given object is ignored when it
     * is 0, so SQLite assigns the next one.
     */
    @Insert
    long insertNotification(Notification notification);

    /**
     * Every stored notification, newest first; equal timestamps keep the later insert first.
     */
    @Query("SELECT * FROM Notification ORDER BY `timestamp` DESC, `id` DESC")
    List<Notification> getAllNotifications();
}
