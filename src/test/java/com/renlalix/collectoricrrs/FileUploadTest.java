/*
 * Robolectric tests that start FileUploadService directly with an intent carrying file items,
 * complaint 1003 and a lifecycle ID. Each run is checked in two ways: by the title of the
 * service's notification, and by the attachment list the REST API returns for the complaint. The
 * server is reset before each test, so remark 5001 starts with only its own "after-cleaning.png".
 * upload clears notifications before each start so that the title it polls belongs to that run,
 * and stored then reads back what arrived.
 */
package com.renlalix.collectoricrrs;

import android.app.*;
import android.content.*;
import android.os.Looper;

import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Item;
import com.renlalix.collectoricrrs.model.*;
import com.renlalix.collectoricrrs.service.FileUploadService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.*;

import javax.imageio.ImageIO;


import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        // Runs first so each test sees the server's starting attachments, not files that an
        // earlier test uploaded.
        ScreenDriver.resetServer();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private File picture(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        // Writes a real 64x48 PNG so the upload carries decodable bytes; the first test reads a
        // width of 64 back from the server.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Starts the service with the files; the title its notification ends on. */
    private String upload(String lifecycleId, File... files) throws Exception {
        ArrayList<Item> items = new ArrayList<>();
        for (File f : files) {
            Item i = new Item();
            i.setName(f.getName());
            i.setPath(f.getPath());
            items.add(i);
        }
        // The loop reads the first notification in the list, so without this a notification left
        // from an earlier upload would be taken as this run's title.
        nm.cancelAll();
        Robolectric.buildService(FileUploadService.class, new Intent().putParcelableArrayListExtra(FileUploadService.DATA, items)
                .putExtra(FileUploadService.COMPLAINT_ID, "1003").putExtra(FileUploadService.COMPLAINT_LIFECYCLE_ID, lifecycleId)).create().startCommand(0, 1);
        String title = "";
        // Polls every 20 ms for up to 10 s until the title begins with "Uploading ". On timeout it
        // returns whatever title it last saw, possibly "", so the caller's assertion shows the
        // last state.
        for (long end = System.currentTimeMillis() + 10000; !title.startsWith("Uploading ") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idling the main looper runs posted work, so the service's notification updates can
            // land between polls.
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> all = shadowOf(nm).getAllNotifications();
            title = all.isEmpty() ? "" : String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        return title;
    }

    /** The files the stand-in keeps under remark 5001 of complaint 1003. */
    private List<String> stored() throws Exception {
        List<String> out = new ArrayList<>();
        // Filters by lifecycle ID rather than by position, and keeps only the last path segment so
        // that server path prefixes don't affect the comparison.
        for (RemarksResponse r : RestApi.getInstance().getService().getRemarksByComplaintID("1003").execute().body())
            if ("5001".equals(r.getComplaintLifeCycleID())) for (LstAttachments x : r.getLstAttachments()) out.add(new File(x.getAttachmentPath()).getName());
        return out;
    }

    @Test
    public void uploadsEachFileToTheRemark() throws Exception {
        assertEquals("Uploading Finished", upload("5001", picture("before.png"), picture("after.png")));
        // The remark's existing file comes first, then the two uploads in the order they were
        // given.
        assertEquals(asList("after-cleaning.png", "before.png", "after.png"), stored());
        // Fetches the stored file over HTTP and decodes it; a width of 64 shows the bytes arrived
        // intact, not just the record.
        assertEquals(64, ImageIO.read(new URL(RestApi.BASE_ROOT_URL + "files/attachments/5001/before.png")).getWidth());
    }

    @Test
    public void anyFailedFileFailsTheBatch() throws Exception {
        // Lifecycle 9999 has no remark under complaint 1003, so even a single valid file ends as
        // "Uploading Failed".
        assertEquals("Uploading Failed", upload("9999", picture("before.png")));
        // A missing first file marks the whole batch failed, yet the next assertion shows
        // "after.png" still stored: the files after a failure are still sent.
        assertEquals("Uploading Failed", upload("5001", new File(app.getFilesDir(), "gone.png"), picture("after.png")));
        assertEquals(asList("after-cleaning.png", "after.png"), stored());
    }
}
