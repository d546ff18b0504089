/*
 * Shows a fixed ten rows of a store-name layout whose items are just their positions; each row
 * fills only its introduction text, and that text is the same for every row.
 */
package com.app.sportsocial.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

public class StoreNameAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;

	public StoreNameAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A fixed count; no data source backs the rows.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// New rows are inflated and their views stored in a tag holder; recycled rows reuse that
		// holder and skip the lookups.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = inflater.inflate(R.layout.adapter_store_name, null);
			listItemView.imageView = (ImageView) convertView
					.findViewById(R.id.storeNameImage);
			listItemView.nameView = (TextView) convertView
					.findViewById(R.id.storeName);
			listItemView.introView = (TextView) convertView
					.findViewById(R.id.introduction);
			listItemView.distanceView = (TextView) convertView
					.findViewById(R.id.distance);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// The writer_1 text is formatted into the introduction string resource; the image, name
		// and distance views keep whatever the layout inflated.
		String introduction = context.getResources().getString(R.string.writer_1);
		listItemView.introView.setText(context.getString(R.string.introduction,
				introduction));
		return convertView;
	}

	public final class ListItemView {
		ImageView imageView;
		TextView nameView;
		TextView introView;
		TextView distanceView;
	}

}
