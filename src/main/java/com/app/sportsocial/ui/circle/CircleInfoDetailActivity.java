/*
 * Shows one circle post: a header with the author, text and media, then a list that switches
 * between forwards, comments and praises through two linked tab indicators. onCreate injects
 * views, reads the post from the intent extra "circle", then onRefresh builds header, footer,
 * controllers and the shared adapter in a fixed order. Controllers report back through onExecute,
 * which posts handler messages; those either pad the footer so the list can scroll the header tabs
 * to the top, or apply an updated post after a praise. Results from child screens with code 50
 * reload the active list and rebind the header counts.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.circle.CircleCommentAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.layout.CircleLayout;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.listview.RefreshListView.ListViewListener;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.share.ShareAct;
import com.app.sportsocial.ui.circle.controller.CircleCommentController;
import com.app.sportsocial.ui.circle.controller.CircleDetailController;
import com.app.sportsocial.ui.circle.controller.CircleForwardController;
import com.app.sportsocial.ui.circle.controller.CircleZanController;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.ui.report.ReportActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.widget.PopMenu;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * currentTab holds the selected indicator index (0 forward, 1 comment, 4 praise), while actionType
 * records which button started the pending action, using 2 for praise.
 */
public class CircleInfoDetailActivity extends BaseActivity implements OnItemClickListener, ExecutionListener, ResultListener, ListViewListener, ViewPagerIndicator.IndicatorListener, CircleListener {
    private static final int NEED_FOOTER_VIEW = 1;
    private static final int COMPLETED = 2;
    private static final int TAB_ACTION_FORWARD = 0;
    private static final int TAB_ACTION_COMMENT = 1;
    private static final int TAB_ACTION_ZAN = 2;
    /**
     * Read when an action result arrives, in handleMessage2 and handleActivityResult, to pick
     * which list to reload.
     */
    int actionType;
    private List<String> tabTitles;
    RefreshListView listView;
    private LinearLayout footerLayout;
    private CircleCommentController commentController;
    private CircleForwardController forwardController;
    private ViewPagerIndicator headerIndicator;
    ViewPagerIndicator topIndicator;
    private View headerView;
    private int imageMargin, detailMargin, headerTop;
    private int currentTab;
    private CircleZanController zanController;
    private CircleDetailController detailController;
    /**
     * Set once a forward result returns, and passed back to the caller when the screen closes.
     */
    private boolean isForward;
    String currentUserId;


    TextView forwardView;
    TextView commentView;
    TextView zanView;
    TextView lineView;
    TextView sendTimeView, nameView, contentView;
    SimpleDraweeView photoView;
    CircleLayout resourceLayout;
    PopMenu popMenu;
    CircleBean circle;
    private CircleCommentAdapter commentAdapter;

    @Override
    public void onResult(Object o) {
        setCircle((CircleBean) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_info_detail);
        ButterKnife.inject(this);
        initTitleBar();
        initData();
        onRefresh();
    }

    /**
     * Must run before onRefresh, which needs the post, the tab titles and the margins set here.
     */
    private void initData() {
        broadcastManager = LocalBroadcastManager.getInstance(getSelf());
        currentUserId = dataManager.getPreference("id");
        detailController = new CircleDetailController(this, dataManager);
        detailController.setListeners(this, this);
        // Arrays.asList gives a fixed-size list, so bindCircle can replace entries with set but
        // nothing may add or remove; slots 2 and 3 stay empty and slots 0, 1 and 4 are overwritten
        // with counts.
        tabTitles = Arrays.asList(new String[]{"\u8f6c\u53d1", "\u8bc4\u8bba", "", "", "\u8d5e"});
        // The starting intent must carry a CircleBean under "circle", or getExtras() and the cast
        // below fail.
        circle = (CircleBean) getIntent().getExtras().get("circle");
        detailController.setCircle(circle);
        imageMargin = getResources().getDimensionPixelSize(R.dimen.circle_img_margin);
        detailMargin = getResources().getDimensionPixelSize(R.dimen.circle_info_detail_margin);
    }

    /**
     * Order matters here: the header must exist before bindCircle fills its views, and
     * initForwardController creates commentAdapter, so it must run before setAdapter, which comes
     * after addHeaderView and addFooterView.
     */
    protected void onRefresh() {
        titleBar.setText(R.string.circle_title);
        titleComplete.setText("\u2022 \u2022 \u2022");
        setupIndicator(topIndicator);
        setupListView(listView);
        initHeaderView();
        initFooterView();
        initPopMenu();
        bindCircle(circle);
        initForwardController();
        initCommentController();
        initZanController();
        listView.setAdapter(commentAdapter);
        // Selecting tab 0 goes through the indicator listener to onTabSelected, so the forward
        // list is bound and loaded first.
        headerIndicator.selectTab(0);
        detailController.setIndicatorData(headerIndicator, tabTitles);

        // The back button does not just finish; forwardCircle may return the updated post to the
        // caller.
        titleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                forwardCircle();
            }
        });

        // The praise button praises the post itself: position -1 makes onShareClick call
        // praiseFeed; the result later arrives as a COMPLETED message.
        zanView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				actionType=TAB_ACTION_ZAN;
				onShareClick(-1,null);
			}
		});
        
        // Opens CircleCommentAddActivity through onLikeClick; its result comes back with code 50
        // and reloads the comment list.
        commentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				actionType=TAB_ACTION_COMMENT;
				onLikeClick(-1, null);
			}
		});
        forwardView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A post with no owner gives a null ownerId, so the equality fails and forwarding
				// goes ahead.
				String ownerId = circle.getOwner() != null ? circle.getOwner().getId() : null;
				if (currentUserId.equals(ownerId)) {
					dataManager.showToast(R.string.forward_error);
					return;
				}
				actionType=TAB_ACTION_FORWARD;
				// onCommentClick opens CircleForwardActivity; the returned result reloads the
				// forward list and sets isForward.
				onCommentClick(-1,null);
			}
		});

        titleComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.show(titleComplete);
            }
        });
    }

    /**
     * Besides its controller, creates the single adapter shared by all three tabs, first backed by
     * the forward list; switchTab later swaps its items.
     */
    private void initForwardController() {
        forwardController = new CircleForwardController(this, dataManager);
        forwardController.setCircle(circle);
        forwardController.setExecutionListener(this);
        commentAdapter = new CircleCommentAdapter(getSelf(), forwardController.getComments(), dataManager);
        commentAdapter.setListener(this);
    }

    private void initCommentController() {
        commentController = new CircleCommentController(this, dataManager);
        commentController.setCircle(circle);
        commentController.setExecutionListener(this);
    }

    private void initZanController() {
        zanController = new CircleZanController(this, dataManager);
        zanController.setCircle(circle);
        zanController.setExecutionListener(this);
    }

    protected void setupListView(RefreshListView listView) {
        listView.setPullLoadEnable(false);
        listView.setListViewListener(this);
    }

    /**
     * isPraised is set true after any completed praise, comment or forward, so the caller receives
     * the changed post with result code 50, the same code handleActivityResult treats as a
     * successful child action here.
     */
    final void forwardCircle() {
        if (detailController.isPraised()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("circle", circle);
            bundle.putBoolean("isForward", isForward);
            finishWithExtras(bundle, 50);
        } else {
            AppUtil.finishActivity(getSelf());
        }
    }

    private void initPopMenu() {
        final int popMenuWidth = getResources().getDimensionPixelSize(R.dimen.pop_menu_width);
        popMenu = new PopMenu(getSelf(), popMenuWidth);
        // Positions 0, 1 and 2 map to share, report and favorite in onItemClick.
        popMenu.addItems(new Integer[]{Integer.valueOf(R.string.pop_menu_4), Integer.valueOf(R.string.pop_menu_5), Integer.valueOf(R.string.pop_menu_6)});
        popMenu.setItemClickListener(this);
    }

    /**
     * Both indicators get the same titles and this activity as listener, so either one switching a
     * tab ends in onTabSelected.
     */
    private void setupIndicator(ViewPagerIndicator indicator) {
        indicator.setTabItemTitles(tabTitles);
        indicator.setIsSetPosition(true);
        indicator.setListener(this);
    }

    /**
     * The header scrolls with the list and carries its own indicator; topIndicator is a fixed copy
     * that onScrollStateChanged shows once the header's indicator leaves the top.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_header_height, null);
        headerIndicator = (ViewPagerIndicator) headerView.findViewById(R.id.idIndicator);
        photoView = (SimpleDraweeView) headerView.findViewById(R.id.ivFriendPhoto);
        nameView = (TextView) headerView.findViewById(R.id.tvFriendname);
        sendTimeView = (TextView) headerView.findViewById(R.id.tvPhoneType);
        contentView = (TextView) headerView.findViewById(R.id.tvContent);
        resourceLayout = (CircleLayout) headerView.findViewById(R.id.circleLayout);
        setupIndicator(headerIndicator);
        // Links the two indicators to each other so a selection made in one can be reflected in
        // the other.
        headerIndicator.setView(topIndicator);
        topIndicator.setView(headerIndicator);
        listView.addHeaderView(headerView);
    }

    /**
     * footerLayout is the container that handleMessage2 and switchTab fill with spacer views.
     */
    private void initFooterView() {
        View view = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_footer_height, null);
        footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);
        listView.addFooterView(view);
    }

    /**
     * A null post leaves every view unchanged. The header counts come from forward, reply and
     * praise and are written into tab slots 0, 1 and 4, then pushed to both indicators.
     */
    private void bindCircle(CircleBean circle) {
        if (circle != null) {
            if (circle.getOwner() != null) {
                nameView.setText(emptyIfNull(circle.getOwner().getRemarkName()));
                ImageUrl.loadUrl(circle.getOwner().getAvatar(), photoView, R.mipmap.head_default);
            } else {
                nameView.setText("");
                ImageUrl.loadResource(R.mipmap.head_default, photoView);
            }
            sendTimeView.setText(emptyIfNull(circle.getSendTime()));
            contentView.setText(emptyIfNull(circle.getContent()));
            // The media grid is only set up when the post has at least one resource; otherwise it
            // is hidden with GONE so it takes no space.
            if (circle.getResourcesList() != null && circle.getResourcesList().size() > 0) {
                resourceLayout.init(dataManager, imageMargin);
                resourceLayout.setListener(this);
                resourceLayout.setIsOnTouch(false);
                resourceLayout.setView(circle.getResourcesList());
                resourceLayout.setVisibility(View.VISIBLE);
            } else {
                resourceLayout.setVisibility(View.GONE);
            }
            tabTitles.set(0, getString(R.string.circle_forward, circle.getForward()));
            tabTitles.set(1, getString(R.string.circle_comment, circle.getReply()));
            tabTitles.set(4, getString(R.string.circle_zan, circle.getPraise()));
            headerIndicator.updateTitles(tabTitles);
            topIndicator.updateTitles(tabTitles);
        }
    }

    /**
     * Handles the two messages posted by onExecute and switchTab; both return early once the
     * activity is finishing, since views may be gone.
     */
    @Override
    protected void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        if (msg.what == NEED_FOOTER_VIEW) {
            if (getSelf().isFinishing()) return;
            // Drops any earlier spacer, including the screen-high one switchTab adds, so the list
            // is measured without padding.
            footerLayout.removeAllViews();
            final int funBtHeight = getResources().getDimensionPixelSize(R.dimen.fun_bt_height);
            // Since header and footer were added, getAdapter returns the wrapping adapter, so this
            // total includes the header view and the empty footer as well as the rows.
            final int listMeasuredHeight = measureListHeight((ListView) listView);
            final int barHeight = getResources().getDimensionPixelSize(R.dimen.bar_height);
            final int detailMargin = getResources().getDimensionPixelSize(R.dimen.circle_detail_margin);
            // Pads only when the content is too short for the header indicator to reach the top.
            // Example: screen 1920, button 150, indicator top 600, bar 120, margin 20, list 800:
            // 800 < 2370, so space = 1920 - 120 - 150 - 800 - 20 + 600 = 1430.
            if (listMeasuredHeight < (dataManager.getScreenHeight(getSelf()) - funBtHeight + headerIndicator.getTop())) {
                int space = (dataManager.getScreenHeight(getSelf()) - barHeight - funBtHeight - listMeasuredHeight - detailMargin) + headerIndicator.getTop();
                // Keeps the spacer at least 1 pixel when the formula comes out zero or negative.
                if (space < 1) space = 1;
                footerLayout.addView(createSpaceView(ViewGroup.LayoutParams.MATCH_PARENT, space));
            }
        } else if (msg.what == COMPLETED) {
            if (getSelf().isFinishing()) return;
            // Only a praise result is expected here; other actions return through
            // handleActivityResult instead.
            if (actionType != TAB_ACTION_ZAN) return;
            String object = (String) msg.obj;
            cancelLoading();
            // msg.obj is the JSON string given to onExecute, parsed into the updated post before
            // rebinding.
            setCircle(JSON.parseObject(object, CircleBean.class));
            detailController.setPraised(true);
            // Reloads praise users from page 1 so the new praise shows up.
            zanController.configure(true, currentTab);
            zanController.loadPraiseUsers(1, true);
        }
    }

    private TextView createSpaceView(int width, int height) {
        TextView view = new TextView(getSelf());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.lh));
        return view;
    }

    /**
     * Measures each adapter row with an unspecified size and sums the heights; builds fresh views
     * with no reuse, so cost grows with the row count, and a null adapter gives 0.
     */
    public int measureListHeight(ListView listView) {
        int totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            final int itemCount = listAdapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的高度
            }
            Log.i("listview=", String.valueOf(totalHeight));
        }
        return totalHeight;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 0 and 1 are idle and touch scrolling; a fling (2) always goes to the else branch.
        // While the header indicator is still below the list top, the pinned copy is hidden.
        if (scrollState < 2 && headerView.getTop() + headerIndicator.getTop() > 0) {
            topIndicator.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            topIndicator.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            // Saves the first visible row per tab so switchTab can return the list to where it was
            // when the pinned indicator is showing.
            headerTop = headerView.getTop();
            if (currentTab == TAB_ACTION_FORWARD) {
                forwardController.setStartIndex(view.getFirstVisiblePosition());
            } else if (currentTab == TAB_ACTION_COMMENT) {
                commentController.setStartPage(view.getFirstVisiblePosition());
            } else if (currentTab == 4) {
                zanController.setStartIndex(view.getFirstVisiblePosition());
            }
        }
    }

    @Override
    public void onCommentClick(int position, View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("circle", circle);
        openActivityWithAction(CircleForwardActivity.class, "lists", bundle, true);
    }

    @Override
    public void onLikeClick(int position, View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("circle", circle);
        openActivityWithAction(CircleCommentAddActivity.class, "lists", bundle, true);
    }

    /**
     * Position -1 praises the post itself; any other position praises that reply in the comment
     * controller's list, so position must index that list.
     */
    @Override
    public void onShareClick(int position, View view) {
        if (position == -1) {
            detailController.praiseFeed();
        } else {
            String replyId = commentController.getComments().get(position).getId();
            detailController.praiseReply(replyId);
        }
    }

    @Override
    public void onMoreClick(int position, View view) {

    }

    @Override
    public void onPictureClick(ArrayList<Picture> imageList, View imageView, int position) {
        openPhotoViewer(imageList, null, position);
    }

    private void openPhotoViewer(ArrayList<Picture> urlArray, ImageView pictureImageView, int position) {
        Intent intent = new Intent(getSelf(), PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pictures", urlArray);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
        getSelf().overridePendingTransition(0, 0);
    }

    /**
     * Opens the profile of the owner of the row at position in the current tab's list; a tab other
     * than 0, 1 or 4, or a null owner, opens nothing.
     */
    @Override
    public void onDeleteClick(int position) {
        UserBean user = null;
        if (currentTab == TAB_ACTION_FORWARD) {
            user = forwardController.getComments().get(position).getOwner();
        } else if (currentTab == TAB_ACTION_COMMENT) {
            user = commentController.getComments().get(position).getOwner();
        } else if (currentTab == 4) {
            user = zanController.getComments().get(position).getOwner();
        }
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            openActivityWithAction(SomePeopleDetailActivity.class, "circle", bundle, false);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Code 50 is what the add-comment and forward screens return on success, and the same code
        // forwardCircle uses when closing.
        if (resultCode == 50) {
            cancelLoading();
            // Expects the result to carry the updated post under "circle"; it is bound last, after
            // the matching list starts reloading from page 1.
            Bundle extras = data.getExtras();
            CircleBean circle = (CircleBean) extras.get("circle");
            detailController.setPraised(true);
            if (actionType == TAB_ACTION_COMMENT) {
                commentController.setLoadConfig(true, currentTab);
                commentController.loadComments(1, true);
            } else if (actionType == TAB_ACTION_FORWARD) {
                isForward = true;
                forwardController.configure(true, currentTab);
                forwardController.loadForwardUsers(1, true);
            }
            setCircle(circle);
        }
    }

    @Override
    public void onExecute(String url) {
        if (url.equals("handler")) {
            dataManager.sendDelayedMessage(handler, NEED_FOOTER_VIEW, 300);
        } else {
            dataManager.sendMessage(handler, COMPLETED, url);
        }
    }

    /**
     * Replaces the shown post and refreshes header text, media and tab counts in one step.
     */
    public void setCircle(CircleBean circle) {
        this.circle = circle;
        bindCircle(circle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order items were added in initPopMenu.
        popMenu.dismiss();
        switch (position) {
            case 0:
                share();
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("id", circle.getId());
                // The report screen receives the post id with the fixed type "SPORTSFEED".
                bundle.putString("type", "SPORTSFEED");
                openActivity(ReportActivity.class, bundle, false);
                break;
            case 2:
                detailController.addFavorite();
                break;
        }
    }

    private void share() {
        ShareAct act = new ShareAct(this);
        String image = null;
        // The first resource's raw URL, or null when there is none, is passed for all three image
        // arguments.
        if (circle.getResourcesList() != null && circle.getResourcesList().size() > 0) {
            image = circle.getResourcesList().get(0).getRawAccessUrl();
        }
        act.share(getString(R.string.share_circle_title), circle.getContent(), image, image, image);
    }

    @Override
    public void onTabSelected(int position) {
        switchTab(position);
    }

    /**
     * Stops loads for all tabs first, so a late page from the old tab is not applied to the list
     * now showing another tab.
     */
    private void switchTab(int position) {
        cancelLoading();
        currentTab = position;
        // A screen-high spacer gives the list room to scroll to the saved row; the
        // NEED_FOOTER_VIEW message sent at the end replaces it with the computed size.
        footerLayout.addView(createSpaceView(ViewGroup.LayoutParams.MATCH_PARENT, dataManager.getScreenHeight(getSelf())));
        switch (currentTab) {
            case TAB_ACTION_FORWARD:
                commentAdapter.setItems(forwardController.getComments());
                forwardController.configure(true, currentTab);
                forwardController.bindListView(listView, commentAdapter);
                listView.setPullLoadEnable(forwardController.hasMore());
                // Each tab loads its first page only once, when its list is still empty; later
                // visits reuse the loaded items.
                if (forwardController.getComments().size() == 0) {
                    forwardController.loadForwardUsers(1, true);
                }
                // The saved row is only restored when the pinned indicator shows, meaning the
                // header had already scrolled past the top.
                if (topIndicator.getVisibility() == View.VISIBLE) {
                    listView.setSelectionFromTop(forwardController.getStartIndex(), detailMargin);
                }
                break;
            case TAB_ACTION_COMMENT:
                commentAdapter.setItems(commentController.getComments());
                commentController.setLoadConfig(true, currentTab);
                commentController.bindListView(listView, commentAdapter);
                listView.setPullLoadEnable(commentController.isHasMore());
                if (commentController.getComments().size() == 0) {
                    commentController.loadComments(1, true);
                }
                if (topIndicator.getVisibility() == View.VISIBLE) {
                    listView.setSelectionFromTop(commentController.getStartPage(), detailMargin);
                }
                break;
            case 4:
                commentAdapter.setItems(zanController.getComments());
                zanController.configure(true, currentTab);
                zanController.bindListView(listView, commentAdapter);
                listView.setPullLoadEnable(zanController.hasMore());
                if (zanController.getComments().size() == 0) {
                    zanController.loadPraiseUsers(1, true);
                }
                if (topIndicator.getVisibility() == View.VISIBLE) {
                    listView.setSelectionFromTop(zanController.getStartIndex(), detailMargin);
                }
                break;
        }
        dataManager.sendMessage(handler, NEED_FOOTER_VIEW);
    }

    /**
     * Runs before currentTab changes, so each controller receives the tab being left.
     */
    private void cancelLoading() {
        forwardController.configure(false, currentTab);
        commentController.setLoadConfig(false, currentTab);
        zanController.configure(false, currentTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back runs the same close path as the title back button; forwardCircle finishes the
        // screen, and false is returned without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            forwardCircle();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
