/*
 * Shows a group's id, name and members and lets the user change them through a
 * GroupDetailController. The controller is created with the group id and with this activity as
 * both of its listeners; the members list and the adapter's rows are then refilled together by
 * showMembers after a load, an add or a removal. Adding members goes through InviteFriendActivity
 * and comes back through handleActivityResult. Rename, quit and dismiss hand the request to the
 * controller, and its callbacks end in a toast or in leaving the screen.
 */
package com.app.sportsocial.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.chat.controller.GroupDetailController;
import com.app.sportsocial.listener.ArrayResultListener;
import com.app.sportsocial.model.group.GroupBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * 群详情: the group's id, name and members (extra "groupId"). Add members, long-press a member to
 * remove it, rename, quit or dismiss; leaving the group finishes with 71.
 */
public class GroupDetailsActivity extends BaseActivity implements ArrayResultListener<UserBean>,
        GroupDetailController.GroupDetailListener {
    private GroupDetailController controller;
    /**
     * Kept in the same order as the adapter's rows, so a row's position indexes this list.
     */
    private final ArrayList<UserBean> members = new ArrayList<UserBean>();
    private ArrayAdapter<String> adapter;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_details);
        initTitleBar();
        titleBar.setText(R.string.detail_information);
        // The same id is shown on screen and given to the controller.
        String groupId = getIntent().getStringExtra("groupId");
        ((TextView) findViewById(R.id.tv_group_id_value)).setText(groupId);
        nameEdit = (EditText) findViewById(R.id.edit_group_name);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        // Both listeners are set before loadGroup, so the load's results reach onResult.
        controller = new GroupDetailController(this, dataManager);
        controller.setGroupId(groupId);
        controller.setListener(this);
        controller.setDetailListener(this);
        controller.loadGroup(groupId);

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the long-pressed position is the member's index in
                // members.
                controller.removeMembers(members.get(position).getId());
                return true;
            }
        });
        findViewById(R.id.addMember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The invite screen gets 42 under "invite" and the current members under
                // "ignores"; handleActivityResult acts only on result code 42.
                bundle.putInt("invite", 42);
                bundle.putSerializable("ignores", members);
                openActivity(InviteFriendActivity.class, bundle, true);
            }
        });
        findViewById(R.id.rl_change_group_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before it goes to the controller.
                controller.renameGroup(nameEdit.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_exit_grp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.quitGroup();
            }
        });
        findViewById(R.id.btn_exitdel_grp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.dismissGroup();
            }
        });
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == 42) {
            // The chosen friends come back under "friends" as an ArrayList of UserBean.
            controller.addMembers((ArrayList<UserBean>) data.getExtras().get("friends"));
        }
    }

    @Override
    public void onResult(ArrayList<UserBean> result) {
        // The name field is filled from the group the controller has loaded, and the members from
        // the list passed in.
        nameEdit.setText(controller.getGroupBean().getGroupName());
        showMembers(result);
    }

    @Override
    public void onMembersAdded(GroupBean groupBean) {
        showMembers(groupBean.getMembers());
    }

    @Override
    public void onMembersRemoved(GroupBean groupBean) {
        showMembers(groupBean.getMembers());
    }

    @Override
    public void onNameChanged(String groupName) {
        dataManager.showToast(R.string.setting_success);
    }

    @Override
    public void onGroupExit(boolean dismiss) {
        finishActivity(71);
    }

    /**
     * Clears and refills members and the adapter in one pass, in the same order. Each row shows
     * the member's remark name.
     */
    private void showMembers(ArrayList<UserBean> list) {
        members.clear();
        members.addAll(list);
        adapter.clear();
        for (UserBean user : list) {
            adapter.add(user.getRemarkName());
        }
    }
}
