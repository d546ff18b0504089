/*
 * Shows one cell with an avatar and a name for a user, or an add icon when the user's id is "-1".
 * bindListener must be called before bindUser, because it inflates the views that bindUser fills.
 * A tap sends either "add" or the cell's position as a string to the ExecutionListener.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EventAddLayout extends LinearLayout {

    private Context context;
    private SimpleDraweeView avatarView;
    private TextView nameView;

    ExecutionListener listener;

    public EventAddLayout(Context context) {
        super(context);
        this.context = context;
    }

    public EventAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindListener(ExecutionListener listener,int pictureSize) {
        this.listener = listener;
        setView(pictureSize);
    }

    /**
     * Each call inflates and adds another child, and the fields point to the newest one.
     */
    public void setView(int pictureSize) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_add, null);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        nameView = (TextView) view.findViewById(R.id.tvText);
        // The avatar is made square at pictureSize, and the name label is given the same width.
        ImageUtil.setViewSize(avatarView, pictureSize,pictureSize);
        ImageUtil.setViewSize(nameView, pictureSize,0);
        addView(view);
    }

    public void bindUser(final UserBean bean, final int position) {
        // "-1" is the id for the add-entry cell. A null id would throw NullPointerException here.
        if (bean.getId().equals(("-1"))) {
            ImageUrl.loadResource(R.mipmap.icon_addpic_focused, avatarView);
        } else {
            ImageUrl.loadUrl(bean.getAvatar(), avatarView, R.mipmap.head_default);
        }
        nameView.setText(bean.getRemarkName());
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getId().equals(("-1"))) {
                    listener.onExecute(("add"));
                } else {
                    // The position passed to bindUser is sent back as text so the listener can
                    // find the tapped user.
                    listener.onExecute(String.valueOf(position));
                }
            }
        });
    }
}
