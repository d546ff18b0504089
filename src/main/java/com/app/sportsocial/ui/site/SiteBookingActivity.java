/*
 * Lets a user pick time slots (buckets) on a site's sub-venues for a chosen date and sport tag,
 * then book them and go to payment. onRefresh reads the site, the tag and any earlier selection
 * from the intent extras, and initView wires a date strip, a selected-order strip and a grid list.
 * controller.loadTimes fetches venues, which come back through onResult(ArrayList) to build the
 * time header and fill the grid. Grid taps arrive in onSiteChanged and order-strip removals in
 * onCleanClick; both update selectedBuckets and totalPrice before refreshOrders redraws. Changing
 * the date or tag while slots are picked asks for confirmation and clears them first.
 */
package com.app.sportsocial.ui.site;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.recycler.OrderRecyclerAdapter;
import com.app.sportsocial.adapter.recycler.RecyclerAdapter;
import com.app.sportsocial.adapter.site.SiteBookingAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listener.ScrollViewListener;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listener.SiteLayoutListener;
import com.app.sportsocial.model.SiteDateBean;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.site.BucketBean;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.model.site.VenueBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.pay.PayActivity;
import com.app.sportsocial.ui.site.controller.SiteBookingController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.DateUtil;
import com.app.sportsocial.widget.SyncHorizontalScrollView;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.Date;

public class SiteBookingActivity extends BaseActivity implements OrderRecyclerAdapter.OnRecyclerViewListener,
    RecyclerAdapter.OnRecyclerViewListener, ArrayResultListener<VenueBean>, ResultListener, ScrollViewListener,
      SiteLayoutListener {

  /**
   * Created in onRefresh with this activity as both of its listeners; it holds the venue list and
   * the site, date and tag that loadTimes and book use.
   */
  SiteBookingController controller;

  TextView siteNameView;
  TextView tagView;
  LinearLayout timeLayout;
  SyncHorizontalScrollView timeScrollView;
  ListView siteListView;
  // 日期
  RecyclerView dateRecyclerView;
  RecyclerView orderRecyclerView;

  RelativeLayout bottomLayout;
  TextView priceView;
  TextView payButton;

  private RecyclerAdapter dateAdapter; // for date
  private OrderRecyclerAdapter orderAdapter;
  private SiteBookingAdapter bookingAdapter;
  private ArrayList<SiteDateBean> dateList;
  private ArrayList<String> timeList;
  /**
   * Picked buckets, newest first. The list is passed to both the order and grid adapters, and
   * adding through onSiteChanged stops at four.
   */
  ArrayList<BucketBean> selectedBuckets;
  private SiteBean site;
  private UserHobbyBean tag;
  ArrayList<String> tagNames;

  /**
   * Sum of the picked buckets' prices, parsed from their price strings and adjusted on every add,
   * remove and clear.
   */
  private float totalPrice;
  /**
   * Comes from the isBack extra; when true, onSiteChanged ignores every grid tap, so the selection
   * cannot change from the grid.
   */
  private boolean backFlag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_site_booking);
    ButterKnife.inject(this);
    initTitleBar();
    // onRefresh must run before initView, which reads the controller and lists it creates.
    // loadTimes comes last so the adapters exist when the venue result arrives.
    onRefresh();
    initView();
    controller.loadTimes();
  }

  private void onRefresh() {
    controller = new SiteBookingController(this, dataManager);
    controller.setListeners(this, this);
    Bundle bundle = getIntent().getExtras();
    site = (SiteBean) bundle.get("site");
    tag = (UserHobbyBean) bundle.get("tag");
    controller.setSite(site);
    backFlag = bundle.getBoolean("isBack");
    selectedBuckets = (ArrayList) bundle.get("orders");
    dateList = new ArrayList<>();
    timeList = new ArrayList<>();
    // With no orders extra the selection starts empty; otherwise the total starts as the sum of
    // the given prices, e.g. buckets priced "50" and "30" start it at 80.
    if (selectedBuckets == null) {
      selectedBuckets = new ArrayList<>();
    } else {
      for (int i = 0; i < selectedBuckets.size(); i++) {
        totalPrice += Float.parseFloat(selectedBuckets.get(i).getPrice());
      }
    }

    // Each date string is split on "-". The first part, from index 5 on, becomes the shown date,
    // and the last character of the second part becomes the time. The whole first part, with "/"
    // turned into "-", becomes the dateTime that selectDate passes to the controller.
    String[] array = DateUtil.getUpcomingDates(new Date());
    for (int i = 0; i < array.length; i++) {
      String[] dateStrings = array[i].split("-");
      SiteDateBean bean = new SiteDateBean();
      bean.setDate(dateStrings[0].substring(5, dateStrings[0].length()));
      bean.setTime(dateStrings[1].substring(dateStrings[1].length() - 1, dateStrings[1].length()));
      bean.setDateTime(dateStrings[0].replaceAll("/", "-"));
      dateList.add(bean);
    }
    // tagNames keeps the site's tag order, so a dialog position maps straight back to
    // site.getTagList() in selectTag. It stays null when the site has no tags, which turns the tag
    // picker off.
    if (site.getTagList() != null && site.getTagList().size() > 0) {
      tagNames = new ArrayList<>();
      for (int i = 0; i < site.getTagList().size(); i++) {
        tagNames.add(site.getTagList().get(i).getTagName());
      }
    }
  }

  private void initView() {
    titleBar.setText(R.string.site_bucket_title);
    dateRecyclerView.setHasFixedSize(true);
    orderRecyclerView.setHasFixedSize(true);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
    dateRecyclerView.setLayoutManager(llm);
    LinearLayoutManager llm2 = new LinearLayoutManager(this);
    llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
    orderRecyclerView.setItemAnimator(new DefaultItemAnimator());
    orderRecyclerView.setLayoutManager(llm2);
    dateAdapter = new RecyclerAdapter(getSelf(), dateList, dataManager);
    dateAdapter.setListener(this);
    dateRecyclerView.setAdapter(dateAdapter);
    orderAdapter = new OrderRecyclerAdapter(getSelf(), selectedBuckets, dataManager);
    orderAdapter.setListener(this);
    orderRecyclerView.setAdapter(orderAdapter);

    // time and grid scrollView
    timeScrollView.setScrollListener(this, 0);
    // timeList is still empty here; onResult fills it and hands it to the adapter again through
    // setSiteTitles.
    bookingAdapter = new SiteBookingAdapter(getSelf(), controller.getVenues(), dataManager, timeList);
    bookingAdapter.setBuckets(selectedBuckets);
    bookingAdapter.setListeners(this, this);
    siteListView.setAdapter(bookingAdapter);
    setSite(site);
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppUtil.goBack(getSelf());
      }
    });
    tagView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {  // 点击选择标签
        if (tagNames == null || tagNames.size() == 0) {
          return;
        }
        showTagDialog(tagNames, tagView, 0);
      }
    });
    payButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The bucket ids go to book as one comma-joined string, e.g. ids 7 and 9 give "7,9,"
        // trimmed to "7,9". The empty check keeps that trim from running on a zero-length buffer.
        if (selectedBuckets.size() == 0) return;
        StringBuffer sb = new StringBuffer();
        for (BucketBean bean : selectedBuckets) {
          sb.append(bean.getId());
          sb.append(",");
        }
        String str = sb.toString().substring(0, sb.length() -1 );
        // The booking result comes back through onResult(Object), which opens payment.
        controller.book(str);
      }
    });
  }

  /**
   * Lists the site's tag names. A pick made while slots are chosen asks for confirmation first,
   * and only on confirm clears them and switches the tag.
   */
  private void showTagDialog(final ArrayList<String> items, final TextView textView, final int typeCode) {
    ShowDialog.showMoreListDialog(getSelf(),
        items, new ShowDialogListener() {
      @Override
      public void onDialogShow(Object object, Dialog dialog, final int which) {
        super.onDialogShow(object, dialog, which);
        if (selectedBuckets.size() > 0) { // 需要提醒
          ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
            @Override
            public void showMessage(String message) {
              super.showMessage(message);
              clearOrders();
              selectTag(which);
            }
          }, R.string.dialog_is_site_select_type);
        } else {
          selectTag(which);
        }
      }
    });
  }

  /**
   * A tag from the extras is shown and also sets the controller's tag id; without one, only the
   * site's first tag name is shown. updateBottomBar(0) shows the bar for an incoming selection and
   * scrolls the grid to its first row.
   */
  private void setSite(SiteBean bean) {
    if (bean != null) {
      siteNameView.setText(bean.getVenueName());
      if (tag != null) {
        tagView.setText(tag.getTagName());
        controller.setTagId(tag.getId());
      } else {
        if (bean.getTagList() != null && bean.getTagList().size() > 0) {
          tagView.setText(bean.getTagList().get(0).getTagName());
        }
      }
      priceView.setText(getString(R.string.total_price_s, dataManager.formatFloat(totalPrice, "0.00")));
      updateBottomBar(0);
    }
  }

  /**
   * Receives the order produced by controller.book and opens payment with it.
   */
  @Override
  public void onResult(Object object) {
    goToPay((OrderBean) object);
  }

  /**
   * Builds one header cell. An i of -1 makes a blank spacer of site_time_empty_width; any other i
   * makes a time cell as wide as site_table_height plus height_05. The width is set after the
   * match-parent params, so it replaces their width.
   */
  private TextView createTimeCell(int i, String text) {
    TextView dont = new TextView(this);
    int width = (i == -1 ? getResources().getDimensionPixelSize(R.dimen.site_time_empty_width) : (getResources().getDimensionPixelSize(R.dimen.site_table_height)
        + getResources().getDimensionPixelSize(R.dimen.height_05)));
    dont.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    dont.getLayoutParams().width = width;
    dont.setGravity(Gravity.CENTER);
    dont.setTextColor(getResources().getColor(R.color.foot_grey));
    dont.setText(text);
    dont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    dont.setTypeface(Typeface.SANS_SERIF);
    return dont;
  }

  @Override
  public void onScrollChanged(int l, int x, int y) {
    // Every visible grid row's scroll view, the time header and the adapter's stored offset all
    // move to the same x and y, which keeps rows and header aligned. Rows without that view are
    // skipped.
    for (int i = 0; i < siteListView.getChildCount(); i++) {
      SyncHorizontalScrollView scrollView1 = (SyncHorizontalScrollView) siteListView.getChildAt(i).findViewById(R.id.view);
      if (scrollView1 != null) {
        scrollView1.scrollTo(x, y);
        timeScrollView.scrollTo(x, y);
        bookingAdapter.setScrollOffset(x, y);
      }
    }
  }

  @Override
  public void onSiteChanged(int position, int index, boolean selected) { // 场地改变
    // With backFlag set, nothing can be picked or unpicked. The four-slot cap only blocks adding,
    // because selected true means the cell is already picked and this tap removes it.
    if (backFlag) return;
    if (selectedBuckets.size() == 4 && !selected) {
      dataManager.showToast("最多添加4个场地");
      return;
    }
    VenueBean venueBean = controller.getVenues().get(position);
    BucketBean bucketBean = venueBean.getSportTimeBuckets().get(index);
    bucketBean.setVenueName(venueBean.getSubVenueName());
    bucketBean.setTagName(tagView.getText().toString());
    // The bucket is stamped with its sub-venue name, the tag name now shown and the date at the
    // date strip's selected position.
    bucketBean.setSiteDateBean(dateList.get(dateAdapter.getSelectedPosition()));
    if (selected) { // selected == true, 已经勾选
      totalPrice -= Float.parseFloat(bucketBean.getPrice());
      selectedBuckets.remove(bucketBean);
      orderAdapter.setBuckets(selectedBuckets);
    } else { // selected == false, 待勾选
      totalPrice += Float.parseFloat(bucketBean.getPrice());
      // New picks go to the front of the list.
      selectedBuckets.add(0, bucketBean);
      orderAdapter.setBuckets(selectedBuckets);
    }
    priceView.setText(getString(R.string.total_price_s, dataManager.formatFloat(totalPrice, "0.00")));
    // Passing the row position makes updateBottomBar post a message that scrolls the grid back to
    // this row.
    refreshOrders(position);
  }

  @Override
  protected void handleMessage2(Message msg) {
    super.handleMessage2(msg);
    if (msg.what == 1) {
      siteListView.setSelection(msg.arg1);
    }
  }

  @Override
  public void onResult(ArrayList<VenueBean> venues) {
    if (venues != null) {
      if (venues.size() == 0) {
        return;
      }
      timeLayout.removeAllViews();
      timeList.clear();
      timeLayout.addView(createTimeCell(-1, ""));
      for (int i = 0; i < venues.get(0).getSportTimeBuckets().size(); i++) {
        String time = venues.get(0).getSportTimeBuckets().get(i).getOpeningHours().getOpenTime();
        timeList.add(time);
        timeLayout.addView(createTimeCell(i, time));
      }
      timeLayout.addView(createTimeCell(-1, ""));
      bookingAdapter.setSiteTitles(timeList);
      bookingAdapter.setItems(controller.getVenues());
    }

  }

  @Override
  public void onItemClick(int position) {
  }

  @Override
  public void onCleanClick(int position) {
    // The price is read before removal so the index still points at the removed bucket; -1 passed
    // to refreshOrders skips the scroll.
    totalPrice -= Float.parseFloat(selectedBuckets.get(position).getPrice());
    priceView.setText(getString(R.string.total_price_s, dataManager.formatFloat(totalPrice, "0.00")));
    selectedBuckets.remove(position);
    orderAdapter.removeItem(position);
    orderAdapter.setBuckets(selectedBuckets);
    refreshOrders(-1);
  }

  public void refreshOrders(int position) {
    bookingAdapter.setBuckets(selectedBuckets);
    bookingAdapter.setItems(controller.getVenues());
    updateBottomBar(position);
  }

  /**
   * Shows the bar while any slot is picked and, for a position other than -1, posts handler
   * message 1 so handleMessage2 scrolls to that row. An empty selection hides the bar.
   */
  private void updateBottomBar (int position) {
    if (selectedBuckets.size() > 0) {
      bottomLayout.setVisibility(View.VISIBLE);
      if (position != -1) {
        dataManager.sendMessageWithArg1(handler, 1, position);
      }
    } else {
      bottomLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Empties the selection and zeroes the total. It runs before a confirmed date or tag switch and
   * after result code 92.
   */
  final void clearOrders() {
    selectedBuckets.clear();
    totalPrice = 0;
    priceView.setText(getString(R.string.total_price_s, dataManager.formatFloat(totalPrice, "0.00")));
    updateBottomBar(-1);
  }

  /**
   * which is a position in tagNames, which follows the site's tag list order; loadTimes then
   * refetches the venues for the new tag.
   */
  final void selectTag(int which) {
    controller.setTagId(site.getTagList().get(which).getId());
    controller.loadTimes();
    tagView.setText(site.getTagList().get(which).getTagName());
  }

  @Override
  public void onDateClick(final int position) {
    // Same confirm-then-clear rule as the tag dialog: with slots picked, the date changes only
    // after the user confirms.
    if (selectedBuckets.size() > 0) { // 需要提醒
      ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
        @Override
        public void showMessage(String message) {
          super.showMessage(message);

         clearOrders();
         selectDate(position);
        }
      }, R.string.dialog_is_site_select_date);
    } else {
      selectDate(position);
    }
  }

  final void selectDate(int position) {
    controller.setDate(dateList.get(position).getDateTime());
    controller.loadTimes();
    dateAdapter.refresh();
  }

  @Override
  protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    super.handleActivityResult(requestCode, resultCode, data);
    // Result code 24 finishes this screen and passes the returned extras on with the same code; 92
    // drops the selection and reloads the slots.
    if (resultCode == 24) {
      finishWithExtras(data.getExtras(), 24);
    } else if (resultCode == 92) {
      clearOrders();
      controller.loadTimes();
    }
  }

  /**
   * Passes the order to PayActivity under the "order" key, keeping this screen's intent action.
   */
  public void goToPay(OrderBean orderBean) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("order", orderBean);
    openActivityWithAction(PayActivity.class, getIntent().getAction(), bundle, true);
  }
}
