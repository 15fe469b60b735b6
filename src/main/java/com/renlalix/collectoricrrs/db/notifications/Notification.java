package com.renlalix.collectoricrrs.db.notifications;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A received push notification as stored in the Notification table (see AppDatabase_Impl):
 * id, timestamp, title, desc, read and extras. The fields are named after the columns.
 */
@Entity
public class Notification {

    /**
     * Assigned by SQLite on insert; 0 until then.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * When the notification arrived, epoch milliseconds. The list shows the newest first.
     */
    private long timestamp;

    private String title;

    private String desc;

    /**
     * 0 while unread, 1 once read.
     */
    private int read;

    /**
     * The message's data payload as a JSON object of strings, e.g. {"cid":"12","cType":"Closed"}.
     */
    private String extras;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
