/*
 * A ListView whose top header grows as the user pulls down and whose footer's bottom margin grows
 * as the user pulls up. onTouchEvent turns each finger move into header height or footer margin.
 * On release it starts a refresh or a load-more if the pull went far enough, then animates back
 * through one Scroller that computeScroll applies each frame. refreshing and loadingMore stay set
 * until stopRefresh, so the caller must call it when its request ends. Scroll events are taken by
 * the list itself and passed on to the listeners that callers set.
 */
package com.app.sportsocial.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.sportsocial.util.DateUtil;
import com.cloudrui.sportsocial.R;

import java.util.Date;

/**
 * Pull-to-refresh ListView: one pull header (position 0) and a "load more" footer, added on the
 * first setAdapter. Pull down to refresh, pull up or tap the footer to load more.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this: a 90 px drag changes the header by 50 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;
    /**
     * A footer margin over 50 px makes the footer ready to load.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int SCROLL_DURATION = 400;

    private XListViewHeader header;
    private View headerContent;
    private TextView headerTime;
    /**
     * Read from the content's layout params, not measured. A pull must pass it to refresh, and the
     * header is held at it while refreshing.
     */
    private int headerHeight;
    private XListViewFooter footer;
    /**
     * Keeps the footer from being added again on later setAdapter calls.
     */
    private boolean footerAdded;

    private Scroller scroller;
    /**
     * Tells computeScroll whether the shared scroller is driving the header height or the footer
     * margin.
     */
    private boolean scrollingHeader;
    /**
     * -1 means no move is being tracked; the next event sets the starting y.
     */
    private float lastY = -1;
    /**
     * Taken from onScroll, header and footer included, to tell when the last row is visible.
     */
    private int totalItemCount;

    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean pullLoadEnabled;
    private boolean loadingMore;

    private OnScrollListener scrollListener;
    private IXListViewListener listener;
    private ListViewListener listViewListener;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The superclass's setter is called directly because the override below only stores the
        // caller's listener.
        super.setOnScrollListener(this);
        header = new XListViewHeader(context);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerHeight = headerContent.getLayoutParams().height;
        addHeaderView(header);
        footer = new XListViewFooter(context);
        // Collapsed until setPullLoadEnable(true).
        footer.hide();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Only the content is hidden. With pull refresh off, a pull still moves the header but
        // never changes its state.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the footer and lets a pull up or a tap on it call onLoadMore, or hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            loadingMore = false;
            footer.show();
            footer.setState(0);
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footer.hide();
            footer.setOnClickListener(null);
        }
    }

    /**
     * Shows the refreshing header, for a load started from code (the caller makes the request).
     */
    public void startRefresh() {
        showRefreshing();
    }

    public void showRefreshing() {
        refreshing = true;
        // State 2 is refreshing; at full height and scrolled to the top, the header stays in view.
        header.setState(2);
        header.setVisiableHeight(headerHeight);
        setSelection(0);
    }

    /**
     * Ends a refresh or a load more: hides the header, resets the footer and stamps the time.
     */
    public void stopRefresh() {
        // Each part is reset only if it was running, so a call covers whichever of the two was
        // started.
        if (refreshing) {
            refreshing = false;
            header.setState(0);
            resetHeaderHeight();
            headerTime.setText(DateUtil.formatDate("HH:mm", new Date()));
        }
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    public void stopLoad() {
        stopRefresh();
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setListViewListener(ListViewListener l) {
        listViewListener = l;
    }

    private void startLoadMore() {
        // loadingMore is set before the listener runs, so pulls and releases do not start another
        // load meanwhile.
        loadingMore = true;
        footer.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // Example: headerHeight 60, visible 50, delta 20 gives 70, above 60, so the state becomes
        // 1 (release to refresh).
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
        }
        // Keeps the list at the top so the pull grows the header instead of scrolling rows.
        setSelection(0);
    }

    /** Animates the header back: to its full height while refreshing, else to 0. */
    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        // Nothing to animate when the header is already hidden or, while refreshing, already at or
        // below full height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        int finalHeight = refreshing ? headerHeight : 0;
        scrollingHeader = true;
        // Example: 150 px tall while refreshing gives dy = 60 - 150 = -90, back to full height.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The upward pull arrives as a positive delta, so the margin grows.
        int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            footer.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
        }
        footer.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footer.getBottomMargin();
        // Animates the margin back to 0 only when the footer was pulled.
        if (bottomMargin > 0) {
            scrollingHeader = false;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header takes the move while the list is at the top and the header is showing
                // or the finger is going down, so a pushed-back header shrinks before rows scroll.
                if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / PULL_RESISTANCE);
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negated so that an upward move grows the footer's margin.
                    updateFooterHeight(-deltaY / PULL_RESISTANCE);
                }
                break;
            // Up, cancel and any other action are all treated as a release.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header was pulled past its full height.
                    if (pullRefreshEnabled && !refreshing && header.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        header.setState(2);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Runs even without a refresh, so a short pull springs back to 0.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnabled && !loadingMore && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The list still gets every event, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                // Negative values are ignored by setBottomMargin, so the margin stops at 0.
                footer.setBottomMargin(scroller.getCurrY());
            }
            // Asks for another frame until the scroller finishes.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps itself as the real scroll listener and forwards to l.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (listViewListener != null) {
            listViewListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the last-row checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Told of scroll state changes (see setListViewListener). */
    public interface ListViewListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }
}
