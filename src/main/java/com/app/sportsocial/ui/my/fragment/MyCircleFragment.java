/*
 * Shows one list of the user's circles, chosen by the title passed to newInstance.
 * MyCircleController loads and holds the items, and MyCircleAdapter draws them. One inflated root
 * view is reused across view recreations, and ButterKnife injects its views. Once the activity
 * exists, the fragment builds the controller, then the adapter over the controller's list. Only
 * the tab titled my_circle_create loads data at that point, and only when its list is empty. The
 * fragment also handles the adapter's callbacks: a row tap opens circle detail, a picture tap
 * opens a photo viewer, the share callback asks to confirm a delete, and the delete callback opens
 * the owner's circle list.
 */
package com.app.sportsocial.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.my.MyCircleAdapter;
import com.app.sportsocial.adapter.my.controller.MyCircleController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.ui.circle.CircleInfoDetailActivity;
import com.app.sportsocial.ui.circle.CircleListActivity;
import com.app.sportsocial.ui.circle.listener.CircleListener;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class MyCircleFragment extends BaseFragment implements CircleListener {

    public static MyCircleFragment newInstance(String title) {
        Bundle args = new Bundle();
        // Stored in the arguments bundle, which Android keeps when it recreates the fragment, so
        // onCreateView can read the title again.
        args.putString("title", title);
        MyCircleFragment fragment = new MyCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    MyCircleController controller;
    /**
     * These three fields are package-private so the generated injector can assign them.
     */
    RefreshListView listView;
    ImageView imageView;
    TextView contentView;

    // 根布局视图
    private View rootView;

    private MyCircleAdapter adapter;

    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("MyCircleFragment", "onCreateView");
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
        }
        // The root view is inflated only once and reused each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_event, null);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can only have one parent, so it is detached from any earlier container before
        // being returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("MyCircleFragment", "onActivityCreated");

        // onRefresh must come before initAdapter, because the adapter is built over
        // controller.getList(). It replaces the controller each time the activity is created.
        onRefresh();
        initAdapter();
        // Tabs with any other title stay empty until loadCircles is called.
        if (title.equals(getString(R.string.my_circle_create))) {
            if (controller.getList().size() == 0) {
                loadCircles(false);
            }
        }
    }

    public void loadCircles(boolean showLoading) {
        // Always requests the first page.
        controller.loadList(1, showLoading);
    }

    private void onRefresh() {
        controller = new MyCircleController(this, dataManager);
        controller.setType(title);
    }

    private void initAdapter() {
        adapter = new MyCircleAdapter(getActivity(), controller.getList(), dataManager);
        adapter.setCircleListener(this);
        listView.setAdapter(adapter);
        // The controller receives the adapter and placeholder views so its callbacks can update
        // what is shown.
        controller.setViews(listView, adapter, imageView, contentView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LinearLayout l = (LinearLayout) view.findViewById(R.id.layout);
                int bh = getResources().getDimensionPixelSize(R.dimen.button_height);
                int cm = getResources().getDimensionPixelSize(R.dimen.circle_icon_margin);
                int height = l.getBottom() - l.getTop();

                Bundle bundle = new Bundle();
                // The height passed on is the row layout's measured height, minus the button
                // height, plus the icon margin. For example, 300 - 48 + 8 = 260 pixels.
                bundle.putInt("itemHeight", height - bh + cm);
                // List positions are one ahead of the controller's list, so row 1 maps to index 0.
                bundle.putParcelable("circle", controller.getList().get(position - 1));
                openActivity(CircleInfoDetailActivity.class, bundle, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("MyCircleFragment", "onDestroyView");
        ButterKnife.reset(this);
    }

    @Override
    public void onCommentClick(int position, View view) {

    }

    @Override
    public void onLikeClick(int position, View view) {

    }

    @Override
    public void onShareClick(int position, View view) {
        // The share callback leads to a delete confirmation for that item.
        confirmDelete(position);

    }

    @Override
    public void onMoreClick(int position, View view) {

    }

    @Override
    public void onPictureClick(ArrayList<Picture> pictures, View v, int pos) {
        openPhotoViewer(pictures, (ImageView) v, pos);
    }

    @Override
    public void onDeleteClick(int position) {
        Bundle bundle = new Bundle();
        // Unlike a row tap, this uses position without subtracting one, so adapter callbacks
        // already index the controller's list directly.
        bundle.putParcelable("user", controller.getList().get(position).getOwner());
        openActivity(CircleListActivity.class, bundle, true);
    }

    private void openPhotoViewer(ArrayList<Picture> pictures, ImageView v,
                                 int position) {
        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        // The pictures go in as one Serializable extra, and the starting index goes in as a
        // separate "position" extra.
        bundle.putSerializable("pictures", pictures);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition between the two screens.
        getActivity().overridePendingTransition(0, 0);
    }

    private void confirmDelete(final int position) {
        ShowDialog.showConfirmCancelDialogRes(getActivity(), new ShowDialogListener() {
            @Override
            public void showMessage(String result) {
                super.showMessage(result);
                // controller.deleteItem runs only after the user confirms; if the user cancels,
                // nothing is sent.
                controller.deleteItem(position);
            }
        }, R.string.dialog_is_delete_dynamic);
    }
}
