/*
 * Rates a venue through the rating screen. A submit with no text must be refused with the content
 * hint toast. Then text and three star ratings are sent, and the last comment stored for the venue
 * is checked for its text and service rating, along with the venue's rating count.
 */
package com.app.sportsocial.ui.site;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/** Rating a venue posts the comment with its three ratings. */
public class SiteRateActivityTest extends SiteTestCase {

    @Test
    public void aRatingNeedsTextAndIsPostedWithItsStars() {
        signIn("老陈");
        Store.Venue venue = venue("徐家汇羽毛球馆");
        SiteRateActivity rate = start(SiteRateActivity.class, new Intent(context, SiteRateActivity.class).putExtra("site", site("徐家汇羽毛球馆")));
        rate.findViewById(R.id.titleComplete).performClick();
        // The first submit has empty text and untouched ratings, so only the hint toast is
        // expected here; nothing stored is checked yet.
        waitForToast(context.getString(R.string.circle_hint_content));

        ((EditText) rate.findViewById(R.id.tedit)).setText("教练很专业");
        ((RatingBar) rate.findViewById(R.id.ratingEnvironment)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.ratingService)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.ratingComplex)).setRating(3);
        rate.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.apply_success));
        List<Map<String, Object>> comments = server.store.comments.get(venue.id);
        Map<String, Object> posted = comments.get(comments.size() - 1);
        assertEquals("教练很专业", posted.get("content"));
        // With an int literal, this resolves to assertEquals(Object, Object), so the stored value
        // must be the Integer 4; a float or string 4 would fail.
        assertEquals(4, posted.get("ratingSev"));
        // The venue's ratingCount must equal the number of comments held for it, the new one
        // included.
        assertEquals(comments.size(), venue.ratingCount);
    }
}
