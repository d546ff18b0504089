/*
 * Shows event notices one per row, each notice's content in an expandable text view. The notices
 * field mirrors the base adapter's list and setItems replaces both, so counting and binding follow
 * the latest data.
 */
package com.app.sportsocial.adapter.match;

import android.content.Context;
import android.view.View;

import com.app.sportsocial.adapter.parent.BaseViewAdapter;
import com.app.sportsocial.adapter.parent.ViewHolder;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.event.SportEventNotice;
import com.app.sportsocial.widget.ExpandableTextView;
import com.cloudrui.sportsocial.R;

import java.util.List;

public class MatchNoticeAdapter extends BaseViewAdapter<SportEventNotice>
{
    protected Context noticeContext;
    protected List<SportEventNotice> notices;

    public MatchNoticeAdapter(Context context, List<SportEventNotice> data, DataManager dataManager)
    {
        super(context, dataManager, data);
        noticeContext = context;
        notices = data;
    }

    @Override
    public int getCount()
    {
        // The row count comes from sizeOf on the notices list rather than calling size() directly.
        return sizeOf(notices);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_match_notice;
    }

    @Override
    public ViewHolder createHolder(View view, int position)
    {
        Holder holder = new Holder(this);
        holder.textView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
        return holder;
    }

    @Override
    public void bindView(View view, int position, ViewHolder holder)
    {
        Holder mholder = (Holder) holder;
        SportEventNotice item = notices.get(position);
        // Content is passed through emptyIfNull before being set on the ExpandableTextView.
        mholder.textView.setText(emptyIfNull(item.getContent()));
    }

    @Override
    public void setItems(List<SportEventNotice> items) {
        super.setItems(items);
        // Keeps notices in step with the base list; otherwise getCount and bindView would still
        // use the previous data.
        this.notices = items;
    }

    public static class Holder extends ViewHolder
    {
        final MatchNoticeAdapter adapter;
        ExpandableTextView       textView;
        public Holder(MatchNoticeAdapter adapter)
        {
            this.adapter = adapter;
        }
    }
}
