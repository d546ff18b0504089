/*
 * Lays out the home grid two cells per row so that all the rows together fill the screen height
 * left after the tab bar, the banner, the status bar and one margin. The constructor reads these
 * sizes once and turns them into a cell width and two row heights. bindView picks a height by
 * position, then sets the cell's background and title image and whether the badge shows, all from
 * the bean. The list must hold at least two items: with fewer, the row count is 0 and the integer
 * division in the constructor throws ArithmeticException.
 */
package com.app.sportsocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.home.HomeBean;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;

import java.util.List;

/**
 * 主页面适配器
 */
public class HomeAdapter extends BaseViewAdapter<HomeBean> {

	/**
	 * Caches the three views that createHolder looks up once for each inflated row.
	 */
	static class Holder extends ViewHolder {
		final HomeAdapter adapter;
		RelativeLayout layout;// 包含背景颜色和文字
		ImageView titleView;// 文字
		ImageView badgeView;

		Holder(HomeAdapter homeAdapter) {
			adapter = homeAdapter;
		}
	}

	private List<HomeBean> items;
	private int halfWidth; // 屏幕宽度的一半
	private int itemHeight; // 一行的高度
	private int lastItemHeight; // 最后一行的高度

	public HomeAdapter(Context context, DataManager dataManager,
			List<HomeBean> list) {
		super(context, dataManager, list);
		items = list; // 适配器数据
		// Number of rows, rounded down, with two items per row.
		int listSize = list.size() / 2;

		int marginHeight = context.getResources()
				.getDimensionPixelSize(R.dimen.height_05);// margin
		int tabHeight = context.getResources().getDimensionPixelSize(
				R.dimen.home_tab_height);// tab的高度
		int bannerHeight = context.getResources().getDimensionPixelSize(
				R.dimen.adver_height);// banner高度

		int statusHeight = dataManager.getStatusBarHeight(); // 状态栏高度
		halfWidth = dataManager.getScreenWidth(context) / 2;
		int itemParentHeight = dataManager.getScreenHeight(context)
				- tabHeight - bannerHeight - statusHeight - marginHeight; // 父的高度
		// Integer division drops the remainder, so with a parent height of 1000 and 3 rows each
		// row gets 333.
		itemHeight = itemParentHeight / listSize;// 一行高度
		// The last row takes the leftover pixels so the rows add up to the parent height exactly:
		// 1000 - 2 * 333 = 334.
		lastItemHeight = itemParentHeight - (listSize - 1) * itemHeight; // 最后一行的高度包含减法误差
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_home;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
		holder.titleView = (ImageView) view.findViewById(R.id.tvTitle);
		holder.badgeView = (ImageView) view.findViewById(R.id.jp);
		return holder;
	}

	@Override
	public void bindView(View view, int position,
			com.app.sportsocial.adapter.parent.ViewHolder viewHolder) {
		Holder holder = (Holder) viewHolder;
		HomeBean bean = items.get(position);
		// The last two positions make up the last row, so only they get the adjusted height.
		if (position != items.size() - 1 && position != items.size() - 2) {
			// 非最后一行
			ImageUtil.setViewSize(holder.layout, halfWidth, itemHeight);
		} else {
			ImageUtil.setViewSize(holder.layout, halfWidth, lastItemHeight);
		}

		// Both branches set visibility so a recycled cell does not keep a badge from another item.
		if (bean.getImageId() == R.mipmap.home_event) // 赛事
			holder.badgeView.setVisibility(View.VISIBLE);
		else
			holder.badgeView.setVisibility(View.GONE);

		// Background and image are set on every bind, so a recycled cell always shows the current
		// bean's resources.
		holder.layout.setBackgroundResource(bean.getLayoutBgId());
		holder.titleView.setImageResource(bean.getImageId());
	}

	@Override
	public int getCount() {
		return sizeOf(items);
	}

}
