/*
 * Shows the image decoded from the "path" extra, with a confirm button in the title bar that
 * closes the screen.
 */
package com.app.sportsocial.www;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.sportsocial.base.BaseActivity;
import com.cloudrui.sportsocial.R;

/**
 * Shows the picture at the "path" extra; confirming closes with 21 so the caller reloads.
 */
public class PictureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        initTitleBar();
        titleComplete.setText(R.string.confirm);
        titleComplete.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) findViewById(R.id.image);
        // Decodes at full size with no sampling; a missing or unreadable file gives null and
        // leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming simply closes the screen through the base class.
                finishActivity();
            }
        });
    }
}
