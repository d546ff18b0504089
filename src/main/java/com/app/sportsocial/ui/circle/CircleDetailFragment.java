/*
 * Base page fragment for the post detail pager. It holds a list view whose header leaves room for
 * the activity's post header and tab bar. The activity first passes in listeners, the post, the
 * controller and the header height; then onActivityCreated sizes the list and connects it to the
 * shared scroll listener and to a move listener that reports offsets back through the activity's
 * onMove. A message with what 1 adds spacer height below short content so the list can still
 * scroll the header away. Taps on the list's first row are mapped to a picture in the activity's
 * shared picture grid.
 */
package com.app.sportsocial.ui.circle;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.layout.CircleLayout;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.HidenAndMoveListener;
import com.app.sportsocial.listener.MoveListener;
import com.app.sportsocial.listview.HidenRefreshListView;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.ui.circle.CircleDetailActivity.MyScrollListener;
import com.app.sportsocial.ui.circle.controller.CircleDetailController;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CircleDetailFragment extends BaseFragment implements HidenRefreshListView.IXListViewListener {

    protected HidenRefreshListView listView;

    protected CircleListener circleListener;
    protected ExecutionListener executionListener;
    protected LinearLayout footerLayout;
    protected CircleBean circle;
    /**
     * Title bar height in pixels. It is assigned only when message 1 is handled, and until then
     * isViewHit subtracts 0 for it.
     */
    protected int barHeight;
    /**
     * Height of the activity's post header, set through setHeaderHeight before the view is set up.
     */
    protected int headerHeight;
    protected int tabHeight;
    protected CircleDetailController controller;
    private View rootView;
    private ArrayList<Picture> pictures; // CircleLayout数据集合
    private CircleLayout circleLayout;
    private MyScrollListener scrollListener;
    MoveListener moveListener;
    /**
     * Passes each offset change from the list to the activity's move listener, which moves the
     * header container. So setListeners must have run before the list scrolls.
     */
    protected HidenAndMoveListener hidenMoveListener = new HidenAndMoveListener() {
        @Override
        public void onOffsetChanged( int offset ) {
            moveListener.onMove( offset );
        }
    };

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The inflated view is kept and reused. It is removed from its old parent before being
        // returned, because a view can only be attached to one parent.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.fragment_circle_detail, container, false );
        }
        ViewGroup parent = ( ViewGroup )rootView.getParent();
        if ( parent != null ) {
            parent.removeView( rootView );
        }

        ButterKnife.inject( this, rootView );
        return rootView;
    }

    /**
     * Called by the activity before the fragment is shown. The picture list is the same one the
     * activity's picture grid displays.
     */
    public void setListeners( MoveListener listener, MyScrollListener scrollListener, CircleListener circleListener, ArrayList<Picture> pictures, CircleDetailController controller ) {
        this.moveListener = listener;
        this.scrollListener = scrollListener;
        this.circleListener = circleListener;
        this.pictures = pictures;
        this.controller = controller;
    }

    public void setCircle( CircleBean circle ) {
        this.circle = circle;
    }

    public void setHeaderHeight( int height ) {
        this.headerHeight = height;
    }

    // 活动与fragment相关联之后被调用 ,更新视图界面
    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Subclass setup runs first, then the list is sized and wired, and only then are the
        // footer and item click added.
        initController();
        setupListView( listView );
        initAdapter();
    }

    protected void initController() {
    }

    protected void initAdapter() {
        // CircleLayout ： 对于Activity 每个Fragment都是同一个CircleLayout
        circleLayout = ( CircleLayout )getActivity().findViewById( R.id.circleLayout );
        addFooter();
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                checkPictureClick( position );
            }
        } );
    }

    protected void setupListView( HidenRefreshListView listView ) {
        tabHeight = getResources().getDimensionPixelSize( R.dimen.tab_height ); // Indicator 的高度
        // The list hides header plus the total tab bar height when scrolled. Its header view is
        // the header height plus one tab height, leaving space for the tab strip that stays on
        // screen.
        int hiden = getResources().getDimensionPixelSize( R.dimen.tab_height_total ) + headerHeight; // Listview 需要移动多少距离
        hidenMoveListener.setSizes( hiden, tabHeight );
        listView.setHeaderViewHeight( headerHeight + tabHeight );
        listView.setOnScrollListener( scrollListener );
        listView.setHidenAndMoveListener( hidenMoveListener );
        // Pull loading and refreshing are both turned off, so onRefresh and onLoadMore are empty.
        listView.setPullLoadEnable( false );
        listView.setPullRefreshEnable( false );
        listView.setXListViewListener( this );
        listView.onRefreshComplete();
    }

    /**
     * 在Listview最末尾添加一个View
     */
    private void addFooter() {
        // The footer is added only once, even when the reused view is set up again.
        if ( footerLayout != null ) return;
        View footer = LayoutInflater.from( getActivity() ).inflate( R.layout.xlistview_footer_height, null );
        footerLayout = ( LinearLayout )footer.findViewById( R.id.footerLayout );
        listView.addFooterView( footer );
    }

    @Override
    protected void handleMessage( Message msg ) {
        super.handleMessage( msg );
        switch ( msg.what ) {
        case 1:
            // 当内容小于所有的总高度时，通过动态方式自动添加ListView最后一项 View ，内容占满屏幕
            if ( getActivity().isFinishing() ) return;
            // Old spacer content is cleared first, so repeated messages do not stack spacers.
            footerLayout.removeAllViews();
            // This local tabHeight holds the action button bar height and hides the field of the
            // same name.
            int tabHeight = getResources().getDimensionPixelSize( R.dimen.fun_bt_height ); // 点赞、转发、评论栏
            int height = measureListHeight( ( ListView )listView ) ;
            barHeight = getResources().getDimensionPixelSize( R.dimen.bar_height );
            int margin = getResources().getDimensionPixelSize( R.dimen.circle_detail_margin );
            // For example, with a screen of 1920, header 600, button bar 144, list 800, title bar
            // 144 and margin 30: 800 is below 2376, so h = 1920 - 144 - 30 - 144 - 800 + 600 =
            // 1402.
            if ( height < dataManager.getScreenHeight( getActivity() ) + headerHeight - tabHeight ) {
                int h = dataManager.getScreenHeight( getActivity() ) - barHeight - margin - tabHeight - height + headerHeight;
                // The spacer height never drops below 1 px.
                if ( h < 1 ) h = 1;
                footerLayout.addView( createSpaceView( ViewGroup.LayoutParams.FILL_PARENT, h ) );
            }
            break;
        }
    }

    private TextView createSpaceView( int width, int height ) {
        TextView t = new TextView( getActivity() );
        t.setLayoutParams( new LinearLayout.LayoutParams( width, height ) );
        // The spacer is a plain TextView with a fixed height and the lh background color.
        t.setBackgroundColor( getResources().getColor( R.color.lh ) );
        return t;
    }

    /**
     * 判断点击图片位置
     */
    protected void checkPictureClick( int position ) {
        // Only a tap on the first row, which holds the header area, is checked against the picture
        // grid.
        if ( position == 0 ) {
            int index = -1;
            int count = 0;
            // The grid's children are rows of images. count numbers the images across all rows, so
            // with rows of three, the second image of the second row is number 4, matching its
            // index in pictures.
            for ( int i = 0; i < circleLayout.getChildCount(); i++ ) {
                LinearLayout layout = ( LinearLayout )circleLayout.getChildAt( i );
                for ( int j = 0; j < layout.getChildCount(); j++ ) {
                    SimpleDraweeView imgView = ( SimpleDraweeView )layout.getChildAt( j );
                    // Records each image's on-screen position into its Picture before the hit test
                    // reads it.
                    circleLayout.recordLocation( pictures, count, imgView );
                    // The list's last touch point is tested against every image. If several match,
                    // the last match wins.
                    if ( isViewHit( imgView, ( int )listView.getxLast(), ( int )listView.getyLast(), pictures.get( count ).getLocationX(), pictures.get( count ).getLocationY() ) ) {
                        index = count;
                    }
                    count++;
                }
            }
            // With no hit, index stays -1 and nothing is opened.
            if ( index != -1 ) {
                // 具体回调方法在Activity
                circleListener.onPictureClick( pictures, null, index );
            }
        }
    }

    /**
     * Adds up the measured height of every adapter row, each measured with no size limits. It
     * returns 0 when the list has no adapter or no rows.
     */
    public int measureListHeight( ListView list ) {
        int totalHeight = 0;
        ListAdapter adapter = list.getAdapter();
        if ( adapter != null ) {
            for ( int i = 0; i < adapter.getCount(); i++ ) {
                View view = adapter.getView( i, null, list );
                view.measure( View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );
                totalHeight += view.getMeasuredHeight();
            }
            Log.i( "listview=", String.valueOf( totalHeight ) );
        }
        return totalHeight;
    }

    /**
     * 判断CircleLayout-View 是否点击
     */
    private boolean isViewHit( View view, int x, int y, int cx, int cy ) {
        // Moves the image's recorded y up by the title and status bar heights, into the
        // coordinates the list's touch point is in.
        cy = cy - barHeight - dataManager.getStatusBarHeight();
        RectF frame = new RectF( cx, cy, cx + view.getMeasuredWidth(), cy + view.getMeasuredHeight() );
        // The touch is a zero-size rectangle shifted 10 px right and down. For example, with frame
        // (0, 128, 100, 228), a tap at (40, 150) tests the point (50, 160), which falls inside, so
        // the result is true.
        RectF clickRect = new RectF( x + 10, y + 10, x + 10, y + 10 );
        return RectF.intersects( clickRect, frame );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view when the view goes away. onCreateView binds it again on the
        // reused root.
        ButterKnife.reset( this );
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    public HidenRefreshListView getListView() {
        return listView;
    }

    public HidenAndMoveListener getMoveListener() {
        return hidenMoveListener;
    }
}
