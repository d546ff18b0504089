/*
 * Hosts four MyEventFragment tabs, for created, registered, invited and collected events, in a
 * view pager with a tab indicator. Titles are built before the adapter since getCount and each
 * fragment's newInstance read them. The fragment fields cache pages as getFragmentAt creates them,
 * and existing fragments are returned without reloading. refreshRegistered lets outside code
 * reload the registered tab through its cached field.
 */
package com.app.sportsocial.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.app.sportsocial.ui.my.fragment.MyEventFragment;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.Arrays;
import java.util.List;

public class MyEventActivity extends BaseFragmentActivity implements ViewPagerIndicator.PageChangeListener {

    ViewPagerIndicator indicator;
    ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    List<String> titles;
    // 这四个Fragment是在ViewPager中的
    private MyEventFragment createFragment, registerFragment, inviteFragment, collectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        ButterKnife.inject(this);
        initBar();
        initTitles();
        initViews();
    }

    private void initTitles() {
        // The order fixes tab positions 0 to 3, which the switch in getFragmentAt relies on.
        String[] titleStrings = { getString(R.string.my_event_create), getString(R.string.my_event_regist),
                getString(R.string.my_event_invite), getString(R.string.my_event_collect) };
        titles = Arrays.asList(titleStrings);
    }

    private void initViews() {
        titleText.setText(R.string.my_1);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for the position, so this is
                // where the cache fields get filled.
                return getFragmentAt(position, null);
            }
        };
        // A limit of 3 keeps up to three pages on either side of the current one, which with four
        // tabs is every page.
        viewPager.setOffscreenPageLimit(3); // 保存页卡数量设置为3，即全部保存
        indicator.setTabItemTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        indicator.bindViewPager(viewPager,0);

        indicator.setOnPageChangeListener(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());
            }
        });
    }

    /**
     * Indices outside 0 to 3 return null; the intent parameter is not read.
     */
    public Fragment getFragmentAt(int i, Intent intent){
        Fragment fragment = null;
        switch (i) {
            case 0:
                createFragment = getOrCreateFragment(createFragment, i);
                fragment = createFragment;
                break;
            case 1:
                registerFragment = getOrCreateFragment(registerFragment, i);
                fragment = registerFragment;
                break;
            case 2:
                inviteFragment = getOrCreateFragment(inviteFragment, i);
                // The invite fragment receives this activity on every request, not only when first
                // created.
                inviteFragment.setActivity(this);
                fragment = inviteFragment;
                break;
            case 3:
                collectFragment = getOrCreateFragment(collectFragment, i);
                fragment = collectFragment;
                break;
        }
        return fragment;
    }

    /**
     * Creates a fragment only when the cached one is null; an existing one comes back unchanged,
     * with no reload.
     */
    private MyEventFragment getOrCreateFragment(MyEventFragment fragment, int i) {
        if (fragment == null) {
            fragment = MyEventFragment.newInstance(titles.get(i));
        }
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing until getFragmentAt has filled registerFragment, for example when the pager has
     * not yet asked for tab 1.
     */
    public void refreshRegistered() {
        if (registerFragment != null) {
            registerFragment.onRefresh();
        }
    }
}
