/*
 * Base for the list adapters: subclasses supply the layout, the holder lookup and the per-position
 * binding, while this class does the row recycling and the counts. getView inflates and creates a
 * holder only when the ListView offers no view to reuse, stores the holder in the view's tag, and
 * calls bindView on every call. The item list may be null, which counts as zero rows.
 */
package com.app.sportsocial.adapter.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.sportsocial.common.DataManager;

import java.util.List;

/**
 * List adapter that inflates getLayoutId() once per row view, keeps the holder from createHolder
 * in the view's tag and binds each position through bindView.
 */
public abstract class BaseViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected DataManager dataManager;
    protected List<T> items;

    /**
     * Neither argument is checked here; the constructor without a DataManager leaves it null for
     * subclasses to handle.
     */
    public BaseViewAdapter(Context context, DataManager dataManager, List<T> items) {
        this.context = context;
        this.dataManager = dataManager;
        this.items = items;
    }

    public BaseViewAdapter(Context context, List<T> items) {
        this(context, null, items);
    }

    public abstract int getLayoutId();

    public abstract ViewHolder createHolder(View view, int position);

    public abstract void bindView(View view, int position, ViewHolder holder);

    /**
     * Takes the given list itself rather than a copy, then tells the list view to redraw.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows instead of a NullPointerException.
        return sizeOf(items);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false so the root picks up the parent's layout params while the
            // ListView adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            // The position passed here is only the first one this row view serves; later binds
            // reuse the holder for other positions.
            holder = createHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(convertView, position, holder);
        return convertView;
    }

    protected int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    protected String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
