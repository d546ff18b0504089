/*
 * Hides or shows a tab from list scrolling. Index 0 always ends shown. Otherwise scrollY sums the
 * deltaY values that move toward the other state, and once the sum passes 20 either way it calls
 * onHide or onShow once and resets.
 */
package com.app.sportsocial.listener;

/**
 * 根据listview滑动状态隐藏tab
 */
public abstract class HidenTabListener {
	private float scrollY;
	private boolean shown;

	public abstract void onHide();

	public abstract void onShow();

	public void onScroll(int index, float deltaY) {
		if (index == 0) {
			if (!shown) {
				onShow();
				shown = true;
			}
		} else if (-scrollY > 20 && shown) {
			onHide();
			shown = false;
			scrollY = 0;
		} else if (-scrollY < -20 && !shown) {
			onShow();
			shown = true;
			scrollY = 0;
		}
		if ((!shown && deltaY > 0) || (shown && deltaY < 0)) {
			scrollY += deltaY;
		}
	}
}
