/*
 * Checks the My page's two pager screens, one for feeds and one for events, each with a created
 * tab and a favourites tab. Lists are found through the title argument of their fragment. An item
 * click must open the matching detail screen, and removing an entry must change both the server's
 * store and the shown list.
 */
package com.app.sportsocial.ui.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.circle.CircleInfoDetailActivity;
import com.app.sportsocial.ui.event.EventActivitiesDetailActivity;
import com.app.sportsocial.ui.event.EventTestCase;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My page's feeds and events, each a pager of lists. */
public class MyListsTest extends EventTestCase {

    /** The list of the pager tab whose title is the string title. */
    private ListView tab(FragmentActivity activity, int title) {
        // Searches every fragment the activity's manager holds, skipping null slots, and matches
        // on the "title" argument; a missing tab fails the test with an AssertionError that names
        // it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && context.getString(title).equals(f.getArguments().getString("title"))) {
                return (ListView) f.getView().findViewById(R.id.xListView);
            }
        }
        throw new AssertionError("no tab " + context.getString(title));
    }

    @Test
    public void myFeedsListMineAndMyFavouritesAndDeleteFromEach() {
        User me = signIn("阿伟");
        Store.Feed mine = feed(me, "今天打了三小时球", 0);
        Store.Feed liked = feed(user("老王"), "周末约跑步", 0);
        // The other user's feed counts as one of my favourites because its favouredBy holds my id.
        liked.favouredBy.add(me.id);

        MyCircleActivity circles = start(MyCircleActivity.class, new Intent(context, MyCircleActivity.class));
        ListView created = tab(circles, R.string.my_circle_create);
        waitFor(() -> describe(created).contains("今天打了三小时球"));
        // The feed is clicked as child 1 at position 1, and this must start the circle detail
        // screen.
        created.performItemClick(created.getChildAt(1), 1, 1);
        assertEquals(CircleInfoDetailActivity.class.getName(), shadowOf(circles).getNextStartedActivity().getComponent().getClassName());

        created.getChildAt(1).findViewById(R.id.tvAction).performClick();
        confirm();
        // Deleting my own feed has to remove it from the server store, not only from the list.
        waitFor(() -> !server.store.feeds.containsKey(mine.id) && !describe(created).contains("今天打了三小时球"));

        ((ViewPager) circles.findViewById(R.id.viewPager)).setCurrentItem(1);
        ListView favourites = tab(circles, R.string.my_circle_collect);
        waitFor(() -> describe(favourites).contains("周末约跑步"));
        favourites.getChildAt(1).findViewById(R.id.tvAction).performClick();
        confirm();
        // For a favourite, the check is that my id has left favouredBy rather than that the feed
        // is gone.
        waitFor(() -> !liked.favouredBy.contains(me.id) && !describe(favourites).contains("周末约跑步"));
    }

    @Test
    public void myEventsListCreatedAndFavouritesOpenOneAndRemoveAFavourite() {
        User me = signIn("小李");
        Store.Event mine = event(me, "周三羽毛球", "1", 10, "30");
        Store.Event liked = event(user("老王"), "周日篮球", "1", 10, "30");
        liked.favourites.add(me.id);

        MyEventActivity events = start(MyEventActivity.class, new Intent(context, MyEventActivity.class));
        ListView created = tab(events, R.string.my_event_create);
        waitFor(() -> describe(created).contains("周三羽毛球"));
        created.performItemClick(created.getChildAt(1), 1, 1);
        Intent detail = shadowOf(events).getNextStartedActivity();
        assertEquals(EventActivitiesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the event as a parcel under "event", and its id must be the
        // created event's id.
        assertEquals(mine.id, ((EventBean) detail.getParcelableExtra("event")).getId());

        ListView favourites = tab(events, R.string.my_event_collect);
        waitFor(() -> describe(favourites).contains("周日篮球"));
        // The favourites list removes an entry on a long click, so its listener is called directly
        // with child 1 and position 1, and confirm() follows.
        favourites.getOnItemLongClickListener().onItemLongClick(favourites, favourites.getChildAt(1), 1, 1);
        confirm();
        waitFor(() -> !liked.favourites.contains(me.id) && !describe(favourites).contains("周日篮球"));
    }
}
