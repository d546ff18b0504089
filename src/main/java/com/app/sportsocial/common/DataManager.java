/*
 * Provides one app-wide helper that bundles storage folders, the "config" preferences, logging,
 * handler messages, TextView styling, timestamp conversion and toasts. getInstance builds it on
 * the first call; the constructor sets up the logger, telephony service and preference editor,
 * then creates the folder tree under the external "sport" directory when storage is mounted. The
 * folder getters return null when that setup could not create a folder. Later calls reuse the same
 * toast and editor.
 */
package com.app.sportsocial.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.app.sportsocial.log.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataManager implements Const {
    /**
     * Set by getInstance on its first call and reused after that.
     */
    public static DataManager instance;
    /**
     * Ends with a separator, so appending "log" gives a child path such as .../sport/log.
     */
    private String rootDir = Environment.getExternalStorageDirectory() + File.separator
            + "sport" + File.separator;
    private Context context;
    private L logger;
    private TelephonyManager telephonyManager;
    /**
     * logDir, dataDir and imageDir stay null when storage is not mounted or the folder cannot be
     * made.
     */
    private File logDir;
    private File dataDir;
    private File imageDir;
    /**
     * One toast is kept and updated, so a new message replaces the shown one rather than queueing
     * behind it.
     */
    private Toast toast;
    private SharedPreferences preferences;
    /**
     * Taken once in the constructor; saveAll writes through it and commits.
     */
    private SharedPreferences.Editor preferencesEditor;

    public DataManager(Context context) {
        this.context = context;
        this.logger = new L(this);
        this.telephonyManager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        initDirs();

    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager(context);
        }
        return instance;
    }

    /**
     * The root is made first because ensureDir uses mkdir, which creates only the last folder
     * level and fails if the parent is missing.
     */
    private void initDirs() {
        if (isSdCardMounted()) {
            if (ensureDir(rootDir)) {
                String logPath = rootDir + "log";
                String dataPath = rootDir + "data";
                String imagePath = rootDir + "image";
                logDir = resolveDir(logDir, logPath);
                dataDir = resolveDir(dataDir, dataPath);
                imageDir = resolveDir(imageDir, imagePath);
                // A .nomedia file makes the Android media scanner skip this folder, so cached
                // images stay out of the gallery.
                File nomedia = new File(imageDir, ".nomedia");
                if (!nomedia.exists()) {
                    try {
                        nomedia.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Null values are stored as empty strings, and all entries are written with a single commit.
     */
    public void saveAll(HashMap<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = "";
            if (e.getValue() != null) {
                value = e.getValue().toString();
            }
            preferencesEditor.putString(e.getKey().toString(), value);
        }
        preferencesEditor.commit();
    }

    public void logInfo(String tag, String content) {
        logger.info(tag, content);
    }

    public void logError(String tag, String error) {
        logger.error(tag, error);
    }

    /**
     * Missing keys come back as an empty string, not null.
     */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Any existing file is deleted first and the bitmap is written as JPEG at quality 60; I/O
     * errors are printed, not thrown.
     */
    public void saveBitmap(Bitmap bitmap, File imageFile) {
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            if (fos != null) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a Message from the handler's pool, sets what and obj, and sends it to that handler.
     */
    public void sendMessage(Handler handler, int type, Object data) {
        Message message = handler.obtainMessage();
        message.what = type;
        message.obj = data;
        message.sendToTarget();
    }

    public void sendMessage(Handler handler, int type) {
        Message message = handler.obtainMessage();
        message.what = type;
        message.sendToTarget();
    }

    /**
     * The delay is in milliseconds and is passed to sendMessageDelayed.
     */
    public void sendDelayedMessage(Handler handler, int type, int delay) {
        Message message = handler.obtainMessage();
        message.what = type;
        handler.sendMessageDelayed(message, delay);
    }

    public void sendDelayedMessage(Handler handler, int type, Object data, int delay) {
        Message message = handler.obtainMessage();
        message.what = type;
        message.obj = data;
        handler.sendMessageDelayed(message, delay);
    }

    public void sendMessageWithArg1(Handler handler, int type, int arg1) {
        Message message = handler.obtainMessage();
        message.what = type;
        message.arg1 = arg1;
        message.sendToTarget();
    }

    /**
     * An id of 0 clears the left drawable. Bounds are set to the intrinsic size because
     * setCompoundDrawables draws nothing without bounds. The top, right and bottom drawables
     * (indices 1 to 3) are kept.
     */
    public void setLeftDrawable(TextView textView, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
        }
        textView
                .setCompoundDrawables(drawable, textView.getCompoundDrawables()[1], textView
                        .getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
    }

    /**
     * Same as setLeftDrawable, but replaces index 2, the right drawable, and keeps the other
     * three.
     */
    public void setRightDrawable(TextView textView, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
        }
        textView.setCompoundDrawables(textView.getCompoundDrawables()[0], textView
                .getCompoundDrawables()[1], drawable, textView.getCompoundDrawables()[3]);
    }

    /**
     * "" and "0" give "". Values shorter than 13 characters are taken as seconds and turned into
     * milliseconds by appending "000", so "1500000000" becomes 1500000000000 before formatting.
     */
    public String formatTimestamp(SimpleDateFormat format, String timestamp) {
        String formated = "";
        if (timestamp.equals("") || timestamp.equals("0")) {
            formated = "";
        } else {
            if (timestamp.length() < 13) {
                timestamp = timestamp + "000";
            }
            formated = format.format(new Date(Long.parseLong(timestamp)));
        }
        return formated;
    }

    /**
     * Returns epoch milliseconds as a string, or "" when the input is null or empty or does not
     * match the format.
     */
    public String parseTimestamp(SimpleDateFormat format, String date) {
        String timestamp = "";
        Date date2 = null;
        if (date == null || date.equals("")) {
            timestamp = "";
        } else {
            try {
                date2 = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timestamp = date2 == null ? "" : date2.getTime() + "";
        }
        return timestamp;
    }

    /**
     * Keeps one decimal, so 3.14f becomes "3.1".
     */
    public String formatFloat(float value) {
        DecimalFormat formatter = new DecimalFormat("0.0");
        return formatter.format(value);
    }

    public String formatFloat(float value, String pattern) {
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(value);
    }

    /**
     * A non-empty "ip_url" preference overrides the built-in default address.
     */
    public String getServerUrl() {
        String serviceUrl = "";
        String url = getPreference("ip_url");
        if (url == null || url.equals("")) {
            serviceUrl = "http://www.server.example:9088/api";
        } else {
            serviceUrl = url;
        }
        return serviceUrl;
    }

    /**
     * size is in sp and is converted to pixels for the current display. The span covers start up
     * to end; EXCLUSIVE_INCLUSIVE lets text inserted at end take on the size.
     */
    public void setSizedText(TextView textView, String text, int size, int start, int end) {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context
                .getResources().getDisplayMetrics());
        SpannableStringBuilder colored = new SpannableStringBuilder(text);
        colored.setSpan(new AbsoluteSizeSpan(textSize), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (textView != null) {
            textView.setText(colored);
        }
    }

    public void setColoredText(TextView textView, String text, int color, int start, int end) {
        SpannableStringBuilder colored = new SpannableStringBuilder(text);
        colored.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (textView != null) {
            textView.setText(colored);
        }
    }

    public String formatCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Reads the device identifier from the TelephonyManager obtained in the constructor.
     */
    public String getDeviceId() {
        return telephonyManager.getDeviceId();
    }

    /**
     * Returns 0 for a null context; getScreenHeight has no such check.
     */
    public int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform dimen "status_bar_height" and returns 0 when the resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Also logs the text; the resource-id variant does not.
     */
    public void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        logInfo("DataManager", "Toast:" + content);
        toast.show();
    }

    public void showToast(int contentId) {
        if (toast == null) {
            toast = Toast.makeText(context, contentId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(contentId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private boolean ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdir();
        }
        return true;
    }

    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * If the folder cannot be made, the current value is returned, which is null on first setup.
     */
    private File resolveDir(File dir, String path) {
        return ensureDir(path) ? new File(path) : dir;
    }

    public File getLogDir() {
        return logDir;
    }

    public File getDataDir() {
        return dataDir;
    }

    public File getImageDir() {
        return imageDir;
    }

}
