/*
 * Builds a bottom-anchored alert dialog holding a grid of four share targets and a cancel area,
 * and exposes hooks for their clicks plus dismiss. Each grid cell is backed by a HashMap holding
 * "ItemImage", a logo resource id, and "ItemText", a label. ShareAct reads those keys back when a
 * cell is clicked.
 */
package com.app.sportsocial.share;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.cloudrui.sportsocial.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog {

    private AlertDialog dialog;
    private GridView gridView;
    private RelativeLayout cancelView;
    private SimpleAdapter adapter;
    /**
     * logoIds and itemTexts are parallel arrays: index i pairs a logo with its label. The loop
     * runs over logoIds.length, so both arrays must keep the same length and order.
     */
    private int[] logoIds = {
                                R.mipmap.ssdk_oks_logo_qq,
                                R.mipmap.ssdk_oks_logo_wechat,
                                R.mipmap.ssdk_oks_logo_wechatmoments,
                                R.mipmap.ssdk_oks_logo_sinaweibo
                            };
    private String[] itemTexts = {"QQ","微信","朋友圈","微博"};

    public ShareDialog(Context context){
        dialog = new AlertDialog.Builder(context).create();
        // Constructing the object shows the dialog at once. The content view is set and the views
        // are found only after show, and callers attach their listeners after construction.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.share_dialog);
        gridView = (GridView)window.findViewById(R.id.share_gridView);
        cancelView = (RelativeLayout)window.findViewById(R.id.share_cancel);

        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for(int i = 0;i < logoIds.length;i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", logoIds[i]);
            map.put("ItemText", itemTexts[i]);
            data.add(map);
        }
        // SimpleAdapter binds the keys to views by position, so "ItemImage" goes to imageView1 and
        // "ItemText" goes to textView1.
        adapter = new SimpleAdapter(context,data,R.layout.share_item,new String[]{"ItemImage","ItemText"},new int[]{R.id.imageView1,R.id.textView1});
        gridView.setAdapter(adapter);
    }

    public void setCancelListener(View.OnClickListener listener){
        cancelView.setOnClickListener(listener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        gridView.setOnItemClickListener(listener);
    }

    public void dismiss(){
        dialog.dismiss();
    }

}
