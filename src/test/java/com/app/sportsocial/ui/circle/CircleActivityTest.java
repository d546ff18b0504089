/*
 * Drives the feed screen and the screens its rows and title bar open, checking both what is shown
 * and what the stub server's store holds afterwards. Each test seeds users and posts through
 * FeedTestCase, then starts or follows activities. Activity results are fed back through
 * Robolectric shadows. waitFor polls until the asynchronous loads reach the views. Posts are
 * listed newest first, and the row indexes used in later tests rely on that order.
 */
package com.app.sportsocial.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.www.PictureActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;
import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed list and what its rows and title bar open. */
public class CircleActivityTest extends FeedTestCase {

    /**
     * Adds one to skip the list's first child, which is not a post, so index 0 means the newest
     * post.
     */
    private View row(Activity activity, int index) {
        return list(activity).getChildAt(index + 1);
    }

    @Test
    public void theFeedShowsPostsNewestFirstOrTheEmptyTip() {
        CircleActivity empty = start(CircleActivity.class, new Intent(context, CircleActivity.class));
        // After noFeeds has cleared the store, the content view shows the empty tip instead of
        // rows.
        waitFor(() -> text(empty, R.id.content).equals(context.getString(R.string.no_circle_tip)));

        User li = user("李雷");
        feed(li, "第一条", 0);
        feed(li, "第二条", 0);
        // openFeed waits only for the older post's text before the order is compared.
        String shown = describe(list(openFeed("第一条")));
        // Passes only if the newer post's row, with its author and time, appears in the
        // description before the older post's text.
        assertTrue(shown, shown.indexOf("[李雷] [2030-06-01 09:00] [第二条]") < shown.indexOf("第一条"));
    }

    @Test
    public void aPostWithTextAPhotoAndAScreenedFriendIsStoredAndListed() throws Exception {
        User li = user("李雷");
        CircleActivity feed = start(CircleActivity.class, new Intent(context, CircleActivity.class));
        feed.findViewById(R.id.titleComplete).performClick();
        CircleAddActivity add = follow(feed, CircleAddActivity.class);
        add.findViewById(R.id.titleComplete).performClick();
        // Completing with neither text nor a picture is refused with a hint toast, and the screen
        // stays open.
        waitForToast(context.getString(R.string.circle_hint_content_or_img));

        LinearLayout images = (LinearLayout) add.findViewById(R.id.imgLayout);
        // In the empty image strip, child 0 is the add button, which opens the photo picker.
        images.getChildAt(0).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photo()));
        assertEquals("one thumbnail and the add button", 2, images.getChildCount());

        add.findViewById(R.id.screenTitle).performClick();
        Intent invite = shadowOf(add).getNextStartedActivity();
        // The invite screen is asked to reply with code 40, and the result below is delivered
        // under that same code so the add screen accepts it.
        assertEquals(40, invite.getIntExtra("invite", 0));
        ArrayList<UserBean> friends = new ArrayList<>();
        friends.add(bean(li));
        shadowOf(add).receiveResult(invite, 40, new Intent().putExtra("friends", friends));
        // The screened friend is shown by nickname after an at sign, followed by two spaces.
        assertEquals("@李雷  ", text(add, R.id.screenPerson));

        ((EditText) add.findViewById(R.id.tedit)).setText("周末打球");
        add.findViewById(R.id.titleComplete).performClick();
        waitFor(add::isFinishing);
        // noFeeds cleared the store before this test, so the first feed in it is the one just
        // posted.
        Store.Feed posted = server.store.feeds.values().iterator().next();
        assertEquals("周末打球", posted.content);
        assertEquals(1, posted.pictures.size());
        // The screened friend is sent as the post's block list, by user id.
        assertEquals(Collections.singletonList(li.id), posted.blockIds);

        // Delivering the add screen's result to the feed makes the feed reload, after which the
        // new text appears.
        returnResult(add, feed);
        waitFor(() -> describe(list(feed)).contains("周末打球"));
    }

    @Test
    public void praisingARowCountsIt() {
        Store.Feed f = feed(user("李雷"), "跑步", 0);
        CircleActivity feed = openFeed("跑步");
        // Taps the praise button on the only row. The count label should then read the circle_zan
        // string for 1, and the store should record the signed-in user as the sole praiser.
        row(feed, 0).findViewById(R.id.tvZan).performClick();
        String once = context.getString(R.string.circle_zan, 1);
        waitFor(() -> describe(list(feed)).contains(once));
        assertEquals(Collections.singletonList(me.id), f.praisers);
    }

    @Test
    public void anAvatarOpensThatUsersPageWithHeaderAndPosts() {
        User li = user("李雷");
        li.personalSign = "爱跑步";
        feed(li, "跑步", 0);
        feed(me, "我的", 0);
        CircleActivity feed = openFeed("跑步");
        // The signed-in user's post is newer, so it is row 0 and Li's post is row 1; the tap lands
        // on Li's avatar.
        row(feed, 1).findViewById(R.id.ivFriendPhoto).performClick();
        CircleListActivity page = follow(feed, CircleListActivity.class);
        waitFor(() -> describe(list(page)).contains("跑步"));
        String shown = describe(list(page));
        assertTrue(shown, shown.contains(context.getString(R.string.find_nickname, "李雷")));
        assertTrue(shown.contains(context.getString(R.string.individuality_signature, "爱跑步")));
        // The add-member button shows because the two users were never befriended.
        assertTrue("not a friend", page.findViewById(R.id.addMember).isShown());
        // Only the page owner's posts are listed, so the signed-in user's post must be absent.
        assertTrue(!shown.contains("我的"));
        page.findViewById(R.id.circleBg).performClick();
        assertNull("only the owner changes the banner", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void onOnesOwnPageTheBannerPicksAPhotoAndOpensThePictureScreen() throws Exception {
        // Opened with the signed-in user's own bean, so the viewer owns this page.
        CircleListActivity page = start(CircleListActivity.class, new Intent(context, CircleListActivity.class).putExtra("user", (android.os.Parcelable) bean(me)));
        waitFor(() -> describe(list(page)).contains(context.getString(R.string.find_nickname, "小明")));
        assertTrue(!page.findViewById(R.id.addMember).isShown());

        page.findViewById(R.id.circleBg).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Photo> photos = photo();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos).putExtra(PhotoPickerActivity.KEY_CROP, true));
        PictureActivity picture = follow(page, PictureActivity.class);
        assertEquals(photos.get(0).getPath(), picture.getIntent().getStringExtra("path"));
        picture.findViewById(R.id.titleComplete).performClick();
        assertEquals(21, shadowOf(picture).getResultCode());
    }

    @Test
    public void theSearchScreenShowsItsBoxMenuAndRows() {
        CircleActivity feed = start(CircleActivity.class, new Intent(context, CircleActivity.class));
        feed.findViewById(R.id.tvAttent).performClick();
        CircleSearchActivity search = follow(feed, CircleSearchActivity.class);
        assertTrue(search.findViewById(R.id.editText) instanceof EditText);
        // The search list has six rows before anything is typed.
        assertEquals(6, adapter((ListView) search.findViewById(R.id.listView)).getCount());
        search.findViewById(R.id.tvSelect).performClick();
        // The menu is a popup window, so it is found through the application shadow rather than
        // the activity.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(R.id.listView);
        assertEquals(context.getString(R.string.pop_menu_3), items.getAdapter().getItem(2));
        items.performItemClick(null, 0, 0);
        // Picking any item dismisses the popup.
        assertTrue(!menu.isShowing());
    }

    @Test
    public void aPictureTapOpensTheViewerAtThatPictureWhichPagesWithDots() {
        feed(user("李雷"), "三张图", 3);
        CircleActivity feed = openFeed("三张图");
        LinearLayout grid = (LinearLayout) row(feed, 0).findViewById(R.id.circleLayout);
        ((LinearLayout) grid.getChildAt(0)).getChildAt(1).performClick();
        PhotoViewActivity viewer = follow(feed, PhotoViewActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = (LinearLayout) viewer.findViewById(R.id.ll_point);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.mipmap.indicator_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // The scroll-state callback is called by hand before and after the non-animated jump to
        // page 2. The focused dot is then expected at index 2.
        viewer.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        pager.setCurrentItem(2, false);
        viewer.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        assertEquals(R.mipmap.indicator_focused, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());

        viewer.onBackPressed();
        // Back does not finish the viewer at once, so the main looper is advanced one second
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }
}
