/*
 * Binds the login screen's views into LoginActivity's package-private fields and clears them
 * again. It is reached through ButterKnife.inject(this) in LoginActivity.onCreate, so it must run
 * after setContentView has set the layout.
 */
package com.app.sportsocial.ui.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class LoginActivity$$ViewInjector implements butterknife.ButterKnife.Injector<LoginActivity> {
  /**
   * Each view is looked up by id inside source. If an id is missing, findRequiredView fails and
   * names the quoted field, so the layout must contain all eight ids.
   */
  public void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    target.emailPhoneEdit = (ClearEditText) finder.findRequiredView(source, R.id.emailPhone, "field 'emailPhone'");
    target.passwordEdit = (ClearEditText) finder.findRequiredView(source, R.id.oneTenPassword, "field 'oneTenPassword'");
    target.forgotPasswordView = (TextView) finder.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword'");
    target.finishView = (TextView) finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.weChatView = (ImageView) finder.findRequiredView(source, R.id.weChat, "field 'weChat'");
    target.weiBoView = (ImageView) finder.findRequiredView(source, R.id.weiBo, "field 'weiBo'");
    target.qqView = (ImageView) finder.findRequiredView(source, R.id.qq, "field 'qq'");
    // The field name differs from the id here: rootView is bound from tracerouteRootview.
    target.rootView = (RelativeLayout) finder.findRequiredView(source, R.id.tracerouteRootview, "field 'tracerouteRootview'");
  }

  /**
   * Sets every bound field to null so the activity no longer references its views.
   */
  public void reset(LoginActivity target) {
    target.emailPhoneEdit = null;
    target.passwordEdit = null;
    target.forgotPasswordView = null;
    target.finishView = null;
    target.weChatView = null;
    target.weiBoView = null;
    target.qqView = null;
    target.rootView = null;
  }
}
