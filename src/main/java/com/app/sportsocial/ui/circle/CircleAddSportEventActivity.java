/*
 * Posts a feed entry about a sport event. It sets feedType 2 with the event's id as targetId, so
 * the upload carries activityId, allows at most three photos, hides the video, mention and remind
 * rows, and finishes with result 83 on success.
 */
package com.app.sportsocial.ui.circle;

import android.view.View;

import com.app.sportsocial.model.event.EventBean;
import com.cloudrui.sportsocial.R;

/**
 * 运动事件动态饭布
 */
public class CircleAddSportEventActivity extends CircleAddActivity
{
    private EventBean sportEvent;

    private String action;

    @Override
    protected void onRefresh()
    {
        super.onRefresh();

        feedType = 2;

        action = getIntent().getAction();
        sportEvent = (EventBean) getIntent().getExtras().get("sportevent");

        if (sportEvent != null)
        {
            // With no event extra, targetId stays null and the post is sent without activityId.
            targetId = sportEvent.getId();
        }

        controller.setMaxPhotos(3);
    }

    @Override
    protected void initView()
    {
        super.initView();

        titleBar.setText(R.string.circle_comment_add_title);

        videoView.setVisibility(View.GONE);
        screenTitle.setVisibility(View.GONE);
        screenPerson.setVisibility(View.GONE);

        remindTitle.setVisibility(View.GONE);
        remindPerson.setVisibility(View.GONE);
    }

    @Override
    protected void onSubmitSuccess(String t)
    {
        finishActivity(83);
    }
}
