/*
 * Reuses the publishing screen to edit an existing event passed as the intent extra "event".
 * onRefresh fills the shared fields and title rows from that event after the parent has built
 * them. initViews sets the edit title, description and logo after the parent has made the views.
 */
package com.app.sportsocial.ui.event;

import android.text.TextUtils;

import com.app.sportsocial.model.event.EventBean;
import com.cloudrui.sportsocial.R;

public class EventEditActivity extends EventAddActivity {

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // isModify makes the parent ignore taps on time, type and venue, and keeps the end time
        // fixed.
        isModify=true;
        event=(EventBean)getIntent().getExtras().get("event");
        selectedHobby=event.getTag();
        startTime=event.getHoldTime();
        endTime=event.getRegEndTime();
        titles.get(0).setContent(startTime);
        // Only the part after the first space of the end string is shown on the time row, as the
        // end time picker does.
        titles.get(0).setTime(endTime.split(" ")[1]);
        titles.get(1).setContent(selectedHobby.getTagName());
        titles.get(2).setContent(event.getSportVenueName());
        titles.get(3).setContent(event.getActivityTitle());
        // Rows 4 and 5 get the bottom and top numbers, the two rows submit parses and compares.
        titles.get(4).setContent(String.valueOf(event.getBottomNum()));
        titles.get(5).setContent(String.valueOf(event.getTopNum()));
        // The event carries its price per person (its total over the top number).
        titles.get(6).setContent(emptyIfNull(event.getAvgMoney()) + "元");

        // Restoring the mode and the matching id lets submit pass its venue check without a new
        // venue pick.
        isBucketMode=event.isOrderSportVenue();

        if(event.isOrderSportVenue()){
            bucketIds=event.getSportVenue().getId();
        }else{
            siteId=event.getSportVenue().getId();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setText(R.string.event_edit_title);
        titleComplete.setText(R.string.modify);
        String activityDesc=event.getActivityDesc();
        if(activityDesc!=null){
            descEdit.setText(activityDesc);
            // Puts the cursor after the loaded description.
            descEdit.setSelection(activityDesc.length());
        }
        if(event.getLogo()!=null && !TextUtils.isEmpty(event.getLogo().getUrl_280_280())){
            String imageUrl=event.getLogo().getUrl_280_280();
            loadImage(imageView, imageUrl);
        }
    }
}
