/*
 * Bundles a team's complaint counts, split into total, pending, closed and reopened, together with
 * a ProfileDetails record. It is a plain holder with no Parcelable support and no check that the
 * counts add up to the total.
 */
package com.renlalix.collectoricrrs.model;

public class MyTeamComplaint {
    /**
     * All counts are long and stay 0 when never set.
     */
    private long TotalCount;

    private long PendingCount;

    private long ClosedCount;

    private long ReOpenCount;

    private ProfileDetails UserInfo;

    public long getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(long TotalCount) {
        this.TotalCount = TotalCount;
    }

    public long getPendingCount() {
        return PendingCount;
    }

    public void setPendingCount(long PendingCount) {
        this.PendingCount = PendingCount;
    }

    public long getClosedCount() {
        return ClosedCount;
    }

    public void setClosedCount(long ClosedCount) {
        this.ClosedCount = ClosedCount;
    }

    public long getReOpenCount() {
        return ReOpenCount;
    }

    public void setReOpenCount(long ReOpenCount) {
        this.ReOpenCount = ReOpenCount;
    }

    public ProfileDetails getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(ProfileDetails UserInfo) {
        this.UserInfo = UserInfo;
    }

}
