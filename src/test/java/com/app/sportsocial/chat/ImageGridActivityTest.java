/*
 * Checks that the image grid lists the videos returned by a media-store query and hands back the
 * tapped one's file path. A content provider is registered under the media-store authority and
 * answers every query with the same two rows. The activity is then started and its grid adapter
 * inspected. A tap on the second cell is expected to finish the activity with RESULT_OK and that
 * row's path under "path".
 */
package com.app.sportsocial.chat;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageGridActivityTest extends ChatTestCase {

    /** The device's media store, holding two videos. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE});
            cursor.addRow(new Object[]{"/sdcard/DCIM/run.mp4", "run"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/swim.mp4", "swim"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theDeviceVideosAreListedAndATapReturnsThePath() {
        // Registered before the activity starts, so that its first query already reaches Videos.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        ImageGridActivity grid = start(ImageGridActivity.class, new Intent());
        GridView view = find(grid.findViewById(android.R.id.content), GridView.class);
        assertEquals(2, view.getAdapter().getCount());
        assertTrue(describe(view.getAdapter().getView(1, null, view)).contains("[swim]"));

        view.performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // The returned path is the DATA column of row 1, the cell that was tapped.
        assertEquals("/sdcard/DCIM/swim.mp4", shadowOf(grid).getResultIntent().getStringExtra("path"));
    }
}
