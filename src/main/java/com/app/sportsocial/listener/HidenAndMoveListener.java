/*
 * Tracks how far a list header has scrolled and reports each change to a subclass through
 * onOffsetChanged. setSizes must be called first. onScroll derives the offset from the header's
 * bottom, and updateOffset clamps it between 0 and visibleHeight minus totalHeight.
 */
package com.app.sportsocial.listener;

import android.view.View;
import android.widget.AbsListView;

/**
 * 同时滑动listview的header和控制顶部隐藏
 */
public abstract class HidenAndMoveListener {

	// 总的高度和可显示的高度
	private int totalHeight;
	private int visibleHeight;

	private boolean moved;
	private int lastOffset;
	// 偏移量
	private int offset = 0;
	// 是否显示在屏幕上
	private boolean isShown = true;

	public void setSizes(int totalHeight, int visibleHeight) {
		this.totalHeight = totalHeight;
		this.visibleHeight = visibleHeight;
	}

	public abstract void onOffsetChanged(int offsetY);

	// 滑动状态改变时
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void onScroll(int topY, View headView) {
		if (headView.getTop() == 0 && headView.getBottom() == 0) {
			return;
		}
		// Example: totalHeight 300, visibleHeight 100 and a header bottom at 150 give an offset of
		// -150. updateOffset keeps -150 unless topY is above 0, which snaps it to -200.
		offset = headView.getBottom() - totalHeight;
		updateOffset(topY, headView);
		if (lastOffset != offset) {
			onOffsetChanged(offset);
		}
		lastOffset = offset;
	}

	// 更新偏移量时
	private void updateOffset(final int topY, View headView) {
		if (offset >= 0) {
			offset = 0;
			isShown = true;
		} else if (offset <= -totalHeight + visibleHeight) {
			offset = -totalHeight + visibleHeight;
			isShown = false;
		} else {
			if (topY > 0) {
				offset = -totalHeight + visibleHeight;
				isShown = false;
			}
		}
	}

	public boolean isOffsetChanged() {
		moved = offset != -totalHeight + visibleHeight;
		return moved;
	}
}
