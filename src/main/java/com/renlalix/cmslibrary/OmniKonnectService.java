/*
 * Runs a content sync on the IntentService worker thread. It fetches CMS content for APP_ID,
 * replaces the content_details rows with the parsed categories, logs what was stored and
 * broadcasts OMNIKONNECT_DATA_UPDATE. The broadcast has its own try block, so receivers hear that
 * the run ended whether or not the sync succeeded.
 */
package com.renlalix.cmslibrary;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renlalix.cmslibrary.lib.CMSApi;
import com.renlalix.cmslibrary.lib.CMSHelper;
import com.renlalix.cmslibrary.model.Content;
import com.renlalix.cmslibrary.model.ContentCategories;
import com.renlalix.cmslibrary.model.ContentDetails;

import java.util.ArrayList;
import java.util.List;

public class OmniKonnectService extends IntentService {

    public static final boolean DEBUG =true;

    public static final boolean NEWS_ENABLE = false;

    public static final String TAG = OmniKonnectService.class.getSimpleName();


    public static final String APP_ID = "17";

    /**
     * An {@link android.content.Intent} action to be used to notify the instance when data set is updated
     *
     * <p/>
     * Broadcast notification when the service completes it process
     */
    public static final String OMNIKONNECT_DATA_UPDATE = OmniKonnectService.class.getName();



    public OmniKonnectService() {
        super(OmniKonnectService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The helper methods get their database from this same helper, which returns the already
        // open instance, so their writes fall inside the transaction begun on db.
        OmniKonnectDbHelper helper = new OmniKonnectDbHelper(getApplicationContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            CMSApi cmsApi = new CMSApi();
            // This is a blocking network call whose response stream CMSHelper.parse reads. A
            // failure here reaches the catch before any transaction begins.
            List<ContentCategories> catData = CMSHelper.parse(cmsApi.getCMSService()
                    .getCMSContentSync(APP_ID, "11/20/2010").getBody().in()).getContentCategories();

            // Runs only after the fetch and parse succeed, so a failed request leaves the stored
            // rows untouched. The delete and the inserts are one transaction, so a failure during
            // the inserts keeps the old rows.
            db.beginTransaction();
            helper.deleteAllRows();



            List<String> preIds = helper.getAllContentDetailsIds();
            List<String> currentIds = new ArrayList<>();

            // Walks each category, then its content, then each detail, writing one row per detail
            // tagged with its parent category and content.
            for (ContentCategories data : catData) {
                for (Content content : data.getContent()) {
                    for (ContentDetails details : content.getContentDetails()) {
                        currentIds.add(details.getContentDetailsID());
                        helper.insertOrUpdate(
                                data.getCategoryName(),
                                content.getContentID(),
                                content.getContentName(),
                                details.getContentDetailsID(),
                                details.getPropertyValue(),
                                details.getPropertyName(),
                                details.getPropertyDescription(),
                                details.getLastDateOfUpdation());
                    }
                }
            }
            // Marking success before endTransaction commits the delete and every insert together.
            db.setTransactionSuccessful();
            db.endTransaction();


            String contentId = null;

            // A null name makes the query return every row, newest first, and each row is then
            // logged.
            List<ContentDetails> detailsContentId = helper.getContentDetailsContentName(contentId);
            for ( ContentDetails detailsNew : detailsContentId) {

                Log.i(TAG, " Content - " + detailsNew.getContentDescription()
                        + " ;  Property  Name - " + detailsNew.getPropertyName()
                );

            }


        } catch (Exception e) {
            // Ending without setTransactionSuccessful rolls back, so the deleted rows return. The
            // check skips the call when no transaction is open, as after the commit or when the
            // fetch failed.
            if (db.inTransaction()) db.endTransaction();
            e.printStackTrace();
        }

        try {

            sendBroadcast(new Intent(OMNIKONNECT_DATA_UPDATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
