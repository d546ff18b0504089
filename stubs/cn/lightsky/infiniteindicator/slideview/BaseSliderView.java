// Stand-in for InfiniteIndicator's BaseSliderView: one banner page with its image, scale type and click listener.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class BaseSliderView {
    protected final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private int emptyResId;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Shown while the image loads, and in its place when it can't be loaded. */
    public BaseSliderView showImageResForEmpty(int resId) {
        this.emptyResId = resId;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Free data the caller keeps with this page. */
    public Bundle getBundle() {
        return bundle;
    }

    /** The page's view, built by the subclass. */
    public abstract View getView();

    /** Loads the image into target and routes its clicks to the listener. */
    protected void bindAndShow(ImageView target) {
        target.setScaleType(scaleType.type);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        Glide.with(context).load(url).placeholder(emptyResId).into(target);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType type;

        ScaleType(ImageView.ScaleType type) {
            this.type = type;
        }
    }
}
