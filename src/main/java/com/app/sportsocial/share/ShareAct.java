/*
 * Shows a share dialog and sends the chosen content to QQ, WeChat, WeChat Moments or Sina Weibo
 * through ShareSDK. share() initialises the SDK, builds a ShareDialog and wires its cancel area
 * and grid items. When a grid item is tapped, its "ItemText" label picks a branch in
 * shareToPlatform, which builds platform-specific ShareParams through buildParams. This object
 * registers itself as the chosen platform's listener. Its callbacks post numbered messages to
 * handler, which shows the outcome as a toast.
 */
package com.app.sportsocial.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareAct implements PlatformActionListener{

    public Context context;
    public ShareDialog dialog;

    public ShareAct(Context context) {
        this.context = context;
    }

    /**
     * Creating the ShareDialog shows it immediately, and each call replaces the dialog field. The
     * arguments are final so the click listener can capture them and use them later, when an item
     * is tapped.
     */
    public void share(final String title,final String text,final String imageUrl,final String url,final String titleUrl){
        ShareSDK.initSDK(context);
        dialog = new ShareDialog(context);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The grid's items are the HashMaps built by ShareDialog, so the "ItemText" entry
                // carries the platform label that shareToPlatform matches against.
                HashMap<String,Object> itemMap = (HashMap<String,Object>)parent.getItemAtPosition(position);
                shareToPlatform(itemMap, title,text,imageUrl,url,titleUrl);
                // The dialog closes as soon as the share is launched; the result is reported later
                // through the listener callbacks.
                dialog.dismiss();
            }
        });
    }

    /**
     * A null imageUrl is replaced by a fixed logo URL, so every ShareParams built here has an
     * image URL. url and titleUrl are set only when they are non-null.
     */
    private ShareParams buildParams(String title,String text,String imageUrl,String url,String titleUrl){
        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setText(text);
        if(imageUrl!=null){
            params.setImageUrl(imageUrl);
        }else{
            params.setImageUrl("http://www.share-host.example:9088/app/resources/images/app-logo.png");
        }
        if(url!=null){
            params.setUrl(url);
        }
        if(titleUrl!=null){
            params.setTitleUrl(titleUrl);
        }
        return params;
    }

    /**
     *
     * QQ、微信、朋友圈 ：标题和内容不能同时为空
     * SINA：若要分享链接，直接将链接Append到内容后面
     *
     * @param itemMap
     * @param title :标题
     * @param text  ： 内容
     * @param imageUrl : 图片Url
     * @param url : 链接Url
     * @param titleUrl : 仅QQ分享时使用的标题链接
     */
    final void shareToPlatform( HashMap<String,Object> itemMap ,String title,String text,String imageUrl,String url,String titleUrl){

        // TextUtils.isEmpty treats null and "" the same way. For example, QQ with title "" and
        // text null shows the toast and shares nothing, while Weibo is exempt from this check.
        if( (itemMap.get("ItemText").equals("QQ")
                ||itemMap.get("ItemText").equals("微信")
                ||itemMap.get("ItemText").equals("朋友圈")) && TextUtils.isEmpty(title) && TextUtils.isEmpty(text) ){
            Toast.makeText(context,"标题或内容不能为空", Toast.LENGTH_LONG).show();
        }else{

            // The labels compared here must match ShareDialog's itemTexts exactly. A label
            // matching no branch falls through and nothing is shared.
            if(itemMap.get("ItemText").equals("微博")){

                // Weibo gets no title or link field. The url, if any, is appended straight onto the text.
                ShareParams shareParams = buildParams(null,url!=null?text+url:text,imageUrl,null,null);
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(this);
                platform.share(shareParams);

            }else if(itemMap.get("ItemText").equals("微信")){
                ShareParams shareParams = buildParams(title,text,imageUrl,url,null);
                // The share type is chosen from the raw arguments, not from the params: a non-null
                // url means webpage, otherwise a non-null imageUrl means image, otherwise text.
                // With both url and imageUrl null the type is SHARE_TEXT, even though buildParams
                // still set the fallback logo URL. titleUrl is dropped for WeChat.
                if(url!=null){
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }else if(imageUrl!=null){
                    shareParams.setShareType(Platform.SHARE_IMAGE);
                }else{
                    shareParams.setShareType(Platform.SHARE_TEXT);
                }
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this);
                platform.share(shareParams);

            }else if(itemMap.get("ItemText").equals("朋友圈")){
                // This branch uses the same type selection as WeChat; only the target platform
                // differs.
                ShareParams shareParams = buildParams(title,text,imageUrl,url,null);
                if(url!=null){
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }else if(imageUrl!=null){
                    shareParams.setShareType(Platform.SHARE_IMAGE);
                }else{
                    shareParams.setShareType(Platform.SHARE_TEXT);
                }
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(this);
                platform.share(shareParams);
            }else if(itemMap.get("ItemText").equals("QQ")){
                // QQ is the only branch that passes titleUrl through, and it sets no explicit
                // share type.
                ShareParams shareParams = buildParams(title,text,imageUrl,url,titleUrl);
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(this);
                platform.share(shareParams);
            }
        }

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs ShareAct. The SDK
     * callbacks below post here, so the toasts run on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 to 4 mean success on Weibo, WeChat, Moments and QQ respectively. Code 5
            // means cancelled, and code 6 means failure, with the error text in msg.obj.
            switch (msg.what) {
                case 1:
                    Toast.makeText(context.getApplicationContext(), "微博分享成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(context.getApplicationContext(), "微信分享成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(context.getApplicationContext(), "朋友圈分享成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(context.getApplicationContext(), "QQ分享成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(context.getApplicationContext(), "取消分享",
                            Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    // If msg.obj is null, string concatenation appends the literal "null" to the
                    // failure text.
                    Toast.makeText(context.getApplicationContext(), "分享失败啊"+msg.obj,
                            Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

    };



    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // A platform whose name matches none of the four posts no message, so no toast appears.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        // getMessage() may be null; that value is carried to the handler unchanged.
        msg.obj = t.getMessage();
        handler.sendMessage(msg);
    }
}
