/*
 * Lets a user report a problem with a site by picking one of four fixed reasons, handled in
 * onErrorItemClick. The first two ask for confirmation and then submit a CLOSED or DUPLICATE
 * report through the controller. The third opens the map, and result code 26 from it brings back a
 * latitude, longitude and address that are submitted as WRONG_LOCATION. The fourth opens
 * SiteEditActivity with the site. onRefresh sets the controller's venue id once from the site
 * extra.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.site.SiteErrorAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.ui.map.BaiduMapActivity;
import com.app.sportsocial.ui.site.controller.SiteAddController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class SiteErrorActivity extends BaseActivity {

  SiteAddController controller;

  ListView listView;

  private ArrayList<String> errorList ;
  private SiteBean site;
  private SiteErrorAdapter errorAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_site_error);
    ButterKnife.inject(this);
    initTitleBar();
    onRefresh();
    initView();
  }

  private void onRefresh() {
    controller = new SiteAddController(getSelf(), dataManager);
    site = (SiteBean) getIntent().getExtras().get("site");
    controller.setVenueId(site.getId());
    errorList = new ArrayList<>();
    // The list order must match the case numbers in onErrorItemClick.
    errorList.add(getString(R.string.site_error_1));
    errorList.add(getString(R.string.site_error_2));
    errorList.add(getString(R.string.site_error_3));
    errorList.add(getString(R.string.site_error_4));
  }

  private void initView() {
    titleBar.setText(R.string.site_error_title);
    errorAdapter = new SiteErrorAdapter(getSelf(), errorList, dataManager);
    listView.setAdapter(errorAdapter);
    clearErrors();
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onErrorItemClick(position);
      }
    });
  }

  private void clearErrors() {

  }

  private void onErrorItemClick(int position) {
    switch (position) {
      case 0: // 不存在
        showErrorDialog(R.string.site_error_dialog_1);
        break;
      case 1: // 重复
        showErrorDialog(R.string.site_error_dialog_2);
        break;
      case 2: // 位置错误
        // Without a location, the map opens with null args.
        Bundle args = null;
        if (site.getLocation() != null) {
          args = new Bundle();
          args.putDouble("latitude", Double.parseDouble(site.getLocation().getLatitude()));
          args.putDouble("longitude", Double.parseDouble(site.getLocation().getLongitude()));
          args.putString("address", site.getAddress());
        }
        openActivity(BaiduMapActivity.class, args, true);

        break;
      case 3:
        Bundle bundle = new Bundle();
        // Before editing, the district's subCode is set from its parent: "0" when the parent code
        // is "310000", otherwise the parent's own code. Without a district or a parent it is left
        // unchanged.
        if (site.getDistrict() != null) {
          if (site.getDistrict().getParent() != null && site.getDistrict().getParent().getCode().equals("310000")) {
            site.getDistrict().setSubCode("0");
          } else if (site.getDistrict().getParent() != null) {
            site.getDistrict().setSubCode(site.getDistrict().getParent().getCode());
          }
        }
        bundle.putParcelable("site", site);
        openActivity(SiteEditActivity.class, bundle, false);
        break;
      default:
          break;
    }
  }

  /**
   * The report type is chosen by which message was shown, so only the two checked messages set a
   * type; submit runs when the user confirms.
   */
  private void showErrorDialog(final int messageRid) {
    ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
      @Override
      public void showMessage(String message) {
        super.showMessage(message);
        if (messageRid == R.string.site_error_dialog_1) {
          controller.setReportType("CLOSED");
        } else if (messageRid == R.string.site_error_dialog_2) {
          controller.setReportType("DUPLICATE");
        }
        controller.submit();
      }
    }, messageRid);
  }

  @Override
  public void onBackPressed() {
    AppUtil.goBack(getSelf());
  }

  @Override
  protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    super.handleActivityResult(requestCode, resultCode, data);
    // Only result code 26 is handled, and its string extras go straight to the controller before
    // the report is submitted.
    if (resultCode == 26) {
      String latitude = data.getStringExtra("latitude");
      String longitude = data.getStringExtra("longitude");
      String address = data.getStringExtra("address");

      controller.setLatitude(latitude);
      controller.setLongitude(longitude);
      controller.setAddress(address);
      controller.setReportType("WRONG_LOCATION");
      controller.submit();
    }
  }
}
