package com.app.sportsocial.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.listener.ShowDialogListener;

/**
 * Screen helpers shared by the activities: leaving a screen, hiding the soft keyboard, opening the
 * map and the dialer.
 */
public class AppUtil {

    public static void finishActivity(Activity activity) {
        leave(activity);
    }

    public static void goBack(Activity activity) {
        leave(activity);
    }

    public static void closeActivity(Activity activity) {
        leave(activity);
    }

    public static void onBackClicked(Activity activity) {
        leave(activity);
    }

    /**
     * Asks first and leaves only when the user confirms.
     */
    public static void confirmExit(final Activity activity) {
        ShowDialog.showConfirmCancelDialog(activity, new ShowDialogListener() {
            @Override
            public void showMessage(String msg) {
                leave(activity);
            }
        }, "确定要离开当前页面吗？");
    }

    /**
     * Closes the screen without a result.
     */
    private static void leave(Activity activity) {
        activity.finish();
    }

    public static void hideKeyboard(Activity activity) {
        hideIme(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideIme(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideIme(activity);
    }

    public static void hideInput(Activity activity) {
        hideIme(activity);
    }

    private static void hideIme(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens a map app at the given point; a toast tells when no map app is installed.
     */
    public static void openMap(Activity activity, DataManager dataManager, String longitude, String latitude) {
        String point = latitude + "," + longitude;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        } catch (ActivityNotFoundException e) {
            dataManager.showToast("未找到可用的地图应用");
        }
    }

    /**
     * Opens the dialer with the number found in text (e.g. "客服电话: 400-123-4567").
     */
    public static void callPhone(Activity activity, String text) {
        String number = text.replaceAll("[^0-9+]", "");
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
