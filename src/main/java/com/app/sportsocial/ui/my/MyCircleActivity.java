/*
 * Hosts two MyCircleFragment tabs, created and followed circles, in a view pager with a tab
 * indicator. Titles are built before the views because the adapter count and each fragment's
 * newInstance argument read them. The two fragment fields cache the pages: getFragmentAt creates a
 * page on its first request and reloads its circles on later ones, and onPageSelected relies on
 * this to refresh the selected tab. instantiateItem keeps the fields in step with fragments the
 * pager restores by itself.
 */
package com.app.sportsocial.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.app.sportsocial.ui.my.fragment.MyCircleFragment;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.Arrays;
import java.util.List;

public class MyCircleActivity extends BaseFragmentActivity implements ViewPagerIndicator.PageChangeListener {

    ViewPagerIndicator indicator;
    ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    List<String> titles;
    // 这两个Fragment是在ViewPager中的
    private MyCircleFragment createFragment, collectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        ButterKnife.inject(this);
        initBar();
        // initTitles must run before initViews, since getCount and getOrCreateFragment index into
        // titles.
        initTitles();
        initViews();
    }

    private void initTitles() {
        Bundle bundle = getIntent().getExtras();
        // 我创建的，我关注的
        String[] titleStrings = { getString(R.string.my_circle_create), getString(R.string.my_circle_collect) };
        // Index 0 is the create tab and 1 the collect tab, matching the cases in getFragmentAt.
        titles = Arrays.asList(titleStrings);
    }

    private void initViews() {
        titleText.setText(R.string.my_2);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for the
                // position, so this fills the cached field for that tab.
                return getFragmentAt(position, null);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated the pager hands back its restored fragments here
                // without calling getItem, so keep the per-tab fields pointing at them.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    createFragment = (MyCircleFragment) item;
                } else if (position == 1) {
                    collectFragment = (MyCircleFragment) item;
                }
                return item;
            }
        };
        // With two tabs, a limit of 2 keeps every page alive, so switching tabs never tears down a
        // fragment.
        viewPager.setOffscreenPageLimit(2); // 保存页卡数量设置为2，即全部保存
        indicator.setTabItemTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        // Starts the indicator and pager on tab 0, the create tab.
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
     * Returns null for any index other than 0 or 1; the intent parameter is not read.
     */
    private Fragment getFragmentAt(int i, Intent intent){
        Fragment fragment = null;
        switch (i) {
            case 0:
                createFragment = getOrCreateFragment(createFragment, i);
                fragment = createFragment;
                break;
            case 1:
                collectFragment = getOrCreateFragment(collectFragment, i);
                fragment = collectFragment;
                break;
        }
        return fragment;
    }

    /**
     * A null fragment is built with its tab title; an existing one reloads via loadCircles(false).
     * For example, a second request for tab 1 reloads collectFragment instead of making a new one.
     */
    private MyCircleFragment getOrCreateFragment(MyCircleFragment fragment, int i) {
        if (fragment == null) {
            fragment = MyCircleFragment.newInstance(titles.get(i));
        } else {
            fragment.loadCircles(false);
        }
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Called for its side effect: an existing fragment at this position reloads its circles,
        // while a missing one is created and cached but not handed to the pager.
        getFragmentAt(position, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
