/*
 * Shows one sport event as a list whose header holds the event's details, a four-tab text section
 * and up to six attendees, with up to two reply comments as list rows. onCreate injects the views,
 * then initData builds the detail controller and takes the event passed in the intent, and
 * initViews builds the header and wires the adapters and click handlers. Last, refreshData asks
 * the controller to load the event. The controller answers through onEventLoaded, which replaces
 * the event field and fills the header. Most handlers read that shared event field and forward it
 * as a "sportevent" parcelable to the next screen, and results 83 or 84 from those screens trigger
 * a reload.
 */
package com.app.sportsocial.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.event.SportEventAttendAdapter;
import com.app.sportsocial.adapter.match.MatchReplyAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.NoScrollListView;
import com.app.sportsocial.model.Location;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.share.ShareAct;
import com.app.sportsocial.ui.circle.CircleAddSportEventActivity;
import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.event.controller.SportEventDetailController;
import com.app.sportsocial.ui.match.MatchAlbumActivity;
import com.app.sportsocial.ui.match.MatchInviteActivity;
import com.app.sportsocial.ui.match.MatchNoticeActivity;
import com.app.sportsocial.ui.match.MatchReplyMoreActivity;
import com.app.sportsocial.ui.match.MatchTeamRegActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.widget.ExpandableTextView;
import com.app.sportsocial.widget.PopMenu;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The implemented interfaces let the adapters, the tab indicator and the controller call back into
 * this activity; several CircleListener callbacks are left empty.
 */
public class EnterpriseEventActivitiesDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,ExecutionListener, ViewPagerIndicator.IndicatorListener ,CircleListener,SportEventDetailController.EventDetailListener{



    /**
     * Package-private, not private, so the view injector can assign it; the same holds for
     * joinCommentView and listView.
     */
    TextView attendApplyView;

    TextView joinCommentView;
    private SimpleDraweeView titleImage;
    private TextView titleText;
    private TextView participantCountText;
    private TextView attentionCountText;
    private TextView extraTextFour;
    private TextView timeText;
    private TextView addressText;
    private TextView typeText;
    private TextView shareButton;
    private TextView extraTextTen;
    private TextView attendCountText;
    private TextView commentCountText;
    private TextView noticeButton;
    private TextView inviteButton;
    private TextView replyMoreButton;
    private TextView prizeText;
    private TextView feeNoteText;
    private RelativeLayout headLayout;
    private ExpandableTextView announcementText;
    private ExpandableTextView rulesText;
    private ExpandableTextView requirementsText;
    private ExpandableTextView organizersText;
    private ExpandableTextView miscText;
    private NoScrollListView attendListView;
    private ViewPagerIndicator indicator;
    private MatchReplyAdapter replyAdapter;
    private SportEventAttendAdapter attendAdapter;
    private List<String> tabTitles;
    private PopMenu popMenu;
    ListView listView;
    private Integer[] menuItemIds;
    private SportEventDetailController detailController;
    /**
     * Shared by reference with attendAdapter; fillEventDetail clears and refills it, and onExecute
     * indexes into it.
     */
    private ArrayList<UserBean> attendUsers = new ArrayList<>();
    /**
     * Shared by reference with replyAdapter; it holds only the first entries of the event's sports
     * feeds, which onDeleteClick relies on when it maps a position back to those feeds.
     */
    private List<CircleCommentBean> replyComments = new ArrayList<CircleCommentBean>();
    private TextView tagText;
    /**
     * Starts as the intent's "event" extra and is replaced by each loaded event; the click
     * handlers read it without a null check.
     */
    EventBean event;

    /**
     * Order matters: inject must come first because initHeaderView adds the header to the injected
     * listView. initData sets the event before any view reads it, and the load comes last so its
     * callback finds the adapters and header views already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_events_activities_list);
        ButterKnife.inject(this);
        initTitleBar();
        initData();
        initViews();
        refreshData();
    }

    private void refreshData() {
        detailController.loadDetail();
    }

    /**
     * Precondition: the launching intent must carry extras with an "event" EventBean; getExtras()
     * returning null would throw here.
     */
    private void initData() {
        //构建TabTitles
        tabTitles = Arrays.asList(
                getString(R.string.sports_events_1),
                getString(R.string.sports_events_2),
                getString(R.string.sports_events_3),
                getString(R.string.sports_events_4));

        detailController=new SportEventDetailController(this,dataManager);
        detailController.setListener(this);
        event= (EventBean) getIntent().getExtras().get("event");
        detailController.setEvent(event);

    }

    /**
     * The indicator listener is set before selectTab(0), and event is already set by initData, so
     * a tab callback during setup can read the rules text.
     */
    private void initViews() {
        titleBar.setText(R.string.sports_events);
        initHeaderView();
        indicator.setTabItemTitles(tabTitles);
        indicator.setListener(this);
        indicator.selectTab(0);

        // The adapters wrap the same list objects that fillEventDetail later clears and refills,
        // so refreshed data reaches them without new adapters.
        attendAdapter = new SportEventAttendAdapter(getSelf(), dataManager, attendUsers);
        attendAdapter.setListener(this);
        attendListView.setAdapter(attendAdapter);

        replyAdapter = new MatchReplyAdapter(getSelf(), replyComments, dataManager);
        replyAdapter.setListener(this);
        // The header was added in initHeaderView before this setAdapter call; older Android
        // versions reject addHeaderView after an adapter is set.
        listView.setAdapter(replyAdapter);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEvent();
            }
        });
        titleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("sportevent", event);
                openActivity(MatchAlbumActivity.class, bundle, true);
            }
        });
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast appears if the venue, its location or either coordinate is missing;
                // otherwise the map opens with longitude passed before latitude.
                if (event.getSportVenue()== null) {
                    dataManager.showToast("找不到该场馆位置");
                } else {
                    Location location = event.getSportVenue().getLocation();
                    if (location == null || location.getLatitude() == null || location.getLongitude() == null) {
                        dataManager.showToast("找不到该场馆位置");
                    } else {
                        String lng = location.getLongitude();
                        String lat = location.getLatitude();
                        AppUtil.openMap(getSelf(), dataManager, lng, lat);
                    }
                }
            }
        });
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("sportevent", event);
                openActivity(MatchNoticeActivity.class, bundle, true);
            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("sportevent", event);
                // The invite screen opens only when the event has at least one registration; with
                // none, the click does nothing.
                if (event.getRegisterList()!=null&&event.getRegisterList().size()>0) {
                    openActivity(MatchInviteActivity.class, bundle, true);
                }
            }
        });
        replyMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("sportevent", event);
                openActivity(MatchReplyMoreActivity.class,bundle,true);
            }
        });
        attendApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "END" and "DISSOLVED" give their own toasts and any other non-null status goes
                // to the registration dialog. A null status gives the not-joined toast.
                if (event.getStatus() != null) {
                    if (event.getStatus().equals("END")) {
                        dataManager.showToast(R.string.active_has_end);
                    }else if(event.getStatus().equals("DISSOLVED")){
                        dataManager.showToast(R.string.active_has_dissolution);
                    }else{
                        onRefresh();
                    }
                } else {
                    dataManager.showToast(R.string.friend_ship_is_no_join);
                }
            }
        });
        joinCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("sportevent", event);
                openActivity(CircleAddSportEventActivity.class, bundle, true);
            }
        });
    }
    /**
     * The image URL and share link stay null when absent, while title and description fall back
     * through emptyIfNull. The same link is passed for both link arguments.
     */
    final void shareEvent() {
        ShareAct share = new ShareAct(this);
        String imgUrl = null;
        if (event.getLogo() != null && event.getLogo().getShareUrl() != null) {
            imgUrl = event.getLogo().getShareUrl();
        }
        String shareLink = null;
        if (event.getShareLink() != null) {
            shareLink = event.getShareLink();
        }
        share.share(emptyIfNull(event.getActivityTitle()), emptyIfNull(event.getActivityDesc()), imgUrl, shareLink, shareLink);
    }
    /**
     * Shows a confirm/cancel dialog with the is_accpet_act message; when the dialog calls
     * showMessage, the team registration screen opens with the current event.
     */
    public void onRefresh() {
            ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
                @Override
                public void showMessage(String s) {
                    super.showMessage(s);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("sportevent", event);
                    openActivity(MatchTeamRegActivity.class, bundle, true);
                }
            }, R.string.is_accpet_act);
    }

    /**
     * Inflates the header without a parent and looks up every header view in it. It must run after
     * injection, because it attaches the header to the injected listView.
     */
    private void initHeaderView() {
        View headView = View.inflate(this, R.layout.activity_sports_events_detail_head, null);
        titleImage = (SimpleDraweeView) headView.findViewById(R.id.titleImage);
        titleText = (TextView) headView.findViewById(R.id.text1);
        participantCountText = (TextView) headView.findViewById(R.id.text2);
        attentionCountText = (TextView) headView.findViewById(R.id.text3);
        extraTextFour = (TextView) headView.findViewById(R.id.text4);
        timeText = (TextView) headView.findViewById(R.id.text6);
        addressText = (TextView) headView.findViewById(R.id.text7);
        typeText = (TextView) headView.findViewById(R.id.text8);
        shareButton = (TextView) headView.findViewById(R.id.text9);
        extraTextTen = (TextView) headView.findViewById(R.id.text10);
        attendCountText = (TextView) headView.findViewById(R.id.text11);

        commentCountText = (TextView) headView.findViewById(R.id.text12);
        noticeButton = (TextView) headView.findViewById(R.id.text13);
        inviteButton = (TextView) headView.findViewById(R.id.text14);
        replyMoreButton = (TextView) headView.findViewById(R.id.text15);
        prizeText = (TextView) headView.findViewById(R.id.text16);
        feeNoteText = (TextView) headView.findViewById(R.id.text17);
        tagText = (TextView) headView.findViewById(R.id.tvType);
        headLayout = (RelativeLayout) headView.findViewById(R.id.layout);
        announcementText = (ExpandableTextView) headView.findViewById(R.id.expand_text_view);
        rulesText = (ExpandableTextView) headView.findViewById(R.id.expand_text_view0);
        requirementsText = (ExpandableTextView) headView.findViewById(R.id.expand_text_view1);
        organizersText = (ExpandableTextView) headView.findViewById(R.id.expand_text_view2);
        miscText = (ExpandableTextView) headView.findViewById(R.id.expand_text_view3);
        attendListView = (NoScrollListView) headView.findViewById(R.id.listView);
        indicator = (ViewPagerIndicator) headView.findViewById(R.id.id_indicator);

        listView.addHeaderView(headView);
    }

    /**
     * The share action in the title bar shows only when the event has a share link, and hides
     * otherwise.
     */
    private void fillEventDetail(EventBean event) {
        if (event.getShareLink() != null) {
            titleComplete.setVisibility(View.VISIBLE);
            titleComplete.setText(R.string.pop_menu_4);
        } else {
            titleComplete.setVisibility(View.GONE);
        }
        int margin = getSelf().getResources().getDimensionPixelSize(R.dimen.event_detail_margin);
        int m = (dataManager.getScreenWidth(getSelf()) - margin * 2) / 2;
        // Uses the 280×280 logo URL when present; otherwise it passes an empty URL together with
        // the fallback mipmap resource.
        ImageUrl.loadUrlOrResource(event.getLogo() != null && event.getLogo().getUrl_280_280() != null ? event.getLogo().getUrl_280_280() : "", titleImage, R.mipmap.android_title);
        titleText.setText(emptyIfNull(event.getActivityTitle()));
        participantCountText.setText(getString(R.string.sports_events_people_participate, emptyIfNull(String.valueOf(event.getRegisterNum()))));
        attentionCountText.setText(getString(R.string.sports_events_people_attention, emptyIfNull(String.valueOf(event.getViewCount()))));
        tagText.setText(emptyIfNull(event.getTag().getTagName()));
        if (event.getAnnouncements() != null && event.getAnnouncements().size() > 0) {
            announcementText.setText(emptyIfNull(event.getAnnouncements().get(0).getContent()));
        } else {
            announcementText.setText(" ");
        }
        // holdTime must contain a space: the part before it becomes the date and the part after it
        // the time. From regEndTime only the part after the space is used, so a value without a
        // space would throw here.
        String[] timeArray1 = event.getHoldTime().split(" ");
        String activeDate = timeArray1[0];
        String activeTime= timeArray1[1];
        String[] timeArray2=event.getRegEndTime().split(" ");
        String endRegistTime= timeArray2[1];

        dataManager.setSizedText(timeText, getString(R.string.sports_events_time, emptyIfNull(activeDate), emptyIfNull(activeTime), emptyIfNull(endRegistTime)), 14, 0, 4);
        dataManager.setSizedText(addressText, getString(R.string.sports_events_address, emptyIfNull(event.getSportVenueName())), 14, 0, 4);
        // INDIVIDUAL maps to the individual-match label and TEAM to the team-match label; any
        // other or missing type shows a blank.
        if(emptyIfNull(event.getCompetitionType()).equals("INDIVIDUAL")){
            dataManager.setSizedText(typeText, getString(R.string.sports_events_type, emptyIfNull("个人赛")), 14, 0, 4);
        }else if(emptyIfNull(event.getCompetitionType()).equals("TEAM")){
            dataManager.setSizedText(typeText, getString(R.string.sports_events_type, emptyIfNull("团队赛")), 14, 0, 4);
        }else{
            dataManager.setSizedText(typeText, getString(R.string.sports_events_type, emptyIfNull(" ")), 14, 0, 4);
        }
        prizeText.setText(emptyIfNull(event.getPrize()));
        feeNoteText.setText(emptyIfNull(event.getApplicationFeeNote()));
        // This count comes from the register list size, with 0 when the list is null, while the
        // participant line above uses getRegisterNum.
        attendCountText.setText(getString(R.string.sports_events_attend, emptyIfNull(String.valueOf(event.getRegisterList() != null ? event.getRegisterList().size() : 0))));
        commentCountText.setText(getString(R.string.sports_events_comments, emptyIfNull(String.valueOf(event.getSportsFeedsCount()))));
        // Keeps at most six attendees: the size check runs after each add, so with ten
        // registrations the loop stops once the sixth is added (6 > 5). With three, all three are
        // kept.
        attendUsers.clear();
        if(event.getRegisterList()!= null&&event.getRegisterList().size()>0){
            for(int i=0;i<event.getRegisterList().size();i++){
                attendUsers.add(event.getRegisterList().get(i));
                if(attendUsers.size()>5){
                    break;
                }
            }
        }
        attendAdapter.setItems(attendUsers);
        //只显示两条比赛回复评论
        replyComments.clear();
        // The check runs after each add, so the loop stops once the second feed is added (2 > 1);
        // a single feed gives a one-row list.
        if(event.getSportsFeeds()!=null&&event.getSportsFeeds().size()>0){
            for(int i=0;i<event.getSportsFeeds().size();i++){
                replyComments.add(event.getSportsFeeds().get(i));
                if(replyComments.size()>1){
                    break;
                }
            }
        }
        replyAdapter.setItems(replyComments);
        // With a null status the button text stays as it was.
        if (event.getStatus()!=null) {
            if (event.getStatus().equals("END")) {
                attendApplyView.setText(getString(R.string.active_end));
            } else if(event.getStatus().equals("DISSOLVED")){
                attendApplyView.setText(getString(R.string.active_dissolution));
            } else {
                attendApplyView.setText(getString(R.string.friend_ship_regist));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popMenu.dismiss();
        switch (menuItemIds[position]) {

        }
    }

    /**
     * Positions follow the tabTitles order: rules, requirements, organizers, misc. Each case hides
     * the other three views and refreshes the text of the one it shows; any other position changes
     * nothing.
     */
    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                requirementsText.setVisibility(View.GONE);
                organizersText.setVisibility(View.GONE);
                miscText.setVisibility(View.GONE);
                rulesText.setText(emptyIfNull(event.getRules()));
                rulesText.setVisibility(View.VISIBLE);
                break;
            case 1:
                rulesText.setVisibility(View.GONE);
                organizersText.setVisibility(View.GONE);
                miscText.setVisibility(View.GONE);
                requirementsText.setText(emptyIfNull(event.getRequirements()));
                requirementsText.setVisibility(View.VISIBLE);
                break;
            case 2:
                rulesText.setVisibility(View.GONE);
                requirementsText.setVisibility(View.GONE);
                miscText.setVisibility(View.GONE);
                organizersText.setText(emptyIfNull(event.getOrganizers()));
                organizersText.setVisibility(View.VISIBLE);
                break;
            case 3:
                rulesText.setVisibility(View.GONE);
                requirementsText.setVisibility(View.GONE);
                organizersText.setVisibility(View.GONE);
                miscText.setText(emptyIfNull(event.getMisc()));
                miscText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not call super: it finishes with result code 82 and returns the current, possibly
     * reloaded, event under "event".
     */
    @Override
    public void onBackPressed() {
        Bundle bundle=new Bundle();
        bundle.putParcelable("event",event);
        finishWithExtras(bundle, 82);
    }

    /**
     * Also sets all four tab texts, because onTabSelected refreshes only the tab being selected,
     * and the tab already visible would otherwise keep the old text.
     */
    @Override
    public void onEventLoaded(EventBean event) {
        this.event = event;
        fillEventDetail(event);
        rulesText.setText(emptyIfNull(event.getRules()));
        requirementsText.setText(emptyIfNull(event.getRequirements()));
        organizersText.setText(emptyIfNull(event.getOrganizers()));
        miscText.setText(emptyIfNull(event.getMisc()));
    }

    /**
     * The message is the decimal position of a row in attendUsers; a non-numeric message throws
     * NumberFormatException. The profile screen then opens for that attendee.
     */
    @Override
    public void onExecute(String message) {
        int position= Integer.parseInt(message);
        UserBean user = attendUsers.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        openActivity(SomePeopleDetailActivity.class, bundle, true);
    }

    /**
     * Left empty, so comment, like, share and more clicks from the reply adapter do nothing on
     * this screen.
     */
    @Override
    public void onCommentClick(int position, View view) {

    }

    @Override
    public void onLikeClick(int position, View view) {

    }

    @Override
    public void onShareClick(int position, View view) {

    }

    @Override
    public void onMoreClick(int position, View view) {

    }

    /**
     * The avatar view is not used; only the pictures and the tapped index are forwarded.
     */
    @Override
    public void onPictureClick(ArrayList<Picture> items, View avatar, int index) {

        openPhotoViewer(items,null,index);
    }
    /**
     * The pictures travel as a Serializable in the bundle and the start index as a separate
     * "position" extra. overridePendingTransition(0,0) turns off the transition animation.
     */
    private void openPhotoViewer(ArrayList<Picture> items ,ImageView avatar, int index){
        Intent intent = new Intent(getSelf(), PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pictures", items);
        intent.putExtra("position", index);
        intent.putExtras(bundle);
        startActivity(intent);
        getSelf().overridePendingTransition(0,0);
    }

    /**
     * Indexes the event's full feed list. This matches the row position because replyComments
     * holds the first feeds in the same order. Nothing happens when the feed has no owner.
     */
    @Override
    public void onDeleteClick(int position) {

        UserBean user= event.getSportsFeeds().get(position).getOwner();
        if(user!=null){
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            openActivityWithAction(SomePeopleDetailActivity.class, "circle", bundle, false);
        }
    }

    /**
     * Result codes 83 and 84 both reload the event from the controller; any other result code
     * leaves the screen as it is.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == 83) {
            detailController.loadDetail();
        }else if (resultCode == 84){
            detailController.loadDetail();
        }
    }
}
