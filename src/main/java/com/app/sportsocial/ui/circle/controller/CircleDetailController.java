/*
 * Drives one feed post's detail screen: it fetches the post by id, then lets the user praise the
 * post, praise a reply or favorite the post, each through one HTTP request whose success callback
 * updates state or shows a toast. setListeners must run before loadDetail or praiseFeed, and
 * setCircle and setIndicatorData before praiseFeed, because those callbacks use the listeners,
 * circle, indicator and itemTexts with no null checks. The praised flag becomes true only through
 * a successful praiseFeed or through setPraised.
 */
package com.app.sportsocial.ui.circle.controller;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.base.BaseFragmentActivity;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.circle.ViewPagerIndicator;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CircleDetailController extends BaseController {

	CircleBean circle;	// 视图中的数据
	ArrayList<UserBean> praiseUsers = new ArrayList<UserBean>();	// 点赞用户集合
	/**
	 * Set to true by a successful praiseFeed; read it through isPraised.
	 */
	boolean praised;
	ExecutionListener executionListener;
	ResultListener resultListener;

	ViewPagerIndicator indicator;
	List<String> itemTexts;

	public CircleDetailController(BaseActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public CircleDetailController(BaseFragmentActivity activity, DataManager dataManager) {
		super(activity, dataManager);
	}

	public void setListeners(ResultListener resultListener, ExecutionListener executionListener) {
		this.resultListener = resultListener;
		this.executionListener = executionListener;
	}

	public void setCircle(CircleBean circle) {
		this.circle = circle;
	}

	public void setIndicatorData(ViewPagerIndicator indicator, List<String> itemTexts){
		this.indicator = indicator;
		this.itemTexts = itemTexts;
	}

	/**
	 * The id goes into the path, e.g. id 42 gives api/sportsFeed/42, and the request sends only
	 * the ordered map that retrofit creates.
	 */
	public void loadDetail(String sportsFeedId) {
		LinkedHashMap<String, String> map = retrofit.createOrderedParamMap();
		String method = "api/sportsFeed/" + sportsFeedId;
		retrofit.setLoading(true);
		api.httpGet(method, token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				CircleBean detail = JSON.parseObject(result, CircleBean.class);
				// Replaces the stored praise users with the list from this response instead of
				// merging into the old list.
				praiseUsers = detail.getPraiseUserList();
				resultListener.onResult(detail);
			}
		});
	}

	/**
	 * Sends the id of the circle given to setCircle, so setCircle must come first.
	 */
	public void praiseFeed() {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("id", circle.getId());	// feedId
		retrofit.setLoading(true);
		api.httpPost("api/sportsFeed/praise", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				dataManager.showToast(R.string.circle_zan_success);
				// Adds one to the local count instead of fetching the post again, e.g. 7 becomes
				// 8.
				final int praise = circle.getPraise() + 1;
				circle.setPraise(praise);
				// Rewrites the fifth indicator title (index 4) from R.string.circle_zan and the
				// new count, so itemTexts needs at least five entries.
				itemTexts.set(4,activity.getString(R.string.circle_zan,circle.getPraise()));
				indicator.updateTitles(itemTexts);
				praised=true;
				executionListener.onExecute(result);
			}
		});
	}

	/**
	 * Praises a reply by its own id; on success only a toast appears, and no count or listener
	 * changes.
	 */
	public void praiseReply(String replyId) {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("id", replyId);
		retrofit.setLoading(true);
		api.httpPost("api/reply/praise", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				dataManager.showToast(R.string.circle_zan_success);
			}
		});
	}

	/**
	 * Favorites the current circle; success only shows a toast.
	 */
	public void addFavorite() {
		HashMap<String, String> map = retrofit.createOrderedParamMap();
		map.put("id", circle.getId());	// feedId
		retrofit.setLoading(true);
		api.httpPost("api/sportsFeed/addFavorite", token, map, new ActivityCallback(retrofit) {
			protected void onMessage(String result) {
				super.onMessage(result);
				dataManager.showToast(R.string.circle_collect_success);
			}
		});
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}
}
