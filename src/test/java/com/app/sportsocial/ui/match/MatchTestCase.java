package com.app.sportsocial.ui.match;

import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.event.EventTestCase;
import com.cloudrui.sportsocial.R;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

/** A match (competition event) the server keeps, and its detail screen opened from the event list. */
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
        Store.Feed f = feed(owner, content, 0);
        f.activityId = e.id;
        return f;
    }

    protected EnterpriseEventActivitiesDetailActivity openMatch(Store.Event e) {
        EnterpriseEventActivitiesDetailActivity detail = fromList(e, EnterpriseEventActivitiesDetailActivity.class);
        waitFor(() -> e.activityTitle.equals(text(detail, R.id.text1)));
        return detail;
    }
}
