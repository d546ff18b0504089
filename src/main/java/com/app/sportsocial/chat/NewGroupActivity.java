/*
 * Collects a group name, an introduction and two checkboxes, then on save opens
 * InviteFriendActivity so members can be picked. When that screen returns result code 42, the
 * chosen friends' ids are joined into one comma-separated string. That string is posted together
 * with the name and description to the group-creation endpoint, and on success a toast is shown
 * and the activity closes.
 */
package com.app.sportsocial.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;
import com.easemob.easeui.widget.EaseAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 创建群聊
 */
public class NewGroupActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText introEdit;
    private CheckBox publicCheck;
    private CheckBox inviterCheck;
    LinearLayout inviteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_group);
        initTitleBar();
        onRefresh();
        titleBar.setText(R.string.The_new_group_chat);
        titleComplete.setText(R.string.save);
        nameEdit = (EditText) findViewById(R.id.edit_group_name);
        introEdit = (EditText) findViewById(R.id.edit_group_introduction);
        publicCheck = (CheckBox) findViewById(R.id.cb_public);
        inviterCheck = (CheckBox) findViewById(R.id.cb_member_inviter);
        inviteLayout = (LinearLayout) findViewById(R.id.ll_open_invite);
        publicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // INVISIBLE keeps the invite row's space in the layout, so the views below it
                    // don't shift when the public box is toggled.
                    inviteLayout.setVisibility(View.INVISIBLE);
                } else {
                    inviteLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(view);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
    }

    private void onRefresh() {
    }

    public void save(View v) {
        final String name = nameEdit.getText().toString();
        // Only an empty name is rejected here. A name that is only spaces passes, and it is
        // trimmed later in onActivityResult before being sent.
        if (TextUtils.isEmpty(name)) {
            new EaseAlertDialog(this, R.string.Group_name_cannot_be_empty).show();
        } else {
            Bundle bundle = new Bundle();
            // The value 42 under "invite" matches the result code that onActivityResult waits for
            // to start creating the group.
            bundle.putInt("invite", 42);
            openActivity(InviteFriendActivity.class, bundle, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getResources().getString(R.string.Is_to_create_a_group_chat);
        getResources().getString(R.string.Failed_to_create_groups);
        // For result 42, the returned intent is expected to carry an ArrayList of UserBean under
        // "friends"; any other result code leaves the screen open with nothing sent.
        if (resultCode == 42) {
            Bundle extras = data.getExtras();
            ArrayList<UserBean> beans = (ArrayList<UserBean>) extras.get("friends");
            // The name is trimmed here but the description is sent as typed.
            createGroup(nameEdit.getText().toString().trim(), introEdit.getText().toString(), beans);
        }
    }

    private void createGroup(String name, String desc, ArrayList<UserBean> beans) {
        final HttpMultiFile httpMultiFile = new HttpMultiFile(getSelf(), dataManager);
        final HashMap<String, Object> param = new HashMap<>();
        param.put("groupName", name);
        param.put("groupDesc", desc);
        // With null or empty beans, memberIds is left out of the request. Otherwise, ids 5 and 8
        // build "5,8,", and the substring drops the trailing comma to give "5,8".
        if (beans != null && beans.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (UserBean bean : beans) {
                sb.append(bean.getId());
                sb.append(",");
            }
            if (sb.length() > 1) {
                param.put("memberIds", sb.toString().substring(0, sb.length() - 1));
            }
        }
        // The file map stays empty, so the upload carries only the text parameters.
        HashMap<String, ArrayList<File>> file = new HashMap<>();
        httpMultiFile.setShowLoading(true);
        httpMultiFile.upload(param, file, "api/im/chatGroup/create", new DefaultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The toast and finishActivity run only on success; on failure the screen stays
                // open with its input intact.
                dataManager.showToast(R.string.create_success);
                finishActivity();
            }
        });
    }

    public void back(View view) {
        AppUtil.goBack(getSelf());
    }
}
