/*
 * Builds a vertical grid of rounded thumbnails with up to three per row and at most three rows.
 * init must run before setView: it sets dataManager, which computeItemSize needs, and it sets the
 * gap. setView rebuilds every row from the list. A click on a thumbnail writes the window position
 * and size of every thumbnail into its Picture, then passes the list, the clicked view and its
 * index to CircleListener.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.fresco.ConfigConstants;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CircleLayout extends LinearLayout implements ExecutionListener {
    private DataManager dataManager;

    private int gap;
    private int itemSize;

    private CircleListener listener;

    private Context context;

    private int sideMargin;

    private boolean touchDisabled;

    private int distanceMargin;

    public CircleLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CircleLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * sideMargin is the horizontal space subtracted from the screen width when sizing two or more
     * pictures.
     */
    public void init(DataManager dataManager, int sideMargin) {
        this.dataManager = dataManager;
        this.sideMargin = sideMargin;
        gap = context.getResources().getDimensionPixelSize(R.dimen.height_5);
        distanceMargin = getContext().getResources().getDimensionPixelSize(R.dimen.distance_margin);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(CircleListener listener) {
        this.listener = listener;
    }

    /**
     * true turns off click handling. It takes effect only at the next setView, because listeners
     * are attached while the views are built.
     */
    public void setIsOnTouch(boolean b) {
        touchDisabled = b;
    }

    public void setView(ArrayList<Picture> pictureList) {
        removeAllViews();
        itemSize = computeItemSize(pictureList.size(), sideMargin);
        // Row count by size: 1–3 gives 1, 4–6 gives 2, 7–9 gives 3. Ten or more gives 1 row, so
        // only the first three are shown. An empty list still gives one empty row.
        int layoutCount = pictureList.size() < 4 ? 1 : (pictureList.size() < 7 ? 2 : (pictureList.size() < 10 ? 3 : 1));
        for (int i = 0; i < layoutCount; i++) {
            //one row, three item
            LinearLayout linearLayout = new LinearLayout(context);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            int start = i == 0 ? 0 : i == 1 ? 3 : 6;
            // The j < size bound lets the last row be partial. For example, with 5 pictures row 1
            // holds indices 3 and 4.
            for (int j = start; j < start + 3 && j < pictureList.size(); j++) {
                final Picture picture = pictureList.get(j);
                GenericDraweeHierarchy hierarchy = ConfigConstants.buildDefaultHierarchy(context);
                final SimpleDraweeView picView = new SimpleDraweeView(context, hierarchy);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.picture_rounded));
                picView.getHierarchy().setRoundingParams(roundingParams);
                LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
                // Each thumbnail gets the gap above it and to its right.
                layoutParams.setMargins(0, gap, gap, 0);
                picView.setLayoutParams(layoutParams);
                // The tag keeps the picture's index in pictureList, and the click handler reads it
                // back as the position.
                picView.setTag(j);
                ImageUrl.loadUrlOrResource(picture.getScaleAccessUrl(), picView, R.mipmap.act_default);
                if (!touchDisabled) {
                    picView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPictureClicked(pictureList, picView);
                        }
                    });
                }
                linearLayout.addView(picView);
            }
            addView(linearLayout);
        }
    }

    /**
     * Children are walked row by row in the order they were added, so the running index matches
     * the position in pictureList.
     */
    private void onPictureClicked(ArrayList<Picture> pictureList, SimpleDraweeView v1) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                SimpleDraweeView view = (SimpleDraweeView) linearLayout.getChildAt(j);
                recordLocation(pictureList, index, view);
                index++;
            }
        }
        if (listener != null) {
            listener.onPictureClick(pictureList, v1, (int) v1.getTag());
        }
    }

    public void recordLocation(ArrayList<Picture> dataList, int i, SimpleDraweeView imageView) {
        Picture picture = dataList.get(i);
        final int[] p1 = new int[2];
        imageView.getLocationInWindow(p1);
        picture.setLocationX(p1[0]);
        picture.setLocationY(p1[1]);
        picture.setWidth(imageView.getWidth());
        picture.setHeight(imageView.getHeight());
    }

    /**
     * A single picture is sized from the full screen width less one gap, then halved, and
     * sideMargin is ignored. With a 1080 px screen and a 10 px gap this gives (1080 − 10) / 2 =
     * 535. Two pictures use two columns, and every other count, including 0, uses three.
     */
    private int computeItemSize(int picCount, int sideMargin) {
        if (picCount == 1) {
            return (dataManager.getScreenWidth(context) - getDimenPixels(context, R.dimen.height_5) * (1)) * 1 / 2;
        }
        if (picCount == 2) {
            return computeSizeForCount(2, sideMargin);
        }
        return computeSizeForCount(3, sideMargin);
    }

    /**
     * Width after the side margin and the gaps between columns, split evenly. For example, with
     * 1080 screen, 40 margin, 10 gap and 3 columns: (1080 − 40 − 20) / 3 = 340.
     */
    private int computeSizeForCount(int count, int sideMargin) {
        int space = dataManager.getScreenWidth(context) - sideMargin;
        space = space - getDimenPixels(context, R.dimen.height_5) * (count - 1);
        space = space / count;
        return space;
    }

    private int getDimenPixels(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    @Override
    public void onExecute(String tag) {

    }
}
