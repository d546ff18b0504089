/*
 * Screen for forwarding a circle post. It reads the post and the intent action from the launching
 * intent, then shows the owner's name, the owner's avatar and the post text. When the title's
 * complete button is pressed, it passes the user's trimmed text to CircleForwardController. The
 * controller reports back through onExecute, which either returns the forwarded post to the caller
 * or simply closes the screen.
 */
package com.app.sportsocial.ui.circle;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.ui.circle.controller.CircleForwardController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CircleForwardActivity extends BaseActivity implements ExecutionListener {

	/**
	 * These fields are package-private so the generated injector can assign them directly.
	 */
	EditText contentEdit;
	SimpleDraweeView friendPhoto;
	TextView friendName;
	TextView commentText;
	RelativeLayout rootLayout;

	/**
	 * Holds the launching intent's action; the value "lists" selects the return-with-result path
	 * in onExecute.
	 */
	private String action;
	CircleForwardController controller;
	CircleBean circle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_circle_forward);
		ButterKnife.inject(this);
		
		initTitleBar();
		// onRefresh must run before initViews, because bindCircle reads the circle field that
		// onRefresh loads.
		onRefresh();
		initViews();
	}

	private void onRefresh() {
		action = this.getIntent().getAction();
		controller =new CircleForwardController(this, dataManager);
		// The launching intent must carry a "circle" extra, since its extras are read without a
		// null check.
		circle = (CircleBean) getIntent().getExtras().get("circle");
		controller.setCircle(circle);
		controller.setExecutionListener(this);
	}

	private void initViews() {
		titleBar.setText(R.string.circle_forward_title);
		titleComplete.setText(R.string.apply);
		
		bindCircle(circle);
		titleBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppUtil.goBack(getSelf());
			}
		});
		
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AppUtil.hideKeyboard(getSelf());
				// Returning false leaves the touch unconsumed, so child views still receive it
				// after the keyboard is hidden.
				return false;
			}
		});
		
		friendPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("user", circle.getOwner());
				CircleForwardActivity.this.openActivity(CircleListActivity.class, bundle, false);
			}
			
		});
		
		titleComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Surrounding whitespace is trimmed, but an empty string is still passed on to the
				// controller.
				String content = contentEdit.getText().toString().trim();
				controller.forward(content);
			}
		});
	}

	private void bindCircle(CircleBean circle) {
		// A null circle leaves the views as the layout defines them.
		if (circle == null) return;
		if (circle.getOwner() != null) {
			friendName.setText(circle.getOwner().getRemarkName());
			ImageUrl.load(circle.getOwner().getAvatar(), friendPhoto, R.mipmap.head_default);
		} else {
			friendName.setText("");
			ImageUrl.loadResource(R.mipmap.head_default, friendPhoto);
		}
		
		// The post text is shown whether or not an owner exists.
		commentText.setText(circle.getContent());
	}

	@Override
	public void onExecute(String result) {
		dataManager.showToast(R.string.forward_success);
		// When started from the circle list, hand the forwarded circle back to it
		if (action != null && action.equals("lists")) {
			// The controller's result string is parsed as JSON into a CircleBean.
			CircleBean circle = JSON.parseObject(result, CircleBean.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("circle", circle);
			bundle.putBoolean("isForward", true);
			// The bundle carries the parsed circle together with the isForward flag set to true.
			this.finishWithExtras(bundle, 50);
		} else {
			// Any other action, including none, closes the screen without returning data.
			this.finishActivity();
		}
	}
}
