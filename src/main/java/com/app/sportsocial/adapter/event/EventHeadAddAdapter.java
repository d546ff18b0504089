/*
 * Renders the rows of an event-add form from a list of TvTitle items. Each row shows either an
 * editable text or number field, or a tappable selection label with an optional time label. User
 * actions go back through an EventAddListener. createHolder looks up a row's views once, and
 * bindView shows or hides them according to the title's type, order and height-line flag. Text
 * typed into a field is written back into the shared titles list when that field's focus changes,
 * so getTitles returns the list with those edits. setListener is expected before rows are tapped
 * or typed into, since the click and text handlers call the listener directly.
 */
package com.app.sportsocial.adapter.event;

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
import com.app.sportsocial.ui.event.listener.EventAddListener;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class EventHeadAddAdapter extends BaseViewAdapter<TvTitle> {

    /**
     * The same list handed to the super class; rows are read from it and focus changes write
     * edited content back into it, so any caller holding this list sees those edits.
     */
    List<TvTitle> titles;

    /**
     * Receives selection taps, time taps and number-field input; assigned through setListener.
     */
    EventAddListener listener;

    public EventHeadAddAdapter(Context context, DataManager dataManager,
                               List<TvTitle> titles) {
        super(context, dataManager, titles);
        this.titles = titles;
    }

    public void setListener(EventAddListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_event_header_add;
    }

    @Override
    public ViewHolder createHolder(View convertView, int position) {
        final Holder holder = new Holder();
        holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
        holder.selectView = (TextView) convertView.findViewById(R.id.tvSelect);
        holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
        holder.contentEdit = (EditText) convertView.findViewById(R.id.etText);
        holder.numberEdit = (EditText) convertView.findViewById(R.id.etNumber);
        holder.lineView = (TextView) convertView.findViewById(R.id.line);

        holder.heightView = (TextView) convertView
                .findViewById(R.id.height);

        // The watcher is attached only when the row at this position has the title equal to the
        // event_add_6 string resource; numberEdit in other holders gets no watcher.
        if (titles.get(position).getTitle()
                .equals(context.getString(R.string.event_add_6))) {
            holder.numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares against the title currently shown, because bindView rewrites
                    // titleView for whichever row this holder displays; only a matching row
                    // forwards typed text to onTitleInput.
                    if (holder.titleView.getText().toString()
                            .equals(context.getString(R.string.event_add_6))) {
                        listener.onTitleInput(s);


                    }
                }
            });
        }
        return holder;
    }

    class Holder extends ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView selectView;
        EditText contentEdit;
        EditText numberEdit;
        TextView lineView;
        TextView heightView;
    }

    @Override
    public void bindView(View convertView, final int position, ViewHolder h) {
        final Holder holder = (Holder) h;
        final TvTitle title = titles.get(position);
        holder.titleView.setText(title.getTitle());

        // Height-line rows show heightView in place of the thin divider; exactly one of the two is
        // visible for any row.
        if (title.isHeightLine()) {
            holder.heightView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.heightView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Type 1 rows take typed input: order 4 or 5 uses numberEdit and any other order uses
        // contentEdit. For example, type 1 with order 5 hides contentEdit and fills numberEdit
        // with the content. Every other type shows the selection label, and the time label only
        // when order is 0.
        if (title.getType() == 1) {
            holder.selectView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);

            holder.contentEdit.setVisibility(View.VISIBLE);
            holder.numberEdit.setVisibility(View.VISIBLE);

            if (title.getOrder() == 4 || title.getOrder() == 5) {

                holder.contentEdit.setVisibility(View.GONE);
                holder.numberEdit.setText(emptyIfNull(title.getContent()));
                // Puts the cursor after the text, so content "12" gives selection 2, and null
                // content is treated as empty, giving 0.
                holder.numberEdit.setSelection(emptyIfNull(title.getContent()).length());
            } else {
                holder.numberEdit.setVisibility(View.GONE);
                holder.contentEdit.setText(emptyIfNull(title.getContent()));
                holder.contentEdit.setSelection(emptyIfNull(title.getContent()).length());
            }
        } else {
            if (title.getOrder() == 0) {
                holder.timeView.setVisibility(View.VISIBLE);
                // Formats the title's time into the event_zhi string resource, with null time
                // treated as empty.
                holder.timeView.setText(context.getString(R.string.event_zhi,
                        emptyIfNull(title.getTime())));
            } else {
                holder.timeView.setVisibility(View.GONE);
                // Clears the hidden label so it holds no earlier row's time text.
                holder.timeView.setText("");
            }
            holder.selectView.setText(emptyIfNull(title.getContent()));
            holder.selectView.setVisibility(View.VISIBLE);

            holder.contentEdit.setVisibility(View.GONE);
            holder.numberEdit.setVisibility(View.GONE);
        }

        // Both fields get a focus listener even when hidden; the captured position decides which
        // title receives the text.
        bindFocusListener(holder.contentEdit, position, holder);
        bindFocusListener(holder.numberEdit, position, holder);

        // Taps pass the row position and the tapped label to the listener.
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(position, holder.selectView);
            }
        });
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionChanged(position, holder.timeView);
            }
        });
    }

    /**
     * On any focus change, gained or lost, the field's whole text overwrites the content of the
     * title at the given position. This is the only place this adapter stores typed text in
     * titles.
     */
    private void bindFocusListener(final EditText et, final int position, Holder h) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                titles.get(position).setContent(et.getText().toString());
            }
        });
    }

    @Override
    public void setItems(List<TvTitle> titles) {
        // Keeps the local reference in step with the super class, so getCount, bindView and the
        // focus listeners use the new items.
        super.setItems(titles);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return sizeOf(titles);
    }

    /**
     * Returns the live list, including contents saved on focus changes.
     */
    public List<TvTitle> getTitles() {
        return titles;
    }
}
