/*
 * Plain SimpleDraweeView subclass that adds no behaviour. Its two constructors forward to the
 * superclass so it can be inflated from XML with or without a default style.
 */
package com.app.sportsocial.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class InstrumentedDraweeView extends SimpleDraweeView {

    public InstrumentedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


}
