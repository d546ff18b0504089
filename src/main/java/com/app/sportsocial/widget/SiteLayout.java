/*
 * A horizontal strip of clickable time-slot cells, each followed by a thin spacer view. Call
 * setListeners first: it creates the cell list that setSites clears and fills. setSites uses only
 * the size of its list to build that many cells. updateStatus then colours each cell, sets its
 * price text, and writes a comma-separated tag of the form innerPosition, index, selected,
 * orderSucess. The click handler parses that tag and calls SiteLayoutListener.onSiteChanged only
 * for slots not marked unavailable.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.SiteLayoutListener;
import com.app.sportsocial.model.site.BucketBean;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间表
 *
 */
public class SiteLayout extends LinearLayout {
    SiteLayoutListener listener;
    private Context context;
    /**
     * Cells in display order, without the spacers. Index i lines up with bucketBeans index i in
     * updateStatus.
     */
    private ArrayList<TextView> textViews;
    private DataManager dataManager;

    public SiteLayout(Context context) {
        super(context);
    }

    public SiteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListeners(SiteLayoutListener listener, DataManager dataManager) {
        this.listener = listener;
        this.dataManager = dataManager;
        this.textViews = new ArrayList<>();
    }

    /**
     * Rebuilds from scratch, removing the old cells and spacers. Each cell is site_table_height
     * pixels wide and each spacer height_05 wide, and both fill the strip's height.
     */
    public void setSites(Context context, ArrayList<String> abcs) {
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.removeAllViews();
        this.textViews.clear();

        int height = this.context.getResources().getDimensionPixelSize(R.dimen.site_table_height);
        int width = this.context.getResources().getDimensionPixelSize(R.dimen.height_05);

        // n entries give 2n children in the order cell, spacer, cell, spacer…, so a spacer also
        // follows the last cell.
        for (int i = 0; i < abcs.size(); i++) {
            TextView textView = createTextView(this.context, height, i);
            TextView lineView = new TextView(context);
            lineView.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));

            this.addView(textView);
            this.addView(lineView);
            textViews.add(textView);
        }
    }

    private TextView createTextView(Context context, int width, int position) {
        TextView textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setTypeface(Typeface.SANS_SERIF);
        textView.setTextColor(this.context.getResources().getColor(R.color.foot_green));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cell with no tag yet, before updateStatus has run, ignores clicks. A tag
                // "2,5,true,false" gives onSiteChanged(2, 5, true), while "2,5,false,true" marks
                // an unavailable slot and sends no callback.
                if (view.getTag() != null) {
                    String[] ss = ((String) view.getTag()).split(",");

                    if (listener != null && ss.length > 1) {
                        int innerPosition = Integer.parseInt(ss[0]);
                        int outPosition = Integer.parseInt(ss[1]);
                        boolean isSelected = Boolean.parseBoolean(ss[2]);
                        boolean bool = Boolean.parseBoolean(ss[3]);
                        if (!bool) {
                            listener.onSiteChanged(innerPosition, outPosition, isSelected);
                        }
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Assumes bucketBeans has no more entries than there are cells, since each index is looked up
     * in textViews. A null bucketBeans leaves every cell as it was. Being selected takes priority
     * over availability.
     */
    public void updateStatus(int innerPosition, List<BucketBean> bucketBeans, ArrayList<BucketBean> selectedBeans) {
        if (bucketBeans != null) {
            for (int i = 0; i < bucketBeans.size(); i++) {
                TextView textView = textViews.get(i);
                boolean selected = false;
                boolean orderSucess = false;
                // Membership is decided by BucketBean's equals through contains.
                if (selectedBeans != null && selectedBeans.contains(bucketBeans.get(i))) {
                    //当前选中的状态
                    textView.setBackgroundColor(context.getResources().getColor(R.color.foot_range));
                    textView.setTextColor(Color.WHITE);
                    selected = true;
                } else {
                    // Any status other than exactly "AVALIABLE" is treated as unbookable. The cell
                    // is greyed out and flagged so that later clicks are ignored.
                    if (!bucketBeans.get(i).getBucketStatus().equals("AVALIABLE")) {
                        //时间段不可预定
                        textView.setBackgroundColor(context.getResources().getColor(R.color.alertdialog_line));
                        textView.setTextColor(context.getResources().getColor(R.color.foot_grey));
                        orderSucess = true;
                    } else {
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setTextColor(context.getResources().getColor(R.color.foot_green));
                    }
                }
                //更新Tag内容
                textView.setTag(innerPosition + "," + i + "," + selected + "," + orderSucess);
                // A null or empty price clears the cell's text. Otherwise the price is formatted
                // through the prices string resource.
                if (!TextUtils.isEmpty(bucketBeans.get(i).getPrice())) {
                    textView.setText(context.getString(R.string.prices, bucketBeans.get(i).getPrice()));
                } else {
                    textView.setText("");
                }
            }
        }
    }

    /**
     * Returns the live list, so the caller sees the cells the next setSites call builds.
     */
    public ArrayList<TextView> getTvLists() {
        return textViews;
    }
}
