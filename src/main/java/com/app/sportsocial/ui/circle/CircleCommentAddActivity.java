/*
 * Posts a reply to a circle entry. feedType 1 with the entry's id makes submitFeed use the reply
 * endpoint with sportsFeedId, photos are capped at three, and the video, mention and remind rows
 * are hidden. On success, an opener that used the "lists" action gets the new reply back.
 */
package com.app.sportsocial.ui.circle;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.model.circle.CircleBean;
import com.cloudrui.sportsocial.R;

public class CircleCommentAddActivity extends CircleAddActivity
{
    private CircleBean circle;

    private String action;

    @Override
    protected void onRefresh()
    {
        super.onRefresh();

        feedType = 1;

        action = getIntent().getAction();
        circle = (CircleBean) getIntent().getExtras().get("circle");

        if (circle != null)
        {
            targetId = circle.getId();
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
        if (action != null && action.equals("lists"))
        {
            // The response body is parsed as a CircleBean and returned as a Parcelable under
            // "circle" with code 50; any other action just finishes.
            CircleBean circle = JSON.parseObject(t, CircleBean.class);

            Bundle bundle = new Bundle();
            bundle.putParcelable("circle", circle);
            finishWithExtras(bundle, 50);
        }
        else
        {
            finishActivity();
        }
    }
}
