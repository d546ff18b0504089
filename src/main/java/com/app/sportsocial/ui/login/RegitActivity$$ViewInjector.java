package com.app.sportsocial.ui.login;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class RegitActivity$$ViewInjector {
  /**
   * Fills each view field of RegitActivity from its layout id. line0 needs no cast because its
   * field is a plain View. The id term_services maps to termServicesView. A cast that does not
   * match the layout's view type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, RegitActivity target, Object source) {
    target.accountEdit = (ClearEditText) finder.a(source, R.id.account, "field 'account'");
    target.phoneEdit = (ClearEditText) finder.a(source, R.id.phone, "field 'phone'");
    target.verificationCodeEdit = (ClearEditText) finder.a(source, R.id.verificationCode, "field 'verificationCode'");
    target.codeView = (TextView) finder.a(source, R.id.code, "field 'code'");
    target.passwordOneEdit = (ClearEditText) finder.a(source, R.id.passwordOne, "field 'passwordOne'");
    target.passwordTwoEdit = (ClearEditText) finder.a(source, R.id.passwordTwo, "field 'passwordTwo'");
    target.finishView = (TextView) finder.a(source, R.id.finish, "field 'finish'");
    target.rootView = (RelativeLayout) finder.a(source, R.id.tracerouteRootview, "field 'tracerouteRootview'");
    target.text1View = (TextView) finder.a(source, R.id.text1, "field 'text1'");
    target.line0View = finder.a(source, R.id.line0, "field 'line0'");
    target.text2View = (TextView) finder.a(source, R.id.text2, "field 'text2'");
    target.commitCheckBox = (CheckBox) finder.a(source, R.id.commit, "field 'commit'");
    target.termServicesView = (TextView) finder.a(source, R.id.term_services, "field 'termServices'");
  }

  /**
   * Clears every field set by inject. Keep both lists the same when a view is added or removed, so
   * no view reference outlives the activity.
   */
  public static void reset(RegitActivity target) {
    target.accountEdit = null;
    target.phoneEdit = null;
    target.verificationCodeEdit = null;
    target.codeView = null;
    target.passwordOneEdit = null;
    target.passwordTwoEdit = null;
    target.finishView = null;
    target.rootView = null;
    target.text1View = null;
    target.line0View = null;
    target.text2View = null;
    target.commitCheckBox = null;
    target.termServicesView = null;
  }
}
