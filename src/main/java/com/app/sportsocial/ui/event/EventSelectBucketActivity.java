/*
 * Lets the user pick a contiguous run of time buckets at one venue and returns that run to the
 * caller. onCreate reads the hobby, the time window and any earlier selection from the intent,
 * builds the adapter, then asks MutiSelectController to load buckets. The controller answers
 * through onBucketsLoaded, which groups the buckets by venue and restores the earlier selection.
 * The live selection is the adapter's selected list, kept in time order. Each child click edits
 * it, and refreshVenueGroup then narrows the list to the chosen venue's selected buckets plus
 * their direct neighbours, or shows every venue again when nothing is selected.
 */
package com.app.sportsocial.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.event.EventSelectBucketAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.edit.controller.MutiSelectController;
import com.app.sportsocial.ui.site.SiteActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives load results as the controller's select listener. The view fields are assigned by
 * EventSelectBucketActivity$$ViewInjector when onCreate calls ButterKnife.inject.
 */
public class EventSelectBucketActivity extends BaseActivity implements MutiSelectController.SelectListener<BucketBean> {
    ExpandableListView listView;
    ImageView image;
    TextView content;
    TextView toOrderButton;
    TextView toSelectButton;

    EventSelectBucketAdapter adapter;

    private MutiSelectController selectController;
    /**
     * Maps each venue id to every loaded bucket of that venue, in load order. It is rebuilt by
     * each onBucketsLoaded and shown as is when no selection narrows the list.
     */
    private HashMap<String, ArrayList<BucketBean>> bucketsByVenue;
    UserHobbyBean                                  userHobby;
    private String                                 startTime;
    private String                                 endTime;
    /**
     * Venues in the order their first bucket was loaded; the groupPosition passed to
     * refreshVenueGroup indexes into this list.
     */
    private ArrayList<SiteBean>                    venues;
    /**
     * Selection to restore after a load: first the buckets passed in by the caller, later a copy
     * of the adapter's selection taken before a reload. The live selection is the adapter's list,
     * not this one.
     */
    private ArrayList<BucketBean>                  selectedBuckets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_select_bucket);
        ButterKnife.inject(this);
        initTitleBar();
        initData();
        initView();
        // Runs last because onBucketsLoaded needs the adapter built in initView and the lists
        // created in initData.
        selectController.loadOrderedTimeBuckets(userHobby.getId(), startTime, endTime);
    }

    private void initData(){
        selectController = new MutiSelectController(this, dataManager);
        selectController.setSelectListener(this);
        venues = new ArrayList<>();
        bucketsByVenue = new HashMap<>();

        Bundle extras = getIntent().getExtras();
        // The caller must supply extras and a hobby under tag, since onCreate dereferences both. A
        // missing buckets extra leaves selectedBuckets null, which onBucketsLoaded treats as no
        // earlier selection.
        userHobby = (UserHobbyBean) extras.get("tag");
        startTime = extras.getString("startTime");
        endTime = extras.getString("endTime");
        selectedBuckets = (ArrayList<BucketBean>) extras.get("buckets");
    }

    private void initView(){
        titleBar.setText(R.string.event_select_bucket);
        titleComplete.setText(R.string.complete);
        listView.setGroupIndicator(null);
        adapter = new EventSelectBucketAdapter(getSelf(), dataManager, venues, bucketsByVenue);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks keeps groups from collapsing, so only refreshVenueGroup
                // reshapes the list, and it expands every group itself.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks the bucket up in the adapter's current, possibly narrowed data rather than
                // in bucketsByVenue, because child positions refer to what is shown. venueIndex
                // converts the shown group back to its position in venues for refreshVenueGroup.
                BucketBean bucketBean = adapter.getBucketsBySite().get(adapter.getSites().get(groupPosition).getId()).get(childPosition);
                int venueIndex = venues.indexOf(adapter.getSites().get(groupPosition));
                if (bucketBean.isSelect()) {
                    // Only the first or last selected bucket may be removed, so the run never gets
                    // a gap. Tapping a middle one shows a toast and changes nothing.
                    if (!bucketBean.getId().equals(adapter.getSelectedBuckets().get(0).getId()) && !bucketBean.getId().equals(adapter.getSelectedBuckets().get(adapter.getSelectedBuckets().size() - 1).getId())) {
                        dataManager.showToast("场地时间必须连续，不能去掉该时间");
                    } else {
                        bucketBean.setIsSelect(false);
                        adapter.getSelectedBuckets().remove(bucketBean);
                        if (adapter.getSelectedBuckets().size() == 0) {//重置为初始状态
                            refreshVenueGroup(null, null, -1);
                        } else {
                            // Narrows again around the new ends. The bucket just freed abuts the
                            // new first or last bucket, so it stays listed as a neighbour.
                            refreshVenueGroup(adapter.getSelectedBuckets().get(0), adapter.getSelectedBuckets().get(adapter.getSelectedBuckets().size() - 1), venueIndex);
                        }
                    }
                } else {
                    bucketBean.setIsSelect(true);
                    if (adapter.getSelectedBuckets().size() == 0) {
                        adapter.getSelectedBuckets().add(bucketBean);
                    } else {
                        // Once a bucket is selected, only neighbours of the run are listed, so a
                        // new bucket lies either before the first or after the last. Comparing it
                        // with the first is therefore enough to keep the list in time order.
                        if(isEarlierThanFirst(bucketBean)){
                            adapter.getSelectedBuckets().add(0, bucketBean);
                        }else{
                            adapter.getSelectedBuckets().add(bucketBean);
                        }
                    }
                    refreshVenueGroup(adapter.getSelectedBuckets().get(0), adapter.getSelectedBuckets().get(adapter.getSelectedBuckets().size() - 1), venueIndex);
                }
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectedBuckets().size() == 0) {
                    dataManager.showToast(R.string.event_please_select_bucket);
                } else {
                    Bundle bundle = new Bundle();
                    // Returns the adapter's list, in time order, under the same buckets key the
                    // caller uses to pass an earlier selection in.
                    bundle.putParcelableArrayList("buckets", adapter.getSelectedBuckets());
                    finishWithExtras(bundle);
                }
            }
        });
        toOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到预定界面
                Bundle bundle = new Bundle();
                bundle.putParcelable("tag", userHobby);
                // Results of activities opened here arrive in handleActivityResult, which acts on
                // codes 11 and 21.
                openActivityWithAction(SiteActivity.class, "order", bundle, true);
            }
        });
        toSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到选择界面
                Bundle bundle = new Bundle();
                bundle.putParcelable("tag", userHobby);
                openActivityWithAction(SiteActivity.class, "select", bundle, true);
            }
        });
    }

    private boolean isEarlierThanFirst(BucketBean bucketBean) {
        BucketBean firstBucket = adapter.getSelectedBuckets().get(0);
        String firstTime = firstBucket.getOpeningHours().getOpenTime();
        String bucketTime = bucketBean.getOpeningHours().getOpenTime();
        // Compares the open-time strings character by character. This matches time order when both
        // use the same fixed-width format; for example "09:00" sorts before "10:00" because '0' <
        // '1'.
        return bucketTime.compareTo(firstTime) < 0;
    }

    /**
     * Sets the adapter's data from the ends of the selection. With either end null, it shows
     * venues and bucketsByVenue themselves. Otherwise it shows only venues[groupPosition], listing
     * its selected buckets plus any unselected bucket whose close time equals bucket0's open time
     * or whose open time equals bucketN's close time. Example: selected 10:00-11:00 and
     * 11:00-12:00 give startTime 10:00 and endTime 12:00, so 09:00-10:00 and 12:00-13:00 stay
     * listed and 13:00-14:00 is hidden.
     */
    public void refreshVenueGroup(BucketBean bucket0, BucketBean bucketN, int groupPosition) {
        //0.处理好初始状态一致的数据
        HashMap<String, ArrayList<BucketBean>> bucketsBySite = new HashMap<>();
        ArrayList<SiteBean> sites = new ArrayList<>();
        if (bucket0 == null || bucketN == null) {
            bucketsBySite = bucketsByVenue;
            sites = venues;
        } else {
            //1.设置分组信息
            String startTime = bucket0.getOpeningHours().getOpenTime();
            String endTime = bucketN.getOpeningHours().getCloseTime();
            bucketsBySite.clear();
            sites.clear();
            sites.add(venues.get(groupPosition));
            ArrayList<BucketBean> buckets = bucketsByVenue.get(venues.get(groupPosition).getId());
            // Walks the venue's buckets in load order, so the narrowed list keeps that order.
            for (BucketBean bucketBean : buckets) {
                String tShowStart = bucketBean.getOpeningHours().getOpenTime();
                String tShowEnd = bucketBean.getOpeningHours().getCloseTime();
                if(bucketBean.isSelect()){
                    if (bucketsBySite.get(venues.get(groupPosition).getId()) == null) {
                        ArrayList<BucketBean> bucks = new ArrayList();
                        bucks.add(bucketBean);
                        bucketsBySite.put(venues.get(groupPosition).getId(), bucks);
                    } else {
                        bucketsBySite.get(venues.get(groupPosition).getId()).add(bucketBean);
                    }
                }else{
                    // Time strings must match exactly: a bucket closing at 10:00 adjoins only one
                    // opening at exactly 10:00.
                    if(bucket0.getVenue().getId().equals(bucketBean.getVenue().getId())
                            && (startTime.equals(tShowEnd) || tShowStart.equals(endTime)) ){
                        if (bucketsBySite.get(venues.get(groupPosition).getId()) == null) {
                            ArrayList<BucketBean> bucks = new ArrayList();
                            bucks.add(bucketBean);
                            bucketsBySite.put(venues.get(groupPosition).getId(), bucks);
                        } else {
                            bucketsBySite.get(venues.get(groupPosition).getId()).add(bucketBean);
                        }
                    }
                }
            }
        }

        // Skips the view update if this is called before initView has created the adapter.
        if (adapter != null) {
            adapter.setData(sites, bucketsBySite);
            int size = sites.size();
            // Expands every group after each data change, since group clicks cannot expand them.
            for (int j = 0; j < size; j++) {
                listView.expandGroup(j);
            }
        }
    }

    @Override
    public void onBucketsLoaded(ArrayList<BucketBean> buckets, int size) {
        // Shows a placeholder image and tip for an empty result, and clears both otherwise.
        if (image != null) {
            if (buckets.size() == 0) {
                image.setImageResource(R.mipmap.no_info);
                content.setText(R.string.no_select_site_tip);
            } else {
                image.setImageDrawable(null);
                content.setText("");
            }
        }
        // Cleared and refilled in place, so these stay the same objects that were handed to the
        // adapter in initView.
        venues.clear();
        bucketsByVenue.clear();
        //按照场馆分组，同一个场馆可能包含多个场地
        for (int i = 0; i < buckets.size(); i++) {
            SiteBean venue = buckets.get(i).getVenue();
            // The first bucket of a venue adds that venue to venues, and later buckets join its
            // list. Example: buckets at venues A, B, A give venues [A, B], with A mapped to two
            // buckets.
            if (bucketsByVenue.get(venue.getId()) == null) {
                venues.add(buckets.get(i).getVenue());
                ArrayList<BucketBean> bkts = new ArrayList<>();
                bkts.add(buckets.get(i));
                bucketsByVenue.put(buckets.get(i).getVenue().getId(), bkts);
            } else {
                bucketsByVenue.get(buckets.get(i).getVenue().getId()).add(buckets.get(i));
            }
        }

        //有选择的
        if (selectedBuckets != null && selectedBuckets.size() > 0 && venues.size() > 0) {
            // The restored run is taken to lie at the venue of its first bucket. If that venue is
            // not loaded, index stays 0, and only buckets of venues[0] with matching ids are
            // restored.
            int index = 0;
            for (int i = 0; i < venues.size(); i++) {
                SiteBean venueBean = selectedBuckets.get(0).getVenue();
                if (venues.get(i).getId().equals(venueBean.getId())) {
                    index = i;
                    break;
                }
            }
            // Refills from selectedBuckets so a reload restores the earlier selection. Buckets
            // that are no longer loaded drop out; with none left, the whole list shows.
            adapter.getSelectedBuckets().clear();
            for (int i = 0; i < selectedBuckets.size(); i++) {
                // Matching by id picks the freshly loaded objects, so the adapter's list and the
                // listed buckets share instances and select flags. The list keeps selectedBuckets'
                // order.
                for (BucketBean loaded : bucketsByVenue.get(venues.get(index).getId())) {
                    if (loaded.getId().equals(selectedBuckets.get(i).getId())) {
                        loaded.setIsSelect(true);
                        adapter.getSelectedBuckets().add(loaded);
                        break;
                    }
                }
            }
            if (adapter.getSelectedBuckets().size() > 0) {
                refreshVenueGroup(adapter.getSelectedBuckets().get(0), adapter.getSelectedBuckets().get(adapter.getSelectedBuckets().size() - 1), index);
            } else {
                refreshVenueGroup(null, null, -1);
            }
        } else {
            // With no earlier selection, every venue is shown, as refreshVenueGroup does for null
            // ends.
            adapter.setData(venues, bucketsByVenue);
            int size2 = venues.size();
            for (int j = 0; j < size2; j++) {
                listView.expandGroup(j);
            }
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Code 11 ends this screen too, passing the child's extras up with the same code.
        if (resultCode == 11) {
            finishWithExtras(data.getExtras(), 11);
        } else if (resultCode == 21) {
            // Code 21 reloads the buckets. The adapter's selection is copied out first because
            // onBucketsLoaded clears that list before refilling it from selectedBuckets.
            if (selectedBuckets == null) {
                selectedBuckets = new ArrayList<>();
            } else {
                selectedBuckets.clear();
            }
            //当前选择的场地
            selectedBuckets.addAll(adapter.getSelectedBuckets());
            //重新拉取数据
            selectController.loadOrderedTimeBuckets(userHobby.getId(), startTime, endTime);
        }
    }
}
