/*
 * Keeps complaint records in one SQLite table through Room's support classes and implements
 * PinnedComplaintsDao. The constructor builds one insert adapter, one update adapter and two
 * reusable delete statements over the same RoomDatabase. Each write method wraps its single
 * statement in a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. A bean maps to 41 columns: 38 strings, the enclosure count, and the latitude and
 * longitude of a nested ComplaintAdditionalInfo flattened into two columns. The two readers run
 * SELECT * without a transaction and rebuild beans column by column, recreating the nested object
 * only when one of its two columns holds a value.
 */
package com.renlalix.collectoricrrs.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlalix.collectoricrrs.model.ComplaintAdditionalInfo;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the database handle and the reusable statement holders, so every call
 * reads or writes the table directly and nothing is cached between calls.
 */
public final class PinnedComplaintsDao_Impl implements PinnedComplaintsDao {
  /**
   * Every adapter, shared statement and query here runs against this database, and each write
   * method's begin, success and end transaction calls go through it.
   */
  private final RoomDatabase db;

  /**
   * This writes whole beans with INSERT OR REPLACE and is used by insertComplaintsGroup and
   * insertOrReplaceComplaintsGroup.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Overwrites the stored row whose ComplaintID equals the bean's. It binds 41 SET values and then
   * binds the ComplaintID again as the 42nd, WHERE, argument; only updateComplaintsGroup uses it.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Reusable DELETE with no WHERE clause, acquired and released by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reusable one-argument DELETE keyed on ComplaintID, acquired and released by deletePinnedView.
   */
  private final SharedSQLiteStatement deletePinnedViewStatement;

  /**
   * Builds all four statement holders once from the given database. Each one supplies its SQL
   * through createQuery, and the bind methods fill placeholders by position, so the column order
   * in each query and the bind indexes must stay in step.
   */
  public PinnedComplaintsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Typed to ComplaintsListBean, so insertAndReturnId and insert take beans directly and call
    // bind once per bean.
    this.insertAdapter = new EntityInsertionAdapter<ComplaintsListBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used by bind: Age is 1,
        // ComplaintID 10, EnclosureCount 39, Latitude 40 and Longitude 41. Adding or reordering a
        // column means changing this list, both bind methods, the UPDATE text and both readers
        // together.
        return "INSERT OR REPLACE INTO `ComplaintsListBean`(`Age`,`StatusDate`,`Others`,`Ward`,`StreetOrLocation`,`HouseNo`,`DesignationID`,`JurisDictionID`,`JurisDictionType`,`ComplaintID`,`AadharCardNo`,`NoofDays`,`ComplaintDateTime`,`ClosedUser`,`ComplaintStatus`,`ComplaintTypeofCG`,`DepartmentName`,`ClosedComplaintsCount`,`CallerMobileNo`,`ComplaintTypeIDforCG`,`CallerName`,`Subject`,`TotalComplaintsCount`,`VillageID`,`ReferenceNo`,`RationCardNo`,`Municipality`,`RespondingOfficer`,`Gender`,`MandalID`,`MandalName`,`VillageName`,`GovtSchemeID`,`ComplaintCategoryID`,`ComplaintCategoryName`,`DepartmentID`,`PendingComplaintsCount`,`CMobileNo`,`EnclosureCount`,`Latitude`,`Longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsListBean value) {
        // Each field follows the same pattern: read the getter once into a local, test it for
        // null, then bind it at the position that matches its place in the INSERT column list.
        String tmpAge = value.getAge();
        if (tmpAge == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, tmpAge);
        }
        String tmpStatusDate = value.getStatusDate();
        if (tmpStatusDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, tmpStatusDate);
        }
        String tmpOthers = value.getOthers();
        if (tmpOthers == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, tmpOthers);
        }
        String tmpWard = value.getWard();
        if (tmpWard == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, tmpWard);
        }
        String tmpStreetOrLocation = value.getStreetOrLocation();
        if (tmpStreetOrLocation == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, tmpStreetOrLocation);
        }
        String tmpHouseNo = value.getHouseNo();
        if (tmpHouseNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, tmpHouseNo);
        }
        String tmpDesignationID = value.getDesignationID();
        if (tmpDesignationID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, tmpDesignationID);
        }
        String tmpJurisDictionID = value.getJurisDictionID();
        if (tmpJurisDictionID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, tmpJurisDictionID);
        }
        String tmpJurisDictionType = value.getJurisDictionType();
        if (tmpJurisDictionType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, tmpJurisDictionType);
        }
        // ComplaintID sits at position 10 in both adapters; the update adapter binds it once more
        // at the end for its WHERE clause.
        String tmpComplaintID = value.getComplaintID();
        if (tmpComplaintID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, tmpComplaintID);
        }
        String tmpAadharCardNo = value.getAadharCardNo();
        if (tmpAadharCardNo == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, tmpAadharCardNo);
        }
        // NoofDays is held as text like every field except EnclosureCount, so no numeric
        // conversion happens on the way in or out.
        String tmpNoofDays = value.getNoofDays();
        if (tmpNoofDays == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, tmpNoofDays);
        }
        String tmpComplaintDateTime = value.getComplaintDateTime();
        if (tmpComplaintDateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, tmpComplaintDateTime);
        }
        String tmpClosedUser = value.getClosedUser();
        if (tmpClosedUser == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, tmpClosedUser);
        }
        String tmpComplaintStatus = value.getComplaintStatus();
        if (tmpComplaintStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, tmpComplaintStatus);
        }
        String tmpComplaintTypeofCG = value.getComplaintTypeofCG();
        if (tmpComplaintTypeofCG == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, tmpComplaintTypeofCG);
        }
        String tmpDepartmentName = value.getDepartmentName();
        if (tmpDepartmentName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, tmpDepartmentName);
        }
        // Counts such as this one are stored as strings: they bind with bindString and the readers
        // bring them back with getString, never as numbers.
        String tmpClosedComplaintsCount = value.getClosedComplaintsCount();
        if (tmpClosedComplaintsCount == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, tmpClosedComplaintsCount);
        }
        String tmpCallerMobileNo = value.getCallerMobileNo();
        if (tmpCallerMobileNo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, tmpCallerMobileNo);
        }
        String tmpComplaintTypeIDforCG = value.getComplaintTypeIDforCG();
        if (tmpComplaintTypeIDforCG == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, tmpComplaintTypeIDforCG);
        }
        String tmpCallerName = value.getCallerName();
        if (tmpCallerName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, tmpCallerName);
        }
        String tmpSubject = value.getSubject();
        if (tmpSubject == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, tmpSubject);
        }
        String tmpTotalComplaintsCount = value.getTotalComplaintsCount();
        if (tmpTotalComplaintsCount == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, tmpTotalComplaintsCount);
        }
        String tmpVillageID = value.getVillageID();
        if (tmpVillageID == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, tmpVillageID);
        }
        String tmpReferenceNo = value.getReferenceNo();
        if (tmpReferenceNo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, tmpReferenceNo);
        }
        String tmpRationCardNo = value.getRationCardNo();
        if (tmpRationCardNo == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, tmpRationCardNo);
        }
        String tmpMunicipality = value.getMunicipality();
        if (tmpMunicipality == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, tmpMunicipality);
        }
        String tmpRespondingOfficer = value.getRespondingOfficer();
        if (tmpRespondingOfficer == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, tmpRespondingOfficer);
        }
        String tmpGender = value.getGender();
        if (tmpGender == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, tmpGender);
        }
        String tmpMandalID = value.getMandalID();
        if (tmpMandalID == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, tmpMandalID);
        }
        String tmpMandalName = value.getMandalName();
        if (tmpMandalName == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, tmpMandalName);
        }
        String tmpVillageName = value.getVillageName();
        if (tmpVillageName == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, tmpVillageName);
        }
        String tmpGovtSchemeID = value.getGovtSchemeID();
        if (tmpGovtSchemeID == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, tmpGovtSchemeID);
        }
        String tmpComplaintCategoryID = value.getComplaintCategoryID();
        if (tmpComplaintCategoryID == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, tmpComplaintCategoryID);
        }
        String tmpComplaintCategoryName = value.getComplaintCategoryName();
        if (tmpComplaintCategoryName == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, tmpComplaintCategoryName);
        }
        String tmpDepartmentID = value.getDepartmentID();
        if (tmpDepartmentID == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, tmpDepartmentID);
        }
        String tmpPendingComplaintsCount = value.getPendingComplaintsCount();
        if (tmpPendingComplaintsCount == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, tmpPendingComplaintsCount);
        }
        // CMobileNo at 38 is the last text column of the bean itself. The next position holds the
        // only numeric value, and the two after it come from the nested object.
        String tmpCMobileNo = value.getCMobileNo();
        if (tmpCMobileNo == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, tmpCMobileNo);
        }
        // The enclosure count is bound with no null check, always as a number, and the readers
        // fetch it back with getInt.
        stmt.bindLong(39, value.getEnclosureCount());
        // Latitude and longitude live on a nested object. When the object is absent both columns
        // get NULL, which the readers turn back into a null object. An object whose two values are
        // both null is stored the same way and also reads back as no object at all.
        final ComplaintAdditionalInfo _complaintAdditionalInfo = value.getComplaintAdditionalInfo();
        if (_complaintAdditionalInfo != null) {
          String tmpLatitude = _complaintAdditionalInfo.getLatitude();
          if (tmpLatitude == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, tmpLatitude);
          }
          String tmpLongitude = _complaintAdditionalInfo.getLongitude();
          if (tmpLongitude == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, tmpLongitude);
          }
        } else {
          // Binding NULL at 40 and 41 keeps every placeholder set for this bean, so no value bound
          // for an earlier bean on the same statement carries over to this row.
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }
    };
    // A separate adapter handles updates because its SQL needs the extra WHERE argument at
    // position 42, beyond the 41 shared with the insert.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ComplaintsListBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE makes SQLite settle a uniqueness conflict caused by the new values by
        // deleting the other conflicting row instead of failing. The SET list also writes
        // ComplaintID, with the same value the WHERE clause matched, so the key does not change.
        return "UPDATE OR REPLACE `ComplaintsListBean` SET `Age` = ?,`StatusDate` = ?,`Others` = ?,`Ward` = ?,`StreetOrLocation` = ?,`HouseNo` = ?,`DesignationID` = ?,`JurisDictionID` = ?,`JurisDictionType` = ?,`ComplaintID` = ?,`AadharCardNo` = ?,`NoofDays` = ?,`ComplaintDateTime` = ?,`ClosedUser` = ?,`ComplaintStatus` = ?,`ComplaintTypeofCG` = ?,`DepartmentName` = ?,`ClosedComplaintsCount` = ?,`CallerMobileNo` = ?,`ComplaintTypeIDforCG` = ?,`CallerName` = ?,`Subject` = ?,`TotalComplaintsCount` = ?,`VillageID` = ?,`ReferenceNo` = ?,`RationCardNo` = ?,`Municipality` = ?,`RespondingOfficer` = ?,`Gender` = ?,`MandalID` = ?,`MandalName` = ?,`VillageName` = ?,`GovtSchemeID` = ?,`ComplaintCategoryID` = ?,`ComplaintCategoryName` = ?,`DepartmentID` = ?,`PendingComplaintsCount` = ?,`CMobileNo` = ?,`EnclosureCount` = ?,`Latitude` = ?,`Longitude` = ? WHERE `ComplaintID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsListBean value) {
        String tmpAge = value.getAge();
        if (tmpAge == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, tmpAge);
        }
        String tmpStatusDate = value.getStatusDate();
        if (tmpStatusDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, tmpStatusDate);
        }
        String tmpOthers = value.getOthers();
        if (tmpOthers == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, tmpOthers);
        }
        String tmpWard = value.getWard();
        if (tmpWard == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, tmpWard);
        }
        String tmpStreetOrLocation = value.getStreetOrLocation();
        if (tmpStreetOrLocation == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, tmpStreetOrLocation);
        }
        String tmpHouseNo = value.getHouseNo();
        if (tmpHouseNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, tmpHouseNo);
        }
        String tmpDesignationID = value.getDesignationID();
        if (tmpDesignationID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, tmpDesignationID);
        }
        String tmpJurisDictionID = value.getJurisDictionID();
        if (tmpJurisDictionID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, tmpJurisDictionID);
        }
        String tmpJurisDictionType = value.getJurisDictionType();
        if (tmpJurisDictionType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, tmpJurisDictionType);
        }
        // Binding ComplaintID here as well as at 42 keeps the key column equal to itself after the
        // update.
        String tmpComplaintID = value.getComplaintID();
        if (tmpComplaintID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, tmpComplaintID);
        }
        String tmpAadharCardNo = value.getAadharCardNo();
        if (tmpAadharCardNo == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, tmpAadharCardNo);
        }
        String tmpNoofDays = value.getNoofDays();
        if (tmpNoofDays == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, tmpNoofDays);
        }
        String tmpComplaintDateTime = value.getComplaintDateTime();
        if (tmpComplaintDateTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, tmpComplaintDateTime);
        }
        String tmpClosedUser = value.getClosedUser();
        if (tmpClosedUser == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, tmpClosedUser);
        }
        String tmpComplaintStatus = value.getComplaintStatus();
        if (tmpComplaintStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, tmpComplaintStatus);
        }
        String tmpComplaintTypeofCG = value.getComplaintTypeofCG();
        if (tmpComplaintTypeofCG == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, tmpComplaintTypeofCG);
        }
        String tmpDepartmentName = value.getDepartmentName();
        if (tmpDepartmentName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, tmpDepartmentName);
        }
        String tmpClosedComplaintsCount = value.getClosedComplaintsCount();
        if (tmpClosedComplaintsCount == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, tmpClosedComplaintsCount);
        }
        String tmpCallerMobileNo = value.getCallerMobileNo();
        if (tmpCallerMobileNo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, tmpCallerMobileNo);
        }
        String tmpComplaintTypeIDforCG = value.getComplaintTypeIDforCG();
        if (tmpComplaintTypeIDforCG == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, tmpComplaintTypeIDforCG);
        }
        String tmpCallerName = value.getCallerName();
        if (tmpCallerName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, tmpCallerName);
        }
        String tmpSubject = value.getSubject();
        if (tmpSubject == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, tmpSubject);
        }
        String tmpTotalComplaintsCount = value.getTotalComplaintsCount();
        if (tmpTotalComplaintsCount == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, tmpTotalComplaintsCount);
        }
        String tmpVillageID = value.getVillageID();
        if (tmpVillageID == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, tmpVillageID);
        }
        String tmpReferenceNo = value.getReferenceNo();
        if (tmpReferenceNo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, tmpReferenceNo);
        }
        String tmpRationCardNo = value.getRationCardNo();
        if (tmpRationCardNo == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, tmpRationCardNo);
        }
        String tmpMunicipality = value.getMunicipality();
        if (tmpMunicipality == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, tmpMunicipality);
        }
        String tmpRespondingOfficer = value.getRespondingOfficer();
        if (tmpRespondingOfficer == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, tmpRespondingOfficer);
        }
        String tmpGender = value.getGender();
        if (tmpGender == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, tmpGender);
        }
        String tmpMandalID = value.getMandalID();
        if (tmpMandalID == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, tmpMandalID);
        }
        String tmpMandalName = value.getMandalName();
        if (tmpMandalName == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, tmpMandalName);
        }
        String tmpVillageName = value.getVillageName();
        if (tmpVillageName == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, tmpVillageName);
        }
        String tmpGovtSchemeID = value.getGovtSchemeID();
        if (tmpGovtSchemeID == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, tmpGovtSchemeID);
        }
        String tmpComplaintCategoryID = value.getComplaintCategoryID();
        if (tmpComplaintCategoryID == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, tmpComplaintCategoryID);
        }
        String tmpComplaintCategoryName = value.getComplaintCategoryName();
        if (tmpComplaintCategoryName == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, tmpComplaintCategoryName);
        }
        String tmpDepartmentID = value.getDepartmentID();
        if (tmpDepartmentID == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, tmpDepartmentID);
        }
        String tmpPendingComplaintsCount = value.getPendingComplaintsCount();
        if (tmpPendingComplaintsCount == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, tmpPendingComplaintsCount);
        }
        String tmpCMobileNo = value.getCMobileNo();
        if (tmpCMobileNo == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, tmpCMobileNo);
        }
        // Same numeric binding as on insert, so an update can never leave EnclosureCount NULL.
        stmt.bindLong(39, value.getEnclosureCount());
        final ComplaintAdditionalInfo _complaintAdditionalInfo = value.getComplaintAdditionalInfo();
        if (_complaintAdditionalInfo != null) {
          String tmpLatitude = _complaintAdditionalInfo.getLatitude();
          if (tmpLatitude == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, tmpLatitude);
          }
          String tmpLongitude = _complaintAdditionalInfo.getLongitude();
          if (tmpLongitude == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, tmpLongitude);
          }
        } else {
          // Both nested columns are cleared when the bean has no info object, so an update can
          // wipe coordinates stored earlier.
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // The same getter is read a second time for the WHERE argument. Example: a bean with
        // ComplaintID "C1" binds "C1" at 10 and at 42, so the row keyed C1 takes every value the
        // bean carries.
        String tmpComplaintID1 = value.getComplaintID();
        if (tmpComplaintID1 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, tmpComplaintID1);
        }
      }
    };
    // Built once; the same compiled DELETE is handed out on each acquire while no other caller
    // holds it.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row in the table is removed.
        final String query = "DELETE FROM ComplaintsListBean";
        return query;
      }
    };
    // Holds the single-row delete so repeated calls reuse one statement instead of building new
    // SQL each time.
    this.deletePinnedViewStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL equality never matches NULL, so binding a null id here deletes nothing.
        final String query = "DELETE FROM ComplaintsListBean where ComplaintID=?";
        return query;
      }
    };
  }

  /**
   * Inserts one bean in its own transaction and returns the SQLite row id of the new row. Under
   * INSERT OR REPLACE a conflicting stored row is deleted first, so the id returned is the
   * replacement's. If the insert throws, endTransaction runs without the success mark and the
   * change is rolled back.
   */
  @Override
  public long insertComplaintsGroup(ComplaintsListBean complaintsListBean) {
    // The transaction opens before the insert so the write and its commit form one unit.
    this.db.beginTransaction();
    try {
      long _result = this.insertAdapter.insertAndReturnId(complaintsListBean);
      // Success has to be marked before returning, because endTransaction in the finally block
      // commits only when this call was reached.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * An empty list runs an empty transaction and changes nothing.
   */
  @Override
  public void insertOrReplaceComplaintsGroup(List<ComplaintsListBean> complaints) {
    // One transaction around the whole list means the rows are written together or, if any insert
    // throws, none of them are kept.
    this.db.beginTransaction();
    try {
      // The list goes through the INSERT OR REPLACE adapter. A row that collides with a stored row
      // on a uniqueness constraint replaces it, so the stored row takes the fresh values.
      this.insertAdapter.insert(complaints);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that matches the bean's ComplaintID. The affected-row count from
   * handle is not kept, so a bean whose id is not in the table returns normally with no change
   * made.
   */
  @Override
  public void updateComplaintsGroup(ComplaintsListBean complaintsListBean) {
    this.db.beginTransaction();
    try {
      // handle binds the bean through the update adapter and runs the UPDATE once.
      this.updateAdapter.handle(complaintsListBean);
      // Reaching this line is what lets endTransaction commit; an exception from handle skips it
      // and the update is rolled back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Empties the table and reports nothing back. The shared statement is acquired before the
   * transaction and released in the finally block after endTransaction, so it is returned for
   * reuse whether the delete succeeds or throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.db.beginTransaction();
    try {
      // The number of rows removed is discarded here; a caller who needs it cannot get it from
      // this method.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // the transaction is still open.
      this.deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose ComplaintID equals the argument and returns how many went: 1 when one
   * stored row carries that id, 0 when none does or when the argument is null.
   */
  @Override
  public int deletePinnedView(String complaintID) {
    final SupportSQLiteStatement _stmt = this.deletePinnedViewStatement.acquire();
    this.db.beginTransaction();
    try {
      // Position 1 is the only placeholder in this DELETE.
      int _argIndex = 1;
      // A null id is bound as SQL NULL rather than passed to bindString, and so matches no row.
      if (complaintID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, complaintID);
      }
      // executeUpdateDelete reports how many rows the DELETE changed; that number is returned only
      // after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      // Released after endTransaction, as in deleteAll, so the statement is back in use only once
      // this delete is finished.
      this.deletePinnedViewStatement.release(_stmt);
    }
  }

  /**
   * Reads every row of the table into a new list, in whatever order SQLite yields them, since the
   * query has no ORDER BY. It runs on the calling thread with no transaction, and an empty table
   * yields an empty list, never null.
   */
  @Override
  public List<ComplaintsListBean> findComplaintsGroupSync() {
    final String _sql = "SELECT * FROM ComplaintsListBean";
    // The query comes from a shared pool with zero argument slots and must be released once the
    // cursor is finished, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor belongs to this method from here on and is closed in the finally block even if
    // mapping a row throws.
    final Cursor _cursor = this.db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // raises IllegalArgumentException for a missing column, so a table lacking any of these 41
      // columns fails before the loop starts.
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("Age");
      final int _cursorIndexOfStatusDate = _cursor.getColumnIndexOrThrow("StatusDate");
      final int _cursorIndexOfOthers = _cursor.getColumnIndexOrThrow("Others");
      final int _cursorIndexOfWard = _cursor.getColumnIndexOrThrow("Ward");
      final int _cursorIndexOfStreetOrLocation = _cursor.getColumnIndexOrThrow("StreetOrLocation");
      final int _cursorIndexOfHouseNo = _cursor.getColumnIndexOrThrow("HouseNo");
      final int _cursorIndexOfDesignationID = _cursor.getColumnIndexOrThrow("DesignationID");
      final int _cursorIndexOfJurisDictionID = _cursor.getColumnIndexOrThrow("JurisDictionID");
      final int _cursorIndexOfJurisDictionType = _cursor.getColumnIndexOrThrow("JurisDictionType");
      final int _cursorIndexOfComplaintID = _cursor.getColumnIndexOrThrow("ComplaintID");
      final int _cursorIndexOfAadharCardNo = _cursor.getColumnIndexOrThrow("AadharCardNo");
      final int _cursorIndexOfNoofDays = _cursor.getColumnIndexOrThrow("NoofDays");
      final int _cursorIndexOfComplaintDateTime = _cursor.getColumnIndexOrThrow("ComplaintDateTime");
      final int _cursorIndexOfClosedUser = _cursor.getColumnIndexOrThrow("ClosedUser");
      final int _cursorIndexOfComplaintStatus = _cursor.getColumnIndexOrThrow("ComplaintStatus");
      final int _cursorIndexOfComplaintTypeofCG = _cursor.getColumnIndexOrThrow("ComplaintTypeofCG");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("DepartmentName");
      final int _cursorIndexOfClosedComplaintsCount = _cursor.getColumnIndexOrThrow("ClosedComplaintsCount");
      final int _cursorIndexOfCallerMobileNo = _cursor.getColumnIndexOrThrow("CallerMobileNo");
      final int _cursorIndexOfComplaintTypeIDforCG = _cursor.getColumnIndexOrThrow("ComplaintTypeIDforCG");
      final int _cursorIndexOfCallerName = _cursor.getColumnIndexOrThrow("CallerName");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("Subject");
      final int _cursorIndexOfTotalComplaintsCount = _cursor.getColumnIndexOrThrow("TotalComplaintsCount");
      final int _cursorIndexOfVillageID = _cursor.getColumnIndexOrThrow("VillageID");
      final int _cursorIndexOfReferenceNo = _cursor.getColumnIndexOrThrow("ReferenceNo");
      final int _cursorIndexOfRationCardNo = _cursor.getColumnIndexOrThrow("RationCardNo");
      final int _cursorIndexOfMunicipality = _cursor.getColumnIndexOrThrow("Municipality");
      final int _cursorIndexOfRespondingOfficer = _cursor.getColumnIndexOrThrow("RespondingOfficer");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("Gender");
      final int _cursorIndexOfMandalID = _cursor.getColumnIndexOrThrow("MandalID");
      final int _cursorIndexOfMandalName = _cursor.getColumnIndexOrThrow("MandalName");
      final int _cursorIndexOfVillageName = _cursor.getColumnIndexOrThrow("VillageName");
      final int _cursorIndexOfGovtSchemeID = _cursor.getColumnIndexOrThrow("GovtSchemeID");
      final int _cursorIndexOfComplaintCategoryID = _cursor.getColumnIndexOrThrow("ComplaintCategoryID");
      final int _cursorIndexOfComplaintCategoryName = _cursor.getColumnIndexOrThrow("ComplaintCategoryName");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("DepartmentID");
      final int _cursorIndexOfPendingComplaintsCount = _cursor.getColumnIndexOrThrow("PendingComplaintsCount");
      final int _cursorIndexOfCMobileNo = _cursor.getColumnIndexOrThrow("CMobileNo");
      final int _cursorIndexOfEnclosureCount = _cursor.getColumnIndexOrThrow("EnclosureCount");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      // The list is sized from the cursor's row count up front, so it does not grow as rows are
      // added.
      final List<ComplaintsListBean> _result = new ArrayList<ComplaintsListBean>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final ComplaintAdditionalInfo _tmpComplaintAdditionalInfo;
        // The nested object is rebuilt only when at least one of its two columns holds a value.
        // Example: Latitude "17.4" with Longitude NULL gives an object with latitude "17.4" and
        // longitude null, while two NULLs give no object.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpComplaintAdditionalInfo = null;
        } else {
          _tmpComplaintAdditionalInfo = new ComplaintAdditionalInfo();
          final String _tmpLatitude;
          // getString returns null for a NULL column, so one missing coordinate is kept as null on
          // the rebuilt object.
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          _tmpComplaintAdditionalInfo.setLatitude(_tmpLatitude);
          final String _tmpLongitude;
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
          _tmpComplaintAdditionalInfo.setLongitude(_tmpLongitude);
        }
        final ComplaintsListBean _item;
        // Each text column is read with getString and handed to the matching setter. A NULL column
        // therefore leaves that field null, and the order of the setters does not matter.
        _item = new ComplaintsListBean();
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpStatusDate;
        _tmpStatusDate = _cursor.getString(_cursorIndexOfStatusDate);
        _item.setStatusDate(_tmpStatusDate);
        final String _tmpOthers;
        _tmpOthers = _cursor.getString(_cursorIndexOfOthers);
        _item.setOthers(_tmpOthers);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        _item.setWard(_tmpWard);
        final String _tmpStreetOrLocation;
        _tmpStreetOrLocation = _cursor.getString(_cursorIndexOfStreetOrLocation);
        _item.setStreetOrLocation(_tmpStreetOrLocation);
        final String _tmpHouseNo;
        _tmpHouseNo = _cursor.getString(_cursorIndexOfHouseNo);
        _item.setHouseNo(_tmpHouseNo);
        final String _tmpDesignationID;
        _tmpDesignationID = _cursor.getString(_cursorIndexOfDesignationID);
        _item.setDesignationID(_tmpDesignationID);
        final String _tmpJurisDictionID;
        _tmpJurisDictionID = _cursor.getString(_cursorIndexOfJurisDictionID);
        _item.setJurisDictionID(_tmpJurisDictionID);
        final String _tmpJurisDictionType;
        _tmpJurisDictionType = _cursor.getString(_cursorIndexOfJurisDictionType);
        _item.setJurisDictionType(_tmpJurisDictionType);
        final String _tmpComplaintID;
        // ComplaintID is read like any other column; nothing here checks that it is present or
        // unique.
        _tmpComplaintID = _cursor.getString(_cursorIndexOfComplaintID);
        _item.setComplaintID(_tmpComplaintID);
        final String _tmpAadharCardNo;
        _tmpAadharCardNo = _cursor.getString(_cursorIndexOfAadharCardNo);
        _item.setAadharCardNo(_tmpAadharCardNo);
        final String _tmpNoofDays;
        _tmpNoofDays = _cursor.getString(_cursorIndexOfNoofDays);
        _item.setNoofDays(_tmpNoofDays);
        final String _tmpComplaintDateTime;
        _tmpComplaintDateTime = _cursor.getString(_cursorIndexOfComplaintDateTime);
        _item.setComplaintDateTime(_tmpComplaintDateTime);
        final String _tmpClosedUser;
        _tmpClosedUser = _cursor.getString(_cursorIndexOfClosedUser);
        _item.setClosedUser(_tmpClosedUser);
        final String _tmpComplaintStatus;
        _tmpComplaintStatus = _cursor.getString(_cursorIndexOfComplaintStatus);
        _item.setComplaintStatus(_tmpComplaintStatus);
        final String _tmpComplaintTypeofCG;
        _tmpComplaintTypeofCG = _cursor.getString(_cursorIndexOfComplaintTypeofCG);
        _item.setComplaintTypeofCG(_tmpComplaintTypeofCG);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpClosedComplaintsCount;
        _tmpClosedComplaintsCount = _cursor.getString(_cursorIndexOfClosedComplaintsCount);
        _item.setClosedComplaintsCount(_tmpClosedComplaintsCount);
        final String _tmpCallerMobileNo;
        _tmpCallerMobileNo = _cursor.getString(_cursorIndexOfCallerMobileNo);
        _item.setCallerMobileNo(_tmpCallerMobileNo);
        final String _tmpComplaintTypeIDforCG;
        _tmpComplaintTypeIDforCG = _cursor.getString(_cursorIndexOfComplaintTypeIDforCG);
        _item.setComplaintTypeIDforCG(_tmpComplaintTypeIDforCG);
        final String _tmpCallerName;
        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        _item.setCallerName(_tmpCallerName);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpTotalComplaintsCount;
        _tmpTotalComplaintsCount = _cursor.getString(_cursorIndexOfTotalComplaintsCount);
        _item.setTotalComplaintsCount(_tmpTotalComplaintsCount);
        final String _tmpVillageID;
        _tmpVillageID = _cursor.getString(_cursorIndexOfVillageID);
        _item.setVillageID(_tmpVillageID);
        final String _tmpReferenceNo;
        _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        _item.setReferenceNo(_tmpReferenceNo);
        final String _tmpRationCardNo;
        _tmpRationCardNo = _cursor.getString(_cursorIndexOfRationCardNo);
        _item.setRationCardNo(_tmpRationCardNo);
        final String _tmpMunicipality;
        _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
        _item.setMunicipality(_tmpMunicipality);
        final String _tmpRespondingOfficer;
        _tmpRespondingOfficer = _cursor.getString(_cursorIndexOfRespondingOfficer);
        _item.setRespondingOfficer(_tmpRespondingOfficer);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpMandalID;
        _tmpMandalID = _cursor.getString(_cursorIndexOfMandalID);
        _item.setMandalID(_tmpMandalID);
        final String _tmpMandalName;
        _tmpMandalName = _cursor.getString(_cursorIndexOfMandalName);
        _item.setMandalName(_tmpMandalName);
        final String _tmpVillageName;
        _tmpVillageName = _cursor.getString(_cursorIndexOfVillageName);
        _item.setVillageName(_tmpVillageName);
        final String _tmpGovtSchemeID;
        _tmpGovtSchemeID = _cursor.getString(_cursorIndexOfGovtSchemeID);
        _item.setGovtSchemeID(_tmpGovtSchemeID);
        final String _tmpComplaintCategoryID;
        _tmpComplaintCategoryID = _cursor.getString(_cursorIndexOfComplaintCategoryID);
        _item.setComplaintCategoryID(_tmpComplaintCategoryID);
        final String _tmpComplaintCategoryName;
        _tmpComplaintCategoryName = _cursor.getString(_cursorIndexOfComplaintCategoryName);
        _item.setComplaintCategoryName(_tmpComplaintCategoryName);
        final String _tmpDepartmentID;
        _tmpDepartmentID = _cursor.getString(_cursorIndexOfDepartmentID);
        _item.setDepartmentID(_tmpDepartmentID);
        final String _tmpPendingComplaintsCount;
        _tmpPendingComplaintsCount = _cursor.getString(_cursorIndexOfPendingComplaintsCount);
        _item.setPendingComplaintsCount(_tmpPendingComplaintsCount);
        final String _tmpCMobileNo;
        _tmpCMobileNo = _cursor.getString(_cursorIndexOfCMobileNo);
        _item.setCMobileNo(_tmpCMobileNo);
        final int _tmpEnclosureCount;
        // EnclosureCount is the one column read as an integer, to match the numeric binding used
        // when writing.
        _tmpEnclosureCount = _cursor.getInt(_cursorIndexOfEnclosureCount);
        _item.setEnclosureCount(_tmpEnclosureCount);
        // The nested object is attached last, possibly as null, after all flat fields are set.
        _item.setComplaintAdditionalInfo(_tmpComplaintAdditionalInfo);
        _result.add(_item);
      }
      // The returned list is newly built and not shared with any other call.
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen on every path,
      // including a thrown column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the bean stored under the given ComplaintID, or null when no row matches or the
   * argument is null. If several rows matched, only the first one the cursor yields is mapped and
   * the rest are ignored.
   */
  @Override
  public ComplaintsListBean findComplaint(String complaintID) {
    final String _sql = "SELECT * FROM ComplaintsListBean where ComplaintID=?";
    // Pooled query with one argument slot, filled just below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, which the equality test in the WHERE clause never matches,
    // so the result is null.
    if (complaintID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, complaintID);
    }
    // Runs the lookup with no transaction on the calling thread.
    final Cursor _cursor = this.db.query(_statement);
    try {
      // Same by-name column lookup as in findComplaintsGroupSync, and it throws on a missing
      // column in the same way.
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("Age");
      final int _cursorIndexOfStatusDate = _cursor.getColumnIndexOrThrow("StatusDate");
      final int _cursorIndexOfOthers = _cursor.getColumnIndexOrThrow("Others");
      final int _cursorIndexOfWard = _cursor.getColumnIndexOrThrow("Ward");
      final int _cursorIndexOfStreetOrLocation = _cursor.getColumnIndexOrThrow("StreetOrLocation");
      final int _cursorIndexOfHouseNo = _cursor.getColumnIndexOrThrow("HouseNo");
      final int _cursorIndexOfDesignationID = _cursor.getColumnIndexOrThrow("DesignationID");
      final int _cursorIndexOfJurisDictionID = _cursor.getColumnIndexOrThrow("JurisDictionID");
      final int _cursorIndexOfJurisDictionType = _cursor.getColumnIndexOrThrow("JurisDictionType");
      final int _cursorIndexOfComplaintID = _cursor.getColumnIndexOrThrow("ComplaintID");
      final int _cursorIndexOfAadharCardNo = _cursor.getColumnIndexOrThrow("AadharCardNo");
      final int _cursorIndexOfNoofDays = _cursor.getColumnIndexOrThrow("NoofDays");
      final int _cursorIndexOfComplaintDateTime = _cursor.getColumnIndexOrThrow("ComplaintDateTime");
      final int _cursorIndexOfClosedUser = _cursor.getColumnIndexOrThrow("ClosedUser");
      final int _cursorIndexOfComplaintStatus = _cursor.getColumnIndexOrThrow("ComplaintStatus");
      final int _cursorIndexOfComplaintTypeofCG = _cursor.getColumnIndexOrThrow("ComplaintTypeofCG");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("DepartmentName");
      final int _cursorIndexOfClosedComplaintsCount = _cursor.getColumnIndexOrThrow("ClosedComplaintsCount");
      final int _cursorIndexOfCallerMobileNo = _cursor.getColumnIndexOrThrow("CallerMobileNo");
      final int _cursorIndexOfComplaintTypeIDforCG = _cursor.getColumnIndexOrThrow("ComplaintTypeIDforCG");
      final int _cursorIndexOfCallerName = _cursor.getColumnIndexOrThrow("CallerName");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("Subject");
      final int _cursorIndexOfTotalComplaintsCount = _cursor.getColumnIndexOrThrow("TotalComplaintsCount");
      final int _cursorIndexOfVillageID = _cursor.getColumnIndexOrThrow("VillageID");
      final int _cursorIndexOfReferenceNo = _cursor.getColumnIndexOrThrow("ReferenceNo");
      final int _cursorIndexOfRationCardNo = _cursor.getColumnIndexOrThrow("RationCardNo");
      final int _cursorIndexOfMunicipality = _cursor.getColumnIndexOrThrow("Municipality");
      final int _cursorIndexOfRespondingOfficer = _cursor.getColumnIndexOrThrow("RespondingOfficer");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("Gender");
      final int _cursorIndexOfMandalID = _cursor.getColumnIndexOrThrow("MandalID");
      final int _cursorIndexOfMandalName = _cursor.getColumnIndexOrThrow("MandalName");
      final int _cursorIndexOfVillageName = _cursor.getColumnIndexOrThrow("VillageName");
      final int _cursorIndexOfGovtSchemeID = _cursor.getColumnIndexOrThrow("GovtSchemeID");
      final int _cursorIndexOfComplaintCategoryID = _cursor.getColumnIndexOrThrow("ComplaintCategoryID");
      final int _cursorIndexOfComplaintCategoryName = _cursor.getColumnIndexOrThrow("ComplaintCategoryName");
      final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("DepartmentID");
      final int _cursorIndexOfPendingComplaintsCount = _cursor.getColumnIndexOrThrow("PendingComplaintsCount");
      final int _cursorIndexOfCMobileNo = _cursor.getColumnIndexOrThrow("CMobileNo");
      final int _cursorIndexOfEnclosureCount = _cursor.getColumnIndexOrThrow("EnclosureCount");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final ComplaintsListBean _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below instead of
      // an empty bean.
      if(_cursor.moveToFirst()) {
        final ComplaintAdditionalInfo _tmpComplaintAdditionalInfo;
        // Same rule as in the list reader: the nested object exists only if Latitude or Longitude
        // is non-null.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpComplaintAdditionalInfo = null;
        } else {
          _tmpComplaintAdditionalInfo = new ComplaintAdditionalInfo();
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          _tmpComplaintAdditionalInfo.setLatitude(_tmpLatitude);
          final String _tmpLongitude;
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
          _tmpComplaintAdditionalInfo.setLongitude(_tmpLongitude);
        }
        // Fields are copied exactly as in findComplaintsGroupSync; any change to one mapping has
        // to be made in both readers.
        _result = new ComplaintsListBean();
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpStatusDate;
        _tmpStatusDate = _cursor.getString(_cursorIndexOfStatusDate);
        _result.setStatusDate(_tmpStatusDate);
        final String _tmpOthers;
        _tmpOthers = _cursor.getString(_cursorIndexOfOthers);
        _result.setOthers(_tmpOthers);
        final String _tmpWard;
        _tmpWard = _cursor.getString(_cursorIndexOfWard);
        _result.setWard(_tmpWard);
        final String _tmpStreetOrLocation;
        _tmpStreetOrLocation = _cursor.getString(_cursorIndexOfStreetOrLocation);
        _result.setStreetOrLocation(_tmpStreetOrLocation);
        final String _tmpHouseNo;
        _tmpHouseNo = _cursor.getString(_cursorIndexOfHouseNo);
        _result.setHouseNo(_tmpHouseNo);
        final String _tmpDesignationID;
        _tmpDesignationID = _cursor.getString(_cursorIndexOfDesignationID);
        _result.setDesignationID(_tmpDesignationID);
        final String _tmpJurisDictionID;
        _tmpJurisDictionID = _cursor.getString(_cursorIndexOfJurisDictionID);
        _result.setJurisDictionID(_tmpJurisDictionID);
        final String _tmpJurisDictionType;
        _tmpJurisDictionType = _cursor.getString(_cursorIndexOfJurisDictionType);
        _result.setJurisDictionType(_tmpJurisDictionType);
        final String _tmpComplaintID;
        _tmpComplaintID = _cursor.getString(_cursorIndexOfComplaintID);
        _result.setComplaintID(_tmpComplaintID);
        final String _tmpAadharCardNo;
        _tmpAadharCardNo = _cursor.getString(_cursorIndexOfAadharCardNo);
        _result.setAadharCardNo(_tmpAadharCardNo);
        final String _tmpNoofDays;
        _tmpNoofDays = _cursor.getString(_cursorIndexOfNoofDays);
        _result.setNoofDays(_tmpNoofDays);
        final String _tmpComplaintDateTime;
        _tmpComplaintDateTime = _cursor.getString(_cursorIndexOfComplaintDateTime);
        _result.setComplaintDateTime(_tmpComplaintDateTime);
        final String _tmpClosedUser;
        _tmpClosedUser = _cursor.getString(_cursorIndexOfClosedUser);
        _result.setClosedUser(_tmpClosedUser);
        final String _tmpComplaintStatus;
        _tmpComplaintStatus = _cursor.getString(_cursorIndexOfComplaintStatus);
        _result.setComplaintStatus(_tmpComplaintStatus);
        final String _tmpComplaintTypeofCG;
        _tmpComplaintTypeofCG = _cursor.getString(_cursorIndexOfComplaintTypeofCG);
        _result.setComplaintTypeofCG(_tmpComplaintTypeofCG);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _result.setDepartmentName(_tmpDepartmentName);
        final String _tmpClosedComplaintsCount;
        _tmpClosedComplaintsCount = _cursor.getString(_cursorIndexOfClosedComplaintsCount);
        _result.setClosedComplaintsCount(_tmpClosedComplaintsCount);
        final String _tmpCallerMobileNo;
        _tmpCallerMobileNo = _cursor.getString(_cursorIndexOfCallerMobileNo);
        _result.setCallerMobileNo(_tmpCallerMobileNo);
        final String _tmpComplaintTypeIDforCG;
        _tmpComplaintTypeIDforCG = _cursor.getString(_cursorIndexOfComplaintTypeIDforCG);
        _result.setComplaintTypeIDforCG(_tmpComplaintTypeIDforCG);
        final String _tmpCallerName;
        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        _result.setCallerName(_tmpCallerName);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _result.setSubject(_tmpSubject);
        final String _tmpTotalComplaintsCount;
        _tmpTotalComplaintsCount = _cursor.getString(_cursorIndexOfTotalComplaintsCount);
        _result.setTotalComplaintsCount(_tmpTotalComplaintsCount);
        final String _tmpVillageID;
        _tmpVillageID = _cursor.getString(_cursorIndexOfVillageID);
        _result.setVillageID(_tmpVillageID);
        final String _tmpReferenceNo;
        _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        _result.setReferenceNo(_tmpReferenceNo);
        final String _tmpRationCardNo;
        _tmpRationCardNo = _cursor.getString(_cursorIndexOfRationCardNo);
        _result.setRationCardNo(_tmpRationCardNo);
        final String _tmpMunicipality;
        _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
        _result.setMunicipality(_tmpMunicipality);
        final String _tmpRespondingOfficer;
        _tmpRespondingOfficer = _cursor.getString(_cursorIndexOfRespondingOfficer);
        _result.setRespondingOfficer(_tmpRespondingOfficer);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpMandalID;
        _tmpMandalID = _cursor.getString(_cursorIndexOfMandalID);
        _result.setMandalID(_tmpMandalID);
        final String _tmpMandalName;
        _tmpMandalName = _cursor.getString(_cursorIndexOfMandalName);
        _result.setMandalName(_tmpMandalName);
        final String _tmpVillageName;
        _tmpVillageName = _cursor.getString(_cursorIndexOfVillageName);
        _result.setVillageName(_tmpVillageName);
        final String _tmpGovtSchemeID;
        _tmpGovtSchemeID = _cursor.getString(_cursorIndexOfGovtSchemeID);
        _result.setGovtSchemeID(_tmpGovtSchemeID);
        final String _tmpComplaintCategoryID;
        _tmpComplaintCategoryID = _cursor.getString(_cursorIndexOfComplaintCategoryID);
        _result.setComplaintCategoryID(_tmpComplaintCategoryID);
        final String _tmpComplaintCategoryName;
        _tmpComplaintCategoryName = _cursor.getString(_cursorIndexOfComplaintCategoryName);
        _result.setComplaintCategoryName(_tmpComplaintCategoryName);
        final String _tmpDepartmentID;
        _tmpDepartmentID = _cursor.getString(_cursorIndexOfDepartmentID);
        _result.setDepartmentID(_tmpDepartmentID);
        final String _tmpPendingComplaintsCount;
        _tmpPendingComplaintsCount = _cursor.getString(_cursorIndexOfPendingComplaintsCount);
        _result.setPendingComplaintsCount(_tmpPendingComplaintsCount);
        final String _tmpCMobileNo;
        _tmpCMobileNo = _cursor.getString(_cursorIndexOfCMobileNo);
        _result.setCMobileNo(_tmpCMobileNo);
        final int _tmpEnclosureCount;
        // Read as an integer, matching the numeric binding used by both write adapters.
        _tmpEnclosureCount = _cursor.getInt(_cursorIndexOfEnclosureCount);
        _result.setEnclosureCount(_tmpEnclosureCount);
        _result.setComplaintAdditionalInfo(_tmpComplaintAdditionalInfo);
      } else {
        // No matching row: the caller gets null and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors the list reader, so the pooled query is returned on every path, including
      // the null result.
      _cursor.close();
      _statement.release();
    }
  }
}
