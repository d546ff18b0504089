package com.app.sportsocial.ui.photo;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.Picture;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoViewActivityTest extends AppTestCase {

    @Test
    public void picturesPageWithDotsAndBackClosesTheViewer() {
        ArrayList<Picture> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Picture p = new Picture();
            p.setRawAccessUrl(server.fileUrl("adv" + i + ".png"));
            pictures.add(p);
        }
        PhotoViewActivity viewer = start(PhotoViewActivity.class, new Intent(context, PhotoViewActivity.class)
                .putExtra("pictures", pictures).putExtra("position", 1));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = (LinearLayout) viewer.findViewById(R.id.ll_point);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.mipmap.indicator_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        viewer.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        pager.setCurrentItem(2, false);
        viewer.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        assertEquals(R.mipmap.indicator_focused, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());

        viewer.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }
}
