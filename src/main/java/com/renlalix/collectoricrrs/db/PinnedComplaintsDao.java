/*
 * Declares Room operations on the ComplaintsListBean table, keyed by ComplaintID, for inserting,
 * updating, deleting and reading rows one at a time or all at once.
 */
package com.renlalix.collectoricrrs.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import java.util.List;

@Dao
public interface PinnedComplaintsDao {

    /**
     * Conflicts are ignored, so the result is the new row id, or -1 when the ComplaintID was
     * already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertComplaintsGroup(ComplaintsListBean complaintsListBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceComplaintsGroup(List<ComplaintsListBean> list);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateComplaintsGroup(ComplaintsListBean complaintsListBean);

    /**
     * Returns the count of deleted rows, so 0 means no row had that ComplaintID.
     */
    @Query("DELETE FROM ComplaintsListBean WHERE ComplaintID = :id")
    int deletePinnedView(String id);

    @Query("DELETE FROM ComplaintsListBean")
    void deleteAll();

    @Query("SELECT * FROM ComplaintsListBean")
    List<ComplaintsListBean> findComplaintsGroupSync();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM ComplaintsListBean WHERE ComplaintID = :id")
    ComplaintsListBean findComplaint(String id);
}
