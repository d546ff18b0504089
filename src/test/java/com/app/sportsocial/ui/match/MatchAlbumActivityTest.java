/*
 * Adds four pictures to the match, opens the album from the detail's title image and checks the
 * layout of three pictures a row. A tap on a picture must open the photo viewer with its index and
 * the whole list.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.sportsocial.ui.event.EnterpriseEventActivitiesDetailActivity;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MatchAlbumActivityTest extends MatchTestCase {

    @Test
    public void thePicturesShowThreeARowAndATapOpensTheViewer() {
        User organiser = signIn("阿强");
        Store.Event e = match(organiser, "INDIVIDUAL");
        for (int i = 0; i < 4; i++) {
            Map<String, String> picture = new LinkedHashMap<>();
            // Each picture uses the same file for its thumbnail key and its full-size key.
            picture.put("url_280_280", server.fileUrl("match" + i + ".jpg"));
            picture.put("rawAccessUrl", server.fileUrl("match" + i + ".jpg"));
            match.pictures.add(picture);
        }
        EnterpriseEventActivitiesDetailActivity detail = openMatch(e);
        detail.findViewById(R.id.titleImage).performClick();
        MatchAlbumActivity album = follow(detail, MatchAlbumActivity.class);
        ListView list = (ListView) album.findViewById(R.id.listView);
        // Four pictures at three a row give two rows: 3 in the first and 1 in the second.
        assertEquals(2, list.getAdapter().getCount());
        View secondRow = list.getChildAt(1);
        // The second row holds one picture, so its second slot is hidden.
        assertEquals(View.GONE, secondRow.findViewById(R.id.layout2).getVisibility());

        secondRow.findViewById(R.id.layout1).performClick();
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The first slot of row 1 is picture 1 * 3 + 0 = 3.
        assertEquals(3, viewer.getIntExtra("position", -1));
        assertEquals(4, ((List<?>) viewer.getSerializableExtra("pictures")).size());
    }
}
