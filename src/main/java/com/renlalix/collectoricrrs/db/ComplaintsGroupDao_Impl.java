/*
 * Room implementation of ComplaintsGroupDao that turns each interface call into prepared SQL on
 * the ComplaintsGroup table. The constructor builds four reusable statement holders
 * (replace-insert, ignore-insert, update and delete-all) that bind the five entity fields by
 * position. Each write method wraps its holder in a transaction, so a failure rolls back every row
 * touched by that call. The read maps cursor rows back into new ComplaintsGroup objects.
 */
package com.renlalix.collectoricrrs.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlalix.collectoricrrs.model.ComplaintsGroup;

import java.util.ArrayList;
import java.util.List;

public final class ComplaintsGroupDao_Impl implements ComplaintsGroupDao {
  private final RoomDatabase __db;

  /**
   * The two insert adapters differ only in their conflict clause: this one issues INSERT OR
   * REPLACE, and the _1 variant issues INSERT OR IGNORE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfComplaintsGroup;

  private final EntityInsertionAdapter __insertionAdapterOfComplaintsGroup_1;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfComplaintsGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ComplaintsGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComplaintsGroup = new EntityInsertionAdapter<ComplaintsGroup>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow the column list, which bind must mirror. With REPLACE, a
        // second insert for DepartmentID D1 deletes the old D1 row and writes the new values.
        return "INSERT OR REPLACE INTO `ComplaintsGroup`(`TotalComplaintsCount`,`PendingComplaintsCount`,`ClosedComplaintsCount`,`DepartmentName`,`DepartmentID`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsGroup value) {
        // A null getter is bound as SQL NULL. A null DepartmentID breaks the NOT NULL key, and
        // REPLACE has no default to put in its place, so the insert throws and the transaction
        // rolls back.
        if (value.getTotalComplaintsCount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTotalComplaintsCount());
        }
        if (value.getPendingComplaintsCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPendingComplaintsCount());
        }
        if (value.getClosedComplaintsCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClosedComplaintsCount());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentName());
        }
        if (value.getDepartmentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentID());
        }
      }
    };
    this.__insertionAdapterOfComplaintsGroup_1 = new EntityInsertionAdapter<ComplaintsGroup>(__db) {
      @Override
      public String createQuery() {
        // With IGNORE, inserting D1 twice keeps the first row's values, and a row with a null
        // DepartmentID is skipped instead of failing.
        return "INSERT OR IGNORE INTO `ComplaintsGroup`(`TotalComplaintsCount`,`PendingComplaintsCount`,`ClosedComplaintsCount`,`DepartmentName`,`DepartmentID`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsGroup value) {
        if (value.getTotalComplaintsCount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTotalComplaintsCount());
        }
        if (value.getPendingComplaintsCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPendingComplaintsCount());
        }
        if (value.getClosedComplaintsCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClosedComplaintsCount());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentName());
        }
        if (value.getDepartmentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentID());
        }
      }
    };
    this.__updateAdapterOfComplaintsGroup = new EntityDeletionOrUpdateAdapter<ComplaintsGroup>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten and the row is found by its key, so placeholder 6 repeats
        // DepartmentID.
        return "UPDATE OR REPLACE `ComplaintsGroup` SET `TotalComplaintsCount` = ?,`PendingComplaintsCount` = ?,`ClosedComplaintsCount` = ?,`DepartmentName` = ?,`DepartmentID` = ? WHERE `DepartmentID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsGroup value) {
        if (value.getTotalComplaintsCount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTotalComplaintsCount());
        }
        if (value.getPendingComplaintsCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPendingComplaintsCount());
        }
        if (value.getClosedComplaintsCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClosedComplaintsCount());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentName());
        }
        if (value.getDepartmentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentID());
        }
        // Binding the same DepartmentID to SET and WHERE leaves the key unchanged. A null ID gives
        // WHERE DepartmentID = NULL, which matches nothing, and an ID with no stored row likewise
        // updates nothing.
        if (value.getDepartmentID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentID());
        }
      }
    };
    // The delete is compiled once and handed out through acquire and release, so repeated calls
    // reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ComplaintsGroup";
        return _query;
      }
    };
  }

  @Override
  public void insertComplaintsGroup(ComplaintsGroup complaintsGroup) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfComplaintsGroup.insert(complaintsGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceComplaintsGroup(ComplaintsGroup... complaintsGroups) {
    __db.beginTransaction();
    try {
      // The array is inserted row by row through one compiled statement inside a single
      // transaction; an empty array writes nothing and still commits.
      __insertionAdapterOfComplaintsGroup_1.insert(complaintsGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateComplaintsGroup(ComplaintsGroup complaintsGroup) {
    __db.beginTransaction();
    try {
      __updateAdapterOfComplaintsGroup.handle(complaintsGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released in finally, after the transaction ends, so it goes back to the
    // holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ComplaintsGroup> findComplaintsGroupSync() {
    final String _sql = "SELECT * FROM ComplaintsGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfTotalComplaintsCount = _cursor.getColumnIndexOrThrow("TotalComplaintsCount");
      final int _cursorIndexOfPendingComplaintsCount = _cursor.getColumnIndexOrThrow("PendingComplaintsCount");
      final int _cursorIndexOfClosedComplaintsCount = _cursor.getColumnIndexOrThrow("ClosedComplaintsCount");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("DepartmentName");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("DepartmentID");
      // An empty table returns an empty list, never null. getString returns null for SQL NULL, so
      // every field except DepartmentID may come back null.
      final List<ComplaintsGroup> _result = new ArrayList<ComplaintsGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ComplaintsGroup _item;
        _item = new ComplaintsGroup();
        final String _tmpTotalComplaintsCount;
        _tmpTotalComplaintsCount = _cursor.getString(_cursorIndexOfTotalComplaintsCount);
        _item.setTotalComplaintsCount(_tmpTotalComplaintsCount);
        final String _tmpPendingComplaintsCount;
        _tmpPendingComplaintsCount = _cursor.getString(_cursorIndexOfPendingComplaintsCount);
        _item.setPendingComplaintsCount(_tmpPendingComplaintsCount);
        final String _tmpClosedComplaintsCount;
        _tmpClosedComplaintsCount = _cursor.getString(_cursorIndexOfClosedComplaintsCount);
        _item.setClosedComplaintsCount(_tmpClosedComplaintsCount);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpDepartmentID;
        _tmpDepartmentID = _cursor.getString(_cursorIndexOfDepartmentID);
        _item.setDepartmentID(_tmpDepartmentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
