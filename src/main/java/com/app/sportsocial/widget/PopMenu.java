/*
 * A dropdown menu: a PopupWindow wrapping a ListView of strings resolved from resource ids.
 * addItems appends to the shared items list, which the inner adapter reads for its count, rows and
 * dividers. show anchors the popup below a view and makes it focusable and outside-touchable. Row
 * clicks go to the listener passed to setItemClickListener.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

public class PopMenu {
    Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    ArrayList<String> items;
    private PopAdapter adapter;

    public PopMenu(Context mContext, int width) {
        context = mContext;
        // 5 is only the starting capacity; the list grows as items are added.
        items = new ArrayList<>(5);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new PopAdapter();
        listView.setAdapter(new PopAdapter());
        // The width is fixed by the caller, and the height wraps the list content.
        popupWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Setting a background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Each Integer is a string resource id. Items are only ever appended, and a duplicate id gives
     * a duplicate row.
     */
    public void addItems(Integer[] items) {
        for (Integer item : items) {
            this.items.add(context.getString(item));
        }
    }

    public void show(View layParent) {
        // The popup is offset 2 px below the anchor. Focus and outside-touch settings are set
        // after showing, so update() is needed to apply them to the window already on screen.
        popupWindow.showAsDropDown(layParent, 0, 2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder pattern: a recycled row reuses the child views already looked up instead of
            // calling findViewById again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pop_menu_item, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.lineView = (TextView) convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));
            // The divider is hidden only on the last row. Visibility is set both ways because a
            // recycled row may carry the other state.
            if (position == items.size() - 1)
                holder.lineView.setVisibility(View.GONE);
            else holder.lineView.setVisibility(View.VISIBLE);
            return convertView;
        }

        final class ViewHolder {
            TextView textView, lineView;
        }
    }

}
