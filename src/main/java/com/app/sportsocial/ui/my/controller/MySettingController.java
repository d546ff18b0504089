/*
 * Fetches the signed-in user's profile from the server and copies its fields into a list of titled
 * settings rows, then gives the rows to the adapter. setAdapter and setTitles must be called
 * before loadProfile, because the response handler reads both fields. Each row's order number
 * chooses the profile field that fills it, through getItemText. The parsed profile is also saved
 * through UserUtil before the adapter is refreshed.
 */
package com.app.sportsocial.ui.my.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.my.MySettingAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MySettingController extends BaseController implements Const {

    public MySettingController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
    }

    MySettingAdapter adapter;

    public void setAdapter(MySettingAdapter adapter) {
        this.adapter = adapter;
    }

    ArrayList<TvTitle> titles;

    public void setTitles(ArrayList<TvTitle> titles) {
        this.titles = titles;
    }

    public void loadProfile() {
        LinkedHashMap<String, String> params = retrofit.createOrderedParamMap();
        retrofit.setLoading(true);
        api.httpGet("api/user/myProfile", token, params, new ActivityCallback(retrofit) {
            @Override
            protected void onMessage(String message) {
                super.onMessage(message);
                UserBean bean = JSON.parseObject(message, UserBean.class);
                // Rows are matched by their order value, not by their index, so the list can be in
                // any sequence; orders 2 and 4 and any unlisted order get null and keep whatever
                // content they already had.
                for (int i = 0; i < titles.size(); i++) {
                    int order = titles.get(i).getOrder();
                    String text = getItemText(bean, order);
                    if (text != null) {
                        titles.get(i).setContent(text);
                    }
                }
                UserUtil.saveUser(dataManager, bean);
                adapter.setItems(titles);
            }
        });
    }

    // Returns null for orders that have no matching profile field
    final String getItemText(UserBean bean, int order) {
        String text = null;
        switch (order) {
            case 0:
                // The avatar row shows the 280x280 picture URL, or an empty string when there is
                // no picture.
                text = getPictureUrl(bean.getAvatar());
                break;
            case 1:
                text = emptyIfNull(bean.getUsername());
                break;
            case 3:
                text = emptyIfNull(bean.getEmail());
                break;
            case 5:
                text = emptyIfNull(bean.getAddress());
                break;
            case 6:
                text = emptyIfNull(bean.getMobile());
                break;
            case 7:
                // Starting from an empty string means a gender other than exactly "MALE" or
                // "FEMALE" blanks the row instead of leaving it unchanged.
                text = "";
                if (!TextUtils.isEmpty(bean.getGender())) {
                    if (bean.getGender().equals("MALE")) {
                        text = activity.getString(R.string.male);
                    } else if (bean.getGender().equals("FEMALE")) {
                        text = activity.getString(R.string.female);
                    }
                }
                break;
            case 8:
                text = emptyIfNull(bean.getBirthDate());
                break;
            case 9:
                text = emptyIfNull(bean.getHeight());
                break;
            case 10:
                text = emptyIfNull(bean.getWeight());
                break;
            case 11:
                text = emptyIfNull(bean.getHobby());
                break;
            case 12:
                text = emptyIfNull(bean.getPersonalSign());
                break;
        }
        return text;
    }

    private String getPictureUrl(Picture pic) {
        // A null picture and a picture with an empty URL both give "", so the caller never
        // receives null from the avatar case.
        return pic == null || TextUtils.isEmpty(pic.getUrl_280_280()) ?
                "" : pic.getUrl_280_280();
    }

    private String emptyIfNull(String value) {
        // TextUtils.isEmpty treats null and "" alike, so this never returns null, and every field
        // routed through it always overwrites the row's content, even when that blanks it.
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
