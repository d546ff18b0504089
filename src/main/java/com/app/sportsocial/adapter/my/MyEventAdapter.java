/*
 * Extends the event list adapter for the user's own events, adding a status line whose source
 * depends on which list is shown. The activity type is compared against three string resources:
 * created events show their own activity status, registered and invited events show their apply
 * status, and any other type falls back to the activity status.
 */
package com.app.sportsocial.adapter.my;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.event.EventListAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.event.EventBean;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MyEventAdapter extends EventListAdapter {
    private String activityType;
    private List<EventBean> items;

    public MyEventAdapter(Context context, DataManager dataManager, List<EventBean> items) {
        super(context,dataManager,items);
        this.items = items;
    }

    /**
     * Must be called before any row binds, since bindView calls equals on this value; it is
     * matched against the my_event string resources.
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public int getCount() {
        return sizeOf(items);
    }

    @Override
    public void bindView(View convertView, final int position, ViewHolder viewHolder) {
        // The parent binds the shared event fields first; this method only adds the status text on
        // top of them.
        super.bindView(convertView, position, viewHolder);

        Holder holder = (Holder) viewHolder;
        EventBean event = items.get(position);
        if (activityType.equals(context.getString(R.string.my_event_create))){
            if (event.getMyActivityStatus() != null)
                holder.statusView.setText(emptyIfNull(event.getMyActivityStatus()));
        }else if (activityType.equals(context.getString(R.string.my_event_regist))){
            if (event.getApplyStatus() != null)
                holder.statusView.setText(emptyIfNull(event.getApplyStatus()));
        }else if (activityType.equals(context.getString(R.string.my_event_invite))){
            if (event.getApplyStatus() != null)
                holder.statusView.setText(emptyIfNull(event.getApplyStatus()));
        }else{
            holder.statusView.setText(emptyIfNull(event.getMyActivityStatus()));
        }


    }

    @Override
    public void setItems(List<EventBean> eventBeanList) {
        super.setItems(eventBeanList);
        // Kept in step with super so getCount and the items.get in bindView read the same list.
        this.items = eventBeanList;
    }
}
