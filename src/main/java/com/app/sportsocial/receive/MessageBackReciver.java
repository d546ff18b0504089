/*
 * Receives broadcasts and forwards only those whose action is "org.feng.message_ACTION" to the
 * registered ReceiveListener, passing the "message" extra and the action string. Broadcasts with
 * other actions are ignored, as are any that arrive before setListener has been called. The stored
 * context and dataManager are not read by this class's own code.
 */
package com.app.sportsocial.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.listener.ReceiveListener;

public class MessageBackReciver extends BroadcastReceiver implements Const{
    private Context context;
    private DataManager dataManager;

    private ReceiveListener listener;

    public static MessageBackReciver create(Context context,DataManager dataManager){
        return new MessageBackReciver(context,dataManager);
    }

    public MessageBackReciver(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("org.feng.message_ACTION")) {
            if(listener != null) {
                // The extras bundle is read without a check, so a matching broadcast must carry
                // one. The "message" value is handed over as a plain Object.
                listener.onReceive(intent.getExtras().get("message"), action);
            }
        }
    }
}
