/*
 * Shows a list of image locations from the launching intent as full-screen, zoomable pages the
 * user swipes through. onCreate reads the title, the list and the start index from the intent. An
 * inline PagerAdapter makes one PhotoView per page, loads its image with Glide, and removes the
 * view when the pager lets the page go.
 */
package uk.co.senab.photoview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable, zoomable pager over the intent's "data" image paths, opened at "IMAGE_POSITION" with
 * "title" as title.
 */
public class ViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "data" extra leaves paths null, which getCount turns into zero pages.
        final List<Object> paths = (ArrayList<Object>) getIntent().getSerializableExtra("data");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // String.valueOf lets the list hold any object, not only strings. The same loading
                // drawable shows while the image loads and after a failure.
                Glide.with(ViewPagerActivity.this).load(String.valueOf(paths.get(position)))
                        .placeholder(R.drawable.thumbnail_loading).error(R.drawable.thumbnail_loading)
                        .into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the view itself, so identity is the
                // match.
                return view == object;
            }
        });
        // Without the extra, the pager opens at the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("IMAGE_POSITION", 0));
    }
}
