/*
 * Shows the signed-in user's QR code. After binding and title bar setup, initView loads the stored
 * user, renders a bitmap from the user's id and puts it in the image view, and wires the back
 * button to AppUtil.goBack.
 */
package com.app.sportsocial.ui.my;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.CodeUtil;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;

public class MyCodeActivity extends BaseActivity {

    ImageView codeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        // Binding must precede initView, which writes to codeImage.
        ButterKnife.inject(this);
        initTitleBar();
        onRefresh();
        initView();
    }

    private void onRefresh() {

    }

    private void initView() {
        titleText.setText(R.string.my_scan_title);
        Resources resources = getResources();
        // The result is dereferenced straight away, so this screen depends on a user being stored
        // in dataManager.
        UserBean user = UserUtil.loadUser(dataManager);
        Bitmap bitmap = CodeUtil.createQrCodeBitmap(user.getId(), resources);
        codeImage.setImageBitmap(bitmap);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.goBack(getSelf());
            }
        });
    }
}
