/*
 * Shows the pictures of the sport event passed in the intent under "sportevent" as rows of
 * thumbnails, and opens the photo viewer when one is tapped. onCreate reads the event before
 * building the adapter, because the adapter is handed the picture list. Before opening the viewer,
 * the tap handler stores each visible thumbnail's window position and size in its Picture. The
 * whole list is then serialized into the viewer's intent along with the tapped position.
 */
package com.app.sportsocial.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.sportsocial.adapter.match.MatchAlbumAdapter;
import com.app.sportsocial.adapter.match.MatchAlbumAdapter.MatchAlbumListener;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.model.event.EventBean;
import com.app.sportsocial.ui.photo.PhotoViewActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MatchAlbumActivity extends BaseActivity implements
		MatchAlbumListener {

	ListView listView;

	private EventBean event;
	private ArrayList<Picture> pictures;
	private MatchAlbumAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_album);
		ButterKnife.inject(this);
		initTitleBar();
		onRefresh();
		initView();
	}

	private void onRefresh() {
		// pictures falls back to an empty list when the event has none, so the adapter is never
		// given null.
		event = (EventBean) getIntent().getExtras().get("sportevent");
		if (event.getPictures() != null && event.getPictures().size() > 0)
			pictures = event.getPictures();
		else
			pictures = new ArrayList<>();
	}

	private void initView() {
		titleBar.setText(R.string.match_album_title);
		adapter = new MatchAlbumAdapter(getSelf(), pictures, dataManager);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		AppUtil.finishActivity(getSelf());
	}

	/**
	 * Gives each picture of the rows currently attached to the list the bounds of its thumbnail,
	 * counting from the first visible row. Hidden slots use no index.
	 */
	@Override
	public void onItemClick(ArrayList<Picture> pictures, int position, View view) {
		// record the on-screen bounds of every visible thumbnail for the photo viewer
		int j = listView.getFirstVisiblePosition() * 3;
		// j starts at the list index of the first visible row's first picture, counting three
		// pictures per row: with row 2 first on screen, j begins at 6. Each visible thumbnail then
		// takes the next index, in row and then column order.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View v = listView.getChildAt(i);
			if (v != null) {
				LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout);
				for (int k = 0; k < layout.getChildCount(); k++) {
					SimpleDraweeView imageView = (SimpleDraweeView) layout
							.getChildAt(k);
					if (imageView.getVisibility() == View.VISIBLE) {
						setPictureLocation(pictures, j, imageView);
						++j;
					}
				}
			}
		}
		openPhotoView(pictures, (ImageView) view, position);
	}

	public void setPictureLocation(ArrayList<Picture> pictures, int index,
			SimpleDraweeView imageView) {
		// index must lie within pictures, or get throws IndexOutOfBoundsException. The stored
		// values are window coordinates and pixel sizes read at tap time.
		Picture picture = pictures.get(index);
		int[] location = new int[2];
		imageView.getLocationInWindow(location);
		picture.setLocationX(location[0]);
		picture.setLocationY(location[1]);
		picture.setWidth(imageView.getWidth());
		picture.setHeight(imageView.getHeight());
	}

	private void openPhotoView(ArrayList<Picture> pictures, ImageView view,
			int position) {
		Intent intent = new Intent(getSelf(), PhotoViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pictures", pictures);
		intent.putExtra("position", position);
		intent.putExtras(bundle);
		startActivity(intent);
		// Passing 0 for both animations switches off the transition animation between the two
		// activities.
		getSelf().overridePendingTransition(0, 0);
	}
}
