/*
 * Shows a reservation-complete screen, with the success layout placed as a header above a list of
 * store names from StoreNameAdapter. The title is set and the back button closes the activity;
 * onRefresh runs between these steps with an empty body.
 */
package com.app.sportsocial.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.sportsocial.adapter.order.StoreNameAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

/**
 * 预约成功
 * <p/>
 */
public class ReservationSuccessActivity extends BaseActivity {
   private ListView listView;
   private StoreNameAdapter storeAdapter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_store_name_list);

      listView = (ListView) findViewById(R.id.listStoreName);
      View view = View.inflate(this, R.layout.activity_reservation_success, null);
      // The header is added before setAdapter because older Android versions reject addHeaderView
      // once an adapter is set.
      listView.addHeaderView(view);

      initTitleBar();
      onRefresh();
      initStoreList();
   }

   private void onRefresh() {

   }

   private void initStoreList() {
      titleBar.setText(R.string.reservation_complete);
      titleBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AppUtil.finishActivity(getSelf());
         }
      });
      storeAdapter = new StoreNameAdapter(this);
      listView.setAdapter(storeAdapter);
   }
}
