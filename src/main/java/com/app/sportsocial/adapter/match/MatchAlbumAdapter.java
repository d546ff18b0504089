/*
 * Lays pictures out in a grid of three square cells per row, each row being one adapter item.
 * getCount turns the picture count into a row count, and bindView fills the row's three cells
 * through bindPhoto, which maps row and column to a picture index and hides cells past the end.
 * Cell size is fixed once from the screen width, and a tap hands the whole picture list and the
 * tapped index to the listener.
 */
package com.app.sportsocial.adapter.match;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.Picture;
import com.app.sportsocial.util.ImageUrl;
import com.app.sportsocial.util.ImageUtil;
import com.cloudrui.sportsocial.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MatchAlbumAdapter extends BaseViewAdapter<Picture>
{
    public interface MatchAlbumListener {
        void onItemClick(ArrayList<Picture> lines, int position, View view);
    }

    protected Context albumContext;
    MatchAlbumListener    listener;
    /**
     * Cells per row; getCount, bindPhoto and calcItemSize all depend on it.
     */
    private int           columnCount = 3;
    private int           itemSize;
    protected ArrayList<Picture> pictures;

    public MatchAlbumAdapter(Context context, ArrayList<Picture> data, DataManager dataManager)
    {
        super(context, dataManager, data);
        albumContext = context;
        pictures = data;
        // Computed once here, so every bound cell uses the same size for the adapter's lifetime.
        itemSize = calcItemSize(columnCount, this.context.getResources().getDimensionPixelSize(R.dimen.event_album_margin));
    }

    public void setListener(MatchAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        // Rounds up: 7 pictures give 7 / 3 = 2 full rows plus one for the leftover, so 3 rows; 6
        // give exactly 2 and 0 give 0. Both non-zero remainders add one row.
        int result = 0;
        int count = pictures.size();
        if (count % columnCount == 0) {
            result = count / columnCount;
        } else if (count % columnCount == 1) {
            result = count / columnCount + 1;
        } else {
            result = count / columnCount + 1;
        }
        return result;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_match_album;
    }

    @Override
    public ViewHolder createHolder(View view, int position)
    {
        Holder holder = new Holder(this);
        holder.layout1 = (SimpleDraweeView) view.findViewById(R.id.layout1);
        holder.layout2 = (SimpleDraweeView) view.findViewById(R.id.layout2);
        holder.layout3 = (SimpleDraweeView) view.findViewById(R.id.layout3);

        holder.layout = (LinearLayout) view.findViewById(R.id.layout);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder holder)
    {
        Holder mholder = (Holder) holder;
        bindPhoto(position, 0, mholder.layout1, mholder);
        bindPhoto(position, 1, mholder.layout2, mholder);
        bindPhoto(position, 2, mholder.layout3, mholder);
    }

    /**
     * Integer width per cell: a 1080 px screen and a 30 px margin give (1080 - 30) / 3 = 350 px.
     */
    private int calcItemSize(int columnCount, int margin)
    {
        return (dataManager.getScreenWidth(context) - margin) / columnCount;
    }

    public static class Holder extends ViewHolder
    {
        final MatchAlbumAdapter adapter;
        SimpleDraweeView        layout1;
        SimpleDraweeView        layout2;
        SimpleDraweeView        layout3;
        LinearLayout            layout;

        public Holder(MatchAlbumAdapter adapter)
        {
            this.adapter = adapter;
        }
    }

    private void bindPhoto(int position, int index, final SimpleDraweeView view,
                           final Holder holder)
    {
        // Row-major index: row 2, column 1 maps to 2 * 3 + 1 = 7.
        int itemIndex = position * columnCount + index;

        // With 7 pictures, row 2 shows only its first cell; cells 7 and 8 are set GONE so a reused
        // row shows no leftover image there.
        if(itemIndex < pictures.size()) {
            ImageUtil.setViewSize(view, itemSize, itemSize);
            // A missing 280x280 URL is replaced by an empty string, so the loader always gets a
            // non-null value.
            String url = pictures.get(itemIndex).getUrl_280_280() == null ? "" : pictures.get(itemIndex).getUrl_280_280();
            ImageUrl.loadResizedImage(url, view, R.mipmap.android_title, itemSize, itemSize);
            // The tag carries the picture index to the click handler, which reads it back instead
            // of using the row position.
            view.setTag(itemIndex);
            view.setVisibility(View.VISIBLE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    listener.onItemClick(pictures, position, v);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
