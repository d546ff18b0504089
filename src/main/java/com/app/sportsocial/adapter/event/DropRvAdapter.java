/*
 * Lists plain strings and colours the row at selectedPosition with foot_range and every other row
 * with foot_black. Selection is tracked by index, not by value, so replacing the items through
 * setItems keeps the same index highlighted. setSelectedPosition only stores the index and does
 * not redraw.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class DropRvAdapter extends BaseViewAdapter<String> {

    private int normalColor;
    private int selectedColor;

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; a value
     * outside 0 to count minus 1 highlights nothing.
     */
    private int selectedPosition;

    private List<String> items;

	public DropRvAdapter(Context context, List<String> items) {
		super(context, items);
		this.items=items;
        normalColor=context.getResources().getColor(R.color.foot_black);
        selectedColor=context.getResources().getColor(R.color.foot_range);
	}

    public void setSelectedPosition(int position){
        this.selectedPosition=position;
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
		String item=items.get(position);
		holder.titleView.setText(item);
        // Both branches set a colour so recycled rows drop a stale highlight.
        if(selectedPosition==position){
            holder.titleView.setTextColor(selectedColor);
        }else{
            holder.titleView.setTextColor(normalColor);
        }
	}

	@Override
    public void setItems(List<String> items) {
        super.setItems(items);
        // Kept in step with the parent's list so getCount and bindView read the same items.
        this.items=items;
    }

	@Override
    public int getCount() {
        return items.size();
    }


	static class Holder extends ViewHolder {
		TextView titleView;
		private final DropRvAdapter adapter;

		Holder(DropRvAdapter adapter) {
            this.adapter = adapter;
        }
   }
}
