/*
 * Maps status strings onto TextViews for invite items, contact items and order items, choosing the
 * text, text colour, background and which action buttons show. An unknown invite status is shown
 * verbatim, while an unknown order status gets a generic label with both buttons hidden.
 */
package com.app.sportsocial.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.sportsocial.model.contact.ContactBean;
import com.app.sportsocial.model.user.UserInviteBean;
import com.cloudrui.sportsocial.R;

public class StatusUtil {

	/**
	 * 通过状态设置界面user_invite_item上的view状态
	 * 
	 * @param c
	 * @param userInviteBean
	 * @param tvStatus
	 * @param tvAction
	 */
	public static void setInviteStatus(Context c, UserInviteBean userInviteBean, TextView tvStatus,
			TextView tvAction) {
		// The action button starts hidden, and only the UN_HANDLED, non-CONTACT branch shows it
		// again.
		tvAction.setVisibility(View.GONE);
		String status = userInviteBean.getNotificationStatus();
		if (status == null) {
			// A null status only clears the text; colour and background from a previous call stay
			// as they were.
			tvStatus.setText("");
			return;
		}
		if (status.equals("UN_HANDLED")) {
			// src is null-checked first so equals is never called on null, and a null src falls to
			// the else branch.
			if (userInviteBean.getSrc() !=null && userInviteBean.getSrc().equals("CONTACT")) {
				tvStatus.setText(R.string.invite_add);
				tvStatus.setBackgroundResource(R.drawable.corners_grey);
				tvStatus.setTextColor(c.getResources().getColor(R.color.foot_black));
			} else {
				tvStatus.setText(R.string.invite_unhandle);
				tvStatus.setBackgroundResource(R.drawable.corners_range);
				tvStatus.setTextColor(Color.WHITE);
				tvAction.setVisibility(View.VISIBLE);
			}
		} else if (status.equals("ADDED")) {
			tvStatus.setText(R.string.invite_added);
			tvStatus.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvStatus.setBackgroundResource(0);
		} else if (status.equals("WAITING")) {
			tvStatus.setText(R.string.invite_waiting);
			tvStatus.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvStatus.setBackgroundResource(0);
		} else if (status.equals("IGNORED")) {
			tvStatus.setText(R.string.invite_already_ignored);
			tvStatus.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvStatus.setBackgroundResource(0);
		} else {
			// Any other status string is displayed raw in the grey style.
			tvStatus.setText(status);
			tvStatus.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvStatus.setBackgroundResource(0);
		}
	}

	// contact_item上button状态设置
	public static void setContactInviteStatus(Context c, ContactBean contactBean,
			TextView tvInvite) {
		// isFriend is a String, and only the exact lowercase "true" counts as a friend; getExt()
		// must be non-null.
		if (contactBean.getExt().getIsFriend() != null
				&& contactBean.getExt().getIsFriend().equals("true")) {
			tvInvite.setText(R.string.invite_added);
			tvInvite.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvInvite.setBackgroundResource(0);
		} else {
			// For a non-friend, an invitation already sent shows waiting; otherwise the grey add
			// button shows.
			if (contactBean.getExt().isInvited()) {
				tvInvite.setText(R.string.invite_waiting);
				tvInvite.setTextColor(c.getResources().getColor(R.color.foot_grey));
				tvInvite.setBackgroundResource(0);
			} else {
				tvInvite.setText(R.string.invite_add);
				tvInvite.setBackgroundResource(R.drawable.corners_grey);
				tvInvite.setTextColor(c.getResources().getColor(R.color.foot_black));
			}
		}
	}

	public static void setInviteButton(Context c, ContactBean contactBean, TextView tvInvite) {
		// Unlike setContactInviteStatus, friendship is not consulted here; only the invited flag
		// picks between waiting and invite.
		if (contactBean.getExt().isInvited()) {
			tvInvite.setText(R.string.invite_waiting);
			tvInvite.setTextColor(c.getResources().getColor(R.color.foot_grey));
			tvInvite.setBackgroundResource(0);
		} else {
			tvInvite.setText(R.string.invite_invite);
			tvInvite.setBackgroundResource(R.drawable.corners_range);
			tvInvite.setTextColor(Color.WHITE);
		}
	}

	public static void setOrderStatus(Context c, String orderStatus, TextView tvStatus,
			TextView tvPay, TextView tvCancel, String type) {
		// Both buttons start visible and each branch hides what does not apply; orderStatus must
		// be non-null because equals is called on it.
		tvCancel.setVisibility(View.VISIBLE);
		tvPay.setVisibility(View.VISIBLE);

		if (orderStatus.equals("WAITING_FOR_PAY")) {
			tvStatus.setText(R.string.order_waiting_for_pay);
			tvPay.setText(R.string.pay);
			tvCancel.setText(R.string.cancel);
		} else if (orderStatus.equals("PAID")) {
			tvStatus.setText(R.string.order_paid);
			tvPay.setVisibility(View.GONE);
			tvCancel.setText(R.string.cancel);
		} else if (orderStatus.equals("COMPLETE")) {
			tvStatus.setText(R.string.order_complete);
			// Only a completed SportTimeOrder offers actions, reusing tvPay as rate and tvCancel
			// as delete; other completed types hide both.
			if (type != null && type.equals("SportTimeOrder")) {
				tvPay.setText(R.string.rate);
				tvCancel.setText(R.string.delete);
			} else {
				tvPay.setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
			}
		} else if (orderStatus.equals("CANCELED_BEFORE_PAY") ||
				orderStatus.equals("CANCELED_AFTER_PAY_BY_USER") ||
				orderStatus.equals("CANCELED_AFTER_PAY_BY_VENUE")) {
			// All three cancel statuses, including cancellation before payment, share the
			// order_canceled_after_pay label.
			tvStatus.setText(R.string.order_canceled_after_pay);
			tvPay.setVisibility(View.GONE);
			tvCancel.setText(R.string.delete);
		} else if (orderStatus.equals("BOOK_SUCCESS")) {
			tvStatus.setText(R.string.order_book_success);
			tvPay.setVisibility(View.GONE);
			tvCancel.setText(R.string.cancel);
		} else if (orderStatus.equals("REFUNDING")) {
			tvStatus.setText(R.string.order_refunof);
			tvPay.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
		} else {
			tvStatus.setText(R.string.order_no_status);
			tvCancel.setVisibility(View.GONE);
			tvPay.setVisibility(View.GONE);
		}
	}

}
