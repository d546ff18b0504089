package com.app.sportsocial.ui.event.listener;

import android.widget.TextView;

import com.app.sportsocial.model.event.EventBean;

/**
 * 添加赛事相关的回调接口
 */
public interface EventAddListener {
    void onTitleInput(CharSequence text);

    //选项被改变时回调
    void onOptionChanged(int newOptionText, TextView textView);

    //选项被选择时回调
    void onOptionSelected(int checkedId, TextView textView);

    //赛事信息保存成功时回调
    void onEventSaved(EventBean e);
}
