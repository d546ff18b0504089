/*
 * Shows the locally saved user's profile as a fixed list of rows and lets the user edit each row.
 * onCreate builds the rows from the stored user, wires the adapter and then asks the controller to
 * load the profile. A row click dispatches on the row's order number. Text fields open an edit
 * screen, and its result (code 21) is written back into the clicked row. Gender and birth date are
 * picked in a dialog and uploaded at once, and the avatar goes through a photo picker and is
 * uploaded as a file. clickedOrder, clickedValueView and tipImage carry the clicked row into those
 * later callbacks, and profileChanged decides how the screen closes.
 */
package com.app.sportsocial.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.adapter.my.MySettingAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.dialog.ShowDialog;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.listener.ShowDialogListener;
import com.app.sportsocial.listview.NoScrollListView;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.ui.edit.EditTextActivity;
import com.app.sportsocial.ui.edit.MutiSelectActivity;
import com.app.sportsocial.ui.my.controller.MySettingController;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iwhys.library.widget.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * @Title: MySettingActivity.java
 * @Description: 用户信息
 */
public class MySettingActivity extends BaseActivity implements Const {

    /**
     * One entry per settings row, built in onRefresh; the adapter and controller get this same
     * list, and item clicks index it by list position.
     */
    ArrayList<TvTitle> titles;
    NoScrollListView listView;

    private TextView quitLoginView;
    private MySettingAdapter adapter;
    private MySettingController controller;
    private SimpleDraweeView avatarView;
    /**
     * The clicked-row fields are only set by a row click, so dialog callbacks, uploads and edit
     * results act on whichever row was tapped last.
     */
    int clickedOrder;
    TextView clickedValueView;
    ImageView tipImage;
    /**
     * Set after a successful upload or an edit result; handleBack reads it to choose how to close.
     */
    boolean profileChanged;

    @Override
    protected void onCreate(Bundle params) {
        super.onCreate(params);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.inject(this);
        initTitleBar();
        // onRefresh must run before initViews, because initViews hands titles to the adapter and
        // the adapter to the controller created here.
        onRefresh();
        initViews();
        // The profile is loaded only after the adapter is attached to the controller.
        controller.loadProfile();
    }

    /**
     * Creates the controller and rebuilds the row list from the saved user; a gender code other
     * than MALE or FEMALE, or none at all, leaves the gender row blank.
     */
    private void onRefresh() {
        controller = new MySettingController(this, dataManager);
        titles = new ArrayList<>();
        UserBean userBean = UserUtil.loadUser(dataManager);
        String gender = "";
        if (!TextUtils.isEmpty(userBean.getGender())) {
            if (userBean.getGender().equals("MALE")) {
                gender = getString(R.string.male);
            } else if (userBean.getGender().equals("FEMALE")) {
                gender = getString(R.string.female);
            }
        }

        // Arguments after the label are: row text, hint resource (always 0), order, type and the
        // line flag. Orders skip 2, so position and order differ after the first two rows. For
        // example, list position 2 is the email row with order 3.
        titles.add(createTitle(R.string.my_setting_1, "", 0, 0, 0, true));
        titles.add(createTitle(R.string.my_setting_2, emptyIfNull(userBean.getUsername()), 0, 1, 1, true));
        titles.add(createTitle(R.string.my_setting_4, emptyIfNull(userBean.getEmail()), 0, 3, 1, true));
        titles.add(createTitle(R.string.my_setting_5, "", 0, 4, 2, true));
        titles.add(createTitle(R.string.my_setting_6, emptyIfNull(userBean.getAddress()), 0, 5, 1, true));
        // The mobile row (order 6) has no branch in handleItemClick, so tapping it does nothing.
        titles.add(createTitle(R.string.my_setting_7, emptyIfNull(userBean.getMobile()), 0, 6, 1, false));
        titles.add(createTitle(R.string.my_setting_8, gender, 0, 7, 1, true));
        // Birth date and hobby rows (orders 8 and 11) start with empty text here; any value shown
        // there comes later from the controller or an edit.
        titles.add(createTitle(R.string.my_setting_9, "", 0, 8, 1, true));
        titles.add(createTitle(R.string.my_setting_10, emptyIfNull(userBean.getHeight()), 0, 9, 1, true));
        titles.add(createTitle(R.string.my_setting_11, emptyIfNull(userBean.getWeight()), 0, 10, 1, true));
        titles.add(createTitle(R.string.my_setting_12, "", 0, 11, 1, true));
        titles.add(createTitle(R.string.my_setting_13, emptyIfNull(userBean.getPersonalSign()), 0, 12, 1, true));
        controller.setTitles(titles);
    }

    /**
     * Copies each argument into a new TvTitle; tipres becomes the hint and titleIdRes is resolved
     * to text now.
     */
    private TvTitle createTitle(int titleIdRes, String content, int tipres, int order, int type, boolean isHeightLine) {
        TvTitle tvTitle = new TvTitle();
        tvTitle.setTitle(getString(titleIdRes));
        tvTitle.setHint(tipres);
        tvTitle.setOrder(order);
        tvTitle.setType(type);
        tvTitle.setContent(content);
        tvTitle.setIsHeightLine(isHeightLine);
        return tvTitle;
    }

    private void initViews() {
        titleBar.setText(R.string.my_title);
        // The footer is added before setAdapter, which ListView on older Android versions
        // requires.
        addFooterView();
        adapter = new MySettingAdapter(getSelf(), dataManager, titles);
        listView.setAdapter(adapter);
        controller.setAdapter(adapter);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handleBack();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // Each row layout must contain tvValue and tvMa; the clicked position indexes
                // titles directly, and the footer is not clickable, so the index always falls
                // inside titles.
                clickedValueView = (TextView) view.findViewById(R.id.tvValue);
                tipImage = (ImageView) view.findViewById(R.id.tvMa);
                clickedOrder = titles.get(arg2).getOrder();
                handleItemClick(clickedOrder, clickedValueView, view);
            }
        });
    }

    private void addFooterView() {
        View view = LayoutInflater.from(getSelf()).inflate(R.layout.xlistview_footer_my_setting, null);
        quitLoginView = (TextView) view.findViewById(R.id.quitLogin);
        // Passing false makes the footer unselectable, so it never triggers the item-click
        // listener.
        listView.addFooterView(view, null, false);
        quitLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * After the user confirms, the screen finishes with result code 24, leaving the actual
     * sign-out to the screen that receives that code.
     */
    final void logout() {
        ShowDialog.showConfirmCancelDialogRes(getSelf(), new ShowDialogListener() {
            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                finishWithResult(24);
            }
        }, R.string.log_out);
    }

    /**
     * Chooses between the base class's two ways of closing, depending on whether anything was
     * saved in this session.
     */
    final void handleBack() {
        if(profileChanged){
            finishActivity();
        }else{
            AppUtil.closeActivity(getSelf());
        }
    }

    /**
     * The row's trimmed text is passed as the starting value. For height and weight, the unit is
     * cut off, so "175 cm" becomes "175". Edit screens are opened with the result flag set, so
     * their answers arrive in handleActivityResult.
     */
    private void handleItemClick(int order, TextView valueView, View view) {
        String value = valueView.getText().toString().trim();
        switch (order) {
            case 0:
                // The avatar view is kept so that the picked photo can be shown in it once the
                // picker returns.
                avatarView = (SimpleDraweeView) view.findViewById(R.id.ivHead);
                PhotoPickerIntent intent = new PhotoPickerIntent(getSelf());
                intent.setPhotoCount(1);
                // Request code 1 is the only request code handleActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case 1:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_name, value, R.string.edit_hint_name), true);
                break;
            case 3:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_email, value, R.string.edit_hint_email), true);
                break;
            case 4:
                openActivity(MyCodeActivity.class, false);
                break;
            case 5:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_address, value, R.string.edit_hint_address), true);
                break;
            case 7:
                ArrayList<String> list = new ArrayList<>();
                // The dialog's choice is compared against the first label in showGenderDialog, so
                // these strings must match that comparison exactly.
                list.add("男");
                list.add("女");
                showGenderDialog(list, valueView);
                break;
            case 8:
                showDatePicker(valueView);
                break;
            case 9:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_height, value.split(" ")[0], R.string.edit_hint_height), true);
                break;
            case 10:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_weight, value.split(" ")[0], R.string.edit_hint_weight), true);
                break;
            case 11:
                openActivity(MutiSelectActivity.class, buildBundle(R.string.edit_title_hobby, value, R.string.edit_hint_hobby), true);
                break;
            case 12:
                openActivity(EditTextActivity.class, buildBundle(R.string.edit_title_sign, value, R.string.edit_hint_sign), true);
                break;
        }
    }


    /**
     * The picker starts at 1990-1-1 unless this row's tag holds an earlier pick; the tag is only
     * set by a pick made in this screen.
     */
    private void showDatePicker(final TextView valueView) {
        int[] birthYmd = {1990, 1, 1};
        if (valueView.getTag() != null) {
            birthYmd = (int[]) valueView.getTag();
        }
        final DatePickerDialog dialog = new DatePickerDialog(getSelf(), birthYmd[0], birthYmd[1], birthYmd[2], new DatePickerDialog.OnSelectListener() {
            @Override
            public void onDateSelected(int[] ymdResult, String time) {
                valueView.setTag(ymdResult);
                // Builds a zero-padded year-month-day string, for example {1990, 3, 7} becomes
                // "1990-03-07".
                StringBuffer birth = new StringBuffer();
                birth.append(ymdResult[0]);
                birth.append("-");
                if (ymdResult[1] < 10) {
                    birth.append("0");
                }
                birth.append(ymdResult[1]);
                birth.append("-");
                if (ymdResult[2] < 10) {
                    birth.append("0");
                }
                birth.append(ymdResult[2]);
                // The row text is not changed here; it is updated only when the upload succeeds.
                updateProfile("birthDate", birth.toString(), valueView);
            }
        });
        dialog.show();
    }


    /**
     * Title and hint are passed as resource ids, and the value as plain text, under the keys the
     * edit screens receive.
     */
    private Bundle buildBundle(int titleIdRes, String value, int hintIdRes) {
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("title", titleIdRes);
        sendBundle.putString("value", value);
        sendBundle.putInt("hint", hintIdRes);
        return sendBundle;
    }

    private void showGenderDialog(ArrayList<String> list, final TextView valueView) {
        ShowDialog.showMoreListDialog(getSelf(), list, new ShowDialogListener() {

            @Override
            public void onDialogShow(Object object, Dialog dialog, int position) {
                super.onDialogShow(object, dialog, position);
                String str = "";
                // Any choice other than the first label is sent as FEMALE.
                if (((String) object).equals("男")) {
                    str = "MALE";
                } else {
                    str = "FEMALE";
                }
                updateProfile("gender", str, valueView);
            }
        });
    }

    /**
     * For type "file", value is a local path sent as the single "avatar" file with no form fields.
     * For any other type, one form field named by type carries value. On success, the response is
     * parsed as a UserBean and saved as the current user.
     */
    private void updateProfile(final String type, final String value, final TextView valueView) {
        HttpMultiFile file = new HttpMultiFile(getSelf(), dataManager);
        file.setShowLoading(true);
        final HashMap<String, Object> params = new HashMap<>();
        if (!type.equals("file")) {
            params.put(type, value);
        }
        HashMap<String, ArrayList<File>> fileList = new HashMap<>();
        if (type.equals("file")) {
            ArrayList<File> filess = new ArrayList<>();
            filess.add(new File(value));
            fileList.put("avatar", filess);
        }
        file.upload(params, fileList, "api/user/editProfile", new DefaultListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserBean userBean = JSON.parseObject(result, UserBean.class);
                UserUtil.saveUser(dataManager, userBean);
                // Only gender and birth date rows are redrawn here; the avatar was already shown
                // from the local file before the upload, and valueView is null for it.
                profileChanged = true;
                if (type.equals("gender")) {
                    showGenderText(value, valueView);
                } else if (type.equals("birthDate")) {
                    valueView.setText(value);
                    updateHintVisibility(valueView);
                }
            }
        });
    }

    /**
     * Turns the stored gender code back into its label; any other code blanks the row.
     */
    private void showGenderText(String str, TextView valueView) {
        if (str.equals("MALE")) {
            valueView.setText(R.string.male);
        } else if (str.equals("FEMALE")) {
            valueView.setText(R.string.female);
        } else {
            valueView.setText("");
        }
        updateHintVisibility(valueView);
    }

    /**
     * Hides the row marker when the text is non-empty and shows it otherwise; the marker is the
     * one from the last clicked row, not necessarily valueView's own row.
     */
    final void updateHintVisibility(TextView valueView){
        if(!TextUtils.isEmpty(valueView.getText().toString())){
            tipImage.setVisibility(View.GONE);
        }else{
            tipImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // The first selected photo is shown at once and then uploaded as the avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            List<Photo> photos = null;
            if (data != null) {
                photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            }
            ImageUrl.loadUrl(photos.get(0).getPath(), avatarView, R.mipmap.act_default);
            updateProfile("file", photos.get(0).getPath(), null);
        } else if (resultCode == 21) {
            profileChanged = true;
            Bundle bundle = data.getExtras();
            String title = bundle.getString("title");
            if (clickedOrder == 9 && !TextUtils.isEmpty(title)) {
                clickedValueView.setText(title + " cm");
            } else if (clickedOrder == 10 && !TextUtils.isEmpty(title)) {
                clickedValueView.setText(title + " kg");
            } else {
                clickedValueView.setText(emptyIfNull(title));
            }
            updateHintVisibility(clickedValueView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleBack so the profileChanged choice also applies to the
        // hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
