/*
 * Binds each CircleBean of the feed into an adapter_circle_list row showing owner name and avatar,
 * send time, text, an optional picture grid and three counters, and turns taps into calls on the
 * CircleListener given to setCircleListener. createHolder looks the views up once per inflated row
 * and initialises its CircleLayout with the DataManager and the image margin. bindView then
 * refills that same holder for whichever position the recycled row shows. The row's own click
 * handlers read the listener field at tap time and skip the call while it is null, but the picture
 * grid receives whatever listener is set when the row is bound.
 */
package com.app.sportsocial.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.layout.CircleLayout;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Feed rows: owner, time, text, picture grid and the forward / comment / praise bar. Callbacks
 * follow CircleListener's naming: forward is onCommentClick, comment onLikeClick, praise and the
 * action button onShareClick, the avatar onDeleteClick.
 */
public class CircleAdapter extends BaseViewAdapter<CircleBean> {

    /**
     * Views of one row, found once in createHolder and reused on every later bind of that row
     * view.
     */
    public static class Holder extends ViewHolder {
        public RatingBar ratingBar;
        public TextView extraView, attentView, nameView, phoneTypeView, contentView;
        public TextView actionButton, joinButton, distanceView, countView;
        public TextView forwardView, commentView, zanView;
        public SimpleDraweeView photoView;
        CircleLayout circleLayout;
    }

    private CircleListener listener;
    /**
     * Pixel size of circle_img_margin, read once in the constructor and handed to every row's
     * CircleLayout.
     */
    private int imageMargin;

    public CircleAdapter(Context context, DataManager dataManager, List<CircleBean> circles) {
        super(context, dataManager, circles);
        imageMargin = context.getResources().getDimensionPixelSize(R.dimen.circle_img_margin);
    }

    public void setCircleListener(CircleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_circle_list;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder();
        holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        holder.extraView = (TextView) view.findViewById(R.id.tvExtra);
        holder.photoView = (SimpleDraweeView) view.findViewById(R.id.ivFriendPhoto);
        holder.attentView = (TextView) view.findViewById(R.id.attent);
        holder.nameView = (TextView) view.findViewById(R.id.tvFriendname);
        holder.phoneTypeView = (TextView) view.findViewById(R.id.tvPhoneType);
        holder.contentView = (TextView) view.findViewById(R.id.tvContent);
        holder.actionButton = (TextView) view.findViewById(R.id.tvAction);
        holder.joinButton = (TextView) view.findViewById(R.id.tvJoin);
        holder.distanceView = (TextView) view.findViewById(R.id.tvDistance);
        holder.countView = (TextView) view.findViewById(R.id.tvCount);
        holder.forwardView = (TextView) view.findViewById(R.id.tvForward);
        holder.commentView = (TextView) view.findViewById(R.id.tvComment);
        holder.zanView = (TextView) view.findViewById(R.id.tvZan);
        holder.circleLayout = (CircleLayout) view.findViewById(R.id.circleLayout);
        // Done once per inflated row rather than per bind, because the holder, and with it this
        // layout, is reused for later positions.
        holder.circleLayout.init(dataManager, imageMargin);
        return holder;
    }

    @Override
    public void bindView(View view, final int position, ViewHolder viewHolder) {
        final Holder holder = (Holder) viewHolder;
        CircleBean circle = items.get(position);
        // Without an owner the name is blanked and the default avatar loaded, so a recycled row
        // never keeps the previous item's owner.
        if (circle.getOwner() != null) {
            holder.nameView.setText(emptyIfNull(circle.getOwner().getRemarkName()));
            ImageUrl.loadUrl(circle.getOwner().getAvatar(), holder.photoView, R.mipmap.head_default);
        } else {
            holder.nameView.setText("");
            ImageUrl.loadResource(R.mipmap.head_default, holder.photoView);
        }
        // phoneTypeView carries the send time.
        holder.phoneTypeView.setText(emptyIfNull(circle.getSendTime()));
        holder.contentView.setText(emptyIfNull(circle.getContent()));
        // TextUtils.isEmpty is true for both null and "", so the text view is hidden in either
        // case and shown otherwise.
        holder.contentView.setVisibility(TextUtils.isEmpty(circle.getContent()) ? View.GONE : View.VISIBLE);
        // The grid is shown only with at least one resource; its pictures and listener are set
        // again on each bind because a recycled grid still holds the previous item's.
        if (circle.getResourcesList() != null && circle.getResourcesList().size() > 0) {
            holder.circleLayout.setListener(listener);
            holder.circleLayout.setView(circle.getResourcesList());
            holder.circleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.circleLayout.setVisibility(View.GONE);
        }
        // Each counter is formatted by a string resource taking the count as its argument.
        holder.forwardView.setText(context.getString(R.string.circle_forward, circle.getForward()));
        holder.commentView.setText(context.getString(R.string.circle_comment, circle.getReply()));
        holder.zanView.setText(context.getString(R.string.circle_zan, circle.getPraise()));

        // Handlers are replaced on every bind so they capture the current position; a recycled row
        // would otherwise report the position it was first bound to.
        holder.forwardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCommentClick(position, v);
            }
        });
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLikeClick(position, v);
            }
        });
        // One handler serves both the praise label and the action button, so both report
        // onShareClick with the same position.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareClick(position, v);
            }
        };
        holder.zanView.setOnClickListener(share);
        holder.actionButton.setOnClickListener(share);
        // The avatar tap passes only the position, no view.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(position);
            }
        });
    }
}
