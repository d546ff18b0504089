/*
 * A ListView for conversations that reads item sizing from the EaseConversationList styleable and
 * holds an adapter and a ConversationBean list for it. Sending message 0 to refreshHandler makes
 * the adapter, when one is set, redraw from its data.
 */
package com.app.sportsocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.app.sportsocial.adapter.conversation.EaseConversationAdapater;
import com.app.sportsocial.model.conversation.ConversationBean;
import com.easemob.easeui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * conversation list
 *
 */
public class EaseConversationList extends ListView {
    protected final int emptyType = 0;
	protected int itemWidth;
	protected int itemHeight;
	protected float itemSpacing;
	protected Context context;
	protected EaseConversationAdapater adapter;
	protected List<ConversationBean> conversations = new ArrayList<ConversationBean>();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        // Indexes 3 to 5 of the styleable give item width and height in whole pixels and the
        // spacing as an unrounded float; each defaults to 0 when absent.
        itemWidth = a.getDimensionPixelSize(3, 0);
        itemHeight = a.getDimensionPixelSize(4, 0);
        itemSpacing = a.getDimension(5, 0);
        a.recycle();
    }

	/**
	 * Built without a Looper, so it runs messages on the looper of the thread that constructs the
	 * view, normally the main thread, where notifyDataSetChanged has to run.
	 */
	Handler refreshHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}
					break;
	
				// Any other message code is ignored.
				default:
					break;
			}
		}
	};
}
