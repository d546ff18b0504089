/*
 * Lays users out in a grid with six cells per list row, each cell an EventAddLayout sized to an
 * equal share of the screen width. getCount turns the user count into a row count. bindLayout maps
 * each row and column to a flat user index, hiding cells past the end. The click listener reaches
 * the cells only when holders are created, so setListener has to come before rows are first built.
 */
package com.app.sportsocial.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.layout.EventAddLayout;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class EventAddAdapter extends BaseViewAdapter<UserBean> implements Const {

    /**
     * Must match the six cell layouts each row holds in the holder.
     */
    private int columns=6;

    private List<UserBean> users;

	private ExecutionListener listener;

	private int cellWidth;

	public EventAddAdapter(Context context, DataManager dm,List<UserBean> Users) {
		super(context, dm,Users);
		this.users=Users;
		// Computed once here; for example, a 1080 px screen with a 60 px margin gives (1080 - 60)
		// / 6 = 170 px per cell.
		cellWidth = computeCellWidth(columns, context.getResources().getDimensionPixelSize(R.dimen.event_margin));
	}

	/**
	 * Only holders created after this call receive the listener; rows already built keep the
	 * listener that was current when they were made.
	 */
	public void setListener(ExecutionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_event_add;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		holder.firstLayout = (EventAddLayout) view.findViewById(R.id.layout1);
		holder.secondLayout = (EventAddLayout) view.findViewById(R.id.layout2);
		holder.thirdLayout = (EventAddLayout) view.findViewById(R.id.layout3);
		holder.fourthLayout = (EventAddLayout) view.findViewById(R.id.layout4);
		holder.fifthLayout = (EventAddLayout) view.findViewById(R.id.layout5);
		holder.sixthLayout = (EventAddLayout) view.findViewById(R.id.layout6);
        holder.inviteView = (TextView) view.findViewById(R.id.invite);
		// Each cell gets the listener and the cell width once per created row, not on every bind.
		holder.firstLayout.bindListener(listener, cellWidth);
		holder.secondLayout.bindListener(listener, cellWidth);
		holder.thirdLayout.bindListener(listener, cellWidth);
		holder.fourthLayout.bindListener(listener, cellWidth);
		holder.fifthLayout.bindListener(listener, cellWidth);
		holder.sixthLayout.bindListener(listener, cellWidth);
		return holder;
	}

	@Override
	public void bindView(View view, int position, ViewHolder viewholder) {
		Holder holder = (Holder)viewholder;
		// Only the first grid row shows the invite label.
		if(position==0){
            holder.inviteView.setVisibility(View.VISIBLE);
		}else{
            holder.inviteView.setVisibility(View.GONE);
		}
		bindLayout(position, 0, holder.firstLayout);
		bindLayout(position, 1, holder.secondLayout);
		bindLayout(position, 2, holder.thirdLayout);
		bindLayout(position, 3, holder.fourthLayout);
		bindLayout(position, 4, holder.fifthLayout);
		bindLayout(position, 5, holder.sixthLayout);
	}

	private void bindLayout(int position, int column, EventAddLayout layout) {
		// Turns a grid row and column into a flat user index; row 2, column 3 gives 6 * 2 + 3 =
		// 15.
		int index = columns * position + column;
		// Cells past the end of the list are hidden, so the last row may be partly filled; with 14
		// users, row 2 shows columns 0 and 1 and hides columns 2 to 5.
		if (index < users.size()) {
			ImageUtil.setViewSize(layout, cellWidth, 0);
			// The flat index is passed along with the user, so the cell knows its position in the
			// whole list.
			layout.bindUser(users.get(index), index);
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	@Override
    public void setItems(List<UserBean> items) {
        super.setItems(items);
        // Kept in step with the parent's list, so the row count and cell binding read the same
        // users.
        this.users=items;
    }

	private int computeCellWidth(int columns, int margin) {
		return (dataManager.getScreenWidth(context) - margin) / columns;
	}

	@Override
	public int getCount() {
        int size=users.size();
		 // Rounds the row count up: 12 users give 2 rows, 13 give 3, and an empty list gives 0.
		 if(size%columns==0){
                size=users.size()/columns;
            }else{
                size=users.size()/columns+1;
            }
                return size;
	}

	public static class Holder extends ViewHolder {
        TextView inviteView;
		EventAddLayout firstLayout;
		EventAddLayout secondLayout;
		EventAddLayout thirdLayout;
		EventAddLayout fourthLayout;
		EventAddLayout fifthLayout;
		EventAddLayout sixthLayout;
		private final EventAddAdapter adapter;

		protected Holder(EventAddAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
