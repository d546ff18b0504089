// Stand-in for the chat SDK's link to its service when the service is the app's server stand-in: text messages and groups over HTTP (api/im/relay/...).
package com.easemob.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public abstract class EMServerRelay {
    /** The server's base URL (e.g. "http://host:port/api"), read on every call. */
    protected abstract String serverUrl();

    /** Delivers a sent message to its user or to the group's other members; false if it can't. */
    boolean send(EMMessage message) {
        return call("POST", "send", "from=" + encode(message.from) + "&to=" + encode(message.to) + "&chatType="
                + message.chatType.name() + "&text=" + encode(message.text) + "&msgId=" + message.msgId
                + "&msgTime=" + message.msgTime) != null;
    }

    /** Returns and forgets the messages waiting for the user. */
    List<EMMessage> receive(String username) {
        List<EMMessage> list = new ArrayList<EMMessage>();
        Object result = call("GET", "receive", "username=" + encode(username));
        for (Object item : result instanceof JSONArray ? (JSONArray) result : new JSONArray()) {
            JSONObject o = (JSONObject) item;
            EMMessage message = new EMMessage();
            message.msgId = o.getString("msgId");
            message.from = o.getString("from");
            message.to = o.getString("to");
            message.text = o.getString("text");
            message.chatType = EMMessage.ChatType.valueOf(o.getString("chatType"));
            message.msgTime = o.getLongValue("msgTime");
            list.add(message.received());
        }
        return list;
    }

    /** The groups the user belongs to. */
    List<EMGroup> groups(String username) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        Object result = call("GET", "groups", "username=" + encode(username));
        for (Object item : result instanceof JSONArray ? (JSONArray) result : new JSONArray()) {
            JSONObject o = (JSONObject) item;
            list.add(new EMGroup(o.getString("huanxinGroupId"), o.getString("groupName")));
        }
        return list;
    }

    /** The reply's result (JSON text parsed), "" for none, or null when the call failed. */
    private Object call(String method, String path, String form) {
        try {
            URL url = new URL(serverUrl() + "/api/im/relay/" + path + ("GET".equals(method) ? "?" + form : ""));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes("UTF-8"));
            }
            InputStream in = connection.getInputStream();
            JSONObject reply = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            if (reply.getIntValue("code") != 200) {
                return null;
            }
            return reply.get("result") != null ? reply.get("result") : "";
        } catch (IOException e) {
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value != null ? value : "", "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
