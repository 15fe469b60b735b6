/*
 * Lists media files as selectable rows, each showing the file name, a readable size, a thumbnail
 * and a check box. Selection lives in the SelectionHelper returned by getInstace rather than in
 * the adapter, and tapping a row toggles that row's item there, with at most three items selected.
 * Check states are re-read from the helper on every getView, so the notifyDataSetChanged after a
 * toggle redraws them.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.Item;
import com.renlalix.collectoricrrs.helper.SelectionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseAdapter {
    Context mContext;
    List<Item> itemList = new ArrayList<>();
    SparseArray<Item> array = new SparseArray<>();
    SelectionHelper mSelectionHelper;
    String mediaType;

    public MediaAdapter(Context context, String mediaType) {
        this.mContext = context;
        this.mediaType = mediaType;

        mSelectionHelper = SelectionHelper.getInstace();
    }

    /**
     * Toggles only when the item is already selected, so it can always be removed, or when fewer
     * than three are selected; with three chosen, tapping a fourth just shows a toast.
     */
    public void selectPos(int pos) {
        if (mSelectionHelper.contains(getItem(pos).getPath()) || mSelectionHelper.getAllItems().size() < 3) {
            mSelectionHelper.addOrRemoveItem(getItem(pos));
            notifyDataSetChanged();
        } else {
            Toast.makeText(mContext, "Maximum 3 files are allowed", Toast.LENGTH_SHORT).show();
        }

    }
    public void addItems(List<Item> items) {
        itemList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Item getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the recycled view passed in.
        view = LayoutInflater.from(mContext).inflate(R.layout.media_row, viewGroup, false);

        CheckBox cbSelect = view.findViewById(R.id.cb_select);

        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtSize = view.findViewById(R.id.txt_size);
        ImageView ivThumb = view.findViewById(R.id.iv_thumb);
        txtTitle.setText(new File(getItem(position).getPath()).getName());
        txtSize.setText(Helper.readableFileSize(getItem(position).getSizeInBytes()));
        cbSelect.setChecked(mSelectionHelper.contains(getItem(position).getPath()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPos(position);
            }
        });
        String path = getItem(position).getPath();
        // documents get a fixed icon, everything else is loaded from the file itself
        int thumb = -1;
        // Extension checks ignore case, so "Report.PDF" gets the PDF icon; -1 marks that no fixed
        // icon applies.
        if (path.toLowerCase().endsWith(".pdf")) {
            thumb = R.drawable.doc_pdf_1;
        } else if (path.toLowerCase().endsWith(".doc") || path.toLowerCase().endsWith(".docx")) {
            thumb = R.drawable.doc_doc_1;
        } else if (path.toLowerCase().endsWith(".txt")) {
            thumb = R.drawable.doc_txt_1;
        }

        // Glide loads the drawable resource when an icon was chosen and the file path otherwise,
        // scaled to fit 200 by 200, showing the loading drawable both while loading and on
        // failure.
        Glide.with(mContext).load(thumb != -1 ? thumb : path).override(200, 200).fitCenter()
                .placeholder(R.drawable.thumbnail_loading).error(R.drawable.thumbnail_loading).into(ivThumb);
        return view;
    }
}
