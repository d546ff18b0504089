/*
 * Shows a list of pictures full screen in a pager, opened from an intent that carries the list and
 * a start position. A row of dots tracks the current page. Leaving animates the current image back
 * to its source bounds on screen before the activity finishes. onCreate injects views, reads the
 * intent, then sets up the pager; setupPager relies on the pictures and bounds already being read.
 * Both back presses and the adapter's onRefresh callback exit through exitWithAnimation.
 */
package com.app.sportsocial.ui.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.app.sportsocial.adapter.photo.PhotoViewAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.ui.photo.listener.PhotoViewListener;
import com.app.sportsocial.widget.HackyViewPager;
import com.app.sportsocial.widget.SmoothImageView;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoViewListener {

    @InjectView(R.id.viewPage)
    HackyViewPager viewPager;
    @InjectView(R.id.ll_point)
    LinearLayout pointLayout;

    private ArrayList<ImageView> indicators;
    private ArrayList<Picture> pictures;
    private PhotoViewAdapter adapter;

    /**
     * Pixel margin put on each side of every dot.
     */
    private int indicatorMargin;
    /**
     * Screen position and size of the picture at currentPosition, read from its Picture.
     */
    private int imageX, imageY, imageWidth, imageHeight;
    /**
     * Kept in step with the selected page; used to pick the exit bounds and to find the page's
     * view.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.inject(this);
        readIntentData();
        setupPager();
    }

    private void readIntentData() {
        // Without a position extra, the viewer starts at the first picture.
        currentPosition = getIntent().getIntExtra("position", 0);
        pictures = (ArrayList<Picture>) getIntent().getExtras().get("pictures");
        indicatorMargin = getResources().getDimensionPixelSize(R.dimen.height_2);
        readPictureBounds();
    }

    private void readPictureBounds() {
        // currentPosition must index into pictures; an empty list or an out-of-range position
        // throws here.
        imageX = pictures.get(currentPosition).getLocationX();
        imageY = pictures.get(currentPosition).getLocationY();
        imageWidth = pictures.get(currentPosition).getWidth();
        imageHeight = pictures.get(currentPosition).getHeight();
    }

    private void setupPager() {
        adapter = new PhotoViewAdapter(getSelf(), dataManager, pictures);
        // The argument order is width, height, x, y, which differs from the field order.
        adapter.setThumbRect(imageWidth, imageHeight, imageX, imageY);
        adapter.setListener(this);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);

        initIndicators(pointLayout);
        // The start dot is focused directly, because the settle callback only fires after a
        // scroll.
        updateIndicators(currentPosition);
    }

    private void initIndicators(LinearLayout pointLayout) {
        indicators = new ArrayList<ImageView>();
        // Clears the layout first so the dot count equals the picture count.
        pointLayout.removeAllViews();
        for (int i = 0; i < pictures.size(); i++) {
            ImageView imageView = new ImageView(getSelf());
            imageView.setBackgroundResource(R.mipmap.indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins(indicatorMargin, 0, indicatorMargin, 0);
            pointLayout.addView(imageView, layoutParams);
            indicators.add(imageView);
        }
    }

    public void updateIndicators(int position) {
        // An out-of-range position is ignored; otherwise every dot is reset and then one is
        // focused.
        if (position < indicators.size()) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setImageResource(R.mipmap.indicator);
            }
            indicators.get(position).setImageResource(R.mipmap.indicator_focused);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the position is recorded here; the dots are updated once the scroll settles.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 2 is ViewPager's settling state
        if (state == 2) {
            updateIndicators(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        // Looks up the page by using the position as its view id.
        SmoothImageView imageView = (SmoothImageView) viewPager.findViewById(currentPosition);
        // Without a page view or its drawable there is nothing to animate, so the activity closes
        // at once.
        if (imageView != null && imageView.getDrawable() != null) {
            // The bounds are re-read because the user may have paged away; for example, opened at
            // 0 and swiped to 2, the exit animates toward picture 2's bounds.
            readPictureBounds();
            imageView.setOriginalBounds(imageWidth, imageHeight, imageX, imageY);
            imageView.setOnTransformListener(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    // Only a completion with mode 2 closes the activity; other modes are ignored.
                    if (mode == 2) {
                        finish();
                    }
                }
            });
            imageView.transformOut();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit is handled by the image transform, so the default finish transition is turned
        // off.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRefresh() {
        // The adapter's callback is treated the same as a back press.
        exitWithAnimation();
    }
}
