package com.app.sportsocial.ui.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class LoginActivity$$ViewInjector {
  /**
   * Assigns every view field of LoginActivity from its layout id. Each cast must match the view's
   * type in the layout, or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    target.emailPhoneEdit = (ClearEditText) finder.a(source, R.id.emailPhone, "field 'emailPhone'");
    target.passwordEdit = (ClearEditText) finder.a(source, R.id.oneTenPassword, "field 'oneTenPassword'");
    target.forgotPasswordView = (TextView) finder.a(source, R.id.forgotPassword, "field 'forgotPassword'");
    target.finishView = (TextView) finder.a(source, R.id.finish, "field 'finish'");
    target.weChatView = (ImageView) finder.a(source, R.id.weChat, "field 'weChat'");
    target.weiBoView = (ImageView) finder.a(source, R.id.weiBo, "field 'weiBo'");
    target.qqView = (ImageView) finder.a(source, R.id.qq, "field 'qq'");
    target.rootView = (RelativeLayout) finder.a(source, R.id.tracerouteRootview, "field 'tracerouteRootview'");
  }

  /**
   * Nulls exactly the fields set by inject. A view added there must also be cleared here.
   */
  public static void reset(LoginActivity target) {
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
