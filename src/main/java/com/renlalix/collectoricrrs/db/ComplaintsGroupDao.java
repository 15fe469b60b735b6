/*
 * Declares the Room operations on the ComplaintsGroup table: a single insert that replaces on a
 * DepartmentID clash, a varargs insert that ignores clashes, an update by key, a delete of all
 * rows and a blocking read of all rows.
 */
package com.renlalix.collectoricrrs.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renlalix.collectoricrrs.model.ComplaintsGroup;

import java.util.List;

@Dao
public interface ComplaintsGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertComplaintsGroup(ComplaintsGroup complaintsGroup);

    /**
     * Rows whose DepartmentID already exists are dropped, and the stored rows stay unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrReplaceComplaintsGroup(ComplaintsGroup... complaintsGroups);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateComplaintsGroup(ComplaintsGroup complaintsGroup);


    @Query("DELETE FROM ComplaintsGroup")
    void deleteAll();


    @Query("SELECT * FROM ComplaintsGroup")
    List<ComplaintsGroup> findComplaintsGroupSync();
}
