/*
 * Drives a form whose rows are TvTitle items. Each holder is built once, with a TextWatcher and
 * one shared click listener. bindView updates the holder's position field, so those callbacks act
 * on the row now shown. Typed text is written straight back into the item's content, so the form's
 * values live in the caller's list. Type 0 shows the EditText; any other type shows the read-only
 * TextView, whose text comes only from the item's content. The heightLine flag shows or hides the
 * divider.
 */
package com.app.sportsocial.adapter.site;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.TvTitle;
import com.cloudrui.sportsocial.R;

import java.util.ArrayList;

/**
 * Form rows: type 0 is typed into an EditText, whose text is kept in the row's content; type 1 is
 * a TextView chosen on another screen. A tap on either field goes to the listener.
 */
public class SiteAddAdapter extends BaseViewAdapter<TvTitle> {
    private SiteAddListener listener;

    public interface SiteAddListener {
        void onFieldClick(int position, View fieldView);
    }

    public SiteAddAdapter(Context context, DataManager dataManager, ArrayList<TvTitle> items) {
        super(context, dataManager, items);
    }

    public void setListener(SiteAddListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_site_add;
    }

    @Override
    public ViewHolder createHolder(View view, int position) {
        final Holder holder = new Holder();
        holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
        holder.contentEdit = (EditText) view.findViewById(R.id.etContent);
        holder.contentView = (TextView) view.findViewById(R.id.tvContent);
        holder.lineView = view.findViewById(R.id.line);
        // Added once per holder, not on each bind, so a recycled EditText carries a single
        // watcher. It writes to whichever item holder.position names at that moment.
        holder.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                items.get(holder.position).setContent(s.toString());
            }
        });
        // One listener serves both fields; v tells the listener which of the two views was tapped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFieldClick(holder.position, v);
            }
        };
        holder.contentEdit.setOnClickListener(click);
        holder.contentView.setOnClickListener(click);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        TvTitle title = items.get(position);
        // Must be set before the setText below. That setText fires the watcher, which would
        // otherwise copy this row's text into the item the holder showed before.
        holder.position = position;
        holder.titleView.setText(title.getTitle());
        // Only type 0 is editable; any other value, unknown ones included, gets the TextView.
        boolean typed = title.getType() == 0;
        holder.contentEdit.setVisibility(typed ? View.VISIBLE : View.GONE);
        holder.contentView.setVisibility(typed ? View.GONE : View.VISIBLE);
        // EditText is a TextView, so the hint and the text are set through one reference whichever
        // field is showing.
        TextView field = typed ? holder.contentEdit : holder.contentView;
        field.setHint(title.getHint());
        field.setText(emptyIfNull(title.getContent()));
        holder.lineView.setVisibility(title.isHeightLine() ? View.VISIBLE : View.GONE);
    }

    static class Holder extends ViewHolder {
        /**
         * Index of the item last bound to this holder; read by the watcher and the click listener.
         */
        int position;
        TextView titleView, contentView;
        EditText contentEdit;
        View lineView;
    }
}
