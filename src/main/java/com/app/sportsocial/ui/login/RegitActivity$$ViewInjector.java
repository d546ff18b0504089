/*
 * Binds RegitActivity's thirteen views into its package-private fields after setContentView and
 * clears them in reset. It is triggered by ButterKnife.inject(this) in RegitActivity.onCreate.
 */
package com.app.sportsocial.ui.login;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.widget.ClearEditText;
import com.cloudrui.sportsocial.R;

public class RegitActivity$$ViewInjector implements butterknife.ButterKnife.Injector<RegitActivity> {
  /**
   * Every id is required: if the layout lacks one, findRequiredView fails and names the quoted
   * field, so inject throws instead of leaving a field null.
   */
  public void inject(ButterKnife.Finder finder, RegitActivity target, Object source) {
    target.accountEdit = (ClearEditText) finder.findRequiredView(source, R.id.account, "field 'account'");
    target.phoneEdit = (ClearEditText) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.verificationCodeEdit = (ClearEditText) finder.findRequiredView(source, R.id.verificationCode, "field 'verificationCode'");
    target.codeView = (TextView) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.passwordOneEdit = (ClearEditText) finder.findRequiredView(source, R.id.passwordOne, "field 'passwordOne'");
    target.passwordTwoEdit = (ClearEditText) finder.findRequiredView(source, R.id.passwordTwo, "field 'passwordTwo'");
    target.finishView = (TextView) finder.findRequiredView(source, R.id.finish, "field 'finish'");
    // Field names differ from ids here: rootView is bound from tracerouteRootview, and the
    // term_services id is reported as termServices.
    target.rootView = (RelativeLayout) finder.findRequiredView(source, R.id.tracerouteRootview, "field 'tracerouteRootview'");
    target.text1View = (TextView) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    // line0View is kept as a plain View, so no cast is applied.
    target.line0View = finder.findRequiredView(source, R.id.line0, "field 'line0'");
    target.text2View = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.commitCheckBox = (CheckBox) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.termServicesView = (TextView) finder.findRequiredView(source, R.id.term_services, "field 'termServices'");
  }

  /**
   * Sets all thirteen fields to null so the activity no longer holds references to its views.
   */
  public void reset(RegitActivity target) {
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
