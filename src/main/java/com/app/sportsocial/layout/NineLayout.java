/*
 * Shows up to four pictures in a two-column grid, with each row centred. The cell size is derived
 * from this view's own layout-params width. That width must therefore be a fixed pixel value set
 * before setView, because a MATCH_PARENT or WRAP_CONTENT value would make the size negative. init
 * must run first to set the orientation, side margin and gap.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.app.sportsocial.fresco.ConfigConstants;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class NineLayout extends LinearLayout {

    private int sideMargin;
    private int gap;
    private int itemSize;

    private Context context;

    public NineLayout(Context context) {
        super(context);
        this.context = context;
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        sideMargin = context.getResources().getDimensionPixelSize(R.dimen.height_4);
        gap = context.getResources().getDimensionPixelSize(R.dimen.height_5);
    }

    public void setView(ArrayList<Picture> pictureList) {
        removeAllViews();
        // A null list gives zero rows. Longer lists are cut to their first four pictures.
        int size = pictureList != null ? pictureList.size() : 0;
        if (pictureList != null && pictureList.size() > 4) {
            size = 4;
        }

        itemSize = computeSize(sideMargin);
        // Rows are size / 2 rounded up; for example, 3 pictures give 2 rows.
        int layoutCount = size % 2 == 0 ? size / 2 : (size / 2 + 1);
        for (int i = 0; i < layoutCount; i++) {
            //one row, two items
            LinearLayout linearLayout = new LinearLayout(context);
            LayoutParams params = null;
            // A single row fills the height and centres its pictures vertically.
            if (layoutCount == 1) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            params.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(params);
            int start = i * 2;
            for (int j = start; j < start +2 && j < size; j++) {
                final Picture picture = pictureList.get(j);
                GenericDraweeHierarchy hierarchy = ConfigConstants.buildHeadHierarchy(context);
                final SimpleDraweeView picView = new SimpleDraweeView(context,hierarchy);
                LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
                // The first row built gets a 1 px right margin. A later row holding only the odd
                // last picture gets a 1 px bottom margin. Any other later row gets both. For 3
                // pictures, row 1 starts at 2, which equals size − 1, so its picture gets a bottom
                // margin only.
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 1, 0);
                } else if (start == size - 1 && size % 2 != 0) {
                    layoutParams.setMargins(0, 0, 0, 1);
                } else {
                    layoutParams.setMargins(0, 0, 1, 1);
                }
                picView.setLayoutParams(layoutParams);
                picView.setTag(j);
                ImageUrl.loadPicture(picture,picView,R.mipmap.act_default);
                linearLayout.addView(picView);
            }
            // Inserting at index 0 puts each new row above the earlier ones, so row 0 (pictures
            // 0–1) ends at the bottom. The 1 px bottom margins of the rows above then separate
            // them from it.
            addView(linearLayout,0);
        }
    }


    private int computeSize(int sideMargin) {
        return computeSizeForCount(2, sideMargin);
    }

    private int computeSizeForCount(int count, int sideMargin) {
        // Two columns with a 1 px gap between them. For example, width 400 and side margin 20 give
        // (400 − 20 − 1) / 2 = 189.
        int space = getLayoutWidth() - sideMargin;
        space = space - 1 * (count - 1);
        space = space / count;
        return space;
    }

    private int getLayoutWidth() {
        return getLayoutParams().width;
    }
}
