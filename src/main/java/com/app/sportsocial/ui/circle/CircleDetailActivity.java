/*
 * Shows one feed post in detail. A header holds the owner, send time, text and picture grid, and
 * below it a ViewPager holds three list fragments with a tab indicator above them. onCreate reads
 * the post and the header height from the intent, builds the controller, and asks it to load the
 * detail; onResult then rebinds the header with the returned post. All three fragments share one
 * MyScrollListener, which keeps their lists at the same scroll position and feeds each fragment's
 * move listener, whose offsets come back through onMove to shift the header container. The bottom
 * buttons praise the post or open the forward and comment screens, and their results reload the
 * matching list and the detail.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.layout.CircleLayout;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.MoveListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.ui.circle.controller.CircleDetailController;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.widget.PopMenu;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 普通动态
 */
public class CircleDetailActivity extends BaseFragmentActivity implements
        AdapterView.OnItemClickListener, ExecutionListener, MoveListener, ResultListener,
        ViewPagerIndicator.PageChangeListener, CircleListener {

    ViewPager viewPager; // 容纳多个fragment的ViewPager

    SimpleDraweeView friendPhoto;

    TextView friendName; // byname

    TextView sendTime;

    TextView content;

    CircleLayout circleLayout;

    ViewPagerIndicator indicator;

    RelativeLayout container;

    TextView forwardText;

    TextView commentText;

    TextView zanText;

    PopMenu popMenu;
    private List<String> tabTitles;
    /**
     * Header height in pixels, read from the intent extra "itemHeight" and given to every fragment
     * as its header height.
     */
    private int itemHeight;
    private int tabHeight;
    private int imgMargin;
    CircleBean circle;
    /**
     * Set by the three bottom buttons: 0 for forward, 1 for comment, 2 for praise.
     * handleActivityResult and onExecute read it to pick the list to reload. It is separate from
     * the page the ViewPager shows.
     */
    int tabIndex;
    /**
     * The top of the first visible list child as seen by the previous onScroll call.
     * isOffsetChanged compares against it.
     */
    int currentOffset;
    /**
     * Last scroll state reported to MyScrollListener. It is only stored and logged here.
     */
    int scrollState;

    ForwardFragment forwardFragment;
    CommentFragment commentFragment;
    ZanFragment zanFragment;
    /**
     * The page fragment chosen by selectFragment, or the forward fragment once getItem first
     * builds it.
     */
    CircleDetailFragment currentFragment;
    CircleDetailController controller;

    @Override
    public void onResult( Object object ) {
        // Callback from the controller with the loaded post. The cast means the object must be a
        // CircleBean or a ClassCastException is thrown.
        this.setCircle( ( CircleBean )object );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_circle_detail );
        ButterKnife.inject( this );
        initBar();
        // initData must run before initView, because initView binds the circle and hands the
        // controller to the indicator. The pager's fragments later read both too.
        initData();
        initView();
        // The request starts only after the views are bound, so its result can rebind the header
        // through onResult and setCircle.
        controller.loadDetail( circle.getId() );
    }

    private void initData() {
        // The activity registers itself as both of the controller's listeners, and the same
        // controller is later shared with every fragment.
        controller = new CircleDetailController( this, dataManager );
        controller.setListeners( this, this );
        itemHeight = getIntent().getExtras().getInt( "itemHeight" );
        // Five titles where positions 2 and 3 are empty. Arrays.asList gives a fixed-size list, so
        // bindCircle can replace entries with set, but nothing may add or remove them.
        tabTitles = Arrays.asList( "转发", "评论", "", "", "赞" );
        tabHeight = getResources().getDimensionPixelSize( R.dimen.tab_height );
        imgMargin = getResources().getDimensionPixelSize( R.dimen.circle_img_margin );

        // The post comes in as an intent extra. circle.getId() is called on it right after, so the
        // extra has to be present.
        circle = ( CircleBean )getIntent().getExtras().get( "circle" );
        controller.setCircle( circle );
    }

    private void initView() {
        titleText.setText( R.string.circle_title );
        titleMore.setText( "•••" );
        indicator.setTabItemTitles( tabTitles );
        indicator.setIsSetPosition( true );
        // The adapter is created with the fragment manager. Its getItem builds each page fragment
        // once and wires it to this activity through setupFragment.
        viewPager.setAdapter( new MyPagerAdapter( getSupportFragmentManager() ) ); // 通过FragmentPagerAdapter绑定数据
        // With three pages, a limit of 2 keeps every page fragment alive whichever page shows. So
        // all three lists exist for the scroll syncing in MyScrollListener.
        viewPager.setOffscreenPageLimit( 2 );
        indicator.bindViewPager( viewPager, 0 );
        indicator.setOnPageChangeListener( this );
        controller.setIndicatorData( indicator, tabTitles );

        initPopMenu();
        bindCircle( circle );

        titleComplete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // If the post was praised while this screen was open, the post is returned with
                // result 50 so the caller can update. Otherwise the activity just finishes.
                if ( controller.isPraised() ) {
                    // 返回到信赞
                    Bundle bundle = new Bundle();
                    bundle.putParcelable( "circle", circle );
                    finishWithExtras( bundle, 50 );
                }
                else {
                    AppUtil.finishActivity( getSelf() );
                }
            }
        } );

        zanText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The praise button records tab 2 and praises the post itself: position -1 selects
                // the feed branch of onShareClick.
                tabIndex = 2;
                onShareClick( -1, null );
            }
        } );
        commentText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The comment button records tab 1 and opens the add-comment screen through
                // onLikeClick.
                tabIndex = 1;
                onLikeClick( -1, null );
            }
        } );
        forwardText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The forward button records tab 0 and opens the forward screen through
                // onCommentClick.
                tabIndex = 0;
                onCommentClick( -1, null );
            }
        } );

        titleMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popMenu.show( titleMore );
            }
        } );
    }

    private void initPopMenu() {
        int popMenuWidth = getResources().getDimensionPixelSize( R.dimen.pop_menu_width );
        popMenu = new PopMenu( getSelf(), popMenuWidth );
        popMenu.addItems( new Integer[] { R.string.pop_menu_4, R.string.pop_menu_5, R.string.pop_menu_6 } );
        popMenu.setItemClickListener( this );
    }

    private void bindCircle( CircleBean circle ) {
        // A null post leaves every view as it is.
        if ( circle != null ) {
            // Without an owner the name is cleared and the default head image is shown.
            if ( circle.getOwner() != null ) {
                friendName.setText( emptyIfNull( circle.getOwner().getRemarkName() ) );
                ImageUrl.loadUrl( circle.getOwner().getAvatar(), friendPhoto, R.mipmap.head_default );
            }
            else {
                friendName.setText( "" );
                ImageUrl.loadResource( R.mipmap.head_default, friendPhoto );
            }
            sendTime.setText( emptyIfNull( circle.getSendTime() ) );
            content.setText( emptyIfNull( circle.getContent() ) );

            // The picture grid is set up only when the post has resources. With none, it is hidden
            // with GONE so it takes no space.
            if ( circle.getResourcesList() != null && circle.getResourcesList().size() > 0 ) {
                circleLayout.init( dataManager, imgMargin );
                circleLayout.setListener( this );
                circleLayout.setIsOnTouch( true ); // 可以点击图片
                circleLayout.setView( circle.getResourcesList() ); // 对每个图片设置大小、间隙和监听器
                circleLayout.setVisibility( View.VISIBLE );
            }
            else {
                circleLayout.setVisibility( View.GONE );
            }

            // Positions 0, 1 and 4 are refilled from format strings with the forward, reply and
            // praise counts. The two empty middle titles are left alone, and updateTitles redraws
            // the indicator.
            tabTitles.set( 0, getString( R.string.circle_forward, circle.getForward() ) ); // 根据后台返回，重新绑定
            tabTitles.set( 1, getString( R.string.circle_comment, circle.getReply() ) );
            tabTitles.set( 4, getString( R.string.circle_zan, circle.getPraise() ) );
            indicator.updateTitles( tabTitles );
        }
    }

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 ) {
    }

    @Override
    public void onPageSelected( int arg0 ) {
        // 判断可见的Fragment
        selectFragment( arg0 );
    }

    @Override
    public void onPageScrollStateChanged( int arg0 ) {
    }

    private void selectFragment( int index ) {
        // Indexes other than 0, 1 and 4 leave currentFragment unchanged.
        switch ( index ) {
        case 0:
            currentFragment = forwardFragment;
            break;
        case 1:
            currentFragment = commentFragment;
            break;
        case 4:
            currentFragment = zanFragment;
            break;
        }
    }

    /** Fragment 与 Activity的通讯，Fragment Offset 改变的时候，调用 */
    @Override
    public void onMove( int offset ) {
        // 设置父布局 的 Offset
        container.setTranslationY( offset );
    }

    @Override
    public void onCommentClick( int position, View view ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "circle", circle );
        // Passes the post as a Parcelable to the forward screen. The true flag asks openActivity
        // for a result, which handleActivityResult later reads.
        openActivity( CircleForwardActivity.class, bundle, true );
    }

    @Override
    public void onLikeClick( int position, View view ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "circle", circle );
        openActivity( CircleCommentAddActivity.class, bundle, true );
    }

    @Override
    public void onShareClick( int position, View view ) {
        // Position -1 praises the whole post. Any other position praises the reply at that index
        // in the comment fragment's list, and only when that fragment and its list exist.
        if ( position == -1 ) {
            controller.praiseFeed();
        }
        else {
            // 点赞
            if ( commentFragment != null && commentFragment.getComments() != null ) {
                controller.praiseReply( commentFragment.getComments().get( position ).getId() );
            }
        }
    }

    @Override
    public void onMoreClick( int position, View view ) {
    }

    @Override
    public void onPictureClick( ArrayList<Picture> pictures, View view, int position ) {
        // Opens the photo viewer at the tapped picture's index within the list.
        startPhotoView( pictures, null, position );
    }

    @Override
    public void onDeleteClick( int position ) {
    }

    private void startPhotoView( ArrayList<Picture> data, ImageView view, int position ) {
        Intent intent = new Intent( getSelf(), PhotoViewActivity.class );
        Bundle bundle = new Bundle();
        // The list is passed as a Serializable extra and the start index as a separate "position"
        // extra. Calling overridePendingTransition(0, 0) right after startActivity turns off the
        // open animation.
        bundle.putSerializable( "pictures", data );
        intent.putExtra( "position", position );
        intent.putExtras( bundle );
        startActivity( intent );
        getSelf().overridePendingTransition( 0, 0 );
    }

    public void setCircle( CircleBean circle ) {
        // The field is replaced before binding, so later praise actions and reloads use the new
        // post.
        this.circle = circle;
        bindCircle( circle );
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // 选择PopMenu 的Item之后dismiss
        popMenu.dismiss();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The pager's page count comes from this array's length, which is three. getPageTitle
         * returns these entries, while the visible tab labels come from tabTitles through the
         * indicator.
         */
        private final String[] titles = { "选项一", "选项二", "选项三" };

        public MyPagerAdapter( FragmentManager fm ) {
            super( fm );
        }

        @Override
        public CharSequence getPageTitle( int position ) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem( int position ) {
            // 0:转发，1:评论，2:赞
            Fragment fragment = null;
            // Each fragment is built and wired only once and then reused. So later getItem calls
            // return the same instance the activity keeps in its field.
            switch ( position ) {
            case 0:
                if ( forwardFragment == null ) {
                    forwardFragment = new ForwardFragment();
                    setupFragment( forwardFragment );
                    // The forward page becomes the default current fragment when it is first
                    // built.
                    currentFragment = forwardFragment;
                }
                fragment = forwardFragment;
                break;
            case 1:
                if ( commentFragment == null ) {
                    commentFragment = new CommentFragment();
                    setupFragment( commentFragment );
                }
                fragment = commentFragment;
                break;
            case 2:
                if ( zanFragment == null ) {
                    zanFragment = new ZanFragment();
                    setupFragment( zanFragment );
                }
                fragment = zanFragment;
                break;
            }
            return fragment;
        }
    }

    private void setupFragment( CircleDetailFragment fragment ) {
        // Every page gets the same move listener, scroll listener, click listener, picture list
        // and controller. So a scroll in any list reaches all three lists through
        // MyScrollListener.
        fragment.setListeners( this, new MyScrollListener(), this, circle.getResourcesList(), controller );
        fragment.executionListener = this;
        fragment.setCircle( circle );
        // This must be set before the fragment's onActivityCreated, where setupListView uses it to
        // size the list header.
        fragment.setHeaderHeight( itemHeight );
    }

    /**
     * True only when the list top differs from the last recorded top and at least one fragment's
     * move listener reports its offset as changed.
     */
    final boolean isOffsetChanged( int offset ) {
        return currentOffset != offset && anyOffsetChanged();
    }

    private boolean anyOffsetChanged() {
        // Reads the move listener of all three fragments, so it depends on each one having been
        // built by getItem.
        return forwardFragment.getMoveListener().isOffsetChanged() || commentFragment.getMoveListener().isOffsetChanged() || zanFragment.getMoveListener().isOffsetChanged();
    }

    @Override
    protected void handleActivityResult( int requestCode, int resultCode, Intent data ) {
        // Result code 21 marks the post as praised, so leaving the screen returns it to the
        // caller. The list for the last pressed button is reloaded, and then the post detail is
        // fetched again to refresh the counts.
        super.handleActivityResult( requestCode, resultCode, data );
        // 更新赞，转发，评论数量
        if ( resultCode == 21 ) {
            controller.setPraised( true );

            // 重新请求评论数据
            if ( tabIndex == 1 && commentFragment != null ) {
                commentFragment.loadData();
            }
            else if ( tabIndex == 0 && forwardFragment != null ) {
                forwardFragment.loadData();
            }

            controller.loadDetail( circle.getId() );
        }
    }

    @Override
    public void onExecute( String flag ) {
        // 重新请求赞的数据
        if ( tabIndex == 2 && zanFragment != null ) {
            // The praise list reloads only when the praise button was last pressed. The detail
            // always reloads to refresh the counts.
            zanFragment.loadZanList();
        }

        controller.loadDetail( circle.getId() );
    }

    public class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged( AbsListView view, int state ) {
            // The state is passed to each built fragment's move listener, not only to the list
            // that scrolled.
            scrollState = state;
            Log.i( "log", "state=" + scrollState );

            if ( forwardFragment != null ) forwardFragment.getMoveListener().onScrollStateChanged( view, state );
            if ( commentFragment != null ) commentFragment.getMoveListener().onScrollStateChanged( view, state );
            if ( zanFragment != null ) zanFragment.getMoveListener().onScrollStateChanged( view, state );
        }

        @Override
        public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
            // 作用：固定Tab不动
            // 从现在正在显示的Fragment开始，移动Listview的Offset

            int top = 0;
            // Top of the first visible row, or 0 when the list has no children. For example, a
            // first row scrolled 30 px up gives a top of -30.
            View child = view.getChildAt( 0 );
            if ( child != null ) {
                top = child.getTop();
            }

            // 同步每个Fragment 的 Listview Offset
            if ( forwardFragment != null && forwardFragment.getListView() != null ) {
                // If the top went from 0 to -30 and some offset changed, this list is moved to the
                // same first item at -30. currentOffset is updated only after all three lists are
                // handled, so each check in one pass compares against the same previous top.
                if ( isOffsetChanged( top ) ) {
                    forwardFragment.getListView().setSelectionFromTop( firstVisibleItem, top );
                }
                forwardFragment.getMoveListener().onScroll( firstVisibleItem, forwardFragment.getListView().getHeadView() );
            }
            if ( commentFragment != null && commentFragment.getListView() != null ) {
                if ( isOffsetChanged( top ) ) {
                    commentFragment.getListView().setSelectionFromTop( firstVisibleItem, top );
                }
                commentFragment.getMoveListener().onScroll( firstVisibleItem, commentFragment.getListView().getHeadView() );
            }
            if ( zanFragment != null && zanFragment.getListView() != null ) {
                if ( isOffsetChanged( top ) ) {
                    zanFragment.getListView().setSelectionFromTop( firstVisibleItem, top );
                }
                zanFragment.getMoveListener().onScroll( firstVisibleItem, zanFragment.getListView().getHeadView() );
            }

            // 记录现在Listview Top 的值
            currentOffset = top;
        }
    }
}
