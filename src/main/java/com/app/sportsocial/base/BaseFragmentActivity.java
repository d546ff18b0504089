package com.app.sportsocial.base;

import android.view.View;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

/**
 * Base of the screens that host fragments: BaseActivity's members, with initBar for the title
 * bar and its "more" button.
 */
public class BaseFragmentActivity extends BaseActivity {
    protected TextView titleMore;

    /**
     * Finds the title bar views as initTitleBar does, and titleMore.
     */
    protected void initBar() {
        initTitleBar();
        titleMore = (TextView) findViewById(R.id.titleMore);
    }

    /**
     * The whole title bar (id titleLayout).
     */
    protected View getTitleView() {
        return findViewById(R.id.titleLayout);
    }

    public BaseFragmentActivity getSelf() {
        return this;
    }
}
