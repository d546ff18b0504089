/*
 * A ListView with a custom top header, a pull-to-refresh header below it, and a load-more footer
 * added on the first setAdapter call. Finger moves stretch the refresh header's height or the
 * footer's bottom margin by 1/1.8 of the travel. On release, a header taller than headerHeight or
 * a footer margin above 50 calls IXListViewListener, and a Scroller animates the header or footer
 * back in computeScroll, with scrollMode choosing which. The host ends the work with
 * onRefreshComplete, hideHeader or stopLoadMore.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.sportsocial.listener.HidenAndMoveListener;
import com.app.sportsocial.listener.HidenTabListener;
import com.app.sportsocial.util.DateUtil;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;

import java.util.Date;

/**
 * 可隐藏头部的listview
 * footer在setAdapter时添加
 */
public class HidenRefreshListView extends ListView implements AbsListView.OnScrollListener {

    // 组件
    private View headView;
    /**
     * Text view inside the custom header, sized by setHeaderViewHeight.
     */
    private TextView headTextView;
    /**
     * Content of the refresh header; its first laid-out height becomes headerHeight, and
     * setPullRefreshEnable hides or shows it.
     */
    RelativeLayout headerContent;
    private TextView headerTimeText;
    /**
     * Outside listener; the parent class always holds this list as its scroll listener.
     */
    private OnScrollListener scrollListener;
    private IXListViewListener refreshListener;
    private XListViewHeader headerView;
    private XListViewFooter footerView;

    // 本地数据
    private float lastX, totalDeltaX;
    /**
     * Only onInterceptTouchEvent updates these; the totals sum absolute X and Y moves since the
     * last ACTION_DOWN.
     */
    private float lastY, totalDeltaY;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable(true); while set, footer
     * clicks and footer drags leave the footer state alone.
     */
    private boolean loadingMore;
    /**
     * Raw screen Y of the previous touch event; -1 means none, so the next event measures from
     * itself and gives a delta of 0.
     */
    private float lastTouchY = -1;
    private boolean pullLoadEnabled;
    /**
     * 0 makes computeScroll animate the header height and 1 the footer margin; it is set just
     * before each startScroll.
     */
    private int scrollMode;
    /**
     * Stays 0 until the refresh header's first global layout; it is both the pull threshold and
     * the height a refreshing header rests at.
     */
    int headerHeight;
    /**
     * Keeps the footer from being added again on later setAdapter calls.
     */
    private boolean footerAdded = false;
    private boolean pullRefreshEnabled = true;
    /**
     * Set on a release past headerHeight and cleared only by hideHeader; while set, drags no
     * longer change the header state.
     */
    private boolean refreshing = false;
    private Scroller scroller;
    /**
     * Latest count from onScroll, which includes the header and footer rows; onTouchEvent compares
     * the last visible position against it.
     */
    private int totalItemCount;
    private HidenTabListener tabListener;
    private HidenAndMoveListener moveListener;
    /**
     * Raw Y change of the latest ACTION_MOVE, handed to the tab listener on every scroll.
     */
    private float deltaY;
    private Context context;

    /**
     * Skips initView, so the headers, footer and scroller stay null with this constructor.
     */
    public HidenRefreshListView(Context context) {
        super(context);
    }

    public HidenRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HidenRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());

        // init header view
        super.setOnScrollListener(this);
        // Index 0 is the header layout id; -1 when the attribute is absent, in which case inflate
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HidenRefreshListView);
        int headId = a.getResourceId(0, -1);
        a.recycle();
        headView = LayoutInflater.from(context).inflate(headId, null);
        headTextView = (TextView) headView.findViewById(R.id.headTvView);
        // The custom header goes in first at position 0 and the refresh header below it. The touch
        // code treats position 0 with headView's top at 0 as the very top of the list.
        addHeaderView(headView);

        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);

        // init footer view
        footerView = new XListViewFooter(context);

        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener right after the first layout keeps headerHeight at
                        // the first measured content height.
                        headerHeight = headerContent.getHeight();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before super.setAdapter so the adapter is wrapped with footer
        // support, and only once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    /**
     * 自定义下拉的view高度
     *
     * @param height
     */
    public void setHeaderViewHeight(int height) {
        // Sizes headTextView in the custom header, not the refresh header.
        ImageUtil.setViewSize(headTextView, 0, height);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the footer and refresh header get the color; super is not called, so the list's own
        // background stays as it was.
        footerView.setBackgroundColor(color);
        headerView.setBackgroundColor(color);
    }

    /**
     * enable or disable pull down refresh feature.
     *
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE keeps the header's space. Drags still stretch it, but a release never starts a
        // refresh while this flag is false.
        if (!pullRefreshEnabled) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        // Disabling hides the footer and drops its click handler. Enabling clears loadingMore,
        // shows the footer in state 0, and lets a click start a load when none is running.
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            // both "pull up" and "click" will invoke load more.
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!loadingMore) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Ends both a refresh and a load, then writes the current time as HH:mm into the refresh
     * header.
     */
    public void onRefreshComplete() {
        hideHeader();
        stopLoadMore();
        setRefreshTime(DateUtil.formatDate("HH:mm", new Date()));
    }

    /**
     * 隐藏Header
     */
    public void hideHeader() {
        // Acts only while refreshing is true. Clearing it first makes resetHeaderHeight animate
        // down to 0.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        // Acts only while a load runs; state 0 returns the footer to its resting look.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    public void setRefreshTime(String time) {
        headerTimeText.setText(time);
    }

    /**
     * Only an outside listener that implements OnXScrollListener gets this call, made during
     * header drags and on every animation frame.
     */
    private void notifyXScroll() {
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onXScroll(HidenRefreshListView.this);
        }
    }

    /**
     * Adds delta to the visible height. With refresh on and refreshing false, the state is 1 above
     * headerHeight and 0 otherwise. setSelection(0) keeps the list pinned at the top while
     * dragging.
     */
    private void updateHeaderHeight(float delta) {
        // The int cast truncates toward zero: a 3 px move scaled to 1.67 adds 1, and -1.67 removes
        // 1.
        headerView.setVisiableHeight((int) delta
                + headerView.getVisiableHeight());
        if (pullRefreshEnabled) { // 下拉状态
            if (!refreshing) {
                if (headerView.getVisiableHeight() > headerHeight) {
                    headerView.setState(1);
                } else {
                    headerView.setState(0);
                }
            }
        }
        setSelection(0); // scroll to top each time
    }

    public void resetHeaderHeight() {
        // Skips when already hidden, or while refreshing and at or below headerHeight. While
        // refreshing, a taller header settles at headerHeight; otherwise it collapses to 0.
        // Example: height 250 and headerHeight 120 animate by -130 over 400 ms.
        int height = headerView.getVisiableHeight();
        if (height == 0 || (refreshing && height <= headerHeight))
            return;
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        // scrollMode 0 makes computeScroll apply the scroller's values to the header height.
        scrollMode = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate(); // trigger computeScroll
    }

    /**
     * The footer stretch is its bottom margin. Example: margin 40 plus a delta of 15 gives 55,
     * above 50, so state 1 is set unless loading is off or already running.
     */
    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            if (height > 50) { // height enough to invoke load more.
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }

    /**
     * Animates the margin back to 0 over 400 ms in mode 1; a margin of 0 or less is left alone.
     */
    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollMode = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    /**
     * Setting loadingMore and footer state 2 before notifying means neither a click nor a release
     * can start a second load until stopLoadMore runs.
     */
    final void startLoadMore() {
        loadingMore = true;
        footerView.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            // Extra fingers leave lastTouchY alone; moves keep reading the first pointer's raw Y.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastTouchY;
                this.deltaY = deltaY;
                lastTouchY = ev.getRawY();
                // The header is dragged only at the very top, and only when it is already open or
                // the finger moves down. Example: a 90 px downward move adds 50 px of header.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)
                        && headView.getTop() == 0) {
                    updateHeaderHeight(deltaY / 1.8f);
                    notifyXScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negating deltaY makes an upward move grow the footer margin; this branch
                    // runs only when the last row is visible and the header branch did not match.
                    updateFooterHeight(-deltaY / 1.8f);
                }
                break;
            default:
                // Covers ACTION_UP, ACTION_CANCEL and any other action not listed above.
                lastTouchY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled
                            && headerView.getVisiableHeight() > headerHeight) {
                        // A header already in state 2 is not started again, so a second release
                        // during a refresh triggers no new onRefresh.
                        if (headerView.getmState() != 2) {
                            refreshing = true;
                            headerView.setState(2);
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    }
                    // Runs whether or not a refresh began: a refreshing header settles at
                    // headerHeight, any other collapses to 0.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    // Starts a load only when the margin passed 50 and the footer is not already
                    // in state 2, then animates the margin back.
                    if (pullLoadEnabled && footerView.getBottomMargin() > 50
                            && footerView.getState() != 2) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The parent class still handles every event, so normal list scrolling continues alongside
        // the header and footer drags.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xPosition = event.getX();
                float yPosition = event.getY();
                totalDeltaX += Math.abs(xPosition - lastX);
                totalDeltaY += Math.abs(yPosition - lastY);
                lastX = xPosition;
                lastY = yPosition;
                // Once total horizontal travel exceeds vertical, the list stops intercepting and
                // child views keep the gesture. Example: moves of (10,3) and (8,4) give 18 against
                // 7.
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // On each frame while the scroller runs, the current Y is applied to the header height or
        // footer margin. postInvalidate then asks for the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyXScroll();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener only; the parent class keeps this list, set in initView, as its real
        // scroll listener.
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Cached for the last-row checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (tabListener != null) {
            tabListener.onScroll(firstVisibleItem, deltaY);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        this.refreshListener = l;
    }

    public void setHidenTabListener(HidenTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setHidenAndMoveListener(HidenAndMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * GONE removes the footer's space and VISIBLE restores it.
     */
    public void setFooterViewInvisible(boolean isInvisiable) {
        if (isInvisiable) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both getters return the last X or Y recorded in onInterceptTouchEvent, in this view's local
     * coordinates.
     */
    public float getxLast() {
        return lastX;
    }

    public float getyLast() {
        return lastY;
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * onRefresh follows a release past headerHeight; onLoadMore follows a footer release past 50
     * or a footer click.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    /**
     * onXScroll arrives during header drags and on each animation frame of the header or footer.
     */
    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        public void onXScroll(View view);
    }
}
