package com.app.sportsocial.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.sportsocial.chat.video.util.RecyclingBitmapDrawable;

/**
 * 一种在显示状态改变时通知其 {@link RecyclingBitmapDrawable} 的 ImageView 控件。这就意味着当 ImageView 不再显示某个图形资源时，该资源可以被回收。
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 从窗口分离时设置 null，通知当前的 Drawable 不再显示
	 */
	@Override
	protected void onDetachedFromWindow() {
		// Passing null through the overridden setter marks the current drawable, and every layer
		// of a LayerDrawable, as no longer displayed before the view leaves the window, so it can
		// be recycled.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	/**
	 * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();

		// Call super to set new Drawable
		super.setImageDrawable(drawable);

		// Notify new Drawable that it is being displayed
		notifyDrawable(drawable, true);

		// Notify old Drawable so it is no longer being displayed
		notifyDrawable(previousDrawable, false);
	}

	/**
	 * 通知 {@link RecyclingBitmapDrawable}（或 {@link LayerDrawable} 中的每一层）其显示状态已改变。
	 *
	 * @param drawable 要通知的 Drawable
	 * @param isDisplayed 该 Drawable 是否正在由此 {@link ImageView} 显示
     */
	private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
		// instanceof is false for null, so an empty view or a cleared drawable is skipped. Layers
		// are walked recursively, so nested LayerDrawables are reached too.
		if (drawable instanceof RecyclingBitmapDrawable) {
			// The drawable is a RecyclingBitmapDrawable, so notify it
			((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
		} else if (drawable instanceof LayerDrawable) {
			// The drawable is a LayerDrawable, so recurse on each layer
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			// Layer count is read once. The loop only reads layers and never changes them.
			for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
				notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
			}
		}
	}
}
