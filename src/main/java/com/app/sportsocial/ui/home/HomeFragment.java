/*
 * Shows the home screen: a four-entry grid of modules above an auto-scrolling advert banner.
 * onActivityCreated builds the controller and the grid entries, wires the grid and the banner,
 * then asks the controller to load adverts. The banner layout, with this fragment as its click
 * listener, is handed to the controller, which also holds the advert list. A grid tap opens the
 * activity whose case matches the entry's position, and a banner tap looks up the advert by index
 * and opens it in the web screen. The banner scrolls only between onResume and onPause.
 */
package com.app.sportsocial.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.app.sportsocial.adapter.HomeAdapter;
import com.app.sportsocial.base.BaseFragment;
import com.app.sportsocial.model.home.HomeBean;
import com.app.sportsocial.ui.circle.CircleActivity;
import com.app.sportsocial.ui.event.EventListActivity;
import com.app.sportsocial.ui.home.controller.HomeController;
import com.app.sportsocial.ui.people.SomePeopleActivity;
import com.app.sportsocial.ui.site.SiteActivity;
import com.app.sportsocial.ui.web.WebActivity;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment implements
        BaseSliderView.OnSliderClickListener {
    /**
     * Filled by HomeFragment$$ViewInjector on each inject and set back to null on reset.
     */
    InfiniteIndicatorLayout indicatorDefaultCircle;
    GridView gridView;

    private HomeAdapter adapter;
    private HomeController controller;
    /**
     * Kept across view destruction so later onCreateView calls return the same inflated tree
     * instead of inflating again.
     */
    private View rootView;

    private ArrayList<HomeBean> homeBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // A cached view still attached to its previous container must be detached first, because a
        // view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Injection repeats on every call because onDestroyView resets the bound fields to null.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViews, which hands the controller and grid entries created here to
        // the adapter and the banner.
        onRefresh();
        initViews();
        controller.loadAdverts();
    }

    private void onRefresh() {
        controller = new HomeController(this, dataManager);

        homeBeans = new ArrayList<HomeBean>();
        // The order of these adds fixes grid positions 0 to 3, which the cases in openModule rely
        // on.
        homeBeans.add(createHomeBean(R.string.home_1, R.mipmap.home_event, R.mipmap.home_find_bg));
        homeBeans.add(createHomeBean(R.string.home_2, R.mipmap.home_site, R.mipmap.home_site_bg));
        homeBeans.add(createHomeBean(R.string.home_3, R.mipmap.home_find, R.mipmap.home_plan_bg));
        homeBeans.add(createHomeBean(R.string.home_4, R.mipmap.home_circle, R.mipmap.home_circle_bg));
    }

    private HomeBean createHomeBean(int titleId, int imageId, int bgId) {
        HomeBean bean = new HomeBean();
        bean.setTitleId(titleId);
        bean.setImageId(imageId);
        bean.setLayoutBgId(bgId);
        return bean;
    }

    private void initViews() {
        adapter = new HomeAdapter(getActivity(), dataManager, homeBeans);
        gridView.setAdapter(adapter);

        // banner
        controller.setClickListener(this);
        controller.setBannerLayout(indicatorDefaultCircle);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openModule(position);
            }
        });
    }

    private void openModule(int pos) {
        // Positions outside 0 to 3 match no case and open nothing.
        switch (pos) {
            case 0:
                openActivity(EventListActivity.class, true);
                break;
            case 1:
                openActivity(SiteActivity.class, false);
                break;
            case 2:
                openActivity(SomePeopleActivity.class, false);
                break;
            case 3:
                openActivity(CircleActivity.class, true);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        indicatorDefaultCircle.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        indicatorDefaultCircle.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The slider's "extra" value holds the advert's index as text; for example "2" selects the
        // third entry of the controller's advert list.
        int pos = Integer.parseInt((String) slider.getBundle().get("extra"));
        String title = controller.getAdverts().get(pos).getAdvTitle();
        String url = controller.getAdverts().get(pos).getAdvUrl();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", url);
        openActivity(WebActivity.class, bundle, false);
    }
}
