/*
 * Builds a file picker over shared storage. Once read permission is held, loadFiles walks the
 * storage tree, keeps the files whose extension is listed, and hands them to the grid adapter
 * newest first. The Done button only sets RESULT_OK and finishes; it returns no intent data.
 */
package com.renlalix.collectoricrrs.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.adapters.MediaAdapter;
import com.renlalix.collectoricrrs.helper.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the device's images and documents (pdf, doc, docx, txt), newest first. Picks are held in
 * SelectionHelper; Done returns RESULT_OK.
 */
public class MediaActivity extends BaseActivity {

    private static final int REQUEST_STORAGE = 402;
    /**
     * Compared with the lower-cased file name, so these entries must stay lower case; ".jpg"
     * therefore also matches "PHOTO.JPG".
     */
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".pdf", ".doc", ".docx", ".txt"};

    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        getSupportActionBar().setTitle(R.string.select_files);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new MediaAdapter(this, "files");
        GridView gridView = findViewById(R.id.gridView);
        gridView.setEmptyView(findViewById(R.id.emptyView));
        gridView.setAdapter(adapter);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // Without permission the grid shows its empty view until the request is granted; a denial
        // leaves it empty with no message.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        }
    }

    private void loadFiles() {
        List<Item> items = new ArrayList<>();
        // The walk starts at depth 0 at the root of shared storage.
        collect(Environment.getExternalStorageDirectory(), items, 0);
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                // Comparing b before a sorts by last modified time in descending order, so the
                // newest file comes first.
                return Long.compare(b.getLastModifiedDate(), a.getLastModifiedDate());
            }
        });
        adapter.addItems(items);
    }

    private void collect(File dir, List<Item> items, int depth) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that cannot be read. The depth limit stops the walk at
        // depth 6: a file in root/a/b/c/d/e (depth 5) is listed, one in root/a/b/c/d/e/f is not.
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Hidden folders are skipped, but hidden files inside visible folders can still
                // match.
                if (!file.isHidden()) {
                    collect(file, items, depth + 1);
                }
                continue;
            }
            String name = file.getName().toLowerCase();
            for (String extension : EXTENSIONS) {
                if (name.endsWith(extension)) {
                    Item item = new Item();
                    item.setName(file.getName());
                    item.setPath(file.getAbsolutePath());
                    item.setLastModifiedDate(file.lastModified());
                    item.setSizeInBytes(file.length());
                    items.add(item);
                    // Stops at the first matching extension so each file is added once.
                    break;
                }
            }
        }
    }
}
