/*
 * Callback that receives an untyped object together with a URL string.
 */
package com.app.sportsocial.listener;

public interface ReceiveListener {
    /**
     * 读取到以后，处理数据
     * @param object
     */
    public void onReceive(Object object, String url);
}
