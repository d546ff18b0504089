package com.app.sportsocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.entity.Photo;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.User;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, which the app reaches through its
 * own 'ip_url' preference.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    protected Context context;
    protected DataManager dataManager;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        context = RuntimeEnvironment.getApplication();
        // Like a phone, the device has its storage mounted, where the app keeps its images.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DataManager.instance = null;
        dataManager = DataManager.getInstance(context);
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("ip_url", server.baseUrl()).commit();
    }

    private static int mobiles;

    /** A new mobile number no user has yet. */
    protected static String newMobile() {
        return String.format("139%08d", ++mobiles);
    }

    /** A user whom the server knows. */
    protected User user(String username) {
        User user = new User();
        user.id = server.store.newId();
        user.mobile = newMobile();
        user.username = username;
        user.password = "secret1";
        server.store.users.put(user.id, user);
        return user;
    }

    /** A new user, signed in on this phone. */
    protected User signIn(String username) {
        return signIn(user(username));
    }

    /** Signs the user in on this phone as after a log-in: the app holds the token and the profile. */
    protected User signIn(User user) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("token", server.store.newToken(user));
        values.put("isLogin", "true");
        dataManager.saveAll(values);
        UserUtil.saveUser(dataManager, JSON.parseObject(JSON.toJSONString(user), UserBean.class));
        return user;
    }

    /** The bean a screen gets from the server for the user. */
    protected static UserBean bean(User user) {
        UserBean bean = JSON.parseObject(JSON.toJSONString(user), UserBean.class);
        bean.setRemarkName(user.username);
        return bean;
    }

    /** A friend request the server keeps. */
    protected Store.Invite request(User from, User to) {
        Store.Invite i = new Store.Invite();
        i.id = server.store.newId();
        i.fromId = from.id;
        i.toId = to.id;
        server.store.invites.add(i);
        return i;
    }

    /** A post of the owner with the given number of pictures. */
    protected Store.Feed feed(User owner, String content, int pictures) {
        Store.Feed f = new Store.Feed();
        f.id = server.store.newId();
        f.ownerId = owner.id;
        f.content = content;
        f.sendTime = "2030-06-01 09:00";
        for (int i = 0; i < pictures; i++) {
            Map<String, String> picture = new LinkedHashMap<>();
            picture.put("url_280_280", server.fileUrl("adv" + i + ".png"));
            picture.put("scaleAccessUrl", server.fileUrl("adv" + i + ".png"));
            picture.put("rawAccessUrl", server.fileUrl("adv" + i + ".png"));
            f.pictures.add(picture);
        }
        server.store.feeds.put(f.id, f);
        return f;
    }

    /** A picture file on the device, as the photo picker hands it back. */
    protected static ArrayList<Photo> photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new ArrayList<>(Collections.singletonList(new Photo(file.getPath())));
    }

    /** Starts the activity the way the screen before it would, and runs it to the resumed state. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes the screens the test opened, as the phone would, so that their threads (such as
     * the SMS code countdown) stop before the next test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // A screen that finished on its own may refuse a step.
            }
        }
    }

    /** Starts the activity that the given activity asked to open last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to open, got " + next);
        }
        return start(type, next);
    }

    /** Hands the child screen's result back to the screen that opened it. */
    protected static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the positive button of the confirm dialog that shows last. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** The list of the pop-up menu that shows last. */
    protected static ListView menu() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
    }

    /** The adapter under a list's header and footer rows. */
    protected static ListAdapter adapter(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The first view of the type in the tree. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main thread past the lists' 260 ms reload delay. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets the server answer and the main thread handle the answer, until the condition holds. */
    protected void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected void waitForToast(final String text) {
        waitFor(new Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a user sees on the screen, in view order. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            out.append("<pages: ").append(((ViewPager) view).getAdapter().getCount()).append("> ");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("<image> ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected interface Condition {
        boolean holds();
    }
}
