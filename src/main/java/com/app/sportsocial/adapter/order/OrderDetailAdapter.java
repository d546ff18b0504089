/*
 * Binds venue booking entries to rows that show the venue name, a line with tag and time, and a
 * formatted price, reading from its own reference to the item list, which setItems keeps in step
 * with the base adapter.
 */
package com.app.sportsocial.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.site.BucketBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class OrderDetailAdapter extends BaseViewAdapter<BucketBean> {
	private List<BucketBean> bucketList;
	/**
	 * One buffer reused by every bindView call; it is emptied before each row is built.
	 */
	private StringBuffer builder;
	
	public OrderDetailAdapter(Context context, DataManager dataManager, List<BucketBean> bucketList) {
		super(context, dataManager, bucketList);
		this.bucketList = bucketList;
		builder = new StringBuffer();
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_order_detail;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder();
		holder.nameView = (TextView) view.findViewById(R.id.tvName);
		holder.typeView = (TextView) view.findViewById(R.id.tvType);
		holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
		return holder;
	}

	@Override
	public void bindView(View view, int position, ViewHolder viewHolder) {
		Holder holder = (Holder) viewHolder;
		BucketBean bucket = bucketList.get(position);
		// A bucket without a venue gets a blank name, so a recycled row does not keep an earlier
		// venue's name.
		if(bucket.getVenue() != null){
			String name = emptyIfNull(bucket.getVenue().getVenueName());
			holder.nameView.setText(name);
		}else{
			holder.nameView.setText("");
		}
		
		builder.delete(0, builder.length());
		
		// Tag and opening hours are read without null checks, so each bucket must carry both.
		String type = emptyIfNull(bucket.getTag().getTagName());
		// For tag A, date D, open 08:00 and close 10:00 the line reads "A  D 08:00 止 10:00", with
		// two spaces after the tag.
		builder.append(type).append("  ").append(bucket.getOpenDate()).append(" ").
				append(bucket.getOpeningHours().getOpenTime()).append(" 止 ").
				append(bucket.getOpeningHours().getCloseTime());
		holder.typeView.setText(builder.toString());
		
		String price = emptyIfNull(bucket.getPrice());
		holder.priceView.setText(context.getString(R.string.prices, price));
	}

	@Override
	public void setItems(List<BucketBean> bucketList) {
		super.setItems(bucketList);
		this.bucketList = bucketList;
	}
	
	@Override
	public int getCount() {
		// Counts the list set here, through sizeOf.
		return sizeOf(bucketList);
	}
	
	class Holder extends ViewHolder {
		TextView nameView, typeView, priceView;
	}

}
