/*
 * Binds the post detail activity's view fields to views in its inflated layout, and clears them
 * again. Each field is looked up by a fixed resource id.
 */
package com.app.sportsocial.ui.circle;

import com.cloudrui.sportsocial.R;

/**
 * The ButterKnife.inject(this) call in the activity's onCreate dispatches to this injector's
 * inject method.
 */
public class CircleDetailActivity$$ViewInjector implements butterknife.ButterKnife.Injector<com.app.sportsocial.ui.circle.CircleDetailActivity>
{
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description if
     * the id is not in the layout. So the layout must contain all eleven ids before onCreate can
     * continue. The sendTime field takes the view with id tvPhoneType.
     */
    public void inject(butterknife.ButterKnife.Finder finder, final com.app.sportsocial.ui.circle.CircleDetailActivity target, Object source)
    {
        target.viewPager = (android.support.v4.view.ViewPager)finder.findRequiredView(source, R.id.id_vp, "field 'idVp'");
        target.friendPhoto = (com.facebook.drawee.view.SimpleDraweeView)finder.findRequiredView(source, R.id.ivFriendPhoto, "field 'ivFriendPhoto'");
        target.friendName = (android.widget.TextView)finder.findRequiredView(source, R.id.tvFriendname, "field 'tvFriendname'");
        target.sendTime = (android.widget.TextView)finder.findRequiredView(source, R.id.tvPhoneType, "field 'tvPhoneType'");
        target.content = (android.widget.TextView)finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.circleLayout = (com.app.sportsocial.layout.CircleLayout)finder.findRequiredView(source, R.id.circleLayout, "field 'circleLayout'");
        target.indicator = (com.app.sportsocial.ui.circle.ViewPagerIndicator)finder.findRequiredView(source, R.id.idIndicator, "field 'idIndicator'");
        target.container = (android.widget.RelativeLayout)finder.findRequiredView(source, R.id.container, "field 'container'");
        target.forwardText = (android.widget.TextView)finder.findRequiredView(source, R.id.tvForward, "field 'tvForward'");
        target.commentText = (android.widget.TextView)finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.zanText = (android.widget.TextView)finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its views. Any later use
     * of these fields before another inject would dereference null.
     */
    public void reset(com.app.sportsocial.ui.circle.CircleDetailActivity target)
    {
        target.viewPager = null;
        target.friendPhoto = null;
        target.friendName = null;
        target.sendTime = null;
        target.content = null;
        target.circleLayout = null;
        target.indicator = null;
        target.container = null;
        target.forwardText = null;
        target.commentText = null;
        target.zanText = null;
    }
}
