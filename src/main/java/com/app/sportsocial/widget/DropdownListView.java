/*
 * A dropdown panel holding three lists inflated from one layout, used in one of two modes chosen
 * by setData. With district items it shows a left list of districts and a second list of the
 * selected district's sub-districts, taken from the district itself or loaded through the
 * DistrictDao. With only strings it shows a single list. Selections move the adapters' highlighted
 * entry and report to the EventListListener with the key given in setListener, which must be set
 * before any item is clicked.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.sportsocial.adapter.event.DropLvAdapter;
import com.app.sportsocial.adapter.event.DropRorLvAdapter;
import com.app.sportsocial.adapter.event.DropRvAdapter;
import com.app.sportsocial.dao.DistrictDao;
import com.app.sportsocial.model.district.DistrictBean;
import com.app.sportsocial.ui.event.listener.EventListListener;
import com.cloudrui.sportsocial.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DropdownListView extends RelativeLayout {
	private ListView leftList, rightList;
	ListView rightOrLeftList;
	private LinearLayout container;
	private Context context;
	private TextView line;
	private DistrictDao districtDao;

	public DropdownListView(Context context) {
		super(context);
		init(context);
	}

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		// Inflated with no parent and then added, so the layout root's own layout params are not
		// applied.
		container = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.widget_dropdown, null);
		leftList = (ListView) container.findViewById(R.id.leftLv);
		rightList = (ListView) container.findViewById(R.id.rightLv);
		rightOrLeftList = (ListView) container.findViewById(R.id.rightOrLeftLv);
		line = (TextView) container.findViewById(R.id.line);
		addView(container);
	}

	DropLvAdapter leftAdapter;
	DropRvAdapter rightAdapter;
	DropRorLvAdapter rightOrLeftAdapter;
	EventListListener listener;
	String listKey;

	public void setListener(EventListListener listener, String listKey) {
		this.listener = listener;
		this.listKey = listKey;
	}

	public void setDistrictDao(DistrictDao districtDao) {
		this.districtDao = districtDao;
	}

	public void setData(final List<DistrictBean> items, final ArrayList<String> items2, int selectPosition) {
		if (items != null) {
			leftAdapter = new DropLvAdapter(context, items);
			// items must not be empty: the first district starts selected and its sub-districts
			// fill the second list.
			leftAdapter.setSelectedCode(items.get(0).getCode());
			leftList.setAdapter(leftAdapter);

			rightOrLeftAdapter = new DropRorLvAdapter(context, loadSubDistricts(items.get(0)));
			rightOrLeftList.setAdapter(rightOrLeftAdapter);

			leftList.setVisibility(View.VISIBLE);
			rightOrLeftList.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		} else {
			// String mode: selectPosition picks the highlighted row.
			rightAdapter = new DropRvAdapter(context, items2);
			rightAdapter.setSelectedPosition(selectPosition);
			rightList.setAdapter(rightAdapter);
			rightList.setVisibility(View.VISIBLE);
		}

		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remembered so clicks in the second list resolve against this district.
				selectedLeftIndex = position;
				leftAdapter.setSelectedCode(items.get(position).getCode());
				leftAdapter.notifyDataSetChanged();

				// Scrolls back to the top before the new district's sub-districts replace the old
				// ones.
				rightOrLeftList.setSelection(0);
				rightOrLeftAdapter.setItems(loadSubDistricts(items.get(position)));
			}
		});
		rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				rightAdapter.setSelectedPosition(position);
				rightAdapter.notifyDataSetChanged();
				listener.onItemAction(listKey, items2.get(position), position);
			}
		});
		rightOrLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the district's stored sub-district list, whose rows match the adapter's:
				// loadSubDistricts either copies that list or stores the list it built back on the
				// district.
				rightOrLeftAdapter.setSelectedCode(items.get(selectedLeftIndex).getSubDistrictList().get(position).getCode());
				rightOrLeftAdapter.notifyDataSetChanged();
				listener.onItemActionAt(listKey,items.get(selectedLeftIndex).getSubDistrictList().get(position), selectedLeftIndex,position);
			}
		});

	}

	/**
	 * 左侧选定该城市时
	 */
	private ArrayList<DistrictBean> loadSubDistricts(DistrictBean item) {
		ArrayList<DistrictBean> list = new ArrayList<DistrictBean>();
		// Type 1 districts already carry their children, which are copied unchanged.
		if (item.getType() == 1) {
			list.addAll(item.getSubDistrictList());
		} else {
			// Other districts are looked up through the DistrictDao, as rows whose subCode equals
			// this district's code, but only when the district's own subCode is non-empty. The dao
			// must be set by then. A SQLException is printed and leaves the list empty.
			if (!TextUtils.isEmpty(item.getSubCode())) {
				try {
					list = (ArrayList<DistrictBean>) districtDao.queryByField("subCode", item.getCode());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Stores the same list object on the district, so the insert below also lands in the
			// returned list.
			item.setSubDistrictList(list);
			// The district itself goes first, so row 0 stands for the whole district.
			item.getSubDistrictList().add(0, item);
		}

		return list;
	}
	int selectedLeftIndex;

}
