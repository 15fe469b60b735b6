/*
 * Keeps a local SQLite store of CMS content details, news items and timestamped key/value pairs,
 * and reads them back as model objects. Table schemas are built as strings when the class loads,
 * created in onCreate, and dropped and rebuilt in onUpgrade when DB_VERSION is raised. Writes go
 * through insertWithOnConflict with replace, so a row with an existing primary key is overwritten.
 * The list readers map each cursor row through the column-name constants and close the cursor, and
 * the content and news lists come back newest first.
 */
package com.renlalix.cmslibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.renlalix.cmslibrary.model.ContentDetails;
import com.renlalix.cmslibrary.model.News;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Each method gets its database from getWritableDatabase or getReadableDatabase, and none closes
 * the database itself.
 */
public class OmniKonnectDbHelper extends SQLiteOpenHelper {


    /**
     * NewsID becomes the integer primary key of the news table, and the other names are its
     * remaining columns.
     */
    public interface NewsColumns {
        String NewsID="NewsID";
        String Title = "Title";
        String Description="Description";
        String NewsImage="NewsImage";
        String CreatedOn="CreatedOn";
        String IConNewsImage="IConNewsImage";
        String FullNewsImage="FullNewsImage";
    }

    /**
     * Column names of content_details. CONTENT_DETAILS_ID is the primary key, so inserting an
     * existing id replaces that row.
     */
    public interface Columns {
        String CONTENT_DETAILS_ID = "ContentDetailsID";
        String CATEGORY_NAME = "CategoryName";
        String CONTENT_ID = "ContentID";
        String CONTENT_DESCRIPTION = "Description";
        String PROPERTY_VALUE = "PropertyValue";
        String PROPERTY_NAME = "PropertyName";
        String PROPERTY_DESCRIPTION = "PropertyDescription";
        String LAST_UPDATE_OF_UPDATION = "LastUpdateOfUpdation";
    }

    /**
     * Columns of the others table: a text key that is the primary key, its value, and the write
     * time in milliseconds.
     */
    public interface Others  {

        String KEY = "_key";
        String VALUE = "_value";
        String DATE = "_date";
    }

    private static final String TBL_NAME = "content_details";
    private static final String TBL_OTHERS = "others";

    private static final String TBL_NAME_NEWS = "news";
    private static final String DB_NAME = "omnikonnect";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade the next time the database is
     * opened.
     */
    private static final int DB_VERSION = 4;

    public OmniKonnectDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Yields ContentDetailsID as the integer primary key, followed by the seven listed columns in
     * this order.
     */
    public static final String CREATE_CONTENT_DETAILS = createTableStringByID(TBL_NAME, Columns.CONTENT_DETAILS_ID,
            new String[]{Columns.CONTENT_ID
            , Columns.CATEGORY_NAME
            , Columns.PROPERTY_VALUE
            , Columns.CONTENT_DESCRIPTION
            , Columns.PROPERTY_DESCRIPTION
            , Columns.PROPERTY_NAME
            , Columns.LAST_UPDATE_OF_UPDATION}
    );


    public static final String CREATE_NEWS_DETAILS = createTableStringByID(TBL_NAME_NEWS, NewsColumns.NewsID,
            new String[]{NewsColumns.Title
            , NewsColumns.Description
            , NewsColumns.NewsImage
            , NewsColumns.CreatedOn
            , NewsColumns.IConNewsImage
            , NewsColumns.FullNewsImage}
    );
    public static final String CREATE_OTHERS = createOthersTable(
            TBL_OTHERS
    );

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If any statement fails, the error is only logged and the statements after it do not run,
        // so later tables are left uncreated.
        try {
            db.execSQL(CREATE_CONTENT_DETAILS);
            db.execSQL(CREATE_NEWS_DETAILS);
            db.execSQL(CREATE_OTHERS);
            Log.d("TAG", "Tables created...!");
        } catch (Exception e) {
            Log.d("TAG", "Error in OmnikonnectDbHelper.onCreate() : " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops content_details and others, then recreates all three tables. The news table is not
        // dropped and its create statement uses if not exists, so its rows survive an upgrade.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TBL_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + TBL_OTHERS);
            onCreate(db);
            Log.d("TAG", "Tables dropped...!");
        } catch (Exception e) {
            Log.d("TAG", "Error in OmnikonnectDbHelper.onUpgrade() : " + e.getMessage());
        }
    }

    /**
     * Creates the create table sql query from given column names
     */
    public static String createTableStringByID(String tableName, String idCol, String[] cols) {
        // Example: table t, id column k and columns {a, b, c} give CREATE TABLE if not exists t (k
        // INTEGER PRIMARY KEY,a TEXT,b TEXT,c). The join puts TEXT only between names, so the last
        // column has no declared type.
        String query = "CREATE TABLE if not exists " + tableName + " (" + idCol + " INTEGER PRIMARY KEY,";
        query += TextUtils.join(" TEXT,", cols);
        query += ")";
        Log.i("OmnikonnectDbHelper", "createTableStringByID: " + CREATE_CONTENT_DETAILS);
        return query;
    }

    /**
     * Creates the create table sql query for the key/value table
     */
    private static String createOthersTable(String tableName) {
        // Example: the name others gives CREATE TABLE if not exists others (_key TEXT PRIMARY KEY,
        // _value TEXT,_date INT).
        String QUERY = "CREATE TABLE if not exists " + tableName + " (_key TEXT PRIMARY KEY,";
        QUERY += " _value TEXT,_date INT)";
        Log.i("OmnikonnectDbHelper", "createOthersTable: " + tableName);
        return QUERY;
    }

    /**
     * Writes one content-detail row keyed by contentDetailsId. With CONFLICT_REPLACE, an existing
     * row with that id is removed and the new one inserted, so writing the same id twice leaves
     * one row. Returns the row id, or -1 if the insert fails.
     */
    public long insertOrUpdate(String catName, String contentID, String contentName, String contentDetailsId, String propertValue,
                               String propertyName, String propertyDescription, String lastUpdatedDate) {
        ContentValues values = new ContentValues();
        values.put(Columns.CATEGORY_NAME, catName);
        values.put(Columns.CONTENT_ID, contentID);
        // A null content name is stored as an empty string and other names are trimmed. This
        // matters because the lookups below compare this column with =.
        values.put(Columns.CONTENT_DESCRIPTION, contentName == null ? "" : contentName.trim());
        values.put(Columns.CONTENT_DETAILS_ID, contentDetailsId);
        values.put(Columns.PROPERTY_VALUE, propertValue);
        values.put(Columns.PROPERTY_NAME, propertyName);
        values.put(Columns.PROPERTY_DESCRIPTION, propertyDescription);
        values.put(Columns.LAST_UPDATE_OF_UPDATION, lastUpdatedDate);
        SQLiteDatabase database = getWritableDatabase();
        long id = database.insertWithOnConflict(TBL_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    /**
     * Returns every stored ContentDetailsID in cursor order, or an empty list for an empty table.
     */
    public List<String> getAllContentDetailsIds() {
        List<String> idList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(TBL_NAME, new String[]{Columns.CONTENT_DETAILS_ID}, null, null,
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    idList.add(cursor.getString(cursor.getColumnIndex(Columns.CONTENT_DETAILS_ID)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return idList;
    }

    public void deleteByIds(List<String> deleteIds) {
    }

    public List<ContentDetails> getContentDetailsContentName(String catName, String contentName) {
        List<ContentDetails> contentDetails = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Matches category and trimmed content name exactly and keeps cursor order, unlike the
        // one-argument overload, which sorts.
        Cursor cursor = db.query(TBL_NAME, null,
                Columns.CATEGORY_NAME + "=? and " + Columns.CONTENT_DESCRIPTION + "=?", new String[]{catName, contentName}, null, null, null);
        convertCursorToContentDetails(contentDetails, cursor);
        return contentDetails;
    }

    /**
     * Appends one ContentDetails per row and closes the cursor, so callers must not use the cursor
     * afterwards. Columns are looked up by name, so the cursor must include all of them, as the
     * null projections used by the callers do. A null or empty cursor leaves the list unchanged.
     */
    private void convertCursorToContentDetails(final List<ContentDetails> contentDetails, Cursor cursor) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String contentName = cursor.getString(cursor.getColumnIndex(Columns.CONTENT_DESCRIPTION));
                    String propValue = cursor.getString(cursor.getColumnIndex(Columns.PROPERTY_VALUE));
                    String catName = cursor.getString(cursor.getColumnIndex(Columns.CATEGORY_NAME));
                    String contDetailsId = cursor.getString(cursor.getColumnIndex(Columns.CONTENT_DETAILS_ID));
                    String propName = cursor.getString(cursor.getColumnIndex(Columns.PROPERTY_NAME));
                    String lastDateUpdate = cursor.getString(cursor.getColumnIndex(Columns.LAST_UPDATE_OF_UPDATION));
                    ContentDetails details = new ContentDetails();
                    details.setPropertyValue(propValue);
                    details.setCategoryName(catName);
                    details.setContentDescription(contentName);
                    details.setPropertyName(propName);
                    details.setLastDateOfUpdation(lastDateUpdate);
                    details.setPropertyDescription(cursor.getString(cursor.getColumnIndex(Columns.PROPERTY_DESCRIPTION)));
                    contentDetails.add(details);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * A null description reads the whole table, and any other value reads only the rows whose
     * Description equals it. Comparing rhs with lhs on getLastDateOfUpdationDate sorts the newest
     * first.
     */
    public List<ContentDetails> getContentDetailsContentName(String description) {
        List<ContentDetails> contentDetails = new ArrayList<>();
        try {

            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor;
            if (description != null) {
                cursor = db.query(TBL_NAME, null,
                        Columns.CONTENT_DESCRIPTION + "=?", new String[]{description}, null, null, null);

            } else {
                cursor = db.query(TBL_NAME, null, null, null, null, null, null);
            }
            convertCursorToContentDetails(contentDetails, cursor);
            Collections.sort(contentDetails,
                    new Comparator<ContentDetails>() {
                        @Override
                        public int compare(ContentDetails lhs, ContentDetails rhs) {
                            return rhs.getLastDateOfUpdationDate().compareTo(lhs.getLastDateOfUpdationDate());

                        }
                    });

        } catch (SQLiteDatabaseLockedException e) {
            // Only a locked database is caught. The stack trace is printed and whatever was
            // collected so far is returned.
            e.printStackTrace();
        }
        return contentDetails;
    }

    /**
     * Empties content_details only; the news and others tables are untouched.
     */
    public void deleteAllRows() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TBL_NAME, null, null);
    }

    /**
     * Stores a key/value pair stamped with the current time in milliseconds. Writing an existing
     * key replaces both its value and its date.
     */
    public long insertOrUpdateOthers(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(Others.KEY, key);
        values.put(Others.VALUE, value);
        values.put(Others.DATE, System.currentTimeMillis());
        SQLiteDatabase database = getWritableDatabase();
        long id = database.insertWithOnConflict(TBL_OTHERS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    /**
     * Returns the stored value for key, or null when no row matches. getString(0) reads _value
     * because it comes first in the projection.
     */
    public String getOthersByKey(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(TBL_OTHERS, new String[]{Others.VALUE, Others.DATE},
                Others.KEY + "=?", new String[]{key}, null, null, null);
        String value = null;
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }
    /**
     * Writes a news row keyed by newsID, so writing the same newsID again replaces that row.
     */
    public long insertOrUpdateNews(String newsID, String title, String description,String fullNewsImage, String IConNewsImage, String CreatedOn,String NewsImage){
        ContentValues values = new ContentValues();
        values.put(NewsColumns.NewsID, newsID);
        values.put(NewsColumns.Title, title);
        values.put(NewsColumns.Description, description);
        values.put(NewsColumns.FullNewsImage, fullNewsImage);
        values.put(NewsColumns.IConNewsImage, IConNewsImage);
        values.put(NewsColumns.CreatedOn, CreatedOn);
        values.put(NewsColumns.NewsImage, NewsImage);

        SQLiteDatabase database = getWritableDatabase();
        long id = database.insertWithOnConflict(TBL_NAME_NEWS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    /**
     * Returns the open cursor over all news rows without moving it, and the caller must close it.
     */
    public Cursor getAllNewsDetails() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TBL_NAME_NEWS, null, null, null, null, null, null);

        return cursor;
    }
    /**
     * Reads every news row into a News object, closes the cursor and sorts the list by CreatedOn.
     */
    public List<News> getNewsContentName() {
        List<News> newsDetails = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

       Cursor cursor = db.query(TBL_NAME_NEWS, null,null,

                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    News news = new News();
                    news.setNewsID((cursor.getString(cursor.getColumnIndex(NewsColumns.NewsID))));
                    news.setTitle(cursor.getString(cursor.getColumnIndex(NewsColumns.Title)));
                    news.setDescription(cursor.getString(cursor.getColumnIndex(NewsColumns.Description)));
                    news.setFullNewsImage(cursor.getString(cursor.getColumnIndex(NewsColumns.FullNewsImage)));
                    news.setIConNewsImage(cursor.getString(cursor.getColumnIndex(NewsColumns.IConNewsImage)));
                    news.setNewsImage(cursor.getString(cursor.getColumnIndex(NewsColumns.NewsImage)));
                    news.setCreatedOn(cursor.getString(cursor.getColumnIndex(NewsColumns.CreatedOn)));
                    newsDetails.add(news);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Created once per call and shared by every comparison in the sort. It reads timestamps
        // without zone or fraction in the device's default time zone, and parse stops where the
        // pattern ends, so any trailing text is ignored.
        final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Collections.sort(newsDetails,new Comparator<News>() {
            @Override
            public int compare(News lhs, News rhs) {
                // A missing or unreadable date counts as the oldest, so such items go last.
                Date lhsDate = new Date(0), rhsDate = new Date(0);
                try {
                    lhsDate = f.parse(lhs.getCreatedOn());
                } catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    rhsDate = f.parse(rhs.getCreatedOn());
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Comparing rhs with lhs gives descending order, so the newest item comes first.
                return rhsDate.compareTo(lhsDate);
            }
        });
        return newsDetails;
    }


    /**
     * Empties the news table only.
     */
    public void deleteAllNewsRows() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TBL_NAME_NEWS, null, null);
    }

}
