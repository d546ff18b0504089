/*
 * Lists the device's videos in a three-column grid and returns the one tapped. onCreateView first
 * reads every video from the media store into videos through loadVideos. It then builds each cell
 * in code, with a thumbnail and a title. A tap puts the video's path under "path", sets RESULT_OK
 * on the host activity and finishes it.
 */
package com.app.sportsocial.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportsocial.chat.domain.VideoEntity;
import com.app.sportsocial.chat.video.util.RecyclingBitmapDrawable;
import com.app.sportsocial.chat.widget.RecyclingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表: the device's videos with their thumbnails; a tap returns the video's path.
 */
public class ImageGridFragment extends Fragment {
    private final List<VideoEntity> videos = new ArrayList<VideoEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is filled before the adapter is made, so the grid opens with every video found.
        loadVideos();
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        // The layout resource is 0 because getView builds every cell itself and never inflates
        // one.
        grid.setAdapter(new ArrayAdapter<VideoEntity>(getActivity(), 0, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VideoEntity video = getItem(position);
                // A new cell is built on each call; convertView is not reused.
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                RecyclingImageView image = new RecyclingImageView(getContext());
                // The thumbnail is decoded from the file on every getView call. When none can be
                // made it is null and the image stays empty.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(video.path, MediaStore.Video.Thumbnails.MINI_KIND);
                if (thumbnail != null) {
                    // Wrapped as a RecyclingBitmapDrawable so the RecyclingImageView can recycle
                    // the bitmap once it is no longer shown.
                    image.setImageDrawable(new RecyclingBitmapDrawable(getResources(), thumbnail));
                }
                cell.addView(image);
                TextView title = new TextView(getContext());
                title.setText(video.title);
                cell.addView(title);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes videos directly, since the grid has no header.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", videos.get(position).path));
                getActivity().finish();
            }
        });
        return grid;
    }

    private void loadVideos() {
        // All columns of external video, in the media store's default order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves videos empty and the grid blank.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity video = new VideoEntity();
            // The cursor's 0-based row number, as read at that point.
            video.index = cursor.getPosition();
            // getColumnIndexOrThrow throws if the column is missing rather than returning -1.
            video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            video.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            videos.add(video);
        }
        // Closed once every row has been read.
        cursor.close();
    }
}
