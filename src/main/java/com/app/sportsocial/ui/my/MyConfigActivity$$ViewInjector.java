/*
 * Binds MyConfigActivity's quitButton field to the quitLogin view in the given source and clears
 * it in reset.
 */
package com.app.sportsocial.ui.my;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class MyConfigActivity$$ViewInjector implements butterknife.ButterKnife.Injector<MyConfigActivity> {
  public void inject(ButterKnife.Finder finder, final MyConfigActivity target, Object source) {
    // The cast requires quitLogin to be a TextView or a subclass of it in the layout.
    target.quitButton = (TextView) finder.findRequiredView(source, R.id.quitLogin, "field 'quitLogin'");
  }

  public void reset(MyConfigActivity target) {
    target.quitButton = null;
  }
}
