package com.app.sportsocial.ui.match;

import android.app.Activity;
import android.content.Intent;

import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.event.EventTestCase;
import com.cloudrui.sportsocial.R;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** A match (competition event) the server keeps, and its detail screen opened as the event list opens it. */
public abstract class MatchTestCase extends EventTestCase {
    protected Store.Match match;

    /** A match of the type (INDIVIDUAL or TEAM) organised by the user, with two groups and one notice. */
    protected Store.Event match(User organiser, String type) {
        Store.Event e = event(organiser, "城市羽毛球公开赛", "1", 64, "50.00");
        e.competition = true;
        match = new Store.Match();
        match.competitionType = type;
        match.prize = "冠军奖金1000元";
        match.applicationFeeNote = "报名费50元";
        match.rules = "三局两胜";
        match.requirements = "18岁以上";
        match.organizers = "市羽毛球协会";
        match.misc = "自带球拍";
        match.notices.add("6月1日开赛");
        match.groups.add(group("男子组"));
        match.groups.add(group("女子组"));
        server.store.matches.put(e.id, match);
        return e;
    }

    private Map<String, String> group(String name) {
        Map<String, String> g = new LinkedHashMap<>();
        g.put("id", server.store.newId());
        g.put("groupName", name);
        g.put("applyFee", "50.00");
        return g;
    }

    /** A reply of the user to the match, as the reply screen posts it. */
    protected Store.Feed reply(User owner, Store.Event e, String content) {
        Store.Feed f = new Store.Feed();
        f.id = server.store.newId();
        f.ownerId = owner.id;
        f.activityId = e.id;
        f.content = content;
        f.sendTime = DAY + " 08:00";
        server.store.feeds.put(f.id, f);
        return f;
    }

    protected EnterpriseEventActivitiesDetailActivity openMatch(final Store.Event e) {
        EventBean bean = new EventBean();
        bean.setId(e.id);
        Intent intent = new Intent(context, EnterpriseEventActivitiesDetailActivity.class).putExtra("event", bean);
        final EnterpriseEventActivitiesDetailActivity detail = start(EnterpriseEventActivitiesDetailActivity.class, intent);
        waitFor(() -> e.activityTitle.equals(text(detail, R.id.text1)));
        return detail;
    }

    /** The screen the activity asked to open last, without starting it. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
