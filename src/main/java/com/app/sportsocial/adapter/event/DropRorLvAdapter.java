/*
 * Lists districts by name and colours the district whose code equals selectedCode with foot_range,
 * and all others with foot_black. Unlike the list with a background highlight, only the text
 * colour marks the selection here. When the first item has type 0, its name gets the 全部 suffix.
 * setSelectedCode only stores the code, so the change shows once rows are rebound.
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

public class DropRorLvAdapter extends BaseViewAdapter<DistrictBean> {

    private int normalColor;
    private int selectedColor;

    /**
     * Null means no row is coloured as selected.
     */
    private String selectedCode;

    private List<DistrictBean> districts;

	public DropRorLvAdapter(Context context, List<DistrictBean> items) {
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
        // Only position 0 with type 0 gets the suffix; an item named X shows X(全部) at position 0
        // and plain X at any other position or type.
        if(position==0&&item.getType()==0){
            holder.titleView.setText(item.getName()+"(全部)");
        }else {
            holder.titleView.setText(item.getName());
        }
        // equals is called on selectedCode, so an item with a null code simply renders unselected.
        if(selectedCode!=null&&selectedCode.equals(item.getCode())){
            holder.titleView.setTextColor(selectedColor);
        }else{
            // The colour is reset in both branches because recycled rows may keep the selected
            // colour from another position.
            holder.titleView.setTextColor(normalColor);
        }
	}

	@Override
    public void setItems(List<DistrictBean> items) {
        super.setItems(items);
        this.districts=items;
    }

	@Override
    public int getCount() {
        return districts.size();
    }


	static class Holder extends ViewHolder {
		TextView titleView;
		private final DropRorLvAdapter adapter;

		Holder(DropRorLvAdapter adapter) {
            this.adapter = adapter;
        }
   }
}
