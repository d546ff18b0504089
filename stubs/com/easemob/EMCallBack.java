// Stand-in for the chat SDK's EMCallBack: told when an asynchronous chat call has finished.
package com.easemob;

public interface EMCallBack {
    void onSuccess();
}
