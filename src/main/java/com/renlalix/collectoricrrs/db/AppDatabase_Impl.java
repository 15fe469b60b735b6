/*
 * Room database implementation that creates, checks and opens the SQLite file holding three
 * tables: Notification, ComplaintsGroup and ComplaintsListBean. createOpenHelper wraps a
 * RoomOpenHelper delegate at schema version 1. Its callbacks build the tables on first creation
 * and compare each table's shape against an expected TableInfo after migrations. On every open
 * they record the connection and start invalidation tracking before running the registered
 * callbacks. createInvalidationTracker lists the same three tables, clearAllTables empties them in
 * one transaction and then compacts the file, and each DAO accessor builds its implementation once
 * per database instance and shares it afterwards.
 */
package com.renlalix.collectoricrrs.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renlalix.collectoricrrs.db.notifications.NotificationDao;
import com.renlalix.collectoricrrs.db.notifications.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These DAO fields are filled lazily and are volatile, so a thread that reads a non-null value
   * on the unlocked fast path also sees a fully constructed object; each is assigned at most once,
   * under the lock on this database.
   */
  private volatile NotificationDao _notificationDao;

  private volatile ComplaintsGroupDao _complaintsGroupDao;

  private volatile PinnedComplaintsDao _pinnedComplaintsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 1 with the file's version to choose between creating,
    // migrating or just opening. It also checks the hash strings passed after the delegate against
    // room_master_table, and the first of them must equal the one written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run harmlessly where a table is already present.
        // Only Notification gets an AUTOINCREMENT integer key; the other two tables key on NOT
        // NULL text IDs with no default, which callers must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, `read` INTEGER NOT NULL, `extras` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComplaintsGroup` (`TotalComplaintsCount` TEXT, `PendingComplaintsCount` TEXT, `ClosedComplaintsCount` TEXT, `DepartmentName` TEXT, `DepartmentID` TEXT NOT NULL, PRIMARY KEY(`DepartmentID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComplaintsListBean` (`Age` TEXT, `StatusDate` TEXT, `Others` TEXT, `Ward` TEXT, `StreetOrLocation` TEXT, `HouseNo` TEXT, `DesignationID` TEXT, `JurisDictionID` TEXT, `JurisDictionType` TEXT, `ComplaintID` TEXT NOT NULL, `AadharCardNo` TEXT, `NoofDays` TEXT, `ComplaintDateTime` TEXT, `ClosedUser` TEXT, `ComplaintStatus` TEXT, `ComplaintTypeofCG` TEXT, `DepartmentName` TEXT, `ClosedComplaintsCount` TEXT, `CallerMobileNo` TEXT, `ComplaintTypeIDforCG` TEXT, `CallerName` TEXT, `Subject` TEXT, `TotalComplaintsCount` TEXT, `VillageID` TEXT, `ReferenceNo` TEXT, `RationCardNo` TEXT, `Municipality` TEXT, `RespondingOfficer` TEXT, `Gender` TEXT, `MandalID` TEXT, `MandalName` TEXT, `VillageName` TEXT, `GovtSchemeID` TEXT, `ComplaintCategoryID` TEXT, `ComplaintCategoryName` TEXT, `DepartmentID` TEXT, `PendingComplaintsCount` TEXT, `CMobileNo` TEXT, `EnclosureCount` INTEGER NOT NULL, `Latitude` TEXT, `Longitude` TEXT, PRIMARY KEY(`ComplaintID`))");
        // INSERT OR REPLACE keeps a single identity row, so recreating the schema overwrites it
        // instead of duplicating it. The stored value must stay identical to the first hash given
        // to RoomOpenHelper, or opening fails with an identity mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"077c90aa4a1474f6321c1e63b2c908ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table for createAllTables to
        // rewrite; Room calls this when it falls back to a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `ComplaintsGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `ComplaintsListBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are optional, so a database built without any skips the loop; onCreate runs
        // only when the file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized and before the user callbacks
        // run, because both work through this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is TableInfo.Column(name, type, notNull, primaryKeyPosition), where
        // 1 marks the single key column and 0 any other. Here id is the key, and timestamp and
        // read are the NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotification.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsNotification.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // TableInfo.read loads the live schema of the table, and equals compares its columns,
        // foreign keys and indices. Any mismatch left by a migration aborts opening, with both
        // descriptions in the message.
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.renlalix.collectoricrrs.db.notifications.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsComplaintsGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsComplaintsGroup.put("TotalComplaintsCount", new TableInfo.Column("TotalComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsGroup.put("PendingComplaintsCount", new TableInfo.Column("PendingComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsGroup.put("ClosedComplaintsCount", new TableInfo.Column("ClosedComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsGroup.put("DepartmentName", new TableInfo.Column("DepartmentName", "TEXT", false, 0));
        // DepartmentID is both the only NOT NULL column and the key of ComplaintsGroup; the count
        // columns are stored as TEXT, not numbers.
        _columnsComplaintsGroup.put("DepartmentID", new TableInfo.Column("DepartmentID", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComplaintsGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComplaintsGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComplaintsGroup = new TableInfo("ComplaintsGroup", _columnsComplaintsGroup, _foreignKeysComplaintsGroup, _indicesComplaintsGroup);
        final TableInfo _existingComplaintsGroup = TableInfo.read(_db, "ComplaintsGroup");
        if (! _infoComplaintsGroup.equals(_existingComplaintsGroup)) {
          throw new IllegalStateException("Migration didn't properly handle ComplaintsGroup(com.renlalix.collectoricrrs.model.ComplaintsGroup).\n"
                  + " Expected:\n" + _infoComplaintsGroup + "\n"
                  + " Found:\n" + _existingComplaintsGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsComplaintsListBean = new HashMap<String, TableInfo.Column>(41);
        _columnsComplaintsListBean.put("Age", new TableInfo.Column("Age", "TEXT", false, 0));
        _columnsComplaintsListBean.put("StatusDate", new TableInfo.Column("StatusDate", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Others", new TableInfo.Column("Others", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Ward", new TableInfo.Column("Ward", "TEXT", false, 0));
        _columnsComplaintsListBean.put("StreetOrLocation", new TableInfo.Column("StreetOrLocation", "TEXT", false, 0));
        _columnsComplaintsListBean.put("HouseNo", new TableInfo.Column("HouseNo", "TEXT", false, 0));
        _columnsComplaintsListBean.put("DesignationID", new TableInfo.Column("DesignationID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("JurisDictionID", new TableInfo.Column("JurisDictionID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("JurisDictionType", new TableInfo.Column("JurisDictionType", "TEXT", false, 0));
        // ComplaintID is this table's key, while DepartmentID further down is an ordinary nullable
        // column here, unlike in ComplaintsGroup.
        _columnsComplaintsListBean.put("ComplaintID", new TableInfo.Column("ComplaintID", "TEXT", true, 1));
        _columnsComplaintsListBean.put("AadharCardNo", new TableInfo.Column("AadharCardNo", "TEXT", false, 0));
        _columnsComplaintsListBean.put("NoofDays", new TableInfo.Column("NoofDays", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintDateTime", new TableInfo.Column("ComplaintDateTime", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ClosedUser", new TableInfo.Column("ClosedUser", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintStatus", new TableInfo.Column("ComplaintStatus", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintTypeofCG", new TableInfo.Column("ComplaintTypeofCG", "TEXT", false, 0));
        _columnsComplaintsListBean.put("DepartmentName", new TableInfo.Column("DepartmentName", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ClosedComplaintsCount", new TableInfo.Column("ClosedComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsListBean.put("CallerMobileNo", new TableInfo.Column("CallerMobileNo", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintTypeIDforCG", new TableInfo.Column("ComplaintTypeIDforCG", "TEXT", false, 0));
        _columnsComplaintsListBean.put("CallerName", new TableInfo.Column("CallerName", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Subject", new TableInfo.Column("Subject", "TEXT", false, 0));
        _columnsComplaintsListBean.put("TotalComplaintsCount", new TableInfo.Column("TotalComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsListBean.put("VillageID", new TableInfo.Column("VillageID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ReferenceNo", new TableInfo.Column("ReferenceNo", "TEXT", false, 0));
        _columnsComplaintsListBean.put("RationCardNo", new TableInfo.Column("RationCardNo", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Municipality", new TableInfo.Column("Municipality", "TEXT", false, 0));
        _columnsComplaintsListBean.put("RespondingOfficer", new TableInfo.Column("RespondingOfficer", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0));
        _columnsComplaintsListBean.put("MandalID", new TableInfo.Column("MandalID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("MandalName", new TableInfo.Column("MandalName", "TEXT", false, 0));
        _columnsComplaintsListBean.put("VillageName", new TableInfo.Column("VillageName", "TEXT", false, 0));
        _columnsComplaintsListBean.put("GovtSchemeID", new TableInfo.Column("GovtSchemeID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintCategoryID", new TableInfo.Column("ComplaintCategoryID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("ComplaintCategoryName", new TableInfo.Column("ComplaintCategoryName", "TEXT", false, 0));
        _columnsComplaintsListBean.put("DepartmentID", new TableInfo.Column("DepartmentID", "TEXT", false, 0));
        _columnsComplaintsListBean.put("PendingComplaintsCount", new TableInfo.Column("PendingComplaintsCount", "TEXT", false, 0));
        _columnsComplaintsListBean.put("CMobileNo", new TableInfo.Column("CMobileNo", "TEXT", false, 0));
        // Apart from the key, EnclosureCount is the only NOT NULL column, matching the CREATE
        // statement; changing either side alone makes validation throw.
        _columnsComplaintsListBean.put("EnclosureCount", new TableInfo.Column("EnclosureCount", "INTEGER", true, 0));
        _columnsComplaintsListBean.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0));
        _columnsComplaintsListBean.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComplaintsListBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComplaintsListBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComplaintsListBean = new TableInfo("ComplaintsListBean", _columnsComplaintsListBean, _foreignKeysComplaintsListBean, _indicesComplaintsListBean);
        final TableInfo _existingComplaintsListBean = TableInfo.read(_db, "ComplaintsListBean");
        if (! _infoComplaintsListBean.equals(_existingComplaintsListBean)) {
          throw new IllegalStateException("Migration didn't properly handle ComplaintsListBean(com.renlalix.collectoricrrs.model.ComplaintsListBean).\n"
                  + " Expected:\n" + _infoComplaintsListBean + "\n"
                  + " Found:\n" + _existingComplaintsListBean);
        }
      }
    }, "077c90aa4a1474f6321c1e63b2c908ec", "939bd947727ec802b9ef222cec05b31a");
    // A null configuration name gives an in-memory database, and the callback drives the create,
    // upgrade and open steps defined above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the concrete helper; the file is opened only on a later call
    // to getWritableDatabase or getReadableDatabase.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the entity tables exactly, since observers are notified only for the
    // tables listed here.
    return new InvalidationTracker(this, "Notification","ComplaintsGroup","ComplaintsListBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all: if one throws, setTransactionSuccessful
      // is never reached and endTransaction rolls back the others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `ComplaintsGroup`");
      _db.execSQL("DELETE FROM `ComplaintsListBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file, and VACUUM then
      // rebuilds the file to give back the freed space. SQLite refuses VACUUM inside a
      // transaction, so it is skipped when this call was nested in an outer transaction that is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // This is double-checked locking: the unlocked read serves the common case, and the second
    // null check inside the lock stops two racing threads from each building an instance.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public ComplaintsGroupDao complaintsGroupDao() {
    if (_complaintsGroupDao != null) {
      return _complaintsGroupDao;
    } else {
      synchronized(this) {
        if(_complaintsGroupDao == null) {
          // This uses the same single-instance pattern as notificationDao and the same lock on
          // this database object.
          _complaintsGroupDao = new ComplaintsGroupDao_Impl(this);
        }
        return _complaintsGroupDao;
      }
    }
  }

  @Override
  public PinnedComplaintsDao pinnedComplaintsDao() {
    if (_pinnedComplaintsDao != null) {
      return _pinnedComplaintsDao;
    } else {
      synchronized(this) {
        if(_pinnedComplaintsDao == null) {
          _pinnedComplaintsDao = new PinnedComplaintsDao_Impl(this);
        }
        return _pinnedComplaintsDao;
      }
    }
  }
}
