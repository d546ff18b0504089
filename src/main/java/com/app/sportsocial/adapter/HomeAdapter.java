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

	public HomeAdapter(Context paramContext, DataManager paramDataManager,
			List<HomeBean> paramList) {
		super(paramContext, paramDataManager, paramList);
		items = paramList; // 适配器数据
		// Two cells share each row (each is half the screen wide), so the row count is half the
		// item count; with fewer than two items it is zero and the division below throws.
		int listSize = paramList.size() / 2;

		int marginHeight = paramContext.getResources()
				.getDimensionPixelSize(R.dimen.height_05);// margin
		int tabHeight = paramContext.getResources().getDimensionPixelSize(
				R.dimen.home_tab_height);// tab的高度
		int bannerHeight = paramContext.getResources().getDimensionPixelSize(
				R.dimen.adver_height);// banner高度

		int statusHeight = paramDataManager.getStatusBarHeight(); // 状态栏高度
		halfWidth = paramDataManager.getScreenWidth(paramContext) / 2;
		int itemParentHeight = paramDataManager.getScreenHeight(paramContext)
				- tabHeight - bannerHeight - statusHeight - marginHeight; // 父的高度
		// Integer division drops the remainder, e.g. parent 1000 px over 3 rows gives 333 px per
		// row.
		itemHeight = itemParentHeight / listSize;// 一行高度
		// The last row takes what is left, 1000 - 2 * 333 = 334 px, so the rows fill the parent
		// exactly.
		lastItemHeight = itemParentHeight - (listSize - 1) * itemHeight; // 最后一行的高度包含减法误差
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_home;
	}

	@Override
	public ViewHolder createHolder(View paramView, int paramInt) {
		Holder holder = new Holder(this);
		holder.layout = (RelativeLayout) paramView.findViewById(R.id.layout);
		holder.titleView = (ImageView) paramView.findViewById(R.id.tvTitle);
		holder.badgeView = (ImageView) paramView.findViewById(R.id.jp);
		return holder;
	}

	@Override
	public void bindView(View paramView, int paramInt,
			com.app.sportsocial.adapter.parent.ViewHolder paramViewHolder) {
		Holder holder = (Holder) paramViewHolder;
		HomeBean bean = (HomeBean) items.get(paramInt);
		// The last two positions form the bottom row and get the remainder height; every other
		// cell uses the plain row height.
		if (paramInt != items.size() - 1 && paramInt != items.size() - 2) {
			// 非最后一行
			ImageUtil.setViewSize(holder.layout, halfWidth, itemHeight);
		} else {
			ImageUtil.setViewSize(holder.layout, halfWidth, lastItemHeight);
		}

		// Both branches set visibility so a recycled cell does not keep a badge from another item;
		// 8 is View.GONE.
		if (bean.getImageId() == R.mipmap.home_event) // 赛事
			holder.badgeView.setVisibility(View.VISIBLE);
		else
			holder.badgeView.setVisibility(8);

		holder.layout.setBackgroundResource(bean.getLayoutBgId());
		holder.titleView.setImageResource(bean.getImageId());
	}

	@Override
	public int getCount() {
		return sizeOf(items);
	}

}
