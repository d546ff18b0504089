/*
 * Shows a two-column district picker: top-level districts (subCode "0") from DistrictDao on the
 * left, and the children of the highlighted one on the right. onCreate loads the list and works
 * out which left row to highlight from an incoming district before initView draws the lists, since
 * showDistricts reads selectedIndex. Left taps swap the right column; a right tap returns that
 * district with result code 27 and closes the screen.
 */
package com.app.sportsocial.ui.site;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.event.DropLvAdapter;
import com.app.sportsocial.adapter.event.DropRorLvAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dao.DistrictDao;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择区
 */
public class SiteAreaActivity extends BaseActivity {
    ListView leftList;
    ListView rightList;

    DropLvAdapter leftAdapter;
    DropRorLvAdapter rightAdapter;

    /**
     * Index into districts of the highlighted left row; it stays 0 unless restoreSelection or a
     * left tap sets it.
     */
    int selectedIndex;

    private DistrictBean selectedDistrict;

    private ArrayList<DistrictBean> districts;

    private DistrictDao districtDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_area);
        ButterKnife.inject(this);
        initTitleBar();
        restoreSelection();
        initView();
    }

    private void restoreSelection() {
        Bundle params = getIntent().getExtras();
        districts = new ArrayList<DistrictBean>();
        onRefresh();

        if (params != null) {
            selectedDistrict = (DistrictBean)params.get("district");

            // A top-level district (subCode "0") is matched by its own code and a sub-district by
            // its parent's code; with no match the index stays 0.
            for(int i = 0; i < districts.size(); i ++) {

                if(selectedDistrict.getSubCode().equals("0") && selectedDistrict.getCode().equals(districts.get(i).getCode())) {
                    selectedIndex = i;
                    break;
                } else if(!selectedDistrict.getSubCode().equals("0") && selectedDistrict.getSubCode().equals(districts.get(i).getCode())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    private void initView() {
        titleBar.setText(R.string.site_area_title);
        showDistricts(districts);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Refills the existing list with top-level districts; on SQLException the stack trace is
     * printed and the list is left empty.
     */
    protected void onRefresh() {
        try {
            districtDao = new DistrictDao(getApplicationContext());
            districts.clear();
            //获取一级行政区划
            ArrayList<DistrictBean> topLevelDistrict = (ArrayList<DistrictBean>) districtDao.queryByField("subCode", "0");
            districts.addAll(topLevelDistrict);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void showDistricts(final List<DistrictBean> districtBeens) {
        leftAdapter = new DropLvAdapter(getSelf(), districtBeens);
        // Highlights the left row at selectedIndex and fills the right column with its children;
        // any incoming district is highlighted on the right.
        leftAdapter.setSelectedCode(districtBeens.get(selectedIndex).getCode());
        leftList.setAdapter(leftAdapter);

        rightAdapter = new DropRorLvAdapter(getSelf(), loadChildDistricts(districtBeens.get(selectedIndex)));
        if(selectedDistrict != null) {
            rightAdapter.setSelectedCode(selectedDistrict.getCode());
        }
        rightList.setAdapter(rightAdapter);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                leftAdapter.setSelectedCode(districtBeens.get(position).getCode());
                leftAdapter.notifyDataSetChanged();
                // Scrolls the right list back to its top before it gets the new children.
                rightList.setSelection(0);
                rightAdapter.setItems(loadChildDistricts(districtBeens.get(position)));
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DistrictBean parentDistrict = districtBeens.get(selectedIndex);
                // Reads from the parent's sub list, not from the adapter; loadChildDistricts keeps
                // that list in the same order as the right column, so positions match.
                DistrictBean selectedDistrict = parentDistrict.getSubDistrictList().get(position);
                rightAdapter.setSelectedCode(selectedDistrict.getCode());
                rightAdapter.notifyDataSetChanged();

                // A district without coordinates takes its parent's, so the caller can fall back
                // on the parent's centre.
                if(selectedDistrict.getLongitude() == null || selectedDistrict.getLatitude() == null) {
                    selectedDistrict.setLongitude(parentDistrict.getLongitude());
                    selectedDistrict.setLatitude(parentDistrict.getLatitude());
                }

                Bundle params = new Bundle();
                params.putParcelable("district", selectedDistrict);
                finishWithExtras(params, 27);
            }
        });
    }

    /**
     * For type 1 the cached sub list is copied as it is; otherwise children are queried by subCode
     * and stored on the parent, and the parent itself is placed at position 0 so the whole area
     * can be picked. Example: a parent with two children gives [parent, child1, child2].
     */
    private ArrayList<DistrictBean> loadChildDistricts(final DistrictBean parentDistrict) {
        ArrayList<DistrictBean> districtBeens = new ArrayList<DistrictBean>();

        if (parentDistrict.getType() == 1) {
            districtBeens.addAll(parentDistrict.getSubDistrictList());
        } else {
            // Without a subCode no query runs, so the list ends up holding only the parent.
            if (!TextUtils.isEmpty(parentDistrict.getSubCode())) {
                try {
                    districtBeens = (ArrayList<DistrictBean>) districtDao.queryByField("subCode", parentDistrict.getCode());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            parentDistrict.setSubDistrictList(districtBeens);
            parentDistrict.getSubDistrictList().add(0, parentDistrict);
        }

        return districtBeens;
    }

    @Override
    public void onBackPressed() {
        AppUtil.finishActivity(getSelf());
    }
}
