/*
 * Lets the user pick hobby tags from a list and saves the chosen tag ids to api/user/editProfile.
 * onRefresh builds the controller, the empty hobby list and the preselected names split from the
 * value extra. initViews then draws the still-empty grid, and loadTagList is called last, once the
 * listener and list exist. onResult replaces hobbies and redraws, and each tag's selection lives
 * in its UserHobbyBean, toggled by tapping its TextView. On success the joined names return to the
 * caller under the key title.
 */
package com.app.sportsocial.ui.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.listener.ExecutionListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.model.user.UserHobbyBean;
import com.app.sportsocial.ui.edit.controller.MutiSelectController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUtil;
import com.app.sportsocial.util.UserUtil;
import com.app.sportsocial.widget.GridLayout;
import com.cloudrui.sportsocial.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MutiSelectActivity extends BaseActivity implements ArrayResultListener , ExecutionListener{
    GridLayout gridLayout;
    /**
     * Tags currently shown; each bean's select flag is what the complete button reads when
     * building the submission.
     */
    ArrayList<UserHobbyBean> hobbies;
    private int titleRes, hintRes;
    private String initialValue;
    private MutiSelectController controller;
    /**
     * Names preselected from the value extra; null, not empty, when that extra is empty, which
     * rebuildTagViews checks.
     */
    private ArrayList<String> selectedTags;
    private int itemMinWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muti_select);
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initViews();
        // Runs after onRefresh, so the controller, its result listener and the non-null hobbies
        // list already exist.
        controller.loadTagList();
    }

    private void onRefresh() {
        controller =new MutiSelectController(this, dataManager);
        controller.setResultListener(this);
        hobbies=new ArrayList<>();
        itemMinWidth=getResources().getDimensionPixelSize(R.dimen.grid_min_width);
        Bundle bundle = getIntent().getExtras();
        titleRes = bundle.getInt("title");
        initialValue = bundle.getString("value");
        hintRes = bundle.getInt("hint");
        selectedTags=splitTags(initialValue);
    }
    /**
     * Splits on commas without trimming, so "a, b" yields "a" and " b", and " b" will not match a
     * tag named "b". Returns null for null or empty input.
     */
    private ArrayList<String> splitTags(String value) {
        ArrayList<String> result=null;
        if(!TextUtils.isEmpty(value)){
            result=new ArrayList<>();
            String[] strs=value.split(",");
            for(int i=0;i<strs.length;i++){
                result.add(strs[i]);
            }
        }
        return result;
    }

    private void initViews() {
        titleBar.setText(R.string.my_hobby_title);
        titleComplete.setText(R.string.complete);
        gridLayout.setListener(this);
        // hobbies is still empty here, so this only clears the grid; the tags appear when onResult
        // rebuilds it.
        rebuildTagViews();
        titleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtil.goBack(getSelf());
            }
        });
        titleComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Appends each selected tag's name and id followed by a comma, then drops the
                // final comma: selecting Run (id 3) and Swim (id 7) gives "Run,Swim" and "3,7".
                // With no tags loaded or none selected, it submits an empty name and id "0".
                if (hobbies!=null && hobbies.size()>0) {
                    StringBuffer nameBuff = new StringBuffer();
                    StringBuffer idBuff = new StringBuffer();
                        for(int i=0;i<hobbies.size();i++){
                            UserHobbyBean tag=hobbies.get(i);
                                if (tag.isSelect()) {
                                    nameBuff.append(tag.getTagName());
                                    nameBuff.append(",");
                                    idBuff.append(tag.getId());
                                    idBuff.append(",");
                                }
                        }
                        // A lone selected tag with an empty name leaves only "," (length 1), so it
                        // takes the same "0" path as no selection.
                        if (nameBuff.length() > 1) {
                            String result = nameBuff.toString().substring(0, nameBuff.length() - 1);
                            String resultId = idBuff.toString().substring(0,idBuff.length()-1);
                            // Only the ids are posted; the names are carried through to the result
                            // bundle.
                            submitTags("tagId", result,resultId);
                        }else{
                            submitTags("tagId", "","0");
                        }
                } else {
                    //只需要执行后台 离开这个页面了
                    submitTags("tagId", "","0");
                }
            }
        });
    }

    /**
     * Recreates one padded TextView per tag. Each rebuild resets every tag's flag from
     * selectedTags by name, which overrides any taps made before it.
     */
    private void rebuildTagViews() {
        gridLayout.removeAllViews();
        int dVer=getResources().getDimensionPixelSize(R.dimen.height_5);
        int dHor=getResources().getDimensionPixelSize(R.dimen.height_10);
        for(int i=0;i<hobbies.size();i++){
            final UserHobbyBean tag=hobbies.get(i);
            final TextView view=new TextView(getSelf());
            view.setText(tag.getTagName());
            view.setTextColor(getResources().getColor(R.color.foot_black));
            view.setPadding(dHor, dVer, dHor, dVer);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // A tag starts selected when its exact name is in selectedTags; foot_grey marks
            // selected and tip_color unselected.
            if (selectedTags!=null&&selectedTags.contains(tag.getTagName())) {
                tag.setIsSelect(true);
                view.setBackgroundColor(getResources().getColor(R.color.foot_grey));
            } else {
                tag.setIsSelect(false);
                view.setBackgroundColor(getResources().getColor(R.color.tip_color));
            }
            gridLayout.addView(view);
            // The closure captures this tag and view, so flipping the flag and the background
            // together keeps the display and the submitted state in step.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tag.isSelect()) {
                        view.setBackgroundColor(getResources().getColor(R.color.tip_color));
                        tag.setIsSelect(false);
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.foot_grey));
                        tag.setIsSelect(true);
                    }
                }
            });
        }

    }

    /**
     * Sends only ids under the given key; title is never posted and only reaches the result bundle
     * on success.
     */
    private void submitTags(String key, final String title,final String ids) {
        HttpMultiFile file = new HttpMultiFile(getSelf(), dataManager);
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put(key, ids);

        HashMap<String, ArrayList<File>> files = new HashMap<String, ArrayList<File>>();
        file.setShowLoading(true);
        file.upload(maps, files, "api/user/editProfile", new DefaultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The server's returned user replaces the stored user before the activity
                // finishes.
                UserBean user = JSON.parseObject(json, UserBean.class);
                UserUtil.saveUser(dataManager, user);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                finishWithExtras(bundle);
            }
        });
    }

    /**
     * Reached through gridLayout.setListener(this); it resizes the grid via resizeView with width
     * 0 and the height from getViewHeight, and ignores key.
     */
    @Override
    public void onExecute(String key) {
        ImageUtil.resizeView(gridLayout, 0, gridLayout.getViewHeight());
    }

    @Override
    public void onResult(ArrayList result) {
       hobbies.clear();
       hobbies.addAll(result);
       rebuildTagViews();
    }
}
