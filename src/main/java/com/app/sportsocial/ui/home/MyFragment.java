/*
 * Shows the stored user's profile page: a list whose header holds the avatar, nickname, gender,
 * hobby and signature, followed by four menu rows. onActivityCreated builds the menu entries and
 * then the views; initViews adds the header once, fills it from the stored user through onRefresh,
 * and attaches the adapter. Results from the settings screen either refresh the header or sign the
 * user out. onStart shows or hides a marker in the host activity depending on whether the profile
 * is incomplete. The inflated root, and with it the header, is cached across view destruction and
 * only re-bound.
 */
package com.app.sportsocial.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.my.MyAdapter;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.base.CrashApplication;
import com.app.sportsocial.chat.EaseHelper;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.my.MyCircleActivity;
import com.app.sportsocial.ui.my.MyEventActivity;
import com.app.sportsocial.ui.my.MySettingActivity;
import com.app.sportsocial.ui.my.MySiteActivity;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements Const {

    /**
     * Filled by MyFragment$$ViewInjector and cleared on reset in onDestroyView.
     */
    ListView listView;

    /**
     * Cached so that title bar setup and the list header happen once per fragment instance, not on
     * each view recreation.
     */
    private View rootView;
    private TextView nickNameView, sexView, hobbyView, signatureView;
    private ImageView dashView;
    private SimpleDraweeView avatarView;

    private MyAdapter adapter;
    private UserBean user;
    private ArrayList<TvTitle> menuItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            initTitleBar(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews reads menuItems when it builds the adapter, so the menu list must exist first.
        initMenuItems();
        initViews();
    }

    private void initMenuItems() {
        menuItems = new ArrayList<TvTitle>();
        // These rows sit at list positions 1 to 4, because the header added in initHeader takes
        // position 0.
        menuItems.add(createMenuItem(R.string.my_6, R.mipmap.my_set_1));
        menuItems.add(createMenuItem(R.string.my_1, R.mipmap.my_set_2));
        menuItems.add(createMenuItem(R.string.my_5, R.mipmap.my_set_3));
        menuItems.add(createMenuItem(R.string.my_2, R.mipmap.my_set_4));
    }

    private TvTitle createMenuItem(int titleId, int resId) {
        TvTitle tvTitle = new TvTitle();
        tvTitle.setTitle(getString(titleId));
        tvTitle.setResId(resId);
        return tvTitle;
    }

    private void initViews() {
        titleBack.setVisibility(View.GONE);
        titleBar.setText(R.string.my_title);

        // Looked up in the host activity's layout, not in this fragment's root view.
        dashView = (ImageView) getActivity().findViewById(R.id.myDash);

        // The header views that onRefresh writes into are assigned only in initHeader, so
        // initHeader must come first.
        initHeader();
        onRefresh();

        adapter = new MyAdapter(getActivity(), dataManager, menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenuItem(position);
            }
        });
    }

    private void initHeader() {
        // The cached root keeps the same ListView, so a second call would add a duplicate header;
        // returning early also keeps the view fields assigned by the first call.
        if (listView.getHeaderViewsCount() > 0) {
            return;
        }
        // Reuses the people-detail layout for the header, with its participation row hidden below.
        View header = View.inflate(getActivity(), R.layout.activity_some_people_detail, null);
        TextView participateDynamicTv = (TextView) header.findViewById(R.id.participateDynamic);
        avatarView = (SimpleDraweeView) header.findViewById(R.id.somePeopleImage);
        nickNameView = (TextView) header.findViewById(R.id.nickName);
        sexView = (TextView) header.findViewById(R.id.sex);
        hobbyView = (TextView) header.findViewById(R.id.hobby);
        signatureView = (TextView) header.findViewById(R.id.individualitySignature);

        participateDynamicTv.setVisibility(View.GONE);
        listView.addHeaderView(header);
    }

    /**
     * Reads the user from storage on every call, so calling it after an edit shows the saved
     * values.
     */
    public void onRefresh() {
        user = UserUtil.loadUser(dataManager);

        // 用户头像
        ImageUrl.loadUrlOrResource(user.getAvatarUrl(), avatarView, R.mipmap.act_default);
        // 性别
        if (user.getGender().equals("MALE")) {
            dataManager.setLeftDrawable(sexView, R.mipmap.man_d);
        } else if (user.getGender().equals("FEMALE")) {
            dataManager.setLeftDrawable(sexView, R.mipmap.woman_d);
        } else {
            // Any gender value other than "MALE" or "FEMALE" passes 0 instead of an icon resource.
            dataManager.setLeftDrawable(sexView, 0);
        }
        // 用户昵称
        nickNameView.setText(getString(R.string.find_nickname, user.getRemarkName()));
        // 用户爱好
        hobbyView.setText(getString(R.string.hobby, user.getHobby()));
        // 个性签名
        signatureView.setText(getString(R.string.individuality_signature, user.getPersonalSign()));
    }

    private void openMenuItem(int pos) {
        // Positions count the list header: tapping the header (0) or the first menu row (1) both
        // open settings, and positions 2 to 4 open events, sites and circles.
        switch (pos) {
            case 0:
                openActivity(MySettingActivity.class, true);
                break;
            case 1:
                openActivity(MySettingActivity.class, true);
                break;
            case 2:
                openActivity(MyEventActivity.class, false);
                break;
            case 3:
                openActivity(MySiteActivity.class, false);
                break;
            case 4:
                openActivity(MyCircleActivity.class, false);
                break;
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // The settings screen closes with 21 after a saved edit, and with 24 once the user logs
        // out: the sign-in shows again.
        if (resultCode == 21) {
            onRefresh();
        } else if (resultCode == 24) {
            // The stored "isLogin" flag is set to "false" first, and only then are EaseHelper's
            // logout2 and the application's logout called.
            HashMap<String, String> values = new HashMap<String, String>();
            values.put("isLogin", "false");
            dataManager.saveAll(values);
            EaseHelper.getInstance().logout2(false, null);
            ((CrashApplication) getActivity().getApplication()).logout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onActivityCreated, so dashView and adapter are already set when the lifecycle
        // reaches this point.
        if (UserUtil.isProfileIncomplete(dataManager)) {
            dashView.setVisibility(View.VISIBLE);
        } else {
            dashView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView; the next onCreateView binds it again to the cached root.
        ButterKnife.reset(this);
    }
}
