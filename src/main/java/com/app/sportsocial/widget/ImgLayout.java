/*
 * A tile that shows either an add-picture icon or a local photo file, plus a delete icon that
 * reports the tile's position to a SortListener. setData stores its inputs and rebuilds the tile
 * from the layout_img layout, so each call replaces what the previous call built. setSortListener
 * supplies the listener and position that the delete icon reads when it is tapped. When there is a
 * photo, Glide loads it from the file path.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.SortListener;
import com.bumptech.glide.Glide;
import com.cloudrui.sportsocial.R;

import java.io.File;

public class ImgLayout extends LinearLayout {

    private Context context;
    private RelativeLayout container;
    private String photoPath;
    private boolean hasPhoto;
    private DataManager dataManager;

    /**
     * Index given by setSortListener. It is returned by getPosition and passed to
     * SortListener.delete when the delete icon is tapped.
     */
    int position;
    SortListener sortListener;

    public ImgLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * All three values are stored before initView runs, because initView reads hasPhoto and
     * setBitmap reads photoPath.
     */
    public void setData(DataManager dataManager, boolean hasPhoto, String photoPath) {
        this.dataManager = dataManager;
        this.hasPhoto = hasPhoto;
        this.photoPath = photoPath;
        initView(context);
    }

    public void setSortListener(SortListener sortListener, int position) {
        this.sortListener = sortListener;
        this.position = position;
    }

    private void initView(Context sContext) {
        context = sContext;
        // Clearing the children first stops repeated setData calls from stacking one inflated
        // layout on top of another.
        removeAllViews();

        container = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_img, null);
        addView(container);

        ImageView imageView = (ImageView) container.findViewById(R.id.imageView);
        ImageView cleanView = (ImageView) container.findViewById(R.id.clean);

        // With no photo, the delete icon is hidden and the add-picture icon is shown instead of
        // loading anything.
        if (!hasPhoto) {
            cleanView.setVisibility(GONE);
            imageView.setImageResource(R.mipmap.icon_addpic_focused);
        } else {
            cleanView.setVisibility(VISIBLE);
            setBitmap(imageView);
        }

        // The listener is attached even when the icon is GONE. It reads sortListener and position
        // at click time, so a later setSortListener call takes effect without a rebuild.
        cleanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sortListener.delete(position);
            }
        });
    }

    /**
     * Builds a file Uri from photoPath. Glide centre-crops the image, first shows a thumbnail at
     * 10% of full size, shows a placeholder while loading and a broken-image icon if loading
     * fails.
     */
    private void setBitmap(ImageView imageView) {
        Uri uri = Uri.fromFile(new File(photoPath));
        Glide.with(context).load(uri).centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
    }

    public int getPosition() {
        return position;
    }
}
