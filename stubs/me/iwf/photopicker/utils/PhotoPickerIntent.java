// Stand-in for PhotoPicker's PhotoPickerIntent: starts PhotoPickerActivity with its options.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** The most photos the user may tick. */
    public void setPhotoCount(int count) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, count);
    }

    /** Asks for the picked photo to be cropped; the result says so under KEY_CROP. */
    public void setCrop(boolean crop) {
        putExtra(PhotoPickerActivity.KEY_CROP, crop);
    }

    /** Photos shown as already ticked. */
    public void setSelectedPhotos(List<Photo> photos) {
        putParcelableArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<Photo>(photos));
    }
}
