/*
 * Every bind first hides the image, value and mark views, then shows only what the row's type
 * needs, so a reused view carries no widgets from a row of another type. The mark ImageView serves
 * two roles: type 1 sets it to a small red dash at smallRedSize, and type 2 restores the drawable
 * the layout gave it, saved in the holder, at iconSize. Arrow visibility follows isHeightLine, and
 * position 6 swaps the divider line for a taller spacer.
 */
package com.app.sportsocial.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.TvTitle;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Settings rows, chosen by type. Type 0 shows an image, type 1 shows a text value with a red mark
 * when it is empty, and type 2 shows the layout's own icon at icon size.
 */
public class MySettingAdapter extends BaseViewAdapter<TvTitle> {
    private List<TvTitle> titles;
    private int smallRedSize;
    private int iconSize;
    public MySettingAdapter(Context context, DataManager dataManager,List<TvTitle> items) {
        super(context, dataManager,items);
        this.titles = items;
        // Pixel sizes are read once here from dimension resources, so each bind only has to resize
        // the mark view.
        smallRedSize = context.getResources().getDimensionPixelSize(R.dimen.small_red_wh);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.erw_wh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_setting;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        Holder holder = new Holder(this);
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        holder.valueView = (TextView) view.findViewById(R.id.tvValue);
        holder.arrowView = (TextView) view.findViewById(R.id.rightIcon);
        holder.headImage = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        holder.markImage = (ImageView) view.findViewById(R.id.tvMa);
        // Saved before any bind can replace it, since type 1 rows overwrite the mark with the red
        // dash and type 2 rows need the layout's icon back when this view is reused.
        holder.iconDrawable = holder.markImage.getDrawable();
        holder.lineView = (TextView) view.findViewById(R.id.line);
        holder.heightView = (TextView) view.findViewById(R.id.height);

        return holder;

    }

    @Override
    public void bindView(View view, int position, ViewHolder holder) {
        Holder vHolder = (Holder) holder;
        TvTitle title = titles.get(position);
        int type = title.getType();
        // Reset on every bind because a row of another type may have shown these on a reused view.
        vHolder.headImage.setVisibility(View.GONE);
        vHolder.valueView.setVisibility(View.GONE);
        vHolder.markImage.setVisibility(View.GONE);
        // A type other than 0, 1 or 2 keeps all three optional views hidden and sets only title,
        // arrow and spacer.
        if (type == 0){
            vHolder.headImage.setVisibility(View.VISIBLE);
            ImageUrl.loadUrlOrResource(title.getContent(),vHolder.headImage, R.mipmap.act_default);
        }else if (type == 1){
            vHolder.valueView.setVisibility(View.VISIBLE);
            // rows 9 and 10 hold height and weight
            if (title.getOrder() == 9 && !TextUtils.isEmpty(title.getContent())){
                vHolder.valueView.setText(title.getContent()+" cm");
            }else if (title.getOrder() == 10 && !TextUtils.isEmpty(title.getContent())){
                vHolder.valueView.setText(title.getContent()+" kg");
            }else {
                vHolder.valueView.setText(emptyIfNull(title.getContent()));
            }
            // Resized and reset each time because a type 2 bind on the same view may have left it
            // at icon size with another drawable; it becomes visible only when the value is empty.
            ImageUtil.setViewSize(vHolder.markImage,smallRedSize,smallRedSize);
            vHolder.markImage.setImageResource(R.mipmap.red_dash);
            if (TextUtils.isEmpty(title.getContent())){
                vHolder.markImage.setVisibility(View.VISIBLE);
            }
        }else if (type == 2){
            // Type 2 shows neither image nor value, only the layout's original icon at iconSize.
            ImageUtil.setViewSize(vHolder.markImage,iconSize,iconSize);
            vHolder.markImage.setImageDrawable(vHolder.iconDrawable);
            vHolder.markImage.setVisibility(View.VISIBLE);
        }
        if (title.isHeightLine())
            vHolder.arrowView.setVisibility(View.VISIBLE);
        else
            vHolder.arrowView.setVisibility(View.GONE);
        // The spacer depends on position alone: row 6 takes the tall spacer in place of the
        // divider, and every other row shows the divider.
        if (position == 6){
            vHolder.heightView.setVisibility(View.VISIBLE);
            vHolder.lineView.setVisibility(View.GONE);
        }else{
            vHolder.heightView.setVisibility(View.GONE);
            vHolder.lineView.setVisibility(View.VISIBLE);
        }
        vHolder.titleView.setText(title.getTitle());
    }

    @Override
    public void setItems(List<TvTitle> items) {
        super.setItems(items);
        // Kept in step with super so getCount and bindView read the new list.
        this.titles = items;
    }

    @Override
    public int getCount() {
        return sizeOf(titles);
    }

    static class Holder extends ViewHolder {
        TextView titleView;
        TextView arrowView; TextView lineView;
        TextView valueView;
        TextView heightView;
        SimpleDraweeView headImage;
        ImageView markImage;
        Drawable iconDrawable;
        final MySettingAdapter adapter;

        Holder(MySettingAdapter a) {
            adapter = a;
        }

    }
}
