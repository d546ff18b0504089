/*
 * Shows two pages of the event passed under "sportevent", one for registrations and one for
 * invitations, each a MatchInviteFragment in a pager with scrolling turned off and the tab
 * indicator and divider hidden. initData must run before initView, because the adapter's page
 * count and each fragment's title come from titles, and each new fragment receives the event.
 * Fragments are created lazily and cached in two fields. Selecting a page again reuses the cached
 * fragment and calls setLoading(false) on it.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.app.sportsocial.ui.circle.ViewPagerIndicator.PageChangeListener;
import com.app.sportsocial.ui.match.fragment.MatchInviteFragment;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.MyViewPager;
import com.cloudrui.sportsocial.R;

import java.util.Arrays;
import java.util.List;

public class MatchInviteActivity extends BaseFragmentActivity implements
		PageChangeListener {

	ViewPagerIndicator indicator;

	MyViewPager viewPager;
	TextView line;

	private EventBean event;

	List<String> titles;
	private MatchInviteFragment regFragment, inviteFragment;
	private FragmentPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_circle);
		ButterKnife.inject(this);
		initBar();
		initData();
		initView();
	}

	private void initData() {
		event = (EventBean) getIntent().getExtras().get("sportevent");
		titles = Arrays.asList(getString(R.string.match_regist_list),
				getString(R.string.match_invite_list));
	}

	private void initView() {
		titleBar.setText(R.string.match_regAndInv_title);

		// getCount follows titles, so the pager has two pages. getItem delegates to getFragment,
		// which returns null for any position other than 0 or 1.
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return titles.size();
			}

			@Override
			public Fragment getItem(int position) {
				return getFragment(position, null);
			}
		};
		viewPager.setScrollble(false);
		viewPager.setOffscreenPageLimit(1);
		line.setVisibility(View.GONE);
		indicator.setVisibility(View.GONE);
		indicator.setTabItemTitles(titles);
		viewPager.setAdapter(pagerAdapter);
		indicator.bindViewPager(viewPager, 0);
		indicator.setOnPageChangeListener(this);

		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Maps position 0 to the registration fragment and 1 to the invitation fragment, keeping each
	 * in its field; the intent argument is not read.
	 */
	private Fragment getFragment(int position, Intent intent) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			regFragment = getOrCreateFragment(regFragment, position);
			fragment = regFragment;
			break;
		case 1:
			inviteFragment = getOrCreateFragment(inviteFragment, position);
			fragment = inviteFragment;
			break;
		}
		return fragment;
	}

	private MatchInviteFragment getOrCreateFragment(
			MatchInviteFragment fragment, int position) {
		// A new fragment gets the event as a Parcelable argument under "sportevent" and the title
		// at the same position in titles. An existing one is only given setLoading(false) and
		// receives no new arguments.
		if (fragment == null) {
			fragment = MatchInviteFragment.newInstance(titles.get(position));
			Bundle bundle = new Bundle();
			bundle.putParcelable("sportevent", event);
			fragment.setArguments(bundle);
		} else {
			fragment.setLoading(false);
		}
		return fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		getFragment(position, null);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onBackPressed() {
		AppUtil.finishActivity(getSelf());
	}
}
