/*
 * Builds the Fresco pieces used to show images in a SimpleDraweeView. The load methods each
 * produce an ImageRequest, and buildDraweeController wraps that request together with the target
 * view's current controller. The two hierarchy builders supply the placeholder, failure and scale
 * settings. The only shared state is the cache size, computed once when the class loads.
 */
package com.app.sportsocial.fresco;

import android.content.Context;
import android.net.Uri;

import com.cloudrui.sportsocial.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ConfigConstants {
	private static final int maxHeapSize = (int) Runtime.getRuntime().maxMemory();
	/**
	 * A quarter of the maximum heap the runtime allows. For example, a 256 MB heap gives 64 MB.
	 */
	public static final int memoryCacheSize = maxHeapSize / 4;

	/**
	 * Uses head_default as both the placeholder and the failure image. All three layers are
	 * centre-cropped, so avatars fill their view.
	 */
	public static GenericDraweeHierarchy buildHeadHierarchy(Context context) {
		return new GenericDraweeHierarchyBuilder(context.getResources()).setFailureImage(context.getResources().getDrawable(R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_CROP)
				.setPlaceholderImage(context.getResources().getDrawable(R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_CROP)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
	}

	/**
	 * Same layout as buildHeadHierarchy, but with the df drawable as the placeholder and failure
	 * image.
	 */
	public static GenericDraweeHierarchy buildDefaultHierarchy(Context context) {
		return new GenericDraweeHierarchyBuilder(context.getResources()).setFailureImage(context.getResources().getDrawable(R.mipmap.df), ScalingUtils.ScaleType.CENTER_CROP)
				.setPlaceholderImage(context.getResources().getDrawable(R.mipmap.df), ScalingUtils.ScaleType.CENTER_CROP)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
	}

	/**
	 * Resizes to the view's layout params, so the view must already have them. Those values can be
	 * the MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants rather than pixels. FULL_FETCH as the
	 * lowest level lets the pipeline go all the way to the source when caches miss.
	 */
	public static ImageRequest loadUrlRequest(SimpleDraweeView simpleDraweeView, String url) {
		return ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setResizeOptions(new ResizeOptions(simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height)).build();
	}

	/**
	 * The view argument is not read. The decode size comes only from width and height.
	 */
	public static ImageRequest loadUrlResizedRequest(SimpleDraweeView simpleDraweeView, String url, int width, int height) {
		return ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setResizeOptions(new ResizeOptions(width, height)).build();
	}

	public static ImageRequest loadFileThumbnailRequest(SimpleDraweeView simpleDraweeView, String path, int size) {
		return ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path)).setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(size, size)).setLocalThumbnailPreviewsEnabled
				(true).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
	}

	/**
	 * Resource counterpart of loadUrlRequest, with the same need for the view's layout params.
	 */
	public static ImageRequest loadResourceRequest(SimpleDraweeView simpleDraweeView, int resourceId) {
		return ImageRequestBuilder.newBuilderWithResourceId(resourceId).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setResizeOptions(new ResizeOptions(simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height)).build();
	}

	/**
	 * The view argument is not read here either. Only width and height set the resize.
	 */
	public static ImageRequest loadResourceResizedRequest(SimpleDraweeView simpleDraweeView, int resourceId, int width, int height) {
		return ImageRequestBuilder.newBuilderWithResourceId(resourceId).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setResizeOptions(new ResizeOptions(width, height)).build();
	}

	/**
	 * Passing the view's old controller lets Fresco reuse it instead of building a new one.
	 * Animated images start on their own, and tapping a failed image does not retry.
	 */
	public static DraweeController buildDraweeController(ImageRequest imageRequest, SimpleDraweeView simpleDraweeView) {
		return Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(imageRequest).setOldController(simpleDraweeView.getController()).setTapToRetryEnabled(false).build();
	}

}
