/*
 * Runs the screen for publishing a sports event. onCreate calls onRefresh first, which creates the
 * controller, reads the isBack flag and builds seven title rows, and only then calls initViews,
 * which needs those rows and the controller's selected users to build the list with its
 * image-and-rows header and description footer. Taps on rows come back through onOptionSelected
 * and onOptionChanged and fill the shared fields startTime, endTime, selectedHobby and either
 * siteId or bucketIds; changing the time or type calls resetSelection, so the venue must be picked
 * again. Venue, friend and photo choices return through handleActivityResult, and submit checks
 * the rows before handing everything to controller.submitActivity, whose success arrives in
 * onEventSaved.
 */
package com.app.sportsocial.ui.event;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.event.EventAddAdapter;
import com.app.sportsocial.adapter.event.EventHeadAddAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.NoScrollListView;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.event.controller.EventAddController;
import com.app.sportsocial.ui.event.listener.EventAddListener;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.app.sportsocial.util.AppUtil;
import com.bumptech.glide.Glide;
import com.cloudrui.sportsocial.R;
import com.iwhys.library.widget.TimePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.PhotoPickerIntent;

//活动发布
public class EventAddActivity extends BaseActivity implements ArrayResultListener<UserHobbyBean>,ExecutionListener,EventAddListener{
    ListView listView;
    /**
     * Seven rows built in onRefresh; each row's order equals its index, and onItemClick switches
     * on that order.
     */
    protected ArrayList<TvTitle> titles;
    private EventAddAdapter adapter;
    private EventHeadAddAdapter headAdapter;
    protected EditText descEdit;
    protected ImageView imageView;
    private TextView venueView;//场馆View
    private TextView priceView;//费用View
    /**
     * Set only in handleActivityResult, as the sum of the chosen buckets' prices or the site's
     * minimum price (0 when missing); the price row shows it divided by the number in titles index
     * 5.
     */
    protected float totalPrice;//总费用
    NoScrollListView headListView;
    /**
     * Id of a single chosen site; null unless the last venue pick was a site. submit sends it when
     * isBucketMode is false.
     */
    protected String siteId;
    /**
     * Chosen bucket ids joined by commas, so ids a and b give "a,b"; sent instead of siteId when
     * isBucketMode is true.
     */
    protected String bucketIds;

    /**
     * Row text view tapped last in onItemClick, kept so onResult can fill it after the tag list is
     * loaded.
     */
    private TextView pendingView;
    /**
     * Read from the intent extra "isBack"; decides how the screen closes on result code 24.
     */
    protected boolean isBack;
    protected boolean isBucketMode;
    protected EventAddController controller;
    protected EventBean event;
    protected boolean isModify;
    /**
     * Photos returned by the picker; only the first is shown, and the list is passed as is to
     * submitActivity.
     */
    private List<Photo> selectedPhotos;
    /**
     * Cached hobby tags; when null or empty, tapping the type row loads them instead of showing
     * the dialog.
     */
    ArrayList<UserHobbyBean> hobbies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_add);
        ButterKnife.inject(this);
        initTitleBar();
        // onRefresh must run before initViews: the header adapter takes titles, the list adapter
        // takes the controller's selected users, and EventEditActivity fills event here for its
        // own initViews.
        onRefresh();
        initViews();
    }

    protected void onRefresh(){
        controller=new EventAddController(this,dataManager);
        controller.setListeners(this,this);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            isBack=bundle.getBoolean("isBack",false);
        }
        titles=new ArrayList<>();
        // Arguments are title text, hint, order, type and divider flag; rows 3 to 5 get type 1 and
        // the rest 0, and rows 2 and 6 get the divider.
        titles.add(createTitle(R.string.event_add_1,0,0,0,false));
        titles.add(createTitle(R.string.event_add_2,0,1,0,false));
        titles.add(createTitle(R.string.event_add_3,0,2,0,true));
        titles.add(createTitle(R.string.event_add_4,0,3,1,false));
        titles.add(createTitle(R.string.event_add_5,0,4,1,false));
        titles.add(createTitle(R.string.event_add_6,0,5,1,false));
        titles.add(createTitle(R.string.event_add_7, 0, 6, 0, true));
    }

    private TvTitle createTitle(int titleId,int hint,int order,int textClick,boolean heightLine){
        TvTitle title=new TvTitle();
        title.setTitle(getString(titleId));
        title.setHint(hint);
        title.setOrder(order);
        title.setType(textClick);
        title.setIsHeightLine(heightLine);
        return title;
    }

    protected void initViews(){
        titleBar.setText(R.string.event_add_title);
        titleComplete.setText(R.string.apply);
        initHeaderView();
        initFooterView();
        // The adapter is given the controller's selected-user list, so handleActivityResult edits
        // that list and then calls setItems.
        adapter=new EventAddAdapter(getSelf(),dataManager,controller.getSelectedUsers());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.hideKeyboard(getSelf());
                finish();
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideSoftKeyboard(getSelf());
                // Returning false lets the list still handle the touch after the keyboard is
                // hidden.
                return false;
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                submit();
            }
        });
    }

    private void initHeaderView(){
        // The header holds a nested list for the title rows; initImageHeader runs before
        // setAdapter so the image sits above the rows as that list's first child.
        View header= LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_header_event_add,null);
        headListView=(NoScrollListView)header.findViewById(R.id.listView);
        initImageHeader();
        headAdapter=new EventHeadAddAdapter(getSelf(),dataManager,titles);
        headAdapter.setListener(this);
        headListView.setAdapter(headAdapter);
        listView.addHeaderView(header);
    }

    private void initImageHeader(){
        View view= LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_header_event_img,null);
        imageView=(ImageView)view.findViewById(R.id.image);
        headListView.addHeaderView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerIntent intent=new PhotoPickerIntent(getSelf());
                // One photo at a time; handleActivityResult reads only the first entry for request
                // code 1.
                intent.setPhotoCount(1);
                startActivityForResult(intent,1);
            }
        });
    }

    private void initFooterView(){
        View footer= LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_footer_event_add,null);
        descEdit=(EditText)footer.findViewById(R.id.tedit);
        listView.addFooterView(footer);
    }

    //发起活动
    final void submit(){
        // In site mode a site id is needed and in bucket mode a bucket id list; both cases show
        // the same toast.
        if(siteId==null && !isBucketMode){
            dataManager.showToast(R.string.event_please_select_bucket);
            return;
        }
        if(bucketIds==null && isBucketMode){
            dataManager.showToast(R.string.event_please_select_bucket);
            return;
        }
        // Row 3 must hold non-blank text; null content is checked first because trim cannot be
        // called on it.
        if(headAdapter.getTitles().get(3).getContent()==null ||
                TextUtils.isEmpty(headAdapter.getTitles().get(3).getContent().trim())){
            dataManager.showToast(R.string.event_please_select_title);
            return;
        }
        if(TextUtils.isEmpty(headAdapter.getTitles().get(4).getContent())){
            dataManager.showToast(R.string.event_please_select_top_num);
            return;
        }
        if(TextUtils.isEmpty(headAdapter.getTitles().get(5).getContent())){
            dataManager.showToast(R.string.event_please_select_bottom_num);
            return;
        }
        // Row 4 gives topNum and row 5 bottomNum; topNum must be at least 2 and bottomNum not
        // below it, so 4 and 6 pass while 4 and 3 are rejected.
        int topNum=Integer.parseInt(headAdapter.getTitles().get(4).getContent());
        int bottomNum=Integer.parseInt(headAdapter.getTitles().get(5).getContent());
        if(topNum<2){
            dataManager.showToast(R.string.event_please_top_num_error);
            return;
        }else if(bottomNum<topNum){
            dataManager.showToast(R.string.event_please_select_num_error);
            return;
        }
        String desc=descEdit.getText().toString().trim();
        // The single id argument is the site id or the comma-joined bucket ids, chosen by
        // isBucketMode.
        String id=siteId;
        if(isBucketMode){
            id=bucketIds;
        }
        controller.submitActivity(id, selectedHobby.getId(),
                headAdapter.getTitles(), desc, startTime, endTime,isBucketMode, event, selectedPhotos);
    }

    @Override
    public void onEventSaved(EventBean eventBean) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("event",eventBean);
        // Child 0 of headListView is the image header, so child 3 is the row for titles index 2,
        // the venue row; its shown text is copied into the saved event before it is passed on.
        venueView=(TextView)headListView.getChildAt(3).findViewById(R.id.tvSelect);
        if(venueView!=null){
            eventBean.setSportVenueName(venueView.getText().toString());
        }
        bundle.putBoolean("isModify",isModify);
        openActivity(EventSuccessActivity.class, bundle, true);
    }

    @Override
    public void onOptionSelected(int position, TextView view) {
        // The row's order, not its list position, picks the case in onItemClick.
        onItemClick(titles.get(position).getOrder(), view);
    }

    @Override
    public void onOptionChanged(int position,TextView view) {
        if(isModify){//修改不允许改
            return;
        }
        // The start row's tag is the Date stored when a start time is picked; without it there is
        // nothing to anchor the end time on.
        if(titles.get(position).getTag()==null){//验证开放时间
            dataManager.showToast(R.string.event_please_open_time);
            return;
        }
        // Copying that Date onto the view makes showTimePicker open at the start time instead of
        // one hour from now.
        view.setTag(titles.get(position).getTag());
        showTimePicker(view,position,true);
    }

    @Override
    public void onTitleInput(CharSequence s) {
        // totalPrice and priceView are set together in handleActivityResult, so a nonzero total
        // means the price view exists. An empty input counts as 1; a total of 120 with input "4"
        // shows "30.00元".
        if(totalPrice!=0){
            int num=1;
            if(s.length()>0){
                num=Integer.parseInt(s.toString());
            }
            priceView.setText(dataManager.formatFloat(totalPrice /num, "0.00") + "元");
        }
    }

    private void onItemClick(int position,TextView textView) {
        // Stored before the switch so the tag load can later show its dialog against this view.
        pendingView=textView;
        switch (position){
            case 0://开放时间
                if(isModify){
                    return;
                }
                showTimePicker(textView,position,false);
                break;
            case 1://活动类型
                if(isModify){
                    return;
                }
                // With no cached tags the controller loads them and this tap ends; the dialog is
                // shown when onResult gets the list.
                if(hobbies==null || hobbies.size()==0){
                    controller.getSelectController().loadTagList();
                    return;
                }
                onResult(hobbies);
                break;
            case 2://场馆选择
                if(isModify){
                    return;
                }
                gotoSelectBucket();
                break;
        }
    }

    //前往筛选场馆
    private void gotoSelectBucket(){
        // The venue screen is given the times and the tag, so all three must be chosen first; any
        // earlier bucket choice is passed along too.
        if(startTime==null){
            dataManager.showToast(R.string.event_please_open_time);
            return;
        }
        if(endTime==null){
            dataManager.showToast(R.string.event_please_end_time);
            return;
        }
        if(selectedHobby==null){
            dataManager.showToast(R.string.event_please_type);
            return;
        }
        //前往筛选场馆
        Bundle bundle=new Bundle();
        bundle.putParcelable("tag",selectedHobby);
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        if(selectedBuckets!=null){
            bundle.putParcelableArrayList("buckets",selectedBuckets);
        }
        openActivity(EventSelectBucketActivity.class,bundle,true);
    }

    private void showTimePicker(final TextView view,final int position,final boolean isEndTime){
        // The view's tag is the last picked Date; with none, the picker starts one hour from now,
        // so 14:20 opens at 15:20.
        Date date=(Date)view.getTag();
        Date defDate=new Date();
        if(date==null){
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(defDate);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            date=calendar.getTime();
        }

        TimePickerDialog dialog=new TimePickerDialog(getSelf(), date, new TimePickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelected(Date sDate,String result) {
                view.setTag(sDate);
                if(isEndTime){//结束时间
                    // Only the part after the first space of the result becomes the end label, so
                    // a result "<day> 18:30" gives "18:30", while endTime keeps the whole string.
                    String[] times=result.split(" ");
                    String time=times[1];
                    titles.get(position).setTime(time);
                    view.setText(getString(R.string.event_zhi, time));
                    endTime = result;
                    // A new end time invalidates the venue chosen for the old times.
                    resetSelection();
                }else{
                    titles.get(position).setContent(result);
                    // The Date tag on the row is what onOptionChanged checks before allowing an
                    // end time.
                    titles.get(position).setTag(sDate);
                    view.setText(result);
                    startTime=result;
                    ((TextView)headListView.getChildAt(1).findViewById(R.id.tvTime)).setText(getString(R.string.event_zhi, ""));
                    endTime =null;
                    resetSelection();
                }
            }
        }, isEndTime);
        dialog.show();
    }

    private void showSelectDialog(ArrayList<String> dates, final TextView view, final int type){
        ShowDialog.showMoreListDialog(getSelf(), dates, new ShowDialogListener() {
            @Override
            public void onDialogShow(Object key, Dialog dialog, int position) {
                super.onDialogShow(key, dialog, position);
                String text = (String) key;
                view.setText(text);
                // Type 1 is the hobby list; positions match hobbies because onResult builds the
                // names in the same order.
                if (type == 1) {
                    selectedHobby = hobbies.get(position);
                    resetSelection();
                }
            }
        });
    }
    //场馆重置
    final void resetSelection(){
        // Clears the venue label, both id forms and the mode, so submit refuses until a venue is
        // picked again.
        venueView=(TextView)headListView.getChildAt(3).findViewById(R.id.tvSelect);
        venueView.setText("");
        bucketIds=null;
        siteId=null;
        isBucketMode=false;
        selectedBuckets=null;
    }

    @Override
    public void onResult(ArrayList<UserHobbyBean> hobbies) {
        // Caches the list so later taps on the type row skip loading.
        this.hobbies=hobbies;
        ArrayList<String> types=new ArrayList<>();
        for(int i=0;i<hobbies.size();i++){
            types.add(hobbies.get(i).getTagName());
        }
        showSelectDialog(types, pendingView, 1);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Request code 1 is the photo picker started from the image header, which allows one
        // photo, so only entry 0 is shown.
        if ((resultCode == RESULT_OK) && (requestCode == 1) && controller != null) {
            //选择活动宣传照片
            if (data != null) {
                selectedPhotos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                loadLocalImage(imageView, selectedPhotos.get(0).getPath());
            }
        } else if ((resultCode == RESULT_OK) && (requestCode == 2) && controller != null) {

        }
        // The result codes below are checked whatever the request code; 42 is the same number put
        // under "invite" in onExecute.
        if(resultCode==42){
            ArrayList dataArray=(ArrayList)data.getExtras().get("friends");
            // The default user is added first and the friends are then inserted at index 0, so it
            // ends up last: friends A and B give A, B, default.
            controller.getSelectedUsers().clear();
            controller.getSelectedUsers().add(controller.createDefaultUser());
            controller.getSelectedUsers().addAll(0, dataArray);
            adapter.setItems(controller.getSelectedUsers());
        }
        // Bucket result: the label joins the first bucket's venue and open time with the last
        // bucket's close time, and the price is the sum of all bucket prices.
        if(resultCode==21){//场馆选择
            selectedBuckets=(ArrayList<BucketBean>)data.getExtras().get("buckets");
            if(selectedBuckets==null || selectedBuckets.size()==0){
                return;
            }
            isBucketMode=true;
            venueView=(TextView)headListView.getChildAt(3).findViewById(R.id.tvSelect);
            priceView=(TextView)headListView.getChildAt(7).findViewById(R.id.tvSelect);
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(selectedBuckets.get(0).getVenue().getVenueName());
            stringBuffer.append("  ");
            stringBuffer.append(selectedBuckets.get(0).getOpeningHours().getOpenTime());
            stringBuffer.append("-");
            stringBuffer.append(selectedBuckets.get(selectedBuckets.size()-1).getOpeningHours().getCloseTime());
            venueView.setText(stringBuffer.toString());
            totalPrice=0;
            stringBuffer.delete(0,stringBuffer.length());
            for(int i=0;i<selectedBuckets.size();i++){
                totalPrice+=Float.parseFloat(selectedBuckets.get(i).getPrice());
                stringBuffer.append(selectedBuckets.get(i).getId());
                stringBuffer.append(",");
            }
            // Drops the trailing comma; the empty-list case returned earlier, so the buffer is
            // never empty here.
            bucketIds=stringBuffer.toString().substring(0,stringBuffer.length()-1);
            siteId=null;
            // Per-person price is the total divided by the number in row 5, or by 1 when it is
            // empty; buckets priced 50 and 70 with row 5 at 4 show "30.00元".
            int num=1;
            if(!TextUtils.isEmpty(titles.get(5).getContent())){
                num=Integer.parseInt(titles.get(5).getContent());
            }

            priceView.setText(dataManager.formatFloat(totalPrice/num, "0.00") + "元");
        }else if(resultCode==24){
            // isBack comes from the launching intent and picks which close path is used.
            if(isBack){
                finishActivity(24);
            }else{
                finishActivity();
            }
        }else if(resultCode==11){//场馆详情
            // Site result: switches to site mode, stores the site's id and takes the minimum price
            // from its ext data, or 0 when that is missing.
            selectedSite=(SiteBean)data.getExtras().get("site");
            if(selectedSite==null){
                return;
            }
            venueView=(TextView)headListView.getChildAt(3).findViewById(R.id.tvSelect);
            priceView=(TextView)headListView.getChildAt(7).findViewById(R.id.tvSelect);
            isBucketMode=false;
            venueView.setText(selectedSite.getVenueName());
            siteId=selectedSite.getId();
            bucketIds=null;
            if(selectedSite.getExt()==null || selectedSite.getExt().getMinPrice()==null){
                totalPrice=0;
            }else{
                totalPrice=Float.parseFloat(selectedSite.getExt().getMinPrice());
            }
            int num=1;
            if(!TextUtils.isEmpty(titles.get(5).getContent())){
                num=Integer.parseInt(titles.get(5).getContent());
            }
            priceView.setText(dataManager.formatFloat(totalPrice / num, "0.00") + "元");
        }
    }

    protected void loadLocalImage(ImageView imageView,String path){
        // Local files are loaded through a file Uri, while loadImage below takes a path string
        // directly, as EventEditActivity does for the logo; Glide shows a tenth-size thumbnail
        // while the full image loads.
        Uri uri= Uri.fromFile(new File(path));
        Glide.with(getSelf())
                .load(uri)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
    }

    protected void loadImage(ImageView imageView,String path){
        Glide.with(getSelf())
                .load(path)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
    }

    @Override
    public void onExecute(String str) {
        hideSoftInput();
        // Only the "add" command opens the invite screen; other commands just hide input.
        if(str.equals("add")){
            Bundle bundle=new Bundle();
            bundle.putInt("invite",42);
            // When editing, applicants, any registrants and the organiser are sent as "ignores";
            // this happens only when the applicant list is non-null.
            if(isModify && event!=null && event.getApplicantList()!=null){
                ArrayList users = new ArrayList<>();
                users.addAll(event.getApplicantList());
                if(event.getRegisterList()!=null && event.getRegisterList().size()>0){
                    users.addAll(event.getRegisterList());
                }
                users.add(event.getOrganiser());
                bundle.putSerializable("ignores", users);
            }
            // The current selection is passed as "friends", the same key handleActivityResult
            // reads back under result code 42.
            bundle.putSerializable("friends",controller.getSelectedUsers());
            openActivity(InviteFriendActivity.class,bundle,true);
        }
    }

    final void hideSoftInput(){
        // Making the title bar focusable and focusing it pulls focus away from the text fields.
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
    }

    /**
     * Start and end are kept as the picker's result strings; the end is cleared whenever a new
     * start is picked.
     */
    protected String startTime;
    protected String endTime;
    protected UserHobbyBean selectedHobby;
    protected SiteBean selectedSite;//选中的场馆
    private ArrayList<BucketBean> selectedBuckets;//选中的场馆集合

}
