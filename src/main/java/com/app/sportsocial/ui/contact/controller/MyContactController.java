/*
 * Manages the contact-matching screen: loadPhoneContacts reads name and number pairs from the
 * device's phone data and passes them on through a Handler, uploadContacts sends such a list to
 * the server, and the server's reply becomes the contacts list shown by the adapter.
 * filterContacts searches that list by name or number and shows the sorted matches. inviteFriend
 * asks the server to invite a phone number and tells the listener to refresh when that succeeds.
 * initViews and setListener must run before responses arrive, because the upload and invite
 * callbacks use the adapter and listener without null checks.
 */
package com.app.sportsocial.ui.contact.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.app.sportsocial.adapter.contact.MyContactAdapter;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.base.BaseController;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.http.ActivityCallback;
import com.app.sportsocial.http.Retrofit;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.json.HttpJsonThread;
import com.app.sportsocial.listview.RefreshListView;
import com.app.sportsocial.model.contact.ContactBean;
import com.app.sportsocial.ui.contact.listener.MyContactListener;
import com.app.sportsocial.widget.sidebar.CharacterParser;
import com.app.sportsocial.widget.sidebar.ContactPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyContactController extends BaseController implements  Const {
    /**
     * Filled only by UploadContactsListener from the server's reply and kept sorted by pinyin;
     * loadPhoneContacts never writes it.
     */
    ArrayList<ContactBean> contacts = new ArrayList<>();
    MyContactAdapter adapter;
    /**
     * Receives the phone contact list that loadPhoneContacts builds.
     */
    private Handler handler;
    private RefreshListView listView;

    private CharacterParser characterParser = CharacterParser.getInstance();
    ContactPinyinComparator pinyinComparator= new ContactPinyinComparator();
    MyContactListener listener;

    public void setListener(MyContactListener listener) {
        this.listener = listener;
    }
    public MyContactController(BaseActivity activity, DataManager contactsDB) {
        super(activity, contactsDB);
    }

    /**
     * Both pull gestures are disabled, so this list never starts a load on its own.
     */
    public void initViews(RefreshListView listView, MyContactAdapter adapter,Handler handler) {
        this.listView = listView;
        this.adapter = adapter;
        this.handler = handler;
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        stopRefreshing();
    }


    /**
     * The query runs on the calling thread, and the result is delivered through the handler rather
     * than returned.
     */
    public void loadPhoneContacts(Context context) {
        Cursor cursor = null;
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContactBean> list = new ArrayList<>();
        try {
            // Rows come back ordered by sort_key, and columns are read by position, 0 as the name
            // and 1 as the number, so contactColumns must keep that order.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactColumns,
                    null, null, " sort_key asc ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String phone = cursor.getString(1);
                    // Rows without a number are skipped, and spaces inside a number are removed,
                    // so "138 0000 1111" is stored as "13800001111".
                    if (!TextUtils.isEmpty(phone)) {
                        String name = cursor.getString(0);
                        ContactBean contact = new ContactBean();
                        phone = phone.replaceAll(" ", "");
                        contact.setContactName(name);
                        contact.setContactPhoneNumber("" + phone);
                        list.add(contact);
                    }
                }

            }
        } catch (Exception e) {

            // A query error is printed, and whatever contacts were read before it are still
            // delivered below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Code 1 and the list, possibly empty, are passed on whether or not the query failed.
        dataManager.sendMessage(handler, 1, list);


    }

    public void uploadContacts(ArrayList<ContactBean> contacts) {
        // An empty list sends no request, so contacts and the adapter stay as they were.
        if (contacts.size() == 0) {
            return;
        }
        // Only the name and phone properties are serialized, so each uploaded contact carries just
        // those two fields.
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter(ContactBean.class, "contactName", "contactPhoneNumber");
        String json = JSON.toJSONString(contacts.toArray(new ContactBean[contacts.size()]), filter);

        JSONArray array = null;
        try {
            // The fastjson text is parsed again into an org.json JSONArray for HttpJsonThread; if
            // that throws, array stays null and is still passed to the request.
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpJsonThread httpJsonThread = new HttpJsonThread(activity, dataManager);
        httpJsonThread.setShowLoading(true);
        httpJsonThread.request("api/friend/uploadContacts", array, new UploadContactsListener(this));
    }

    public void inviteFriend(String mobile, String message) {
        HashMap params = retrofit.createOrderedParamMap();
        params.put("targetMobile", mobile);
        params.put("message", message);
        retrofit.setLoading(true);
        api.httpPost("api/friend/inviteFriend", token, params, new InviteFriendCallback(this, retrofit));
    }

    public void filterContacts(String filterStr) {
        List<ContactBean> filterDateList = new ArrayList<>();
        // An empty filter uses the contacts list itself, not a copy, so the sort below reorders
        // contacts in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = contacts;
        } else {
            filterDateList.clear();
            for (ContactBean sortModel : contacts) {
                String name;
                String mobile;
                // Registered members are searched by their remark name and member mobile, and
                // other entries by the name and number taken from the phone.
                if(sortModel.isMember()){
                    name= sortModel.getMember().getRemarkName();
                    mobile=sortModel.getMember().getMobile();
                }else {
                    name= sortModel.getContactName();
                    mobile=sortModel.getContactPhoneNumber();
                }

                // 名字中含有检索字符
                if(name!=null){
                    // A name match adds the entry, and continue skips the number test, so one
                    // entry is never added twice.
                    if (name.indexOf(filterStr.toString()) != -1|| characterParser.getPinyin(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                        continue;
                    }
                }

                // Number matching is the same case-sensitive substring or pinyin-prefix test; a
                // filter of "138" matches the number "13800001111" as a substring.
                if(mobile!=null){
                    // 电话中含有检索字符
                    if (mobile.indexOf(filterStr.toString()) != -1|| characterParser.getPinyin(mobile).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }

            }
        }

        // Matches are sorted by pinyin before display, and the adapter may still be unset when
        // this runs.
        Collections.sort(filterDateList, pinyinComparator);
        if(adapter!=null){
            adapter.setItems(filterDateList);
        }
    }


    private void stopRefreshing() {
        if (listView != null) {
            listView.stopRefresh();
        }
    }


    public ArrayList<ContactBean> getContacts() {
        return contacts;
    }

    static class UploadContactsListener extends DefaultListener {

        final MyContactController myController;
        
        UploadContactsListener(MyContactController controller) {
            super();
            myController = controller;
        }

        @Override
        public void onSuccess(String json) {
            super.onSuccess(json);
            // The reply is a JSON array of ContactBean that replaces the whole list; it is then
            // sorted by pinyin and shown.
            ArrayList<ContactBean> members = (ArrayList<ContactBean>) JSON.parseArray(json, ContactBean.class);
            myController.contacts.clear();
            myController.contacts.addAll(members);
            Collections.sort(myController.contacts, myController.pinyinComparator);
            myController.adapter.setItems(myController.contacts);
        }
    }

    static class InviteFriendCallback extends ActivityCallback {

        final MyContactController myController;
        
        InviteFriendCallback(MyContactController controller, Retrofit retrofit) {
            super(retrofit);
            myController = controller;
        }

        @Override
        protected void onMessage(String json) {
            super.onMessage(json);
            // setListener must have been called before this response arrives.
            myController.listener.onRefresh();
        }
    }

}
