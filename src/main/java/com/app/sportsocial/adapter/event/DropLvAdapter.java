/*
 * Lists districts by name and marks the district whose code equals selectedCode with a background
 * image and the foot_range colour. Every other row gets no background and foot_black.
 * setSelectedCode only stores the code and does not redraw, so the highlight moves only when rows
 * are bound again. setItems swaps the list that getCount and bindView read.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.model.district.DistrictBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class DropLvAdapter extends BaseViewAdapter<DistrictBean> {

    /**
     * Both colours are resolved once in the constructor from resources.
     */
    private int normalColor;
    private int selectedColor;

    /**
     * Null means no row is highlighted.
     */
    private String selectedCode;

    private List<DistrictBean> districts;

	public DropLvAdapter(Context context, List<DistrictBean> items) {
		super(context, items);
		districts=items;
        normalColor=context.getResources().getColor(R.color.foot_black);
        selectedColor=context.getResources().getColor(R.color.foot_range);
	}

    public void setSelectedCode(String code){
        this.selectedCode=code;
    }

	@Override
	public int getLayoutId() {
		return R.layout.adapter_drop;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
		return holder;
	}

	@Override
	public void bindView(View view, int position, ViewHolder viewholder) {
		Holder holder = (Holder)viewholder;
		DistrictBean item=districts.get(position);
		holder.titleView.setText(item.getName());
        // Calls equals on the item's code, so every item reaching this check needs a non-null code
        // while a selection is set.
        if(selectedCode!=null&&(item.getCode().equals(selectedCode))){
            holder.titleView.setBackgroundResource(R.mipmap.group_selection_bg);
            holder.titleView.setTextColor(selectedColor);
        }else{
            // Both branches reset the background and colour because a recycled row may carry the
            // highlight from another position; resource 0 removes the background.
            holder.titleView.setBackgroundResource(0);
            holder.titleView.setTextColor(normalColor);
        }
	}

	@Override
    public void setItems(List<DistrictBean> items) {
        super.setItems(items);
        // Kept in step with the parent's list so getCount and bindView agree.
        this.districts=items;
    }

	@Override
    public int getCount() {
        return districts.size();
    }


	static class Holder extends ViewHolder {
		TextView titleView;
		private final DropLvAdapter adapter;

		Holder(DropLvAdapter adapter) {
            this.adapter = adapter;
        }
   }
}
