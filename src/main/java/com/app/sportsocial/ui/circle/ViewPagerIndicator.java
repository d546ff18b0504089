/*
 * Shows a horizontal strip of TextView tabs with a filled rectangular underline that follows
 * either a bound ViewPager or direct tab clicks. setTabItemTitles builds one centered tab per
 * title, each a screen-width share wide, and wires clicks that either move the ViewPager or, when
 * there is no pager, call selectTab. Pager callbacks and selectTab both pass positions through
 * remapPosition, recolor the tabs with resetTabColors and then highlightTab, and move the
 * underline with scrollIndicator. scrollIndicator stores an x offset that dispatchDraw uses to
 * draw the path built in onSizeChanged. selectTab can also keep a second, linked indicator in
 * step.
 */
package com.app.sportsocial.ui.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
    /*显示的tab数
    * */
    private int visibleTabCount = 4;
    /*当前显示tab的名字*/
    private List<String> titles;
    /*正常时的颜色*/
    private int normalColor;
    /*选中后的颜色*/
    private int selectedColor;
    /**
     * 画笔
     */
    private Paint paint;
    /*指示器的路径*/
    private Path indicatorPath;
    /**
     * Added to indicatorX when drawing and set in onSizeChanged.
     */
    private int indicatorOffset;
    /**
     * Left edge of the underline in pixels, set only by scrollIndicator.
     */
    private float indicatorX;
    /**
     * 指示器颜色
     */
    private int indicatorColor;
    /**
     * 指示器高度
     */
    private int indicatorHeight;
    /**
     * 指示器的固定高度
     */
    private int fixedHeight;

    /**
     * ViewPager
     */
    public ViewPager viewPager;
    /**
     * Second indicator that selectTab mirrors with the same highlight and underline position.
     */
    private ViewPagerIndicator linkedIndicator;
    /**
     * ViewPager滚动时回调
     */
    PageChangeListener pageChangeListener;

    /**
     * Must be set for tab clicks without a pager to do anything, because selectTab calls it
     * unconditionally.
     */
    IndicatorListener indicatorListener;

    /**
     * Width of the underline path, taken from the view's own width in onSizeChanged.
     */
    private int tabWidth;
    /**
     * Size in sp applied to every tab, selected or not, so selection changes only the text color.
     */
    private int textSize = 14;
    /**
     * Turns on the position remapping in remapPosition and makes selectTab ignore tabs 2 and 3.
     */
    private boolean isSetPosition;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    //初始化
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = context.getResources().getColor(R.color.foot_grey);
        selectedColor = context.getResources().getColor(R.color.black);
        indicatorColor = context.getResources().getColor(R.color.foot_range);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Styleable indices 1 and 2 give the tab count (default 4) and a fixed underline height; a
        // height of 0 makes updatePath derive it from tabWidth.
        visibleTabCount = ta.getInt(1, 4);
        fixedHeight = (int) ta.getDimension(2, 0);
        // Negative counts fall back to 4.
        if (visibleTabCount < 0)
            visibleTabCount = 4;
        ta.recycle();

        //指示器的画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        // Rounds the rectangle's corners with a 3 px radius.
        paint.setPathEffect(new CornerPathEffect(3));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The path spans y from 0 up to -indicatorHeight, so translating to getHeight()+1 puts the
        // bar on the bottom edge; drawing it before super.dispatchDraw lets the tabs paint over
        // it.
        canvas.translate(indicatorOffset + indicatorX, getHeight() + 1);
        canvas.drawPath(indicatorPath, paint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /*所占的长宽
    * */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tabWidth = w / visibleTabCount;
        // Must follow the tabWidth assignment because updatePath reads it.
        updatePath();
        // When getWidth() equals w this is tabWidth/2 - tabWidth/2, which is 0; for example w=1080
        // with 4 tabs gives 135 - 135.
        indicatorOffset = getWidth() / visibleTabCount / 2 - tabWidth / 2;
    }

    /**
     * Affects only later tab creation, sizing and scrolling; tabs that already exist keep their
     * width.
     */
    public void setVisibleTabCount(int count) {
        this.visibleTabCount = count;
    }

    public void setTabItemTitles(List<String> titles) {
        // A null or empty list leaves the current tabs and titles untouched.
        if (titles != null && titles.size() > 0) {
            this.removeAllViews();
            this.titles = titles;
            int position = 0;
            for (String title : this.titles) {
                this.addView(createTab(title, position));
                ++position;
            }
            // Runs after all tabs are added; views added later get no click listener.
            bindClickListeners();
        }
    }

    public void updateTitles(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            // createTab sets each tab's id to its index, so findViewById on the child returns the
            // child itself.
            TextView child = (TextView) getChildAt(i).findViewById(i);
            if (child != null) {
                child.setText(titles.get(i));
            }
        }
    }

    /**
     * Links the indicator that selectTab keeps in step.
     */
    public void setView(ViewPagerIndicator indicator) {
        this.linkedIndicator = indicator;
    }

    public void setOnPageChangeListener(PageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    /**
     * ViewPager item recorded when scrolling goes idle; remapPosition reads it to pick a mapping.
     */
    int lastSelectedPage;

    /**
     * 绑定ViewPager
     */
    public void bindViewPager(final ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        // Replaces any listener already on the pager and forwards remapped positions to
        // pageChangeListener.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The offset is 0 here, so with isSetPosition on, only page 2 is remapped (to 4).
                int selected = remapPosition(position, 0);
                // Reset any tabs to unselected
                resetTabColors();
                // Set the selected tab
                highlightTab(selected);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(selected);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                position = remapPosition(position, positionOffset);
                // Moves the underline continuously during a drag; for example, position 1 with
                // offset 0.5 puts it halfway between tabs 1 and 2.
                scrollIndicator(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动停止时记录当前页
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    lastSelectedPage = viewPager.getCurrentItem();
                }
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrollStateChanged(state);
            }
        });
        this.viewPager.setCurrentItem(position);
        // The first highlight uses the raw position and does not reset the other tabs' colors.
        highlightTab(position);
    }

    //开启isSetPosition时，根据上次停留的页面重新映射位置
    final int remapPosition(int position, float positionOffset) {
        if (isSetPosition) {
            if (position == 2) {
                position = 4;
            } else if (position == 1) {
                if (positionOffset > 0) {
                    if (lastSelectedPage == 1) {
                        position = 3;
                    } else if (lastSelectedPage == 2) {
                        position = 1;
                    }
                }
            }
            Log.i("log", "" + position);
        }
        return position;
    }

    public void highlightTab(int position) {
        // getChildAt returns null past the last tab, and instanceof is false for null, so
        // out-of-range positions such as 4 with four tabs are ignored.
        View child = getChildAt(position);
        if (child instanceof TextView) {
            ((TextView) child).setTextColor(selectedColor);
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * 重置文本颜色
     */
    final void resetTabColors() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(normalColor);
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
    }

    public void bindClickListeners() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final int pos = i;
            View child = this.getChildAt(i);
            child.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With a pager, the click goes through the pager, whose onPageSelected does
                    // the highlighting; without one, selectTab runs only if a listener is set.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(pos);
                    } else {
                        if (indicatorListener != null) {
                            selectTab(pos);
                        }
                    }
                }
            });
        }
    }

    public void selectTab(int position) {
        if (isSetPosition) {
            if (position == 2 || position == 3)
                return;
        }
        // Because 2 and 3 returned above and the offset is 0, the remap leaves the position
        // unchanged here.
        int selected = remapPosition(position, 0);
        // Reset any tabs to unselected
        resetTabColors();
        // Set the selected tab
        highlightTab(selected);
        indicatorListener.onTabSelected(selected);
        scrollIndicator(selected, 0);
        // The linked indicator gets the same colors and underline position but no listener
        // callback.
        if (linkedIndicator != null) {
            linkedIndicator.resetTabColors();
            linkedIndicator.highlightTab(selected);
            linkedIndicator.scrollIndicator(selected, 0);
        }
    }

    /**
     * 根据标题生成我们的TextView
     */
    private TextView createTab(String text, int position) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Tab width is the screen width divided by the tab count, for example 1080 / 4 = 270 px,
        // whatever the strip's own width.
        lp.width = getScreenWidth() / visibleTabCount;
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(normalColor);
        tv.setText(text);
        // The id equals the index, which updateTitles relies on.
        tv.setId(position);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTypeface(Typeface.SANS_SERIF);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * 设置指示器的矩形路径
     */
    private void updatePath() {
        indicatorPath = new Path();
        // For example, tabWidth 270 gives 270/20 = 13 in integer math, then 13/√2 ≈ 9.19, cast to
        // 9 px.
        if (fixedHeight == 0)
            indicatorHeight = (int) (tabWidth / 20 / Math.sqrt(2));
        else
            indicatorHeight = fixedHeight;
        // 生成路径
        indicatorPath.moveTo(0, 0);
        // Negative y values make the rectangle grow upward from the translated bottom edge.
        indicatorPath.lineTo(tabWidth, 0);
        indicatorPath.lineTo(tabWidth, -indicatorHeight);
        indicatorPath.lineTo(0, -indicatorHeight);
        indicatorPath.close();
    }

    public void scrollIndicator(int position, float positionOffset) {
        // Integer division happens first: 1080/4 = 270, then position 1 with offset 0.5 gives x =
        // 405.
        indicatorX = getScreenWidth() / visibleTabCount * (position + positionOffset);
        int offset = getScreenWidth() / visibleTabCount;
        // container 滚动
        if (position >= (visibleTabCount - 3) && this.getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                this.scrollTo((int) (offset * positionOffset) + (position - (visibleTabCount - 3)) * offset, 0);
            } else {
                // With one visible tab, visibleTabCount-3 is -2, so this branch scrolls by
                // position alone.
                this.scrollTo((int) (offset * positionOffset) + position * offset, 0);
            }
        }
        // Redraws so dispatchDraw paints the underline at the new indicatorX.
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        Log.e("TAG", "onFinishInflate");
        super.onFinishInflate();
    }


    /**
     * Receives positions after remapPosition, not raw pager positions.
     */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * 获取屏幕尺寸
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void setIsSetPosition(boolean isSetPosition) {
        this.isSetPosition = isSetPosition;
    }

    public void setListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    /**
     * Notified from selectTab with the selected position.
     */
    public interface IndicatorListener {
        public void onTabSelected(int position);
    }
}
