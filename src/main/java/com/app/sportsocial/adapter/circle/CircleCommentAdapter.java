/*
 * Fills adapter_circle rows from comment beans, each with a like label, text content, the owner's
 * name and avatar, the send time and an image strip drawn by CircleLayout. Colour and margin are
 * read once in the constructor, and the margin is handed to each CircleLayout when its holder is
 * built. Clicks pass the bound position to the optional CircleListener. The listener field is read
 * when the click happens, so calling setListener later still reaches rows that already exist.
 * setItems keeps the local comments list in step with the base adapter's list.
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
import com.app.sportsocial.model.circle.CircleCommentBean;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleCommentAdapter extends BaseViewAdapter<CircleCommentBean> {

	public static class Holder extends ViewHolder {
		public TextView attentView;
		public TextView nameView;
		public TextView phoneTypeView;
		public TextView contentView, extraView;
		public RatingBar ratingBar;
		public SimpleDraweeView photoView;
		CircleLayout circleLayout;

		protected Holder(
				com.app.sportsocial.adapter.circle.CircleCommentAdapter circleCommentAdapter) {
			this.adapter = circleCommentAdapter;
		}

		final CircleCommentAdapter adapter;

	}

	protected List<CircleCommentBean> comments;
	private int textColor;
	private int imageMargin;

	public CircleCommentAdapter(Context context,
			List<CircleCommentBean> list, DataManager dataManager) {
		super(context, dataManager, list);
		// Same list as the one given to the base adapter; bindView and getCount read this
		// reference.
		comments = list;
		initDimens();
	}

	/**
	 * Uses the base adapter's context, so it must run after super(...). It must also run before
	 * any holder is built, because createHolder needs imageMargin.
	 */
	private void initDimens() {
		textColor = context.getResources().getColor(R.color.foot_range);
		imageMargin = context.getResources().getDimensionPixelSize(
				R.dimen.circle_img_margin);
	}

	CircleListener listener;

	public void setListener(CircleListener listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_circle;
	}

	@Override
	public ViewHolder createHolder(View view, int position) {
		Holder holder = new Holder(this);
		holder.attentView = (TextView) view.findViewById(R.id.attent);
		holder.nameView = (TextView) view.findViewById(R.id.tvFriendname);
		holder.phoneTypeView = (TextView) view
				.findViewById(R.id.tvPhoneType);
		holder.contentView = (TextView) view.findViewById(R.id.tvContent);
		holder.photoView = (SimpleDraweeView) view
				.findViewById(R.id.ivFriendPhoto);
		holder.circleLayout = (CircleLayout) view
				.findViewById(R.id.circleLayout);
		// Each new row's image strip is set up once here with the margin that initDimens already
		// resolved.
		holder.circleLayout.init(dataManager, imageMargin);
		return holder;
	}

	@Override
	public void bindView(View view, final int i,
			ViewHolder viewHolder) {
		final Holder holder = (Holder) viewHolder;
		CircleCommentBean comment = comments.get(i);
		// When the comment is not selected, the like label is restyled in full: no background, the
		// stored colour, the like text and 14sp. A recycled row therefore never keeps another
		// row's styling. When it is selected, the label is hidden.
		if (!comment.isSelect()) {
			holder.attentView.setVisibility(View.VISIBLE);
			holder.attentView.setBackgroundResource(0);
			holder.attentView.setTextColor(textColor);
			holder.attentView.setText(R.string.zan);
			holder.attentView.setTextSize(14.0F);
		} else
			holder.attentView.setVisibility(View.GONE);

		// The text is cleared as well as hidden, so a recycled row keeps no old content.
		if (!TextUtils.isEmpty(comment.getContent())) {
			holder.contentView.setText(emptyIfNull(comment.getContent()));
			holder.contentView.setVisibility(View.VISIBLE);
		} else {
			holder.contentView.setText("");
			holder.contentView.setVisibility(View.GONE);
		}

		// A null owner gives a blank name and the default head image loaded as a resource.
		if (comment.getOwner() != null) {
			holder.nameView.setText(emptyIfNull(comment.getOwner()
					.getRemarkName()));
			ImageUrl.loadUrl(comment.getOwner().getAvatar(), holder.photoView,
					R.mipmap.head_default);
		} else {
			holder.nameView.setText("");
			ImageUrl.loadResource(R.mipmap.head_default, holder.photoView);
		}
		holder.phoneTypeView.setText(emptyIfNull(comment.getSendTime()));
		// A null or empty resource list hides the strip. Otherwise the listener is passed on
		// before the images are set.
		if (comment.getResourcesList() != null
				&& comment.getResourcesList().size() > 0) {
			holder.circleLayout.setListener(listener);
			holder.circleLayout.setView(comment.getResourcesList());
			holder.circleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.circleLayout.setVisibility(View.GONE);
		}
		// New click handlers are made on every bind and capture that bind's position i, so a click
		// always reports the position the view was last bound to.
		holder.attentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShareClick(i, holder.attentView);
				}
			}
		});
		holder.photoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteClick(i);
				}
			}
		});

	}

	@Override
	public void setItems(List<CircleCommentBean> list) {
		super.setItems(list);
		comments = list;
	}

	@Override
	public int getCount() {

		// Calls size() on the list directly, so a null list here throws NullPointerException.
		return comments.size();
	}

}
