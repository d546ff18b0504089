/*
 * Collects a venue report (name, area, address, facility types and phone) in a five-row list,
 * fills area, location and types from child screens, and passes the checked values to a
 * SiteAddController to submit. onCreate builds the rows in onRefresh before initView gives them to
 * the adapter, so that order must hold. Row taps go through onFieldClick to openSelector, which
 * remembers the tapped view; handleActivityResult then writes the returned value into that view
 * and into district, latitude/longitude/address or selectedTypes/typeIds. submitForm reads those
 * fields plus the typed row contents, and onSubmitSuccess closes the screen.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.site.SiteAddAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.NoScrollListView;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.map.BaiduMapActivity;
import com.app.sportsocial.ui.site.controller.SiteAddController;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class SiteAddActivity extends BaseActivity implements SiteAddAdapter.SiteAddListener, SiteAddController.SiteAddControllListener {
    /**
     * Bound by SiteAddActivity$$ViewInjector during ButterKnife.inject, so it is null until
     * onCreate makes that call.
     */
    NoScrollListView listView;
    ScrollView scrollView;

    private SiteAddAdapter adapter;

    protected SiteAddController controller;

    /**
     * Form rows in fixed order: 0 name, 1 area, 2 address, 3 type, 4 phone; submitForm and
     * openSelector depend on these indexes.
     */
    protected ArrayList<TvTitle> titles;

    /**
     * Area returned with result code 27; it is required both to submit and to open the map.
     */
    protected DistrictBean district;

    /**
     * 设施类型：多选
     **/
    protected ArrayList<UserHobbyBean> selectedTypes;
    /**
     * Comma-joined ids of selectedTypes, e.g. ids 3 and 7 give "3,7"; while null or empty,
     * submission is refused.
     */
    protected String typeIds;

    /**
     * Map point kept as strings; null until a location result arrives, and submitForm then uses
     * the district centre instead.
     */
    protected String latitude;
    protected String longitude;

    protected String address;

    /**
     * Row view tapped last; handleActivityResult writes the returned text into it, so openSelector
     * must have set it before a child screen returns.
     */
    private View clickedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_add);
        ButterKnife.inject(this);
        initTitleBar();

        // onRefresh has to run first because initView builds the adapter from titles.
        onRefresh();
        initView();
    }

    protected void onRefresh() {
        controller = new SiteAddController(getSelf(), dataManager);
        controller.setListener(this);

        titles = new ArrayList<TvTitle>();
        // The third argument is the row type: rows 1 (area) and 3 (type) get 1 and the others 0,
        // and only the type row passes true for the last flag.
        titles.add(createTitle(R.string.site_add_name, R.string.site_add_name_hint, 0, false));
        titles.add(createTitle(R.string.site_add_area, R.string.site_add_area_hint, 1, false));
        titles.add(createTitle(R.string.site_add_address, R.string.site_add_address_hint, 0, false));
        titles.add(createTitle(R.string.site_add_type, R.string.site_add_type_hint, 1, true));
        titles.add(createTitle(R.string.site_add_phone, R.string.site_add_phone_hint, 0, false));
    }

    /**
     * The title text is resolved here, while the hint is kept as a resource id.
     */
    private TvTitle createTitle(int title, int hint, int type, boolean isHeightLine) {
        TvTitle titleBean = new TvTitle();
        titleBean.setTitle(getString(title));
        titleBean.setHint(hint);
        titleBean.setType(type);
        titleBean.setIsHeightLine(isHeightLine);

        return titleBean;
    }

    protected void initView() {
        titleBar.setText(R.string.site_add_title);
        titleComplete.setText(R.string.apply);

        adapter = new SiteAddAdapter(getSelf(), dataManager, titles);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        initPlaceholder();

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Hides the keyboard on any touch in the scroll area; returning false leaves the touch for
        // the scroll view to handle.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideKeyboard(getSelf());
                return false;
            }
        });

        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus off any row being edited before submitForm reads the rows.
                requestInputFocus();

                submitForm();
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * 提交
     */
    final void submitForm() {
        // Name, address and phone come from the rows' stored content; area and types come from
        // fields set by child-screen results.
        String name = titles.get(0).getContent();
        String addr = titles.get(2).getContent();
        String phone = titles.get(4).getContent();

        // Checks stop at the first missing value and show that row's hint as a toast; phone is
        // never checked, so it may be empty.
        if (TextUtils.isEmpty(name)) {
            dataManager.showToast(R.string.site_add_name_hint);
        } else if (district == null) {
            dataManager.showToast(R.string.site_add_area_hint);
        } else if (TextUtils.isEmpty(addr)) {
            dataManager.showToast(R.string.site_add_address_hint);
        } else if (TextUtils.isEmpty(typeIds)) {
            dataManager.showToast(R.string.site_add_type_hint);
        } else {
            controller.setVenueName(name);
            controller.setAddress(addr);
            controller.setDistrictCode(district.getCode());
            // The point picked on the map, or the district's centre when none was picked.
            controller.setLatitude(latitude == null ? district.getLatitude() : latitude);
            controller.setLongitude(longitude == null ? district.getLongitude() : longitude);
            controller.setTel(phone);
            controller.setTagIds(typeIds);

            // With no venue id on the controller the report is MISSING, otherwise WRONG_INFO for
            // that venue.
            if(TextUtils.isEmpty(controller.getVenueId())) {
                controller.setReportType("MISSING");
            } else {
                controller.setReportType("WRONG_INFO");
            }

            controller.submit();
        }
    }

    @Override
    public void onBackPressed() {
        AppUtil.finishActivity(getSelf());
    }

    @Override
    public void onFieldClick(int position, View fieldView) {
        openSelector(position, fieldView);
    }

    /**
     * Positions 1, 2 and 3 open the area, map and type screens for a result; any other position
     * only records the view.
     */
    private void openSelector(int position, View fieldView) {
        clickedView = fieldView;

        Bundle params = null;
        switch (position) {
            case 1:
                // Sending the current district lets the area screen preselect it; with none,
                // params stays null.
                if (district != null) {
                    params = new Bundle();
                    params.putParcelable("district", district);
                }
                openActivity(SiteAreaActivity.class, params, true);
                break;
            case 2:
                // The map falls back on the district centre, so it stays closed until an area is
                // chosen.
                if (district == null) {
                    dataManager.showToast(R.string.site_add_area_hint);
                } else {
                    params = new Bundle();
                    // A previous map pick reopens the map at that point and address; otherwise it
                    // centres on the district. The coordinates are parsed from strings, so a
                    // non-numeric value throws NumberFormatException.
                    if (latitude != null && longitude != null && address != null) {
                        // 地址
                        params.putDouble("latitude", Double.parseDouble(latitude));
                        params.putDouble("longitude", Double.parseDouble(longitude));
                        params.putString("address", address);
                    } else {

                        // 区域
                        params.putDouble("latitude", Double.parseDouble(district.getLatitude()));
                        params.putDouble("longitude", Double.parseDouble(district.getLongitude()));
                    }
                    openActivity(BaiduMapActivity.class, params, true);
                }
                break;
            case 3:
                if (selectedTypes != null) {
                    params = new Bundle();
                    //传递已选择标签
                    params.putParcelableArrayList("select_site_type", selectedTypes);
                }
                openActivity(SiteSelectActivity.class, params, true);
                break;
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        // 27 is the code SiteAreaActivity returns with a district; 25 carries the selected types
        // and 26 a location.
        if (resultCode == 25) {
            selectedTypes = (ArrayList<UserHobbyBean>) data.getExtras().get("types");
            StringBuffer typeBuffer = new StringBuffer();
            StringBuffer typeIdsBuffer = new StringBuffer();
            // Builds names and ids side by side with a comma between items but none after the
            // last: tags A(3) and B(7) give "A,B" and "3,7"; an empty list gives empty strings,
            // which submitForm rejects.
            for (int i = 0; i < selectedTypes.size(); i++) {
                typeBuffer.append(selectedTypes.get(i).getTagName());
                typeIdsBuffer.append(selectedTypes.get(i).getId());

                if (i != selectedTypes.size() - 1) {
                    typeBuffer.append(",");
                    typeIdsBuffer.append(",");
                }
            }
            if (clickedView != null) {
                ((TextView) clickedView).setText(typeBuffer.toString());
            }

            typeIds = typeIdsBuffer.toString();
        } else if (resultCode == 26) {
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            address = data.getStringExtra("address");

            // The address also goes into the row, since submitForm reads it from titles rather
            // than from this field.
            titles.get(2).setContent(address);

            ((EditText) clickedView).setText(address);
        } else if (resultCode == 27) {
            district = (DistrictBean) data.getExtras().get("district");
            ((TextView) clickedView).setText(district.getPrettyFullName());
        }
    }

    /**
     * Makes the title bar focusable so that it can take focus away from the form rows.
     */
    final void requestInputFocus() {
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
    }

    @Override
    public void onSubmitSuccess() {
        AppUtil.finishActivity(getSelf());
    }
}
