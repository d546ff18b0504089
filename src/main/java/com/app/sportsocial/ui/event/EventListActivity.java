/*
 * Shows a refreshable list of events with three dropdown filters (area or distance, tag, sort
 * order) and a title-bar search, passing each choice to EventListController and reloading page 1.
 * onCreate runs in a fixed order: inject views, initData (reads an optional "tag" extra, builds
 * the controller and label lists), initViews (dropdowns, adapter, listeners), then the first load.
 * Dropdown picks arrive through onItemAction or onItemActionAt with the keys "near", "event" and
 * "intel". They close the open dropdown and post message 1, which handleMessage2 turns into a
 * reload. openedView and openedLabel track the single open dropdown, and clickedPosition links a
 * tapped row to the result a detail screen sends back.
 */
package com.app.sportsocial.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.event.EventListAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dao.DistrictDao;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.event.controller.EventListController;
import com.app.sportsocial.ui.event.listener.EventListListener;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.DropdownListView;
import com.cloudrui.sportsocial.R;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Implements ArrayResultListener so onResult can receive the tag list, and EventListListener for
 * dropdown selections.
 */
public class EventListActivity extends BaseActivity implements ArrayResultListener,EventListListener {
    protected TextView eventLineView;
    ImageView imageView; //赛事加载状态图标
    TextView contentView;   //赛事加载状态文字

    protected EditText filterEdit;//搜索框
    protected TextView cancelView;//搜索时的撤消按钮
    protected RelativeLayout searchBar;//搜索控件


    protected TextView nearButton, eventButton, intelButton;
    protected RefreshListView listView;
    protected View maskView;
    protected DropdownListView nearDropdown, eventDropdown, intelDropdown;
    /**
     * Index 0 of each array is the "no filter" choice. nearRadiusKm maps near indexes 1 to 3 to
     * "5", "10" and "20", and sortKey maps sort indexes 1 to 4 to server keys.
     */
    protected String[] nearOptions=new String[]{"附近区域","5km","10km","20km"},sortOptions=new String[]{"离我最近","按总人数最多","报名最多","价格最低","比赛活动"};
    protected ArrayList<String> nearLabels, sortLabels,tagNames;//搜索条件下拉部分的数据
    protected ArrayList<UserHobbyBean> hobbies;//赛事标签
    protected ArrayList<DistrictBean> districts;//区域数据
    /**
     * At most one dropdown is open at a time; this is null when none is open.
     */
    protected View openedView;//已打开的搜索条件下拉框
    protected TextView openedLabel;//已打开搜索条件下拉框对应的文字
    /**
     * When set from the intent, the tag button shows this tag's name and clicking it does nothing.
     */
    public UserHobbyBean tag;


    private EventListAdapter adapter;
    EventListController controller;

    /**
     * Index into controller.getEvents() of the last tapped row, already shifted by one.
     * handleActivityResult uses it to remove or replace that event.
     */
    int clickedPosition;

    private DistrictDao districtDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        // Must run before initData and initViews, because both touch the injected views.
        ButterKnife.inject(this);
        initTitleBar();

        // initData must come before initViews, since initDropdowns and initAdapter read the
        // controller and lists that it creates.
        initData();
        initViews();
        onRefresh();
    }
    //==控制
    protected void onRefresh() {
        // Loads page 1. This is the same call as reloadEvents but without the null check on
        // controller.
        controller.loadEvents(1,false);
    }
    //==初始化
    protected void initData() {
        //获得前一个界面传递过来的数据
        Bundle b = getIntent().getExtras();
        if (b != null) {
            tag=(UserHobbyBean) b.get("tag");
        }
        initController(); //初始化controller

        nearLabels=new ArrayList<String>();
        sortLabels = new ArrayList<String>();
        tagNames=new ArrayList<String>();
        hobbies =new ArrayList<UserHobbyBean>();
        districts=new ArrayList<DistrictBean>();

        for(int i=0;i<sortOptions.length;i++){
            sortLabels.add(sortOptions[i]);
        }
        fillNearOptions();
    }
    protected void fillNearOptions(){
        for(int i=0;i<nearOptions.length;i++){
            nearLabels.add(nearOptions[i]);
        }
    }
    protected void loadDistricts(){
        districtDao = new DistrictDao(getApplicationContext());
        districts.clear();
        try {
            // Rows whose subCode is "0" are fetched. If the query throws, districts stays empty
            // because it was cleared above and nothing was added, so initDropdowns falls back to
            // the flat nearLabels.
            ArrayList<DistrictBean> currents=(ArrayList<DistrictBean>) districtDao.queryByField("subCode", "0");
            // The synthetic near entry is always placed first, which is why selectNearDistrict
            // treats pos 0 as distance.
            districts.add(buildNearDistrict());
            districts.addAll(currents);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a parent entry with code "-1" whose children mirror nearOptions with codes "0", "5",
     * "10" and "20". A child at posAt 2 reaches selectNear, where nearRadiusKm(2) gives "10".
     */
    private DistrictBean buildNearDistrict(){
        DistrictBean item=new DistrictBean();
        item.setName("附近区域");
        item.setType(1);
        item.setCode("-1");
        ArrayList<DistrictBean> list=new ArrayList<DistrictBean>();
        list.add(createDistrict("0", nearOptions[0]));
        list.add(createDistrict("5",nearOptions[1]));
        list.add(createDistrict("10",nearOptions[2]));
        list.add(createDistrict("20",nearOptions[3]));
        item.setSubDistrictList(list);
        return item;
    }
    private DistrictBean createDistrict(String code,String name){
        DistrictBean item=new DistrictBean();
        item.setName(name);
        item.setCode(code);
        item.setType(1);
        return item;
    }
    protected void initController() {
        // Registers this activity as the controller's listener.
        controller = new EventListController(this, dataManager);
        controller.setListener(this);
    }
    protected void initViews() {
        titleSearch.setVisibility(View.VISIBLE);
        titleBar.setText(R.string.event_list_title);//赛事页标题
        dataManager.setRightDrawable(titleComplete, R.mipmap.add);//赛事添加按钮
        initDropdowns();
        initAdapter();

        //点击列表元素跳转
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of the indexes in controller.getEvents(). Tapping
                // position 3 opens event index 2.
                clickedPosition=i-1;
                Bundle b = new Bundle();
                b.putParcelable("event", controller.getEvents().get(i - 1));
                // Competition events open EnterpriseEventActivitiesDetailActivity; all others open
                // EventActivitiesDetailActivity.
                if (controller.getEvents().get(i - 1).isCompetition())
                    openActivity(EnterpriseEventActivitiesDetailActivity.class, b,true);
                else
                    openActivity(EventActivitiesDetailActivity.class, b,true);
            }
        });
        //附近区域按钮
        nearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleDropdown(nearDropdown, nearButton);
            }
        });
        //赛事标签按钮
        eventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a fixed tag, the button is inert. The first click with no tag names loads
                // the tag list, and onResult then fills and opens the dropdown. Later clicks only
                // toggle it.
                if (tag==null){
                    if (tagNames.size()==0)
                        controller.getSelectController().loadTagList();
                    else
                        toggleDropdown(eventDropdown, eventButton);
                }
            }
        });
        //隐藏已展开的下拉菜单
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is open, openedView is null and toggleDropdown returns at once.
                toggleDropdown(openedView, openedLabel);
            }
        });
        //筛选按钮
        intelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown(intelDropdown, intelButton);
            }
        });

        //标题栏添加按钮点击跳转
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(EventAddActivity.class,true);
            }
        });
        //标题栏返回按钮点击跳转
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());//返回上一界面
            }
        });
        //标题栏搜索按钮点击事件
        titleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setVisibility(View.VISIBLE);
                titleSearch.setVisibility(View.INVISIBLE);
            }
        });
        //搜索框取消按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is read before hideSearchBar empties filterEdit. hasKeyword checks
                // the key already held by the controller, so if a search was active, submitSearch
                // reads the now empty box and reloads. Cancelling therefore clears the active
                // search.
                boolean just=hasKeyword();
                hideSearchBar();
                if (just){
                    submitSearch();
                }
            }
        });
        //输入框回车提交按钮
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled=false;
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    handled=true;
                }
                return handled;
            }
        });
    }
    //搜索是否有输入文字
    protected boolean hasKeyword() {
        return !TextUtils.isEmpty(controller.getSearchKey());
    }
    //搜索
    protected void search(){
        // The text is used as typed, without trimming, and may be empty.
        String key=filterEdit.getText().toString();
        controller.setSearchKey(key);
    }
    //隐藏搜索栏
    final void hideSearchBar(){
        searchBar.setVisibility(View.GONE);
        titleSearch.setVisibility(View.VISIBLE);
        filterEdit.setText("");
    }
    //点击搜索后提交搜索
    final void submitSearch(){
        search();
        // Search reloads at once, while dropdown picks reload after a 260 ms delayed message.
        reloadEvents();
    }
    //初始化下拉框
    protected void initDropdowns() {
        nearButton.setText(R.string.drop_1);
        if (tag==null)
            eventButton.setText(R.string.drop_2);
        else
            eventButton.setText(tag.getTagName());
        intelButton.setText(R.string.drop_5);

        nearDropdown.setListener(this, "near");
        // If districts has entries, the near dropdown gets the two-level data plus the DAO.
        // Otherwise it gets the flat labels, and only if there are any.
        if (districts.size()>0){
            nearDropdown.setDistrictDao(districtDao);
            nearDropdown.setData(districts, null, 0);
        }
        else{
            if (nearLabels.size()>0)
                nearDropdown.setData(null, nearLabels, 0);
        }
        eventDropdown.setListener(this, "event");
        intelDropdown.setListener(this, "intel");
        // The event dropdown gets no data here; onResult supplies it once tags are loaded.
        intelDropdown.setData(null, sortLabels, 0);
    }
    protected void initAdapter() {
        adapter = new EventListAdapter(getSelf(), dataManager, controller.getEvents());
        listView.setAdapter(adapter);

        // Hands the list, adapter and loading status icon and text to the controller, which fills
        // controller.getEvents() shared with the adapter.
        controller.init(listView, adapter, imageView, contentView);
    }

    //控制下拉框
    protected void toggleDropdown(View view, TextView txtView) {
        if (view == null) {
            return;
        }
        // An open dropdown is closed with its arrow set back to down. Otherwise any other open
        // dropdown is closed first, then this one is recorded, given an up arrow and shown.
        if (view.getVisibility() == View.VISIBLE) {
            if (txtView != null) {
                dataManager.setRightDrawable(txtView, R.mipmap.down_arrow);
            }
            hideDropdown(view);
        } else {
            if (openedView != null) {
                if (openedLabel != null) {
                    dataManager.setRightDrawable(openedLabel,
                            R.mipmap.down_arrow);
                }
                // hideDropdown nulls openedView and openedLabel, so they are reassigned just
                // below.
                hideDropdown(openedView);
            }
            openedView = view;
            openedLabel = txtView;
            if (txtView != null) {
                dataManager.setRightDrawable(openedLabel,
                        R.mipmap.up_arrow);
            }
            showDropdown(openedView);
        }
    }
    private void showDropdown(final View view) {
        // The mask shows with the dropdown, and a click on it closes whatever is open.
        maskView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.dropdown_in);
        view.clearAnimation();
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }
    private void hideDropdown(View view) {
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.dropdown_out);
        view.clearAnimation();
        view.startAnimation(anim);
        // Visibility changes as soon as the animation starts. The mask is hidden and the tracking
        // fields cleared whichever dropdown this was.
        view.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        openedView = null;
        openedLabel = null;
    }

    @Override
    public void onItemAction(String key, Object bean, int pos) {
        // Keys match the names given to setListener in initDropdowns. An unknown key only closes
        // the dropdown and reloads.
        if (key.equals("near")) {
            selectNear(pos,bean);
        }
        if (key.equals("event")) {
            selectTag(pos);
        }
        if (key.equals("intel")) {
            selectSort(pos);
        }
        if (openedView != null) {
            toggleDropdown(openedView, openedLabel);
        }
        // Posts message 1 to run 260 ms later; handleMessage2 answers it with reloadEvents.
        dataManager.sendDelayedMessage(handler, 1, 260);
    }

    @Override
    public void onItemActionAt(String key, Object bean, int pos, int posAt) {
        // Only the near dropdown sends two-level picks.
        if (key.equals("near")) {
            selectNearDistrict(pos,posAt,(DistrictBean) bean);
        }
        if (openedView != null) {
            toggleDropdown(openedView, openedLabel);
        }
        dataManager.sendDelayedMessage(handler, 1, 260);
    }

    protected void selectNear(int pos,Object bean){
        String max=nearRadiusKm(pos);
        // pos 0, or any pos above 3, yields null, which clears the range and restores the default
        // label.
        if (max!=null){
            controller.setRange(max);
            nearButton.setText(nearLabels.get(pos));
        }
        else {
            controller.setRange((String)null);
            nearButton.setText(R.string.drop_1);
        }
    }
    protected void selectNearDistrict(int pos,int posAt,DistrictBean bean){
        // Parent 0 is the near entry, so the district filter is cleared and the child index is
        // read as a distance. Any other parent clears the range and filters by district code
        // instead, so the two never apply together.
        if (pos==0){
            controller.setDistrictCodes(null);
            selectNear(posAt,bean);
        }
        else{
            controller.setRange((String)null);
            controller.setDistrictCodes(bean.getCode());
            nearButton.setText(bean.getName());
        }
    }

    protected String nearRadiusKm(int pos){
        String max=null;
        // For example, pos 2 returns "10".
        if (pos>0){
            if (pos==1) max="5";
            else if (pos==2) max="10";
            else if (pos==3) max="20";
        }
        return max;
    }

    protected void selectTag(int pos){//选择赛事标签
        if (pos > 0) {
            // tagNames holds the "all" label at index 0, so hobby index is pos minus 1.
            controller.setTags(hobbies.get(pos-1).getId());
            eventButton.setText(hobbies.get(pos-1).getTagName());
        } else {
            controller.setTags(null);
            eventButton.setText(R.string.drop_2);
        }
    }
    protected void selectSort(int pos){//选择筛选关键字
        // pos 0 clears the sort type and restores the default label.
        if (pos>0){
            String key=sortKey(pos);
            controller.setType(key);
            intelButton.setText(sortLabels.get(pos));
        }
        else{
            controller.setType(null);
            intelButton.setText(R.string.drop_5);
        }
    }

    /**
     * Any pos outside 1 to 4 returns null.
     */
    private String sortKey(int pos){
        String key=null;
        switch(pos){
            case 1:
                key="QUANTITY";
                break;
            case 2:
                key="APPLY_QUANTITY";
                break;
            case 3:
                key="LOWEST_PRICE";
                break;
            case 4:
                key="IS_COMPETITION";
                break;
        }
        return key;
    }

    //获取标签成功后更新下拉列表并展开
    @Override
    public void onResult(ArrayList data) {
        // Rebuilds both lists: "all" first, then one name per hobby. If the intent tag matches the
        // hobby at i = 2, defPos becomes 3, and the dropdown opens on that row.
        hobbies.clear();
        tagNames.clear();
        hobbies.addAll(data);
        tagNames.add(getString( R.string.all));
        int defPos=0;
        for(int i = 0; i< hobbies.size(); i++){
            tagNames.add(hobbies.get(i).getTagName());
            if (tag!=null && tag.getId().equals(hobbies.get(i).getId()))
                defPos=i+1;
        }
        eventDropdown.setData(null, tagNames,defPos);
        toggleDropdown(eventDropdown, eventButton);
    }


    @Override
    protected void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Only what == 1 triggers a reload; the base class handles the message first.
        if (msg.what == 1) {
            reloadEvents();
        }
    }

    protected void reloadEvents(){
        if (controller!=null){
            controller.loadEvents(1,false);
        }
    }

    //处理返回消息

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // 21 reloads page 1. 81 removes the event at clickedPosition. 82 with an "event" extra
        // replaces that event in place.
        if (resultCode == 21) { //刷新列表
            onRefresh();
        } else
        if (resultCode == 81) {//移除点击的赛事
            controller.getEvents().remove(clickedPosition);
            adapter.updateData(controller.getEvents());
        } else
        if (resultCode == 82 && data!=null && data.getExtras()!=null){//用返回的赛事替换点击的赛事
            EventBean eventBean= (EventBean) data.getExtras().get("event");//返回的赛事对象
            // The returned event takes over the old entry's ext value before it replaces that
            // entry.
            eventBean.setExt(controller.getEvents().get(clickedPosition).getExt());//保留原扩展对象
            controller.getEvents().set(clickedPosition, eventBean);
            adapter.updateData(controller.getEvents());
        }
    }
}
