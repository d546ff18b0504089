/*
 * Shows the sports feeds already carried by the event passed under "sportevent", reusing the
 * notice layout and loading nothing of its own. onRefresh only reads the event from the intent. It
 * must run before initView, which hands the event's feeds to the adapter.
 */
package com.app.sportsocial.ui.match;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.match.MatchReplyAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

public class MatchReplyActivity extends BaseActivity {

    RefreshListView listView;

    private EventBean event;
    private MatchReplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_notice);
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initView();
    }

    private void onRefresh() {
        event = (EventBean) getIntent().getExtras().get("sportevent");
    }

    private void initView() {
        titleBar.setText(R.string.match_reply_title);
        // A null feed list and an empty one both lead to an adapter built with null in place of a
        // list.
        if (event.getSportsFeeds() != null && event.getSportsFeeds().size() > 0) {
            adapter = new MatchReplyAdapter(getSelf(), event.getSportsFeeds(), dataManager);
        } else {
            adapter = new MatchReplyAdapter(getSelf(), null, dataManager);
        }
        listView.setAdapter(adapter);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        AppUtil.finishActivity(getSelf());
    }

}
