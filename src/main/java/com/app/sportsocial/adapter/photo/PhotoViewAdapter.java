/*
 * Pager adapter that creates one full-size SmoothImageView per picture, loads the picture's raw
 * URL into it through Glide, and removes the page when the pager drops it. Each page starts from
 * the thumbnail rectangle last given to setThumbRect, and a tap on any page calls the listener's
 * onRefresh when a listener is set. Every page is its own key object, which isViewFromObject
 * checks by identity.
 */
package com.app.sportsocial.adapter.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.ui.photo.listener.PhotoViewListener;
import com.app.sportsocial.widget.SmoothImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One SmoothImageView per picture, with its position as view id; a tap on a page tells the
 * listener.
 */
public class PhotoViewAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Picture> pictures;
    private PhotoViewListener listener;
    /**
     * Thumbnail size and position, applied as the original bounds of each page created later.
     */
    private int thumbWidth, thumbHeight, thumbX, thumbY;

    public PhotoViewAdapter(Context context, DataManager dataManager, ArrayList<Picture> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    /**
     * Only pages created after this call use the new rectangle; pages that already exist keep
     * their bounds.
     */
    public void setThumbRect(int width, int height, int x, int y) {
        thumbWidth = width;
        thumbHeight = height;
        thumbX = x;
        thumbY = y;
    }

    public void setListener(PhotoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // pictures must not be null; its size is read directly.
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SmoothImageView imageView = new SmoothImageView(context);
        // Giving the page its position as id lets the caller find a page's view with
        // findViewById(position).
        imageView.setId(position);
        imageView.setOriginalBounds(thumbWidth, thumbHeight, thumbX, thumbY);
        // Glide fills the view once the raw URL has loaded.
        Glide.with(context).load(pictures.get(position).getRawAccessUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        // Added at full size, then returned as the key object that isViewFromObject compares by
        // identity.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }
}
