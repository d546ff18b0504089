package com.app.sportsocial.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.contact.ContactAdapter;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.chat.GroupsActivity;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.contact.MyBlackActivity;
import com.app.sportsocial.ui.contact.NewFriendActivity;
import com.app.sportsocial.ui.home.controller.ContactController;
import com.app.sportsocial.ui.my.MyCodeActivity;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.widget.PopMenu;
import com.app.sportsocial.widget.sidebar.SideBar;
import com.app.sportsocial.widget.sidebar.SideBar.OnTouchingLetterChangedListener;
import com.app.sportsocial.zxing.scan.MipcaActivityCapture;
import com.cloudrui.sportsocial.R;

/**
 * 通讯录页面
 */
public class ContactFragment extends BaseFragment implements OnItemClickListener {
    EditText filterEdit;
    RefreshListView listView;
    TextView dialog;
    SideBar sidebar;
    ContactAdapter adapter;
    ContactController controller;
    private View rootView;

    //dashIcon是"联系人"底部小红点
    private ImageView dashIcon;
    //"新的朋友"header
    private TextView newFriendText;
    private ImageView newFriendIcon;
    //"群聊"header
    private TextView chatText;
    private ImageView chatIcon;
    //"黑名单"header
    private TextView blackText;
    private ImageView blackIcon;
    //header部的小红点
    private TextView dashText;

    //PopMenu类 浮窗菜单
    PopMenu popMenu;

    /**
     * 初始化各属性
     */
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        //rootView有值。说明Fragment第二次被调用。直接引用
        if (rootView == null) {
            //第一次进入此Fragment时：
            //① 加载Layout文件
            rootView = inflator.inflate(R.layout.fragment_friend, container, false);
            initTitleBar(rootView);
        }
        //将rootView从父视图中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //② 初始化ButterKnife。
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * 准备要显示的数据：ListView ＋ Header
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initController();
        initViews();
    }

    /**
     * ① 创建Controller对象
     */
    private void initController() {
        controller = new ContactController(this, dataManager);
    }

    /**
     * ② 初始化各控件
     */
    private void initViews() {
        //设置标题、右侧add小图标
        titleBar.setText(R.string.indicator_three);
        titleBack.setVisibility(View.GONE);
        dataManager.setRightDrawable(titleComplete, R.mipmap.add);
        sidebar.setTextView(dialog);
        dashIcon = (ImageView) getActivity().findViewById(R.id.contactDash);
        initPopMenu();

        //把列表的Header（新的朋友、群聊、黑名单）。和ListView一同显示。
        initHeader();

        adapter = new ContactAdapter(getActivity(), controller.getFriends(), dataManager);
        listView.setAdapter(adapter);
        controller.setListAndAdapter(listView, adapter);

        //触摸列表时，关闭键盘。
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtil.hideSoftKeyboard(getActivity());
                return false;
            }
        });

        //点击每行列表项，跳转到 SomePeopleDetailActivity 活动
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                int position = arg2 - 2;
                if (position < 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", (Parcelable) adapter.getUserList().get(position));
                openActivity(SomePeopleDetailActivity.class, bundle, true);
            }
        });

        //拖动右边的索引条，定位到相应位置的列表项
        sidebar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        });

        //用户在最上方的 搜索filter 中输入触发。根据输入在控制器中筛选联系人。
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当filter_edit text变化时
                // 根据文字筛选联系人
                controller.filterFriends(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 创建PopMenu对象
     */
    private void initPopMenu() {
        int mWidth = getResources().getDimensionPixelSize(R.dimen.pop_menu_width);
        popMenu = new PopMenu(getActivity(), mWidth);
        popMenu.addItems(new Integer[]{R.string.pop_menu_9, R.string.pop_menu_10});
        popMenu.setItemClickListener(this);
    }

    /**
     * 包括新朋友、群聊、黑名单的控件组合
     */
    private void initHeader() {
        //rootView被复用时，header已添加过，不再重复添加
        if (dashText != null) {
            return;
        }
        //layout文件引用
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_header_contact, null);
        //查找header中的控件
        newFriendText = (TextView) headView.findViewById(R.id.tvNewFriend);
        chatText = (TextView) headView.findViewById(R.id.tvChat);
        blackText = (TextView) headView.findViewById(R.id.tvBlack);
        newFriendIcon = (ImageView) headView.findViewById(R.id.ivNewFriend);
        chatIcon = (ImageView) headView.findViewById(R.id.ivChat);
        blackIcon = (ImageView) headView.findViewById(R.id.ivBlack);
        dashText = (TextView) headView.findViewById(R.id.tvDash);
        //listView添加头部
        listView.addHeaderView(headView);
        //文字或者图标都可以跳转到NewFriendActivity
        newFriendText.setOnClickListener(new OnClickListener() {
            @Override
            //newFriendText被点击
            public void onClick(View v) {
                openNewFriend();
            }
        });
        newFriendIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //newFriendIcon被点击
                openNewFriend();
            }
        });
        blackText.setOnClickListener(new OnClickListener() {
            @Override
            //blackText被点击
            public void onClick(View view) {
                openBlack();
            }
        });
        blackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //blackIcon被点击
                openBlack();
            }
        });
        chatText.setOnClickListener(new OnClickListener() {
            @Override
            //chatText被点击
            public void onClick(View view) {
                openGroups();
            }
        });
        chatIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //chatIcon被点击
                openGroups();
            }
        });

        //在ContactFragment页点击右上方的”+“键时，弹出popMenu
        titleComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popMenu.show(titleComplete);
            }
        });
    }

    /**
     * 打开NewFriendActivity添加好友
     */
    final void openNewFriend() {
        openActivity(NewFriendActivity.class, true);
    }

    /**
     * 打开MyBlackActivity查看黑名单
     */
    final void openBlack() {
        openActivity(MyBlackActivity.class, false);
    }

    /**
     * 打开GroupsActivity
     */
    final void openGroups() {
        openActivity(GroupsActivity.class, false);
    }

    /**
     * 刷新，重新请求Controller里的contact列表
     */
    public void onRefresh() {
        if (controller != null) {
            controller.requestFriends(true);
        }
    }

    public void openScannedUser(Intent intent) {
        Bundle extras = intent.getExtras();
        Bundle bundle = new Bundle();
        UserBean user = new UserBean();
        user.setId(extras.getString("result"));
        bundle.putParcelable("user", user);
        openActivity(SomePeopleDetailActivity.class, bundle, false);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == android.app.Activity.RESULT_OK) {
            openScannedUser(data);
        } else if (resultCode == 31) {
            onRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshUnread();
    }

    /**
     * 联系人的小红点，如果有未读数量，显示小红点和未读数量
     */
    public void refreshUnread() {
        String str_unread = dataManager.getPreference("contactCount");
        if (TextUtils.isEmpty(str_unread)) {
            dashIcon.setVisibility(View.GONE);
            dashText.setVisibility(View.GONE);
        } else {
            int unread = Integer.parseInt(str_unread);
            // 如果有未读数量，显示小红点
            if (unread > 0) {
                // 底部tab的小红点
                dashIcon.setVisibility(View.VISIBLE);
                // 联系人header里的小红点
                dashText.setVisibility(View.VISIBLE);
                dashText.setText(String.valueOf(unread));
            } else {
                // 底部tab的小红点
                dashIcon.setVisibility(View.GONE);
                // 联系人header里的小红点
                dashText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当本Fragment的视图被销毁时，ButterKnife也同时重置
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        popMenu.dismiss();
        switch (arg2) {
            case 0:
                //二维码扫描
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 101);
                break;
            case 1:
                openActivity(MyCodeActivity.class, false);
                break;
        }
    }

}
