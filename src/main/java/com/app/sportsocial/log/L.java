/*
 * Logs a message to Logcat at info or error level and, when the data manager supplies a log
 * directory, appends a timestamped line to a per-device text file there. Both info and error go
 * through log. log turns a null tag or message into an empty string, writes to Logcat, rebuilds
 * the file path on each call, then calls writeToFile.
 */
package com.app.sportsocial.log;

import android.util.Log;

import com.app.sportsocial.common.Const;
import com.app.sportsocial.common.DataManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class L implements Const {
	private DataManager dataManager;
	private File logFile;
	public L(DataManager dataManager) {
		this.dataManager = dataManager;
	}

	/**
	 * 记录操作信息
	 * @param TAG 日志标签
	 * @param msg 日志内容
	 */
	public void info(String TAG, String msg) {
		log("i", TAG, msg);
	}

	/**
	 * 记录错误信息
	 * @param TAG 日志标签
	 * @param msg 日志内容
	 */
	public void error(String TAG, String msg) {
		log("e", TAG, msg);
	}

	private void log(String level, String TAG, String msg) {
		if (TAG == null) {
			TAG = "";
		}
		if (msg == null) {
			msg = "";
		}
		// Any level other than "i" is sent to Log.e, so the level string works as a two-way
		// switch.
		if (level.equals("i")) {
			Log.i(TAG, msg);
		} else {
			Log.e(TAG, msg);
		}
		/** 如果存储卡的私有路径获取不到，不需要写入文件 */
		if (dataManager.getLogDir() == null) {
			return;
		}
		// The file name is the device id followed by "log.txt", so a device id of "abc" gives
		// abclog.txt in the log directory.
		logFile = new File(dataManager.getLogDir(), dataManager.getDeviceId() + "log" + ".txt");
		if (logFile == null) {
			return;
		}
		writeToFile(level, TAG, msg);
	}

	private void writeToFile(String level, String TAG, String msg) {
		FileWriter fw = null;
		try {
			fw = new FileWriter(logFile, true);
			// Opened in append mode, each call adds one line of "date TAG msg" ending in CRLF. The
			// level only picks the Logcat method and is not written to the file.
			String content = dataManager.formatCurrentDate(slashDateTimeFormat) + " " + TAG + " " + msg + "\r\n";
			fw.write(content);
		} catch (IOException e) {
			// I/O failures are printed and swallowed, so callers of info and error never see them.
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle even when the write fails.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
