/*
 * Shows the five boot images in a ViewPager and moves on to the login screen from the last page,
 * either when that page is tapped or when a drag on it ends with no page movement recorded.
 * onRefresh creates the shared page list, the pager and the adapter, so it must run before
 * initPages fills the list and attaches the adapter. The three page-change callbacks share the
 * drag and direction flags: onPageScrolled records direction from offset changes, onPageSelected
 * clears the drag flag, and onPageScrollStateChanged decides when a drag has ended.
 * navigateToLogin stores "one_login" as "true" before opening LoginMainActivity.
 */
package com.app.sportsocial.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.sportsocial.base.BaseActivity;
import com.cloudrui.sportsocial.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 程序启动页
 *
 */
public class BootActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;

    /**
     * The same list instance the adapter holds, so pages added in initPages are counted by
     * getCount.
     */
    private ArrayList<View> pageViews; // view列表,依次填充ViewPager
    private BootActivity.ViewPagerAdapter pagerAdapter;
    private static final int[] BOOT_PAGES = { R.mipmap.boot1,
            R.mipmap.boot2, R.mipmap.boot3, R.mipmap.boot4, R.mipmap.boot5};
    /**
     * Set when a drag starts and cleared when a page is selected.
     */
    private boolean userDragged;
    private boolean isScrolling = false;
    /**
     * Pixel offset from the previous onPageScrolled call; it starts at -1 so the first callback
     * always differs from it.
     */
    private int lastOffsetPixels = -1;
    /**
     * Direction seen during the current drag; both flags are cleared after each end-of-drag check.
     */
    private boolean swipedLeft = false;
    private boolean swipedRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        onRefresh();
        initPages();
    }

    private void onRefresh() {
        app.addActivity(this);
        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(pageViews);
    }

    private void initPages() {
        // create page list
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < BOOT_PAGES.length; i++) {
            // 背景容器
            LinearLayout rel = new LinearLayout(this);
            rel.setLayoutParams(params);
            rel.setGravity(Gravity.CENTER);
            // 图
            ImageView img = new ImageView(this);
            img.setLayoutParams(params);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // 解析
            Bitmap bitmap = decodeBootBitmap(BOOT_PAGES[i]);
            img.setImageBitmap(bitmap);

            // 添加图
            rel.addView(img);
            pageViews.add(rel); // add page
        }
        // set adapters
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    class ViewPagerAdapter extends PagerAdapter {

        ArrayList<View> pages; // 各页面

        /**
         * Keeps the caller's list rather than a copy, so pages added later are visible to the
         * adapter.
         */
        public ViewPagerAdapter(ArrayList pages) {
            this.pages = pages;
        }

        // 获取要滑动的控件的数量
        @Override
        public int getCount() {
            if (pages != null) {
                return pages.size();
            }
            return 0;
        }

        // 将页面加入ViewPager，并作为返回值返回
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            ((LinearLayout) pages.get(position)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any page does something only while the pager is showing the last
                    // page.
                    if (viewPager.getCurrentItem() == pages.size() - 1) {
                        navigateToLogin();
                    }
                }
            });
            // The page view itself is the key object, which is why isViewFromObject can compare by
            // identity.
            return pages.get(position);
        }

        // 判断页面视图是否对应instantiateItem返回的对象
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // 移去当前的页卡
        @Override
        public void destroyItem(View container, int position, Object object) {
            // Drops the page's cached drawing and detaches it; the view stays in pages and is
            // added again if the pager needs that position.
            pages.get(position).destroyDrawingCache();
            ((ViewPager) container).removeView(pages.get(position));
        }
    }

    // ************************** 图片处理 ******************************

    private Bitmap decodeBootBitmap(int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving memory for these
        // full-screen images at the cost of alpha; inPurgeable and inInputShareable let older
        // Android versions reclaim the pixel data.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = null;
        try {
            // 获取资源图片
            is = getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            // Any exception is printed and null is returned.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path once it has been opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    // ************************* 滑动 *****************************

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager.SCROLL_STATE_DRAGGING; any other state, settling or idle, counts as the
        // drag having stopped.
        if (state == 1) {
            userDragged = true;
            isScrolling = true;
        } else {
            isScrolling = false;
        }
        // Once a user drag has stopped, login opens only if no direction was recorded and the
        // current item is the last page, for example a drag on the last page whose offset never
        // changed.
        if (!isScrolling && userDragged) {
            if (!swipedRight && !swipedLeft) {
                if (viewPager.getCurrentItem() == BOOT_PAGES.length - 1)
                    navigateToLogin();
            }
            swipedLeft = false;
            swipedRight = false;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (isScrolling) {
            // A falling offset marks swipedRight and a rising one marks swipedLeft, e.g. 120 then
            // 80 sets swipedRight; an unchanged offset clears both.
            if (lastOffsetPixels > arg2) {
                swipedRight = true;
                swipedLeft = false;
            }
            else if (lastOffsetPixels < arg2) {
                swipedRight = false;
                swipedLeft = true;
            }
            else if (lastOffsetPixels == arg2) {
                swipedLeft = false;
                swipedRight = false;
            }
        }
        // Updated on every callback, even when not dragging, so the next comparison starts from
        // the current offset.
        lastOffsetPixels = arg2;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Clears userDragged whenever a new page is selected, so later state changes skip the
        // last-page check.
        userDragged = false;
    }

    /**
     * 启动登录页
     */
    final void navigateToLogin() {
        HashMap<String, String> loginState = new HashMap<String, String>();
        loginState.put("one_login", "true");
        dataManager.saveAll(loginState);

        openActivity(LoginMainActivity.class, true);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Result code 24 from an activity started here is passed on by finishing with the same
        // code.
        if (resultCode == 24) {
            finishWithResult(24);
        }
    }
}
