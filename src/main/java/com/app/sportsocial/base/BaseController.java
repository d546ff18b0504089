/*
 * Gives each controller an ExpertApi service built from a new Retrofit wrapper for the owning
 * activity, plus the DataManager and the token read from preferences. The token is read once, at
 * construction, so a controller keeps whatever value was stored at that time. The activity
 * constructor sets activity, the fragment constructor sets fragment, and the fragment-activity
 * constructor sets both activity and fragmentActivity.
 */
package com.app.sportsocial.base;

import android.app.Activity;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ExpertApi;
import com.app.sportsocial.http.Retrofit;

/**
 * Base of the controllers: the owner screen, the server API and the stored session token.
 */
public class BaseController {
    protected BaseActivity activity;
    protected BaseFragment fragment;
    protected BaseFragmentActivity fragmentActivity;
    protected DataManager dataManager;
    protected Retrofit retrofit;
    protected ExpertApi api;
    protected String token;

    public BaseController(BaseActivity activity, DataManager dataManager) {
        this.activity = activity;
        init(activity, dataManager);
    }

    public BaseController(BaseFragment fragment, DataManager dataManager) {
        this.fragment = fragment;
        // fragment.getActivity() is null before the fragment is attached, and that null is what
        // createService then receives.
        init(fragment.getActivity(), dataManager);
    }

    public BaseController(BaseFragmentActivity fragmentActivity, DataManager dataManager) {
        this((BaseActivity) fragmentActivity, dataManager);
        this.fragmentActivity = fragmentActivity;
    }

    private void init(Activity owner, DataManager dataManager) {
        this.dataManager = dataManager;
        retrofit = Retrofit.create();
        api = retrofit.createService(owner, dataManager, ExpertApi.class);
        token = dataManager.getPreference("token");
    }

    /**
     * The owning activity, whichever way the controller was built.
     */
    protected Activity getActivity() {
        // For a controller built from a fragment, this reads the fragment's activity at call time,
        // so it is null once the fragment is detached.
        return activity != null ? activity : fragment.getActivity();
    }
}
