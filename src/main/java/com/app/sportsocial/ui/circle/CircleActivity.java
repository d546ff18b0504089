/*
 * Shows a feed of circle posts in a refreshable list and sends taps on it to other screens.
 * onCreate creates CircleController before the views, because the adapter is built on the
 * controller's own circle list. It then hands the list, the adapter and the header views to the
 * controller and loads page 1. Item taps and adapter callbacks open detail, forward, comment and
 * list screens for a result, recording the tapped row in selectedPosition, and
 * handleActivityResult then reloads the feed or replaces that row. Broadcast messages replace the
 * circle that has the same id.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.circle.CircleAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.circle.CircleBean;
import com.app.sportsocial.ui.circle.controller.CircleController;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class CircleActivity extends BaseActivity implements Const, CircleListener {

    RefreshListView listView;

    TextView attentButton;
    ImageView coverImage;
    TextView contentText;

    /**
     * Holds the last tapped row as a list position, one ahead of its index in getCircles(),
     * because the item-click handler reads position p as circle index p - 1. handleActivityResult
     * subtracts one before writing back.
     */
    int selectedPosition;

    private CircleAdapter adapter;
    CircleController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        ButterKnife.inject(this);

        initTitleBar();
        initController();

        // 初始化所有表单
        initViews();
        registerMessageReceiver();

        controller.loadCircles(1, false);
    }

    private void initController() {
        controller = new CircleController(this, dataManager);
    }

    private void initViews() {
        titleBar.setText(R.string.circle_title);
        dataManager.setRightDrawable(titleComplete, R.mipmap.add);

        adapter = new CircleAdapter(getSelf(), dataManager, controller.getCircles());
        adapter.setCircleListener(CircleActivity.this);
        listView.setAdapter(adapter);

        controller.bindViews(listView, adapter, coverImage, contentText);

        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.finishActivity(getSelf());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;

                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

                int button_height = getResources().getDimensionPixelSize(R.dimen.button_height);
                int circle_icon_margin = getResources().getDimensionPixelSize(R.dimen.circle_icon_margin);

                // Height of the row's layout; for example, a 400 px row with a 48 px button and an
                // 8 px margin gives an itemHeight of 400 - 48 + 8 = 360 for the detail screen.
                int imageHeight = layout.getBottom() - layout.getTop();

                Bundle data = new Bundle();

                data.putInt("itemHeight", imageHeight - button_height + circle_icon_margin);
                // List position 1 maps to circle index 0, so the first data row opens the first
                // circle.
                data.putParcelable("circle", (Parcelable) controller.getCircles().get(position - 1));

                openActivity(CircleInfoDetailActivity.class, data, true);
            }
        });

        attentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openActivity(CircleSearchActivity.class, false);
            }
        });

        titleComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Opens CircleAddActivity with photoType 1 for a result; the title bar's add button calls this
     * method.
     */
    protected void onRefresh() {
        Bundle data = new Bundle();
        data.putInt("photoType", 1);
        openActivity(CircleAddActivity.class, data, true);
    }

    @Override
    public void onCommentClick(int position, View view) {
        // Adapter callbacks pass data indices, so one is added to match the list-position
        // convention; for example, index 2 is stored as 3 and read back later as index 2.
        selectedPosition = position + 1;

        Bundle data = new Bundle();

        data.putParcelable("circle", (Parcelable) controller.getCircles().get(position));
        openActivity(CircleForwardActivity.class, data, true);
    }

    @Override
    public void onLikeClick(int position, View view) {
        selectedPosition = position + 1;

        Bundle data = new Bundle();
        data.putInt("photoType", 1);
        data.putParcelable("circle", (Parcelable) controller.getCircles().get(position));
        openActivityWithAction(CircleCommentAddActivity.class, "lists", data, true);
    }

    @Override
    public void onShareClick(int position, View view) {
        // Passes the index and the tapped TextView to the controller's praiseCircle.
        controller.praiseCircle(position, (TextView) view);
    }

    @Override
    public void onMoreClick(int position, View view) {
    }

    @Override
    public void onPictureClick(ArrayList<Picture> pictures, View view, int position) {
        openPhotoViewer(pictures, (ImageView) view, position);
    }

    @Override
    public void onDeleteClick(int position) {
        Bundle data = new Bundle();
        // Opens CircleListActivity for the circle's owner with isSend set to true.
        data.putParcelable("user", controller.getCircles().get(position).getOwner());
        data.putBoolean("isSend", true);
        openActivity(CircleListActivity.class, data, true);
    }

    private void openPhotoViewer(ArrayList<Picture> pictures, ImageView view, int position) {
        Intent intent = new Intent(getSelf(), PhotoViewActivity.class);

        Bundle data = new Bundle();
        data.putSerializable("pictures", pictures);
        // The position goes straight onto the intent while the pictures go in through the bundle;
        // both end up in the same extras. The zero transition then suppresses the switch
        // animation.
        intent.putExtra("position", position);
        intent.putExtras(data);
        startActivity(intent);
        getSelf().overridePendingTransition(0, 0);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        // Result code 21 reloads page 1. Code 50 carries a circle back: if it was forwarded, page
        // 1 is reloaded; otherwise the circle replaces the row recorded in selectedPosition and
        // the adapter is refreshed.
        if (resultCode == 21) {
            // 刷新状态
            controller.loadCircles(1, false);
        } else if (resultCode == 50) {
            CircleBean circle = (CircleBean) data.getExtras().get("circle");
            boolean isForward = data.getExtras().getBoolean("isForward");
            if (isForward) {
                controller.loadCircles(1, false);
            } else {
                controller.getCircles().set(this.selectedPosition - 1, circle);

                adapter.setItems(controller.getCircles());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerMessageReceiver call in onCreate.
        unregisterMessageReceiver();
    }

    @Override
    public void onReceive(Object message, String action) {
        super.onReceive(message, action);
        // Skips the update while the screen is closing or before the adapter exists.
        if (getSelf().isFinishing() || adapter == null) {
            return;
        }

        if (action.equals("org.feng.message_ACTION")) // 接收到消息
        {
            CircleBean circle = (CircleBean) message;

            // Only the first circle with a matching id is replaced; if none matches, the list
            // stays unchanged but the adapter is still refreshed.
            for (int i = 0; i < controller.getCircles().size(); i++) {
                if (circle.getId().equals(controller.getCircles().get(i).getId())) {
                    controller.getCircles().set(i, circle);
                    break;
                }
            }
            adapter.setItems(controller.getCircles());
        }
    }
}
