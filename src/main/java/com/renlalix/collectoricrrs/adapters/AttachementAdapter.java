/*
 * Grid adapter for attachments. Each cell shows a document-type icon or the image itself. Tapping
 * a cell opens images in a swipeable pager and other documents in WebViewActivity. getDrawableId
 * decides which case applies from the path's extension. The pager receives every image path in
 * adapter order plus the index of the tapped one.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.WebViewActivity;
import com.renlalix.collectoricrrs.helper.AttachmentViewHolder;
import com.renlalix.collectoricrrs.helper.Item;
import com.renlalix.collectoricrrs.helper.SelectionHelper;
import com.renlalix.collectoricrrs.model.LstAttachments;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.ViewPagerActivity;

public class AttachementAdapter extends BaseRecycleAdapter<LstAttachments> {

    String mediaType;
    SelectionHelper mSelectionHelper;
    SparseArray<Item> array = new SparseArray<>();

    public AttachementAdapter(Context context) {
        super(context);
        this.mContext = context;
        mSelectionHelper = SelectionHelper.getInstace();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attachment_grid_row, parent, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final AttachmentViewHolder attachmentViewHolder = ((AttachmentViewHolder) holder);
        ImageView imageView = attachmentViewHolder.getImageView();

        String path = getItem(position).getAttachmentPath();
        // Computed once per bind and captured by the click listener below.
        final int drawableId = getDrawableId(path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A cell with an empty path does nothing when tapped.
                if (!TextUtils.isEmpty(path)) {
                    if (drawableId == -1) {
                        // Images open in the pager together with the other image attachments
                        Intent intent = new Intent(mContext, ViewPagerActivity.class);
                        ArrayList<Object> strings = new ArrayList<>();
                        // pos counts only image entries, so it is an index into strings. For
                        // example, with a.jpg, b.pdf and c.png, tapping c.png sends [a.jpg, c.png]
                        // and position 1. If the same path appears twice (case-insensitive), the
                        // last match's position wins.
                        int pos = 0;
                        List<LstAttachments> items = getAllItems();
                        for (LstAttachments attachments : items) {
                            int i = getDrawableId(attachments.getAttachmentPath());
                            if (i == -1) {
                                strings.add(attachments.getAttachmentPath());

                                if (path.equalsIgnoreCase(attachments.getAttachmentPath())) {
                                    intent.putExtra("IMAGE_POSITION", pos);
                                }
                                pos++;
                            }
                        }

                        intent.putExtra("data", strings);
                        // The title is the path's last segment.
                        intent.putExtra("title", new File(path).getName());
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", path);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Documents load their icon resource and images load from the path. The loading drawable
        // also serves as the error image.
        Glide.with(mContext)
                .load(drawableId != -1 ? drawableId : path)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .fitCenter()
                .placeholder(R.drawable.thumbnail_loading)
                .error(R.drawable.thumbnail_loading)
                .into(imageView);
    }

    // Document icon for known document types, -1 for images
    private int getDrawableId(String path) {
        // The suffix match ignores case, so "Report.PDF" gets the PDF icon. Any other ending,
        // including none at all, is treated as an image.
        if (path.toLowerCase().endsWith(".pdf")) {
            return R.drawable.doc_pdf_1;
        } else if (path.toLowerCase().endsWith(".doc") || path.toLowerCase().endsWith(".docx")) {
            return R.drawable.doc_doc_1;
        } else if (path.toLowerCase().endsWith(".txt")) {
            return R.drawable.doc_txt_1;
        } else {
            return -1;
        }

    }

}
