/*
 * Shows a user's circle posts in a refreshable list, with a header showing that user's banner,
 * avatar, name and signature. onCreate reads the user from the intent, builds a
 * CircleListController, binds the adapter and header, then asks the controller to load page 1. The
 * controller reports back through onResult, which fills the header, and onObjectResult, which
 * broadcasts a circle. Row buttons go through the CircleListener callbacks, which open detail,
 * forward or comment screens. Results from those screens come back through handleActivityResult,
 * which updates the changed circle in place. List positions include two leading rows, so circle
 * indexes are list position minus 2.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.circle.CircleListAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.listener.ObjectListener;
import com.app.sportsocial.listener.ResultListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.model.circle.UserCircleBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.circle.controller.CircleListController;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.app.sportsocial.www.PictureActivity;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CircleListActivity extends BaseActivity implements ObjectListener, ResultListener, CircleListener {

    /**
     * Created in onRefresh, which must run before initList because the adapter is built from
     * controller.getCircles().
     */
    CircleListController controller;
    RefreshListView listView;
    /**
     * Starts as the user passed in the intent and is replaced by the circle owner once the header
     * is bound.
     */
    UserBean user;
    private CircleListAdapter adapter;
    private SimpleDraweeView circleBgImage, headImage;
    private TextView nameText, signText, addMemberText;
    /**
     * forwarded decides how handleBack closes the screen. isSend decides whether changed circles
     * are broadcast.
     */
    private boolean forwarded, isSend;
    /**
     * Holds a list position that counts the two leading rows, so a click on list position 5 later
     * updates circle index 3.
     */
    int selectedPosition;

    @Override
    public void onResult(Object result) {
        // The controller's result is expected to be a UserCircleBean. Any other type fails on this
        // cast.
        UserCircleBean bean = (UserCircleBean) result;
        updateHeader(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_list);
        ButterKnife.inject(this);

        initTitleBar();

        onRefresh();
        initList();
        // Loading runs after the adapter is bound, so the loaded circles reach the list through
        // controller.bindListView.
        controller.loadCircles(1, false);
    }

    private void onRefresh() {
        broadcastManager = LocalBroadcastManager.getInstance(getSelf());
        controller = new CircleListController(this, dataManager);

        // The launching intent must carry extras with a "user" UserBean. isSend reads as false
        // when the key is absent.
        Bundle bundle = getIntent().getExtras();
        user = (UserBean) bundle.get("user");
        isSend = bundle.getBoolean("isSend");
        controller.setUserId(user.getId());
        controller.setListeners(this, this);
    }

    private void initList() {
        titleBar.setText(R.string.circle_title);

        addHeader();
        adapter = new CircleListAdapter(getSelf(), controller.getCircles(), dataManager);
        adapter.setCircleListener(this);
        listView.setAdapter(adapter);
        controller.bindListView(listView, adapter);

        titleBack.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()

                                        {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                // Positions 0 and 1 are not circle rows and are
                                                // ignored.
                                                if (position < 2)
                                                    return;
                                                selectedPosition = position;
                                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);
                                                int buttonHeight = getResources().getDimensionPixelSize(R.dimen.button_height);
                                                int itemImgHeight = getResources().getDimensionPixelSize(R.dimen.circle_img_height);
                                                int itemImgMarginTop = getResources().getDimensionPixelSize(R.dimen.circle_icon_margin);

                                                // The detail screen gets this row's height minus the
                                                // button strip plus the image height and its top
                                                // margin. For example, a 300px row, 48px buttons, a
                                                // 200px image and a 10px margin give 300 - 48 + 200
                                                // + 10 = 462.
                                                int listItemHeight = linearLayout.getBottom() - linearLayout.getTop();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("itemHeight", listItemHeight - buttonHeight + itemImgHeight + itemImgMarginTop);
                                                bundle.putParcelable("circle", controller.getCircles().get(position - 2));
                                                openActivity(CircleInfoDetailActivity.class, bundle, true);
                                            }
                                        }

        );
    }

    private void addHeader() {
        View headerView = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_header_circle_list, null);
        circleBgImage = (SimpleDraweeView) headerView.findViewById(R.id.circleBg);
        headImage = (SimpleDraweeView) headerView.findViewById(R.id.ivHead);
        nameText = (TextView) headerView.findViewById(R.id.tvName);
        signText = (TextView) headerView.findViewById(R.id.tvSign);
        addMemberText = (TextView) headerView.findViewById(R.id.addMember);

        // Adding this header shifts every circle row down, which is part of the offset of 2 used
        // for positions.
        listView.addHeaderView(headerView);

        //点击大背景
        circleBgImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The picker opens only when the shown user is the signed-in user. It picks one
                // cropped photo and uses request code 1, which handleActivityResult checks.
                if (user.getId().equals(dataManager.getPreference("id"))) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(getSelf());
                    intent.setPhotoCount(1);
                    intent.setCrop(true);
                    startActivityForResult(intent, 1);
                }
            }
        });

        //点击大头像
        headImage.setOnClickListener(new View.OnClickListener()

                                     {

                                         @Override
                                         public void onClick(View v) {
                                         }
                                     }

        );

    }

    private void bindHeader(UserCircleBean userCircleBean) {
        // The banner is sized to the screen width before the image loads into it.
        ImageUtil.setViewSize(circleBgImage, dataManager.getScreenWidth(getSelf()), 0);
        ImageUrl.loadBanner(userCircleBean.getHomeBanner(), circleBgImage, R.mipmap.home_bg);
        if (userCircleBean.getOwner() != null) {
            // Replacing user here means the background-click ownership check and the add-member
            // rule both use the owner from the server.
            user = userCircleBean.getOwner();

            nameText.setText(getString(R.string.find_nickname,
                    emptyIfNull(user.getRemarkName())));
            signText.setText(getString(R.string.individuality_signature,
                    emptyIfNull(user.getPersonalSign())));

            ImageUrl.loadImage(user.getAvatar(), headImage, R.mipmap.head_default);

            //需要根据是不是好友设置是否显示加群
            if (user.getExt().getIsFriend() != null && user.getExt().getIsFriend().equals("true")
                    || dataManager.getPreference("id").equals(user.getId())) {
                addMemberText.setVisibility(View.GONE);
            } else {
                addMemberText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCommentClick(int position, View view) {
        // The adapter passes a circle index, so 2 is added to store it as a list position. For
        // example, index 0 is stored as 2.
        selectedPosition = position + 2;
        Bundle bundle = new Bundle();
        bundle.putParcelable("circle", controller.getCircles().get(position));
        openActivityWithAction(CircleForwardActivity.class, "lists", bundle, true);
    }

    @Override
    public void onLikeClick(int position, View view) {
        selectedPosition = position + 2;
        Bundle bundle = new Bundle();
        bundle.putInt("photoType", 1);
        bundle.putParcelable("circle", controller.getCircles().get(position));
        openActivityWithAction(CircleCommentAddActivity.class, "lists", bundle, true);
    }

    @Override
    public void onShareClick(int position, View view) {
        // The tapped view is passed on as a TextView, so the controller can update that label
        // after praising the circle at this index.
        controller.praiseCircle(position, (TextView) view);
    }

    @Override
    public void onMoreClick(int position, View view) {

    }

    @Override
    public void onPictureClick(ArrayList<Picture> list, View view, int position) {
        openPhotoView(list, (ImageView) view, position);
    }

    @Override
    public void onDeleteClick(int position) {

    }

    private void openPhotoView(ArrayList<Picture> list, ImageView iv, int position) {
        Intent intent = new Intent(getSelf(),
                PhotoViewActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("pictures", list);
        intent.putExtra("position", position);
        intent.putExtras(b);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition to the photo viewer.
        getSelf().overridePendingTransition(0, 0);
    }

    public void updateHeader(UserCircleBean userCircleBean) {
        bindHeader(userCircleBean);
    }


    @Override
    protected void handleActivityResult(int requestCode,
                                        int resultCode, Intent data) {
        List<Photo> photos = null;
        boolean crop = false;

        super.handleActivityResult(requestCode, resultCode, data);

        // Code 1 is the photo-picker request. With no data, crop stays false and nothing opens.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                crop = data.getBooleanExtra("CROP", false);
            }

            if (crop) {
                Bundle bundle = new Bundle();
                bundle.putString("path", photos.get(0).getPath());
                openActivity(PictureActivity.class, bundle, true);
            }
        } else if (resultCode == 21) {
            controller.loadCircles(1, false);
        } else if (resultCode == 50) {
            CircleBean circleBean = (CircleBean) data.getExtras().get("circle");
            boolean isForward = data.getExtras().getBoolean("isForward");
            // selectedPosition was set by a row click or a button callback before the child screen
            // opened. Subtracting 2 turns it back into the circle index.
            controller.getCircles().set(selectedPosition - 2, circleBean);
            adapter.setItems(controller.getCircles());
            // A forwarded circle only sets the flag that changes how back closes the screen. Any
            // other edit is broadcast.
            if (isForward)
                forwarded = true;
            else
                broadcastCircle(circleBean);
        }
    }

    private void broadcastCircle(CircleBean circleBean) {
        // Broadcasts only go out when the intent asked for them with isSend. The changed circle is
        // sent locally under the "message" extra.
        if (isSend) {
            Intent intent = new Intent("org.feng.message_ACTION");
            intent.putExtra("message", circleBean);
            broadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onObjectResult(Object result) {
        broadcastCircle((CircleBean) result);
    }

    final void handleBack() {
        if (forwarded)
            finishActivity();
        else
            AppUtil.closeActivity(getSelf());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack instead of the default handling, so the forwarded
        // flag decides how the screen closes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
