/*
 * Shows the detail screen for one sports event: a header with title, organiser, venue, times,
 * quota, cost and description, and below it an expandable list of two always-open groups of member
 * avatars laid out five per row. The event comes in the launching intent under "event" and is
 * handed to EventDetailController. controller.loadDetail is started at the end of onCreate, and
 * the listener callback onEventLoaded stores the event it receives and rebuilds the menu, header
 * and member groups. Group 0 holds the registered users plus, for the organiser, a trailing "-2"
 * entry that toggles a remove-member mode. Group 1 holds the applicant list plus a trailing "-1"
 * entry that opens friend invitation. Apply, cancel, dissolve, favourite and kick actions are
 * confirmed in dialogs or menus and forwarded to the controller, and both back paths return the
 * current event in a result bundle.
 */
package com.app.sportsocial.ui.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.chat.ChatActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.Location;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.share.ShareAct;
import com.app.sportsocial.ui.event.controller.EventDetailController;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.ui.report.ReportActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.app.sportsocial.widget.ExpandableTextView;
import com.app.sportsocial.widget.PopMenu;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 活动详情
 */
public class EventActivitiesDetailActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, EventDetailController.EventDetailListener {

    /**
     * Created in initController with this activity as its listener; the adapter also reaches it
     * directly to call forceExit.
     */
    EventDetailController controller;
    /**
     * Starts as the intent extra and is replaced by each onEventLoaded; the adapter keeps its own
     * reference, which updateView refreshes through setEvent.
     */
    EventBean event;
    /**
     * Stays null until the first updateView builds it, so the title-bar menu button does nothing
     * before details have loaded.
     */
    PopMenu popMenu;
    /**
     * String ids in the same order that was passed to popMenu.addItems, so onItemClick can map a
     * clicked position back to its action.
     */
    private Integer[] menuItems;
    private TextView favoriteView;
    private ExpandableListView expandableList;
    private FrameLayout topGroup;
    private View headView;
    List<String> tabTitles;
    /**
     * Index 0 is registeredUsers and index 1 is applicantUsers; getChildrenCount, bindSelectBox
     * and onMemberClick all depend on this order.
     */
    List<List<UserBean>> groupMembers;
    /**
     * Holds the registered users and, when the viewer organises the event, a trailing placeholder
     * with id "-2"; bindSelectBox relies on that placeholder being last.
     */
    ArrayList<UserBean> registeredUsers;
    /**
     * Holds the applicants followed by a trailing placeholder with id "-1", which is drawn as the
     * invite button.
     */
    ArrayList<UserBean> applicantUsers;
    EventDetailAdapter adapter;
    /**
     * Shared with the adapter, which inflates its group rows with it.
     */
    LayoutInflater inflater;
    private SimpleDraweeView backgroundImage;
    private TextView siteNameView;
    private TextView originatorView;
    private TextView addressView;
    private TextView timeView;
    private TextView typeView;
    private TextView applyNumberView;
    private TextView perCapitaCostView;
    private ExpandableTextView introTextView;
    private TextView attendApplyView;
    private TextView joinGroupChatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: initController sets the event that setupViews hands to the
        // adapter, setupViews creates the adapter that initLists attaches, and initLists must
        // build the two-element groupMembers before updateView can replace its entries.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_activities_detail_list);
        expandableList = (ExpandableListView)this.findViewById(R.id.expandableListView);
        topGroup = (FrameLayout)this.findViewById(R.id.topGroup);
        topGroup.setVisibility(View.INVISIBLE);

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headView = inflater.inflate(R.layout.activity_event_activities_detail_head, null);
        // The detail header is inflated on its own and added as the list header, so it scrolls
        // together with the member groups.
        expandableList.addHeaderView(headView);

        initTitleBar();

        initController();
        setupViews();
        initLists();
        loadData();
    }

    /**
     * Only starts the fetch; the views are filled from onEventLoaded, not here.
     */
    private void loadData() {
        controller.loadDetail();
    }

    private void initController() {
        controller = new EventDetailController(this, dataManager);
        controller.setListener(this);

        // Assumes the launching intent carried extras with a parcelable EventBean under "event";
        // the cast and getExtras() are not guarded.
        event = (EventBean) getIntent().getExtras().get("event");
        controller.setEvent(event);
    }

    /**
     * Sets the title-bar text and wires the header buttons; the adapter is created here with the
     * intent's event, before any member data exists.
     */
    private void setupViews() {
        titleBar.setText(R.string.activities_title_detail);
        titleComplete.setText("• • •");

        adapter = new EventDetailAdapter(this, event);

        bindViews();

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // The title bar's right-hand button is the overflow trigger for popMenu once updateView
        // has created it.
        titleComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popMenu != null) {
                    popMenu.show(titleComplete);
                }
            }
        });

        attendApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same branch order as the label set in updateView. A null status means the user
                // cannot join, and ended or dissolved events only show a toast. Otherwise the
                // organiser is offered dissolution, a user who has applied is offered
                // cancellation, and anyone else is offered to apply. If the organiser or its id is
                // null, nothing happens.
                if (event.getStatus() != null) {
                    if (event.getStatus().equals("END")) {
                        dataManager.showToast(R.string.active_has_end);
                    } else if (event.getStatus().equals("DISSOLVED")) {
                        dataManager.showToast(R.string.active_has_dissolution);
                    } else if (event.getOrganiser() != null && event.getOrganiser().getId() != null) {
                        if (event.getOrganiser().getId().equals(dataManager.getPreference("id"))) {
                            showChangeDialog();
                        } else if (event.isApplay()) {
                            showCancelDialog();
                        } else {
                            onRefresh();
                        }
                    }
                } else {
                    dataManager.showToast(R.string.friend_ship_is_no_join);
                }
            }
        });

        joinGroupChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks must pass: a chat group exists, it has a group id, and the
                // current user is a member. Otherwise a toast says the group chat does not exist.
                // ChatActivity gets chat type 2 and the group id under "userId".
                if (event.getChatGroup() != null
                        && event.getChatGroup().getHuanxinGroupId() != null
                        && event.getChatGroup().getCurrUserIsMember()) {
                    Intent intent = new Intent(getSelf(), ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", event.getChatGroup().getHuanxinGroupId());
                    startActivityForResult(intent, 0);
                } else {
                    dataManager.showToast("该群聊不存在");
                }
            }
        });
    }

    /**
     * Used by the title back button and by the hardware back key, so leaving either way returns
     * the latest event, possibly replaced by onEventLoaded, under "event", with 82 passed to
     * finishWithExtras.
     */
    final void finishWithResult() {
        Bundle result = new Bundle();
        result.putParcelable("event", event);
        finishWithExtras(result, 82);
    }

    /**
     * Asks for confirmation before applying to the event; controller.applyActivity runs only from
     * the dialog's confirm callback, after the base listener's showMessage.
     */
    public void onRefresh() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {

            @Override
            public void showMessage(String params) {
                super.showMessage(params);
                controller.applyActivity();
            }

        }, R.string.is_accpet_act);
    }

    /**
     * Confirmation for withdrawing from the event; controller.exitActivity runs only when the user
     * confirms.
     */
    public void showCancelDialog() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {

            @Override
            public void showMessage(String params) {
                controller.exitActivity();
            }

        }, R.string.is_cancel_act);
    }

    /**
     * Reached only when the viewer is the organiser; confirming calls controller.dissolveActivity.
     */
    public void showChangeDialog() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {

            @Override
            public void showMessage(String params) {
                controller.dissolveActivity();
            }

        }, R.string.is_change_act);
    }

    /**
     * Looks up the header's views by id on the activity and attaches their click handlers. The
     * handlers read the event field when clicked, so they see whatever onEventLoaded last stored.
     */
    private void bindViews() {
        siteNameView = (TextView)findViewById(R.id.siteName);
        originatorView = (TextView)findViewById(R.id.originator);
        addressView = (TextView)findViewById(R.id.address);
        timeView = (TextView)findViewById(R.id.time);
        typeView = (TextView)findViewById(R.id.type);
        applyNumberView = (TextView)findViewById(R.id.applyNumber);
        perCapitaCostView = (TextView)findViewById(R.id.perCapitaCost);
        introTextView = (ExpandableTextView)findViewById(R.id.expand_text_view);
        attendApplyView = (TextView)findViewById(R.id.attendApply);
        joinGroupChatView = (TextView)findViewById(R.id.joinGroupChat);
        backgroundImage = (SimpleDraweeView)findViewById(R.id.background);

        favoriteView = (TextView)findViewById(R.id.favorite);
        originatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", event.getOrganiser());
                openActivity(SomePeopleDetailActivity.class, bundle, false);
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the venue and its location with latitude and longitude are required; any
                // missing piece gives the same "venue location not found" toast. openMap takes
                // longitude before latitude.
                if (event.getSportVenue() == null) {
                    dataManager.showToast("找不到该场馆位置");
                    return;
                }
                Location location = event.getSportVenue().getLocation();
                if (location == null
                        || location.getLatitude() == null
                        || location.getLongitude() == null) {
                    dataManager.showToast("找不到该场馆位置");
                    return;
                }
                String longitude = location.getLongitude();
                String latitude = location.getLatitude();
                AppUtil.openMap(getSelf(), dataManager, longitude, latitude);
            }
        });

        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen viewer for the single display picture, after recording the
                // thumbnail's window position and size on that picture so the viewer receives them
                // with it.
                if (!ImageUtil.isEmpty(getDisplayPicture())) {
                    ArrayList<Picture> pictures = new ArrayList<Picture>();
                    pictures.add(getDisplayPicture());
                    recordPictureLocation(pictures, 0, (SimpleDraweeView)view);
                    openPhotoView(pictures, (ImageView)view, 0);
                }
            }
        });

    }

    /**
     * Prefers the event logo, falls back to the remote resource, and returns null when neither
     * exists, in which case updateView loads the default image.
     */
    final Picture getDisplayPicture() {
        Picture picture = null;

        if (event.getLogo() != null) {
            picture = event.getLogo();
        } else if (event.getRemoteResources() != null) {
            picture = event.getRemoteResources();
        }

        return picture;
    }

    /**
     * Three yes/no facts pick the menu. If the viewer is the organiser, pop_menu_7 is added before
     * pop_menu_5. If the event is a favourite, the last item is pop_menu_8, otherwise pop_menu_6.
     * If a share link exists, pop_menu_4 comes first. pop_menu_5 is in every variant. For example,
     * a non-organiser viewing a non-favourite event with a share link gets {4, 5, 6}.
     */
    private void setupPopMenu(EventBean event) {

        if (event.getOrganiser().getId().equals(dataManager.getPreference("id"))) {
            if (event.isFavorite()) {
                if (event.getShareLink() != null) {
                    menuItems = new Integer[]{R.string.pop_menu_4, R.string.pop_menu_7, R.string.pop_menu_5, R.string.pop_menu_8};
                } else {
                    menuItems = new Integer[]{R.string.pop_menu_7, R.string.pop_menu_5, R.string.pop_menu_8};
                }
            } else {
                if (event.getShareLink() != null) {
                    menuItems = new Integer[]{R.string.pop_menu_4, R.string.pop_menu_7, R.string.pop_menu_5, R.string.pop_menu_6};
                } else {
                    menuItems = new Integer[]{R.string.pop_menu_7, R.string.pop_menu_5, R.string.pop_menu_6};
                }
            }
        } else {
            if (event.isFavorite()) {
                if (event.getShareLink() != null) {
                    menuItems = new Integer[]{R.string.pop_menu_4, R.string.pop_menu_5, R.string.pop_menu_8};
                } else {
                    menuItems = new Integer[]{R.string.pop_menu_5, R.string.pop_menu_8};
                }
            } else {
                if (event.getShareLink() != null) {
                    menuItems = new Integer[]{R.string.pop_menu_4, R.string.pop_menu_5, R.string.pop_menu_6};
                } else {
                    menuItems = new Integer[]{R.string.pop_menu_5, R.string.pop_menu_6};
                }
            }
        }

        // A new PopMenu replaces the previous one on every update, so the menu matches the latest
        // event state.
        int width = getResources().getDimensionPixelSize(R.dimen.pop_menu_width);
        popMenu = new PopMenu(getSelf(), width);
        popMenu.addItems(menuItems);
        popMenu.setItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        popMenu.dismiss();
        // Translates the clicked position through menuItems into a string id; this works because
        // setupPopMenu added the items in the same order.
        switch (menuItems[position]) {
            case R.string.pop_menu_4:
                shareActivity();
                break;

            case R.string.pop_menu_5:
                Bundle extras = new Bundle();
                extras.putString("id", event.getId());
                // The report screen receives the event id and the fixed type "ACTIVITY".
                extras.putString("type", "ACTIVITY");
                openActivity(ReportActivity.class, extras, false);
                break;

            case R.string.pop_menu_6:
                // Re-checks the favourite flag, so a menu built from older state does not add a
                // favourite twice; pop_menu_8 does the same for removal.
                if (!event.isFavorite()) {
                    controller.addFavorite();
                }
                break;

            case R.string.pop_menu_7:
                // Editing is refused for dissolved or ended events; otherwise EventEditActivity
                // receives the whole event.
                if (event.getStatus().equals("DISSOLVED")) {
                    dataManager.showToast(R.string.active_has_dissolution);
                } else if (event.getStatus().equals("END")) {
                    dataManager.showToast(R.string.active_has_end);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("event", event);
                    openActivity(EventEditActivity.class, bundle, true);
                }
                break;

            case R.string.pop_menu_8:
                if (event.isFavorite()) {
                    controller.removeFavorite();
                }
                break;

            default:
        }
    }

    /**
     * The share image comes only from the logo's share URL, and the remote-resource fallback used
     * for display is not consulted. The share link is passed as both of the last two arguments,
     * and either may be null.
     */
    private void shareActivity() {
        ShareAct shareAct = new ShareAct(this);

        String imageUrl = null;
        if (event.getLogo() != null && event.getLogo().getShareUrl() != null) {
            imageUrl = event.getLogo().getShareUrl();
        }

        String shareUrl = null;
        if (event.getShareLink() != null) {
            shareUrl = event.getShareLink();
        }

        shareAct.share(emptyIfNull(event.getActivityTitle()), emptyIfNull(event.getActivityDesc()), imageUrl, shareUrl, shareUrl);
    }

    /**
     * Writes the view's window coordinates and pixel size onto the picture at position, so the
     * photo viewer receives the thumbnail's bounds with the picture list. Width and height are 0
     * if the view has not been laid out yet.
     */
    public void recordPictureLocation(ArrayList<Picture> pictures, int position, SimpleDraweeView imageView) {
        Picture picture = pictures.get(position);
        int[] pos = new int[2];
        imageView.getLocationInWindow(pos);
        picture.setLocationX(pos[0]);
        picture.setLocationY(pos[1]);
        picture.setWidth(imageView.getWidth());
        picture.setHeight(imageView.getHeight());
    }

    /**
     * The picture list goes in as a serializable extra, with the start index under "position".
     * overridePendingTransition(0, 0) turns off the default window animation for the switch.
     */
    private void openPhotoView(ArrayList<Picture> pictures, ImageView imageView, int position) {

        Intent intent = new Intent(getSelf(), PhotoViewActivity.class);

        Bundle args = new Bundle();
        args.putSerializable("pictures", pictures);

        intent.putExtra("position", position);
        intent.putExtras(args);
        startActivity(intent);

        getSelf().overridePendingTransition(0, 0);
    }

    /**
     * Rebuilds everything from a freshly loaded event: the menu, the background image, the action
     * label, both member groups and the header texts. It then gives the event to the adapter, so
     * row bindings use the same object.
     */
    private void updateView(EventBean event) {

        // 动态设置弹出菜单
        setupPopMenu(event);

        String scaleAccessUrl = getDisplayPicture() != null ? getDisplayPicture().getScaleAccessUrl() : null;
        ImageUrl.loadUrlOrResource(scaleAccessUrl, backgroundImage, R.mipmap.act_default);

        // Label choice mirrors the attendApplyView click handler, so the text matches the dialog
        // or toast the tap will produce.
        if (event.getStatus() != null) {
            if (event.getStatus().equals("END")) {
                attendApplyView.setText(getString(R.string.active_end));
            } else if (event.getStatus().equals("DISSOLVED")) {
                attendApplyView.setText(getString(R.string.active_dissolution));
            } else if (event.getOrganiser() != null && event.getOrganiser().getId() != null) {
                if (event.getOrganiser().getId().equals(dataManager.getPreference("id"))) {
                    attendApplyView.setText(getString(R.string.dissolution));
                } else if (event.isApplay()) {
                    attendApplyView.setText(getString(R.string.cancel_regist));
                } else {
                    attendApplyView.setText(getString(R.string.friend_ship_regist));
                }
            }
        }

        // registeredUsers is refilled in place. The "-2" placeholder is added first, only for the
        // organiser, and the registered users are then inserted at index 0 so the placeholder ends
        // up last. For example, registrants A and B give [A, B, -2] for the organiser and [A, B]
        // for anyone else. With no registrants the group is [-2] or empty. The set call stores the
        // same list object again.
        if (event.getRegisterList() != null && event.getRegisterList().size() > 0) {
            registeredUsers.clear();
            if (event.getOrganiser().getId().equals(dataManager.getPreference("id"))) {
                UserBean del = new UserBean();
                del.setId("-2");
                registeredUsers.add(del);
            }
            registeredUsers.addAll(0, event.getRegisterList());
            groupMembers.set(0, registeredUsers);
            adapter.notifyDataSetChanged();
        } else {
            registeredUsers.clear();
            if (event.getOrganiser().getId().equals(dataManager.getPreference("id"))) {
                UserBean del = new UserBean();
                del.setId("-2");
                registeredUsers.add(del);
            }
            groupMembers.set(0, registeredUsers);
            adapter.notifyDataSetChanged();
        }

        // Same pattern, but the "-1" placeholder is added for every viewer, so this group is never
        // empty. Three applicants give four entries in one row; six give seven entries in two
        // rows.
        if (event.getApplicantList() != null && event.getApplicantList().size() > 0) {
            applicantUsers.clear();
            UserBean add = new UserBean();
            add.setId("-1");
            applicantUsers.add(add);
            applicantUsers.addAll(0, event.getApplicantList());
            groupMembers.set(1, applicantUsers);
            adapter.notifyDataSetChanged();
        } else {
            applicantUsers.clear();
            UserBean add = new UserBean();
            add.setId("-1");
            applicantUsers.add(add);
            groupMembers.set(1, applicantUsers);
            adapter.notifyDataSetChanged();
        }

        siteNameView.setText(emptyIfNull(event.getActivityTitle()));
        favoriteView.setText(emptyIfNull(String.valueOf(event.getViewCount())));//热度
        originatorView.setText(getString(R.string.originator, emptyIfNull(event.getOrganiser().getRemarkName())));
        // Only the first space-separated word of the venue name is shown; "North Park Stadium"
        // would appear as "North".
        addressView.setText(getString(R.string.activities_address, emptyIfNull(event.getSportVenueName()).split(" ")[0]));//地址
        // holdTime and regEndTime are split on a space into date and time. The label shows the
        // hold date, the hold time and the registration end time. A value without a space makes
        // index 1 throw ArrayIndexOutOfBoundsException.
        String dateTime = event.getHoldTime().split(" ")[0];
        String startTime = event.getHoldTime().split(" ")[1];
        String endTime = event.getRegEndTime().split(" ")[1];
        timeView.setText(getString(R.string.activities_times, emptyIfNull(dateTime), emptyIfNull(startTime), emptyIfNull(endTime)));//时间:活动开始时间
        typeView.setText(emptyIfNull(event.getTag().getTagName()));//类型:活动的类型
        // The quota reads as registered over maximum; 3 registered out of 10 gives "3/10" inside
        // the apply_number string.
        applyNumberView.setText(getString(R.string.apply_number, emptyIfNull(String.valueOf(event.getRegisterNum())) + "/" + emptyIfNull(String.valueOf(event.getTopNum()))));//名额:
        perCapitaCostView.setText(getString(R.string.per_capita_cost, emptyIfNull(event.getAvgMoney())));// 人均消费
        introTextView.setText(getString(R.string.activities_introduce, emptyIfNull(event.getActivityDesc())));// 活动简介:
        adapter.setEvent(event);
    }

    /**
     * Builds both groups before any data arrives, each with its placeholder: "-2" in the
     * registered group and "-1" in the applicant group. updateView later clears and refills these
     * same two list objects.
     */
    private void initLists() {
        tabTitles = new ArrayList<String>();
        tabTitles = new ArrayList<String>();
        // Titles are added in the same order as groupMembers, so group 0 is the registered group
        // and group 1 the applicant group.
        tabTitles.add(getResources().getString(R.string.attend_apply));
        tabTitles.add(getResources().getString(R.string.recommended_people));

        registeredUsers = new ArrayList<UserBean>();
        UserBean del = new UserBean();
        del.setId("-2");
        registeredUsers.add(del);

        applicantUsers = new ArrayList<UserBean>();
        UserBean add = new UserBean();
        add.setId("-1");
        applicantUsers.add(add);

        groupMembers = new ArrayList<List<UserBean>>();
        groupMembers.add(registeredUsers);
        groupMembers.add(applicantUsers);

        expandableList.setAdapter(adapter);
        expandableList.setOnScrollListener(this);

        expandableList.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups cannot collapse; with the two
        // expandGroup calls below, both groups stay open, and the null indicator removes the
        // arrow.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                        int position, long arg3) {
                return true;
            }
        });
        expandableList.expandGroup(0);
        expandableList.expandGroup(1);
    }

    /**
     * Groups come from tabTitles and children are rows of five members from groupMembers. The
     * adapter reads the activity's fields directly instead of keeping copies, so those lists must
     * be changed in place before notifyDataSetChanged.
     */
    public class EventDetailAdapter extends BaseExpandableListAdapter {

        final EventActivitiesDetailActivity activity;
        EventBean event;
        /**
         * Remove-member mode for the registered group: when true, rows of group 0 show select
         * boxes that open the kick dialog. Only the organiser's "-2" button toggles it, and only
         * while the event is neither ended nor dissolved.
         */
        boolean checked = false;

        EventDetailAdapter(EventActivitiesDetailActivity activity, EventBean event) {
            super();
            this.activity = activity;
            this.event = event;
        }

        /**
         * Replaces the event used by the bind methods and refreshes through the activity's adapter
         * field, which is this same instance.
         */
        public void setEvent(EventBean event) {
            this.event = event;
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return activity.tabTitles.size();
        }

        /**
         * Each child is a row of five members, so the count is the group size divided by five,
         * rounded up: 0 gives 0 rows, 5 gives 1 and 7 gives 2.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            int count = activity.groupMembers.get(groupPosition).size();
            if(count % 5 == 0) {
                return count/5;
            } else {
                return count/5 + 1;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return activity.tabTitles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return activity.groupMembers.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            // Group rows are reused when the list supplies one; only the title text changes.
            if (convertView == null) {
                convertView = activity.inflater.inflate(R.layout.event_list_item, null);
            }

            TextView group = (TextView)convertView.findViewById(R.id.textView);
            group.setText(getGroup(groupPosition).toString());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            // A ListItemView holder is stored in the row's tag so the fifteen view lookups happen
            // once per row view. Slot k (0–4) of row r shows member r*5+k, so the fourth slot of
            // row 1 shows member 8.
            final ListItemView listItemView;
            if (convertView != null) {
                listItemView = (ListItemView)convertView.getTag();
            } else {
                listItemView = new ListItemView(this);

                getLayoutInflater();
                convertView = LayoutInflater.from(activity.getSelf()).inflate(R.layout.adapter_event_people, null);

                // Every slot box uses the same inner ids, so each lookup is scoped to its
                // peopleBox first.
                listItemView.avatarView1 = (SimpleDraweeView) convertView.findViewById(R.id.peopleBox1).findViewById(R.id.people);
                listItemView.avatarView2 = (SimpleDraweeView)convertView.findViewById(R.id.peopleBox2).findViewById(R.id.people);
                listItemView.avatarView3 = (SimpleDraweeView)convertView.findViewById(R.id.peopleBox3).findViewById(R.id.people);
                listItemView.avatarView4 = (SimpleDraweeView)convertView.findViewById(R.id.peopleBox4).findViewById(R.id.people);
                listItemView.avatarView5 = (SimpleDraweeView)convertView.findViewById(R.id.peopleBox5).findViewById(R.id.people);
                listItemView.nameView1 = (TextView)convertView.findViewById(R.id.peopleBox1).findViewById(R.id.peopleName);
                listItemView.nameView2 = (TextView)convertView.findViewById(R.id.peopleBox2).findViewById(R.id.peopleName);
                listItemView.nameView3 = (TextView)convertView.findViewById(R.id.peopleBox3).findViewById(R.id.peopleName);
                listItemView.nameView4 = (TextView)convertView.findViewById(R.id.peopleBox4).findViewById(R.id.peopleName);
                listItemView.nameView5 = (TextView)convertView.findViewById(R.id.peopleBox5).findViewById(R.id.peopleName);

                listItemView.selectBox1 = (ImageView)convertView.findViewById(R.id.peopleBox1).findViewById(R.id.selectBox);
                listItemView.selectBox2 = (ImageView)convertView.findViewById(R.id.peopleBox2).findViewById(R.id.selectBox);
                listItemView.selectBox3 = (ImageView)convertView.findViewById(R.id.peopleBox3).findViewById(R.id.selectBox);
                listItemView.selectBox4 = (ImageView)convertView.findViewById(R.id.peopleBox4).findViewById(R.id.selectBox);
                listItemView.selectBox5 = (ImageView)convertView.findViewById(R.id.peopleBox5).findViewById(R.id.selectBox);

                convertView.setTag(listItemView);
            }

            // The two conditions are complements, so select boxes are either bound for the
            // registered group in remove mode or hidden with GONE.
            if (checked && groupPosition == 0) {
                bindSelectBox(listItemView.selectBox1, childPosition * 5);
                bindSelectBox(listItemView.selectBox2, childPosition * 5 + 1);
                bindSelectBox(listItemView.selectBox3, childPosition * 5 + 2);
                bindSelectBox(listItemView.selectBox4, childPosition * 5 + 3);
                bindSelectBox(listItemView.selectBox5, childPosition * 5 + 4);
            }
            if (!checked || groupPosition > 0) {
                listItemView.selectBox1.setVisibility(View.GONE);
                listItemView.selectBox2.setVisibility(View.GONE);
                listItemView.selectBox3.setVisibility(View.GONE);
                listItemView.selectBox4.setVisibility(View.GONE);
                listItemView.selectBox5.setVisibility(View.GONE);

            }
            // bindPeopleBox hides slots past the group's end, which happens in the last row
            // whenever the group size is not a multiple of five.
            bindPeopleBox(childPosition * 5, groupPosition, listItemView.avatarView1, listItemView.nameView1);
            bindPeopleBox(childPosition * 5 + 1, groupPosition, listItemView.avatarView2, listItemView.nameView2);
            bindPeopleBox(childPosition * 5 + 2, groupPosition, listItemView.avatarView3, listItemView.nameView3);
            bindPeopleBox(childPosition * 5 + 3, groupPosition, listItemView.avatarView4, listItemView.nameView4);
            bindPeopleBox(childPosition * 5 + 4, groupPosition, listItemView.avatarView5, listItemView.nameView5);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * The bound is size - 1 because in remove mode, which only the organiser can enter,
         * registeredUsers ends with the "-2" placeholder, and that must not get a select box. The
         * organiser's own entry is set INVISIBLE, keeping its space without offering a kick. Other
         * members get a visible box whose click opens the kick dialog.
         */
        private void bindSelectBox(ImageView selectBox, final int personIndex) {

            if (personIndex < activity.registeredUsers.size() - 1) {
                if (event.getOrganiser().getId().equals(activity.registeredUsers.get(personIndex).getId())) {
                    selectBox.setVisibility(View.INVISIBLE);
                } else {
                    selectBox.setVisibility(View.VISIBLE);
                }

                selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMemberClick(personIndex);
                    }
                });
            } else {
                selectBox.setVisibility(View.GONE);
            }
        }

        /**
         * Looks the member up in group 0 by absolute index and passes its id on; a null id shows
         * no dialog.
         */
        public void onMemberClick(int index) {
            UserBean user = activity.groupMembers.get(0).get(index);
            String content = user.getId();
            if (content != null) {
                showKickDialog(content);
            }
        }

        /**
         * controller.forceExit receives the member's id only after the user confirms.
         */
        public void showKickDialog(final String content) {
            ShowDialog.showConfirmCancelDialogRes(activity.getSelf(), new ShowDialogListener() {

                @Override
                public void showMessage(String params) {
                    activity.controller.forceExit(content);
                }

            }, R.string.is_tt_act);
        }

        /**
         * Slots past the group's end are made INVISIBLE, not GONE, so a partial last row keeps its
         * five-column spacing. For slots in range the default click opens the member's profile,
         * and bindPersonView may replace that listener for placeholder entries.
         */
        private void bindPeopleBox(final int personIndex, final int groupIndex, SimpleDraweeView avatarView, TextView nameView) {

            if (personIndex < activity.groupMembers.get(groupIndex).size()) {
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean user = activity.groupMembers.get(groupIndex).get(personIndex);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user", user);
                        activity.openActivity(SomePeopleDetailActivity.class, bundle, true);
                    }
                });

                bindPersonView(groupIndex, personIndex, avatarView, nameView);

            } else {
                avatarView.setVisibility(View.INVISIBLE);
                nameView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Chooses by id: "-1" is the invite button, "-2" is the remove-mode toggle, and any other
         * id is a real user with avatar and remark name. Because rows are recycled, each branch
         * sets the name visibility itself.
         */
        private void bindPersonView(final int groupIndex, final int personIndex, SimpleDraweeView avatarView, TextView nameView) {
            String id = activity.groupMembers.get(groupIndex).get(personIndex).getId();
            if (id.equals("-1")) {
                nameView.setVisibility(View.INVISIBLE);
                avatarView.setImageResource(R.mipmap.em_smiley_add_btn_nor);
                // Inviting is allowed only for events that are neither ended nor dissolved, and
                // only after the current user has applied; each failed check shows its own toast.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean user = activity.groupMembers.get(groupIndex).get(personIndex);
                        String id = user.getId();
                        if (id.equals("-1")) {
                            if (event.getStatus().equals("END")) {
                                activity.dataManager.showToast(R.string.active_has_end);
                            } else if (event.getStatus().equals("DISSOLVED")) {
                                activity.dataManager.showToast(R.string.active_has_dissolution);
                            } else if (!event.isApplay()) {
                                activity.dataManager.showToast(R.string.friend_ship_not_regist);
                            } else if (!event.getStatus().equals("END") && !event.getStatus().equals("DISSOLVED")) {
                                if (event.isApplay()) {
                                    Bundle data = new Bundle();
                                    data.putInt("invite", 1);
                                    // The list passed under "ignores" combines the applicant group
                                    // (including its "-1" placeholder), the registered users and
                                    // the organiser.
                                    ArrayList<UserBean> users = new ArrayList<UserBean>();
                                    users.addAll(activity.applicantUsers);
                                    if (event.getRegisterList() != null && event.getRegisterList().size() > 0) {
                                        users.addAll(event.getRegisterList());
                                    }
                                    users.add(event.getOrganiser());
                                    data.putSerializable("ignores", users);
                                    activity.openActivity(InviteFriendActivity.class, data, true);
                                }
                            }
                        }
                    }
                });

            } else if (id.equals("-2")) {
                // Hidden when the register list is empty, shown as a minus icon only for the
                // organiser, and hidden for everyone else. A null register list with the organiser
                // viewing still reaches the minus-icon branch.
                if (id.equals("-2") && event.getRegisterList() != null && event.getRegisterList().size() == 0) {
                    avatarView.setVisibility(View.INVISIBLE);
                    nameView.setVisibility(View.INVISIBLE);
                } else if (id.equals("-2") && event.getOrganiser() != null && event.getOrganiser().getId() != null
                        && event.getOrganiser().getId().equals(activity.dataManager.getPreference("id"))) {
                    avatarView.setImageResource(R.mipmap.em_smiley_minus_btn_nor);
                    nameView.setVisibility(View.INVISIBLE);
                } else {
                    avatarView.setVisibility(View.INVISIBLE);
                    nameView.setVisibility(View.INVISIBLE);
                }

                // Toggles remove mode only for the organiser of an event that is neither ended nor
                // dissolved; an empty register list shows a not-registered toast instead. The
                // status check after that runs in every case: ended or dissolved events show a
                // toast, and otherwise the list refreshes so getChildView shows or hides the
                // select boxes.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View v) {
                        UserBean user = activity.groupMembers.get(groupIndex).get(personIndex);
                        String id = user.getId();
                        if (id.equals("-2") && event.getRegisterList() != null && event.getRegisterList().size() == 0) {
                            activity.dataManager.showToast(R.string.attend_not_apply);
                        } else if (id.equals("-2") && event.getOrganiser() != null && event.getOrganiser().getId() != null) {
                            if (event.getStatus() != null) {
                                if (event.getOrganiser().getId().equals(activity.dataManager.getPreference("id"))
                                        && !event.getStatus().equals("END") && !event.getStatus().equals("DISSOLVED")) {
                                    if (checked) {
                                        checked = false;
                                    } else {
                                        checked = true;
                                    }
                                }
                            }
                        }
                        if (event.getStatus().equals("DISSOLVED")) {
                            activity.dataManager.showToast(R.string.active_has_dissolution);
                        } else if (event.getStatus().equals("END")) {
                            activity.dataManager.showToast(R.string.active_has_end);
                        } else {
                            Log.e("ischecked===============", String.valueOf(checked));
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                });

            } else {
                // Uses the 280x280 avatar URL, or an empty string when it is missing, with the
                // default people image as the fallback resource.
                nameView.setVisibility(View.VISIBLE);
                UserBean user = activity.groupMembers.get(groupIndex).get(personIndex);
                String url = user.getAvatar() != null && user.getAvatar().getUrl_280_280() != null ? user.getAvatar().getUrl_280_280() : "";
                ImageUrl.loadUrlOrResource(url, avatarView, R.mipmap.event_activities_detail_people);
                nameView.setText(activity.emptyIfNull(user.getRemarkName()));
            }
        }

        /**
         * Holder for the five slots of one child row, each with an avatar, a name and a select
         * box; it is kept as the row view's tag.
         */
        final class ListItemView {

            final EventDetailAdapter adapter;
            SimpleDraweeView avatarView1;
            SimpleDraweeView avatarView2;
            SimpleDraweeView avatarView3;
            SimpleDraweeView avatarView4;
            SimpleDraweeView avatarView5;
            TextView nameView1;
            TextView nameView2;
            TextView nameView3;
            TextView nameView4;
            TextView nameView5;
            ImageView selectBox1;
            ImageView selectBox2;
            ImageView selectBox3;
            ImageView selectBox4;
            ImageView selectBox5;

            ListItemView(EventDetailAdapter adapter) {
                this.adapter = adapter;
            }
        }
    }

    @Override
    public void onEventLoaded(EventBean event) {
        // Controller listener callback: storing the event first lets click handlers and
        // finishWithResult use it, then updateView redraws everything from it.
        this.event = event;
        updateView(event);
    }

    @Override
    public void onDissolved() {
        // Passes 81 to finishActivity instead of going through finishWithResult, so no "event"
        // extra is attached on this path.
        finishActivity(81);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        // Results are told apart by result code, not request code. Code 1 carries a "friends" list
        // that, if non-empty, goes to controller.inviteUsers. Codes 71 and 21 both reload the
        // event.
        if (resultCode == 1) {
            Bundle b = data.getExtras();
            ArrayList<UserBean> friends = (ArrayList<UserBean>)b.get("friends");
            if (friends != null && friends.size() > 0) {
                controller.inviteUsers(friends);
            }
        } else if (resultCode == 71) {
            controller.loadDetail();
        } else if (resultCode == 21) {
            controller.loadDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // The back key goes through finishWithResult so the result bundle is set; all other keys
        // keep the default handling.
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return false;
        } else {
            return super.onKeyDown(keyCoder, event);
        }
    }

    /**
     * Both scroll callbacks are empty, but they must exist because initLists registers this
     * activity as the list's scroll listener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
