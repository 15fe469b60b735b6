/*
 * Robolectric tests of attachments in three places: the MediaActivity file picker with its
 * three-file limit, AttachmentActivity sending images to a pager and documents to a WebView, and
 * the update-status fragment of ComplaintDetailsActivity, which gathers camera and picked files
 * and uploads them under a new remark. SelectionHelper is a singleton that carries picks between
 * screens, so signIn clears it, along with the server and FileProvider's cache, before each test.
 * The helpers u, select, details and submit drive the fragment by view ID, and submit waits on
 * toasts.
 */
package com.renlalix.collectoricrrs;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Environment;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;
import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.*;
import com.renlalix.collectoricrrs.model.*;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaAndAttachmentsTest {
    ScreenDriver d = new ScreenDriver();
    File root = Environment.getExternalStorageDirectory();
    /**
     * Set by details; u reads views through it, so details must run before u, select or submit.
     */
    BaseActivity det;

    @Before
    public void signIn() throws Exception {
        ScreenDriver.resetServer();
        SelectionHelper.getInstace().clear();
        // as on a device: documents are not decodable images, so the compressor leaves them as they are
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // FileProvider keeps the first test's cache folder in a static map; each test has its own
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ScreenDriver.saveProfile("kumar", "kumar123");
    }

    /**
     * Writes text under external storage, creating parent folders first, and backdates the
     * modification time by age minutes; the first test relies on the picker listing the newest
     * file first.
     */
    File file(String name, String text, long age) throws Exception {
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        f.setLastModified(System.currentTimeMillis() - age * 60_000);
        return f;
    }

    View u(int id) {
        // Looks up views inside the fragment tagged "update_status"; if that fragment is not
        // showing, findFragmentByTag returns null and this throws.
        return det.getSupportFragmentManager().findFragmentByTag("update_status").getView().findViewById(id);
    }

    void submit(String remarks, String toast) {
        ((Spinner) u(R.id.sp_action_type)).setSelection(1);
        ((EditText) u(R.id.et_remarks)).setText(remarks);
        u(R.id.btn_submit).performClick();
        // Settles up to 20 times until the expected toast appears; on timeout the assertion
        // reports whatever toast came last.
        for (int i = 0; i < 20 && !toast.equals(ScreenDriver.latestToast()); i++) d.settle();
        assertEquals(toast, ScreenDriver.latestToast());
    }

    void details(String id) throws Exception {
        // Loads the complaint from the server so the activity receives the same kind of bean under
        // "data" that it expects.
        ComplaintsListBean b = RestApi.getInstance().getService().getComplaintByID(id).execute().body().get(0);
        det = d.start(ComplaintDetailsActivity.class, new Intent().putExtra("data", b));
        d.click("txt_update_status");
        // Opens the attachment chooser and takes its first option; the tests answer it afterwards
        // with a camera result.
        select(0);
    }

    void select(int option) {
        u(R.id.iv_attachments).performClick();
        // Clicks an item in the chooser dialog; option 1 opens the file picker, as the upload test
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        d.settle();
    }

    @Test
    public void pickerListsImagesAndDocumentsWithSizesAndKeepsThree() throws Exception {
        String[] names = {"a.jpg", "docs/b.pdf", "c.doc", "d.docx", "e.txt", "f.mp3", ".cache/g.png"};
        // Sizes halve per file: 1536 >> i gives 1536, 768, 384, 192, 96, 48 and 24 bytes. Ages run
        // from 10 down to 4 minutes, so later names are newer.
        for (int i = 0; i < names.length; i++) file(names[i], "x".repeat(1536 >> i), 10 - i);
        Activity m = d.start(MediaActivity.class, new Intent());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        d.grant();
        // Newest first, sizes in B below 1 KB and in KB with one decimal above (1536 B shows as
        // 1.5 KB). b.pdf shows without its docs/ folder, and the newer f.mp3 and hidden
        // .cache/g.png do not appear ahead of e.txt.
        assertEquals(Arrays.asList("e.txt", "96 B", "d.docx", "192 B", "c.doc", "384 B", "b.pdf", "768 B", "a.jpg", "1.5 KB", "Done"),
                d.texts().subList(0, 11));
        // The fourth tick (d.docx) is refused with the limit toast, which leaves a.jpg, c.doc and
        // e.txt ticked.
        for (String n : new String[]{"a.jpg", "c.doc", "e.txt", "d.docx"}) d.clickText(n);
        assertEquals("Maximum 3 files are allowed", ScreenDriver.latestToast());
        // Unticking e.txt frees a slot, so d.docx can then be ticked; the result is a.jpg, c.doc
        // and d.docx.
        d.clickText("e.txt");
        d.clickText("d.docx");
        d.click("btn_done");
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertTrue(m.isFinishing());
        assertEquals(3, SelectionHelper.getInstace().getAllItems().size());
        assertFalse(SelectionHelper.getInstace().contains(new File(root, "e.txt").getPath()));
    }

    @Test
    public void imagesOpenInThePagerAndDocumentsInTheWebView() {
        // Paths are relative; the WebView assertion shows the viewer prefixes
        // RestApi.BASE_ROOT_URL.
        ArrayList<LstAttachments> list = new ArrayList<>();
        for (String p : new String[]{"pothole.png", "estimate.pdf", "streetlight.png"}) {
            LstAttachments a = new LstAttachments();
            a.setAttachmentPath("files/enclosures/" + p);
            list.add(a);
        }
        Intent i = new Intent().putParcelableArrayListExtra("data", list);
        RecyclerView grid = d.start(AttachmentActivity.class, i).findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        d.settle();
        ViewPager pager = d.view("view_pager");
        // The pager holds only the two images, so streetlight.png, third in the grid, is page 1
        // once the PDF is left out.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("streetlight.png", ((androidx.appcompat.app.AppCompatActivity) d.current()).getSupportActionBar().getTitle());
        // Starts a fresh activity from the same intent, since the first one now lies behind the
        // pager.
        grid = d.start(AttachmentActivity.class, i).findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        d.settle();
        WebView web = d.view("webView");
        assertEquals(RestApi.BASE_ROOT_URL + "files/enclosures/estimate.pdf", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = d.view("progressBar");
        // Calls the chrome client by hand: the bar is visible with the given progress at 40 and
        // hidden at 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void updateStatusUploadsCameraAndPickedFilesUnderTheRemark() throws Exception {
        File pdf = ScreenDriver.putFile("report.pdf");
        ScreenDriver.putFile("notes.txt");
        // Granting the permission up front lets the picker list files without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        details("1001");
        d.camera();
        select(1);
        d.clickText("report.pdf");
        // Going back from the picker keeps the ticks, so the fragment shows two rows: the camera
        // photo and report.pdf.
        d.back(); // what was ticked shows, as it is what gets sent
        ViewGroup rows = (ViewGroup) u(R.id.container);
        assertEquals(2, rows.getChildCount());
        select(1);
        d.clickText("notes.txt");
        d.click("btn_done");
        // Done returns to the same details activity rather than a new one.
        assertSame(det, d.current());
        assertEquals(3, rows.getChildCount());
        // With three files already attached, the attach button only shows the limit toast.
        u(R.id.iv_attachments).performClick();
        assertEquals("Maximum 3 files are allowed", ScreenDriver.latestToast());
        // Deleting the third row (notes.txt) leaves two files to upload.
        rows.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, rows.getChildCount());
        submit("Pothole filled", "Files Uploaded Successfully.");
        assertTrue(SelectionHelper.getInstace().getAllItems().isEmpty());
        // The progress dialog's title counts files sent over files total; the finished one is
        // picked out of all shown dialogs by its "(2/2)" title.
        ProgressDialog upload = (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof ProgressDialog
                && "Uploading files..(2/2)".equals(String.valueOf(shadowOf((AlertDialog) x).getTitle()))).findFirst().get();
        assertEquals(100, upload.getProgress());
        List<RemarksResponse> remarks = RestApi.getInstance().getService().getRemarksByComplaintID("1001").execute().body();
        List<LstAttachments> files = remarks.get(0).getLstAttachments();
        assertEquals(2, files.size());
        assertTrue(files.get(0).getAttachmentPath().endsWith(det.photoFile.getName()));
        // A byte-for-byte comparison shows the PDF reached the server unchanged.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), new URL(files.get(1).getAttachmentPath()).openStream().readAllBytes());
        d.<ViewGroup>view("ll_remarks").getChildAt(1).findViewById(R.id.txt_attachments).performClick();
        d.settle();
        assertEquals(2, d.current().getIntent().getParcelableArrayListExtra("data").size());
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        details("1002");
        // Answers the pending camera request with RESULT_OK and no data.
        d.answer(Activity.RESULT_OK, null);
        submit("Photo taken", "Uploading attachments failed.");
        // The status change still goes through: both the screen and the server show Closed even
        // though the attachment upload failed.
        assertEquals("Closed", ((TextView) det.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Closed", RestApi.getInstance().getService().getComplaintByID("1002").execute().body().get(0).getComplaintStatus());
    }
}
