/*
 * Binds MyCodeActivity's codeImage field to the ivCode image view in the given source and clears
 * it in reset.
 */
package com.app.sportsocial.ui.my;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cloudrui.sportsocial.R;

public class MyCodeActivity$$ViewInjector implements butterknife.ButterKnife.Injector<MyCodeActivity> {
  public void inject(ButterKnife.Finder finder, final MyCodeActivity target, Object source) {
    // Fails with the quoted field name if the layout has no ivCode view.
    target.codeImage = (ImageView) finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
  }

  public void reset(MyCodeActivity target) {
    target.codeImage = null;
  }
}
