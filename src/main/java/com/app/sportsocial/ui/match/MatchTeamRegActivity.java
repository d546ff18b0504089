/*
 * Collects entry details for one event, for a single person or for a team, and submits them to
 * create an order. onCreate reads the event from the intent, builds one RegInfoLayout (the
 * leader's in a team event) prefilled from stored preferences, and wires the title bar; team
 * events can add more member layouts. submit validates every layout, turns them into a JSON list
 * of MatchReg and hands it to MatchTeamRegController, whose onOrderCreated callback opens
 * PayActivity. Once an order exists, leaving the screen finishes with a result instead of asking
 * to confirm exit.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.layout.RegInfoLayout;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.match.MatchReg;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.ui.match.controller.MatchTeamRegController;
import com.app.sportsocial.ui.pay.PayActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.EditUtil;
import com.cloudrui.sportsocial.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团队报名
 */
public class MatchTeamRegActivity extends BaseActivity implements RegInfoLayout.RegInfoListener, MatchTeamRegController.MatchTeamRegListener {

    LinearLayout regLayout;
    TextView tvAdd;

    EditText etTitle;
    ScrollView scrollView;

    TextView tvSelect;
    TextView tvMainTitle;
    TextView lineView;

    EventBean sportEvent;
    private MatchTeamRegController controller;

    /**
     * Keyed by the tag given to each layout in addRegLayout, so onDelete can find the view to
     * remove from its tag alone.
     */
    private HashMap<Integer, View> layoutMap;
    /**
     * Next tag to hand out; it only grows, so tags are never reused: after adding tags 0, 1, 2 and
     * deleting 1, the children carry tags 0 and 2.
     */
    private int layoutCount;
    /**
     * Set by markInvalid during one submit pass; any true value at the end stops the request.
     */
    private boolean hasError;
    private String teamName;
    /**
     * Stays null until a group is picked in the dialog.
     */
    String groupId;
    ArrayList<String> groupNames;

    /**
     * Set once the server returns an order; it changes what the back action does.
     */
    private boolean orderCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_team_reg);
        ButterKnife.inject(this);

        initTitleBar();
        // onRefresh must run before initViews, which reads sportEvent to build the group names.
        onRefresh();
        initViews();
    }

    private void onRefresh() {
        // The event is expected in the extra sportevent; the rest of the screen reads it.
        sportEvent = (EventBean) getIntent().getExtras().get("sportevent");

        layoutMap = new HashMap<Integer, View>();

        controller = new MatchTeamRegController(this, dataManager);
        controller.setListener(this);
        controller.setEventBean(sportEvent);

        // Any competition type other than TEAM, including null through emptyIfNull, is treated as
        // individual: one untitled layout and no team name, add button or heading.
        if (!emptyIfNull(sportEvent.getCompetitionType()).equals("TEAM")) {
            // 个人赛
            addRegLayout(0, false);
            tvMainTitle.setVisibility(View.GONE);
            etTitle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        } else {
            //团队赛
            addRegLayout(R.string.match_team_leader, false);
            tvMainTitle.setVisibility(View.VISIBLE);

            etTitle.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        }

        //从本地取出登录者的用户名和手机号给第一个报名层赋值
        RegInfoLayout layout = (RegInfoLayout) regLayout.getChildAt(0);
        layout.setEtName(dataManager.getPreference("username"));
        layout.setEtMobile(dataManager.getPreference("mobile"));
    }

    private void initViews() {
        titleBar.setText(R.string.match_team_reg_title);
        titleComplete.setText("提交");

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members get no title and a visible delete control, unlike the first layout, so
                // the first child stays the leader.
                addRegLayout(0, true);

                // The 100 ms delay gives the new layout time to be laid out so fullScroll reaches
                // its bottom.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        focusTitle();
                    }
                }, 100);
            }
        });

        // Left null when the event has no groups, which also turns off the group check in submit.
        if (sportEvent.getActivityGroupList() != null && sportEvent.getActivityGroupList().size() > 0) {
            groupNames = new ArrayList<>();
            for (int i = 0; i < sportEvent.getActivityGroupList().size(); i++) {
                groupNames.add(sportEvent.getActivityGroupList().get(i).getGroupName());
            }
        }
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showGroupDialog(groupNames, tvSelect, 0);
            }
        });

    }

    private void showGroupDialog(ArrayList<String> items, final TextView view, int bdTag) {
        ShowDialog.showMoreListDialog(getSelf(), items, new ShowDialogListener() {
            @Override
            public void onDialogShow(Object item, Dialog dialog, int which) {
                super.onDialogShow(item, dialog, which);
                String tag = (String) item;
                view.setText(tag);
                // which is the chosen position; groupId comes from the group at the same index,
                // since the names were built in list order.
                groupId = sportEvent.getActivityGroupList().get(which).getId();
            }
        });
    }

    /**
     * 监听返回--监听左上角的返回键
     */
    @Override
    public void onBackPressed() {
        if (orderCreated) {
            // Leaving after an order exists returns result code 84 without the exit prompt.
            finishWithResult(84);
        } else {
            AppUtil.confirmExit(getSelf());
        }
    }

    /**
     * 添加选手信息层
     */
    private void addRegLayout(int title, boolean showDelete) {
        RegInfoLayout layout = new RegInfoLayout(getSelf());
        // A title of 0 means no string resource, so setTitle is skipped.
        if (title != 0) {
            layout.setTitle(title);
        }
        layout.setDeleteVisible(showDelete);
        // The tag is handed back through onDelete, which is how removeRegLayout finds this layout
        // in layoutMap.
        layout.setTag(layoutCount);
        layout.setListener(this);
        layout.setListeners();

        regLayout.addView(layout);

        layoutMap.put(layoutCount, layout);
        layoutCount++;
    }

    /**
     * 删除选手信息层
     */
    private void removeRegLayout(int tag) {
        View view = layoutMap.get(tag);
        if (view != null) {
            // The scroll target is taken from the view's bottom, 100 px above it, while the view
            // is still attached.
            scrollView.smoothScrollTo(0, view.getBottom() - 100);
            regLayout.removeView(view);
        }
    }

    @Override
    public void onDelete(int layoutTag) {
        removeRegLayout(layoutTag);
    }

    /**
     * 让标题获取焦点，使输入框失去焦点
     */
    final void focusTitle() {
        titleBar.setFocusableInTouchMode(true);
        titleBar.setFocusable(true);
        titleBar.requestFocus();
    }

    @Override
    public void onTitleClick() {
        AppUtil.hideSoftInput(getSelf());
    }

    final void submit() {
        // Reset on each pass so errors from a previous attempt do not block this one.
        hasError = false;
        teamName = etTitle.getText().toString();

        ArrayList<MatchReg> regList = new ArrayList<>();
        RegInfoLayout layout;
        String name;
        String mobile;
        String idcard;
        // Each layout is checked field by field without stopping, so every bad field is marked at
        // once; the team name and group checks instead show a toast and abort the whole submit.
        for (int i = 0; i < regLayout.getChildCount(); i++) {
            layout = (RegInfoLayout) regLayout.getChildAt(i);
            if (layout != null) {
                if (emptyIfNull(sportEvent.getCompetitionType()).equals("TEAM")){
                    if (!checkTeamName(teamName)) return; //队名--取自标题输入框，比赛类型为组队的时候需要
                }
                if (groupNames != null && !checkGroupSelected(groupId)) return;
                // Error marks from the last attempt are cleared before this layout is checked
                // again.
                layout.clearErrors(dataManager);

                // Lower-cased before both validation and sending, so an upper-case letter in the
                // ID is sent in lower case.
                idcard = layout.getCard().toLowerCase();
                if (!this.checkIdCard(idcard)) {
                    markInvalid(layout, 0);
                }
                mobile = layout.getMobile();
                if (!this.checkMobile(mobile)) {
                    markInvalid(layout, 1);
                }
                name = layout.getName().trim();
                if (name.equals("")) {
                    markInvalid(layout, 2);
                }
                MatchReg reg = new MatchReg();

                // The register type is set only for team events; individual entries leave it
                // unset.
                if (emptyIfNull(sportEvent.getCompetitionType()).equals("TEAM")){
                    if (i == 0) { //团队报名第一个是leader
                        reg.setRegisterType("LEADER");
                    } else {
                        reg.setRegisterType("MEMBER");
                    }
                }
                reg.setRegIdentificationId(idcard);
                reg.setRegMobile(mobile);
                reg.setRegName(name);
                regList.add(reg);
            }
        }

        // Any marked field discards the list and sends nothing; the error marks stay on screen.
        if (hasError) {
            regList.clear();
        } else {
            // groupId may still be null for an event without groups, and for individual events
            // teamName is the text of the hidden title field.
            String playerInfoJson = JSON.toJSONString(regList);
            controller.submitRegistration(groupId, teamName, playerInfoJson);
        }
    }

    private void markInvalid(RegInfoLayout layout, int type) {
        hasError = true;
        layout.showError(dataManager, type);
    }

    private boolean checkTeamName(String name) {
        if (!name.equals("")) {
            return true;
        } else {
            dataManager.showToast("队名不能为空");
            return false;
        }
    }

    private boolean checkGroupSelected(String name) {
        if (name != null) {
            return true;
        } else {
            dataManager.showToast("请选择组别");
            return false;
        }
    }

    /**
     * validateIdCard returns an empty string when the number passes and a message otherwise; a
     * ParseException also counts as invalid, but shows no toast.
     */
    private boolean checkIdCard(String idcard) {
        String IDResult = null;
        try {
            IDResult = EditUtil.validateIdCard(idcard);
            if (IDResult.equals("")) {
                return true;
            } else {
                dataManager.showToast(IDResult);
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkMobile(String mobile) {
        if (EditUtil.isMobileValid(mobile, getSelf())) {
            return true;
        } else {
            dataManager.showToast("手机验证失败");
            return false;
        }
    }

    @Override
    public void onOrderCreated(OrderBean order) {
        // Set before opening payment so a later back press finishes with a result instead of
        // prompting.
        orderCreated = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", order);
        openActivityWithAction(PayActivity.class, "actionEventMatch", bundle, true);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        // Result codes 24 and 92 from the opened screen both close this one with result 84; any
        // other code leaves it open.
        if (resultCode == 24) {
            finishWithResult(84);
        } else if (resultCode == 92) {
            finishWithResult(84);
        }
    }
}
