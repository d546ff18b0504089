/*
 * Shows one list of the user's events, whose kind is chosen by the title argument.
 * MyEventController loads and holds the items, and MyEventAdapter draws them. Once the activity
 * exists, the fragment builds the controller, then the adapter over its list, then loads page 1. A
 * row tap opens a competition or a regular detail screen and remembers the row; the result from
 * that screen then removes or replaces the row, depending on the result code and the tab. On the
 * collect tab, a confirmed long press asks the controller to cancel the favorite, and
 * removeLongClickedEvent drops that row afterwards.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.my.MyEventAdapter;
import com.app.sportsocial.adapter.my.controller.MyEventController;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.event.EventActivitiesDetailActivity;
import com.app.sportsocial.ui.my.MyEventActivity;
import com.app.sportsocial.ui.my.listener.MySiteListener;
import com.cloudrui.sportsocial.R;

public class MyEventFragment extends BaseFragment implements MySiteListener {

    public static MyEventFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        MyEventFragment fragment = new MyEventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    RefreshListView listView;
    ImageView imageView;
    TextView contentView;
    // 根布局视图
    private View rootView;

    private MyEventAdapter adapter;
    private String title;
    MyEventController controller;

    /**
     * Index in the controller's list of the last tapped row, already shifted by one;
     * handleActivityResult removes or replaces this index.
     */
    int clickedPosition;
    /**
     * 长安的位置
     */
    int longClickedPosition;

    /**
     * Needed only on the invite tab's result path, which calls refreshRegistered on it, so
     * setActivity must be called before that result arrives.
     */
    private MyEventActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("MyEventFragment", "onCreateView");
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_event, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("MyEventFragment", "onActivityCreated");

        // The order matters: initAdapter reads the controller's list and gives it the views, and
        // the load runs last so its results have an adapter to fill.
        initController();

        initAdapter();

        onRefresh();
    }

    public void onRefresh() {
        controller.loadList(1, false);
    }

    private void initController() {
        controller = new MyEventController(this, dataManager);
        controller.setType(title);
        controller.setFragment(this);
    }

    private void initAdapter() {
        adapter = new MyEventAdapter(getActivity(), dataManager, controller.getList());
        listView.setAdapter(adapter);
        controller.setViews(listView, adapter, imageView, contentView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the controller's list, so row 1 maps to index 0.
                clickedPosition = position - 1;
                Bundle bundle = new Bundle();
                bundle.putParcelable("event", controller.getList().get(position - 1));
                // Competition events open the enterprise detail screen; all other events open the
                // regular detail screen.
                if (controller.getList().get(position - 1).isCompetition()) {
                    openActivity(EnterpriseEventActivitiesDetailActivity.class, bundle, true);
                } else {
                    openActivity(EventActivitiesDetailActivity.class, bundle, true);
                }
            }
        });

        // Long-press removal is set up only on the collect tab.
        if (title.equals(getString(R.string.my_event_collect))) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    ShowDialog.showConfirmCancelDialogRes(getActivity(), new ShowDialogListener() {
                        @Override
                        public void showMessage(String result) {
                            super.showMessage(result);
                            // The index is recorded only when the user confirms, so a cancelled
                            // dialog leaves the previous value in place.
                            longClickedPosition = position - 1;
                            EventBean bean = controller.getList().get(position - 1);
                            controller.cancelCollect(bean.getId());
                        }
                    }, R.string.is_remove_favorite);
                    // Returning true consumes the long press, so Android does not also deliver a
                    // normal click for it.
                    return true;
                }
            });
        }
    }

    public void removeLongClickedEvent() {
        // Removes by the index recorded at confirmation, so the list must not change between the
        // confirmation and this call.
        controller.getList().remove(longClickedPosition);
        adapter.setItems(controller.getList());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("MyEventFragment", "onDestroyView");
        ButterKnife.reset(this);
    }

    @Override
    public void notifyFirstAction(int mPosition, TextView mTextView) {
    }

    @Override
    public void notifySecondAction(int mPosition, TextView mTextView) {
    }

    @Override
    public void notifyThirdAction(int mPosition, TextView mTextView) {
    }

    @Override
    public void notifyFourthAction(int mPosition, TextView mTextView) {
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Result code 81 drops the tapped row outright; result code 82 brings back an updated
        // event under the "event" extra.
        if (resultCode == 81) {
            controller.getList().remove(clickedPosition);
            adapter.setItems(controller.getList());
        } else if (resultCode == 82) {
            if (data != null && data.getExtras() != null) {
                Log.e("mTitle=============",title);
                EventBean bean = (EventBean) data.getExtras().get("event");
                EventBean oldBean = controller.getList().get(clickedPosition);
                // 我报名的活动
                boolean applay = bean.isApplay();
                // 设置扩展点
                bean.setExt(oldBean.getExt());
                // The registered tab drops an event the user is no longer applied to. The invite
                // tab drops an event the user has now applied to and refreshes the registered tab.
                // The collect tab drops an event that is no longer a favorite. In every other case
                // the updated event replaces the old one at the same index.
                if (title.equals(getString(R.string.my_event_regist)) && !applay) {
                    controller.getList().remove(clickedPosition);
                } else if (title.equals(getString(R.string.my_event_invite)) && applay) {
                    controller.getList().remove(clickedPosition);
                    activity.refreshRegistered();
                } else if (title.equals(getString(R.string.my_event_collect)) && !bean.isFavorite()) {
                    controller.getList().remove(clickedPosition);
                } else {
                    controller.getList().set(clickedPosition, bean);
                }
                // The adapter is refreshed for every result code 82 with extras, whether the row
                // was removed or replaced.
                adapter.setItems(controller.getList());
            }
        }
    }

    public void setActivity(MyEventActivity activity) {
        this.activity = activity;
    }
}
