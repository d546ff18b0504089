/*
 * Binds images to Fresco SimpleDraweeView widgets: each method gets an image request from
 * ConfigConstants, wraps it in a DraweeController built for the same view, and installs that
 * controller on the view. Most methods choose between a remote URL and a drawable resource. The
 * resource is used when the URL is null or empty, or when the Picture lacks the wanted variant.
 * The Picture overloads loadUrl, load and loadImage all go through loadPicture, and
 * loadResizedImage goes through loadUrlWithSize.
 */
package com.app.sportsocial.util;

import android.text.TextUtils;

import com.app.sportsocial.fresco.ConfigConstants;
import com.app.sportsocial.model.Picture;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUrl {

	/**
	 * There is no empty-URL branch here: both the URL and resourceId go to the file-thumbnail
	 * request builder.
	 */
	public static void loadUrl(String url, SimpleDraweeView view, int resourceId) {
		DraweeController dc = ConfigConstants.buildDraweeController(
				ConfigConstants.loadFileThumbnailRequest(view, url, resourceId),
				view);
		view.setController(dc);
	}

	public static void loadUrlOrResource(String url, SimpleDraweeView view,
			int resId) {
		DraweeController dc;
		// TextUtils.isEmpty treats null and "" alike, so either one selects the resource request.
		dc = TextUtils.isEmpty(url) ? ConfigConstants.buildDraweeController(
				ConfigConstants.loadResourceRequest(view, resId), view)
				: ConfigConstants.buildDraweeController(
						ConfigConstants.loadUrlRequest(view, url), view);
		view.setController(dc);
	}
	

	public static void loadUrlWithSize(String url, SimpleDraweeView view,
			int resId, int width, int height) {
		DraweeController dc;
		// Makes the same choice as loadUrlOrResource, but passes width and height to both the
		// resource and URL request builders.
		dc = TextUtils.isEmpty(url) ? ConfigConstants.buildDraweeController(
				ConfigConstants.loadResourceResizedRequest(view, resId, width,
						height), view) : ConfigConstants.buildDraweeController(
				ConfigConstants.loadUrlResizedRequest(view, url, width, height),
				view);
		view.setController(dc);
	}

	public static void loadResource(int resId, SimpleDraweeView view) {
		DraweeController dc;
		dc = ConfigConstants.buildDraweeController(
				ConfigConstants.loadResourceRequest(view, resId), view);
		view.setController(dc);
	}

	public static void loadPicture(Picture pic, SimpleDraweeView view, int resId) {
		DraweeController dc;
		// Uses the 280x280 variant, and ImageUtil.isThumbnailMissing decides when the resource
		// stands in.
		dc = ImageUtil.isThumbnailMissing(pic) ? ConfigConstants.buildDraweeController(
				ConfigConstants.loadResourceRequest(view, resId), view)
				: ConfigConstants.buildDraweeController(
						ConfigConstants.loadUrlRequest(view,
								pic.getUrl_280_280()), view);
		view.setController(dc);
	}
	
	public static void loadRawPicture(Picture pic, SimpleDraweeView view, int resId) {
		DraweeController dc;
		// Works like loadPicture but uses the raw access URL, guarded by
		// ImageUtil.isRawUrlMissing.
		dc = ImageUtil.isRawUrlMissing(pic) ? ConfigConstants.buildDraweeController(
				ConfigConstants.loadResourceRequest(view, resId), view)
				: ConfigConstants.buildDraweeController(
						ConfigConstants.loadUrlRequest(view,
								pic.getRawAccessUrl()), view);
		view.setController(dc);
	}

	/** Thumbnail (280x280) of pic, or resId when it has none. */
	public static void loadUrl(Picture pic, SimpleDraweeView view, int resId) {
		loadPicture(pic, view, resId);
	}

	public static void load(Picture pic, SimpleDraweeView view, int resId) {
		loadPicture(pic, view, resId);
	}

	public static void loadImage(Picture pic, SimpleDraweeView view, int resId) {
		loadPicture(pic, view, resId);
	}

	/** Scaled (screen-size) image of pic, or resId when it has none. */
	public static void loadBanner(Picture pic, SimpleDraweeView view, int resId) {
		// A null pic becomes a null URL, which loadUrlOrResource turns into the resource request.
		loadUrlOrResource(pic == null ? null : pic.getScaleAccessUrl(), view, resId);
	}

	public static void loadResizedImage(String url, SimpleDraweeView view, int resId, int width, int height) {
		loadUrlWithSize(url, view, resId, width, height);
	}

}
