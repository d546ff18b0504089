/*
 * Shows the registrants of a sports event in a list and opens a person's detail screen when one is
 * tapped. The root view is inflated once and kept across view recreations, with its fields rebound
 * by ButterKnife in onCreateView and cleared in onDestroyView. onActivityCreated runs onRefresh
 * before initAdapter because the adapter and the click handler both read the event that onRefresh
 * takes from the fragment arguments.
 */
package com.app.sportsocial.ui.match.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.match.MatchInviteAdapter;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.people.SomePeopleDetailActivity;
import com.cloudrui.sportsocial.R;

public class MatchInviteFragment extends BaseFragment {

    private View rootView;
    private String title;

    /**
     * Only the title is stored here, under "title"; the event that onRefresh reads under
     * "sportevent" has to be present in the arguments before onActivityCreated, since initAdapter
     * dereferences it.
     */
    public static MatchInviteFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("title", arg);
        MatchInviteFragment fragment = new MatchInviteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("MatchInviteFragment", "onCreateView");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        // Inflated on the first call only; later calls reuse the same view tree and its child
        // views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_match_invite, null);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view can still be attached to its previous container, and Android throws when a
        // view that already has a parent is added again, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding on every call matters because onDestroyView nulls the fields, and
        // onActivityCreated then writes to listView.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("MatchInviteFragment", "onActivityCreated");
        onRefresh();
        initAdapter();
        setLoading(false);
    }

    public void setLoading(boolean isLoading) {

    }

    private void onRefresh() {
        // getArguments must be non-null here, unlike in onCreateView where a missing bundle is
        // tolerated.
        event = (EventBean) getArguments().get("sportevent");
    }

    private MatchInviteAdapter adapter;
    ListView listView;
    ImageView imageView;
    TextView contentText;
    // 整个活动对象
    EventBean event;
    private void initAdapter() {
        // A null or empty registrant list both reach the adapter as null, so the adapter never
        // sees an empty list.
        if (event.getRegisterList() != null && event.getRegisterList().size() > 0) {
            adapter = new MatchInviteAdapter(getActivity(), event.getRegisterList(), dataManager);
        } else {
            adapter = new MatchInviteAdapter(getActivity(), null, dataManager);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到详情界面
                UserBean item = event.getRegisterList().get(position);
                // The clicked position indexes the event's registrant list directly, which assumes
                // the adapter shows the entries in that same order.
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", item);
                openActivity(SomePeopleDetailActivity.class, bundle, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("MatchInviteFragment", "onDestroyView");
        ButterKnife.reset(this);//解除绑定
    }
}
