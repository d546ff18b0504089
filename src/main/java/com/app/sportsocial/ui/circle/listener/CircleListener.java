/*
 * Callbacks that report taps on a list item's comment, delete, picture, like, share and more
 * controls, each identified by the item's list position.
 */
package com.app.sportsocial.ui.circle.listener;

import android.view.View;

import com.app.sportsocial.model.Picture;

import java.util.ArrayList;

public interface CircleListener {
    void onCommentClick(int position, View view);

    void onDeleteClick(int position);

    void onPictureClick(ArrayList<Picture> picture, View view, int position);

    void onLikeClick(int position, View view);

    void onShareClick(int position, View view);

    void onMoreClick(int position, View view);
}
