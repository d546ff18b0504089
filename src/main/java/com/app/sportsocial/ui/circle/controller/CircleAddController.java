/*
 * Manages the photo row and friend lists for composing a circle post. An add button opens a photo
 * picker with request code 1, and the picked Intent comes back through handleSelectedPhotos.
 * refreshPhotoViews then rebuilds the container with one ImgLayout per photo, plus an add button
 * while below maxPhotos, and keeps photoPaths in the same order. Tapping a photo opens a
 * full-screen pager with request code 2, and deletions arrive through the SortListener delete
 * callback. Friend picks become "@name" text through buildMentionText and buildTagText.
 * setPhotoContainer must be called before any refresh.
 */
package com.app.sportsocial.ui.circle.controller;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.SortListener;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.widget.ImgLayout;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CircleAddController extends BaseController implements Const, SortListener {

    private LinearLayout photoContainer;
    /**
     * Default cap, also passed to the picker as its selection limit.
     */
    int maxPhotos = 9;
    /**
     * Source of the photo row; photoPaths is rebuilt from it on each refresh.
     */
    List<Photo> photos;
    private ArrayList<String> photoPaths;
    private ArrayList<UserBean> mentionedFriends, taggedFriends;

    public CircleAddController(BaseActivity activity, DataManager dataManager) {
        super(activity, dataManager);
        this.activity = activity;
        this.dataManager = dataManager;
        photos = new ArrayList<Photo>();
        photoPaths = new ArrayList<String>();
        mentionedFriends = new ArrayList<UserBean>();
        taggedFriends = new ArrayList<UserBean>();
    }

    public void setPhotoContainer(LinearLayout photoContainer) {
        this.photoContainer = photoContainer;
    }

    public View createAddButton() {
        ImgLayout layout = new ImgLayout(activity);
        layout.setData(dataManager, false, null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerIntent intent = new PhotoPickerIntent(activity);
                intent.setPhotoCount(maxPhotos);
                // Pre-selects the current photos so the picker reopens with them checked.
                if (photos != null && photos.size() > 0) {
                    intent.setSelectedPhotos(photos);
                }
                // Request code 1; the activity's result handling must pass the Intent to
                // handleSelectedPhotos.
                activity.startActivityForResult(intent, 1);
            }
        });
        return layout;
    }

    public void handleSelectedPhotos(Intent data) {
        ArrayList<Photo> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
        }
        // The list is cleared first, so a null Intent or a missing extra leaves no photos at all.
        photos.clear();
        if (result != null) {
            photos.addAll(result);
        }
        refreshPhotoViews();
    }

    public String buildMentionText(Intent data) {
        // Replaces the list with the "friends" extra. Friends with remark names x and y give "@x
        // @y  ", each name followed by two spaces.
        mentionedFriends = (ArrayList<UserBean>) data.getExtras().get("friends");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mentionedFriends.size(); i++) {
            buffer.append("@");
            buffer.append(mentionedFriends.get(i).getRemarkName());
            buffer.append("  ");
        }
        return buffer.toString();
    }

    public String buildTagText(Intent data) {
        // Same format as buildMentionText, but the list is stored as the tagged friends.
        taggedFriends = (ArrayList<UserBean>) data.getExtras().get("friends");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < taggedFriends.size(); i++) {
            buffer.append("@");
            buffer.append(taggedFriends.get(i).getRemarkName());
            buffer.append("  ");
        }
        return buffer.toString();
    }

    public void refreshPhotoViews() {
        // Rebuilds from scratch, so every view and path matches the current photos list.
        photoContainer.removeAllViews();
        photoPaths.clear();
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = photos.get(i);
            final String url = photo.getPath();
            photoPaths.add(url);
            final ImgLayout layout = new ImgLayout(activity);
            layout.setData(dataManager, true, url);
            // The index lets delete(position) remove the matching entry from photos.
            layout.setSortListener(this, i);
            photoContainer.addView(layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the layout at click time rather than from the loop
                    // variable.
                    int position = layout.getPosition();
                    previewPhoto(position);
                }
            });
        }
        // The add button appears only below the cap; 9 photos with the default cap show none.
        if (photos.size() < maxPhotos) {
            View button = createAddButton();
            photoContainer.addView(button);
        }
    }

    /**
     * 查看大图
     */
    public void previewPhoto(int position) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        // photoPaths is in the same order as photos, so current_item points at the tapped photo.
        intent.putExtra("photos", photoPaths);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void delete(int position) {
        // Removes by index and then rebuilds, which renumbers the remaining layouts.
        photos.remove(position);
        refreshPhotoViews();
    }

    public ArrayList<String> getPhotoPaths() {
        // Returns the same list that refreshPhotoViews clears and refills.
        return photoPaths;
    }

    public ArrayList<UserBean> getMentionedFriends() {
        return mentionedFriends;
    }

    public ArrayList<UserBean> getTaggedFriends() {
        return taggedFriends;
    }

    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }
}
