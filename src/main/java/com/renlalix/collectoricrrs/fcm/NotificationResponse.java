package com.renlalix.collectoricrrs.fcm;

import android.os.Bundle;

/**
 * One received push message as OmnikonnectNotification reads it: its title, its description and
 * every key of its data payload (cType, cid, refno, mobile, age, ...) in a Bundle.
 */
public class NotificationResponse {

    private final String title;

    private final String desc;

    private final Bundle data;

    public NotificationResponse(String title, String desc, Bundle data) {
        this.title = title;
        this.desc = desc;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Bundle getData() {
        return data;
    }
}
