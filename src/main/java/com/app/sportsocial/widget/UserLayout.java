/*
 * A fixed-size avatar image with a small margin, filled from a user's avatar URL.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picked user's avatar in the strip of chosen friends.
 */
public class UserLayout extends FrameLayout {
    private final SimpleDraweeView avatarView;

    public UserLayout(Context context) {
        super(context);
        // 40 dp in px, e.g. density 3 gives 120 px with 15 px margins.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        avatarView = new SimpleDraweeView(context);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        addView(avatarView, params);
    }

    public void setUser(DataManager dataManager, UserBean user) {
        // The remark name serves as the view's content description for accessibility.
        setContentDescription(user.getRemarkName());
        ImageUrl.loadImage(user.getAvatar(), avatarView, R.mipmap.head_default);
    }
}
