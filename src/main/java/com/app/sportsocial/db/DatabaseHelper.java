/*
 * Keeps one shared OrmLite helper for sport.db in the app's data directory and counts how many
 * callers hold it. getInstance builds the helper on first use and counts each call. Only the close
 * that brings the count to zero closes the database and clears the singleton, so the next
 * getInstance reopens it. The schema is one DistrictBean table, created on first open and dropped
 * and rebuilt on upgrade.
 */
package com.app.sportsocial.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.district.DistrictBean;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{
	
	private AndroidDatabaseConnection connection;
	private static final int DATABASE_VERSION = 2;
	public static String databasePath;
	private static DatabaseHelper instance = null;
	/**
	 * Number of getInstance calls not yet matched by a close.
	 */
	private static final AtomicInteger refCount = new AtomicInteger(0);
	
	private DatabaseHelper(Context context, String dbPath){
		super(context, dbPath, null, DATABASE_VERSION);
		// Opening the writable database here runs onCreate or onUpgrade during construction.
		connection = new AndroidDatabaseConnection(getWritableDatabase(), true);
	}
	
	
	
	public synchronized static DatabaseHelper getInstance(Context context){
		if(instance == null){
			DataManager dm = DataManager.getInstance(context);
			File dbFile = new File(dm.getDataDir(), "sport.db");
			databasePath = dbFile.getPath();
			instance = new DatabaseHelper(context, dbFile.getPath());
		}
		// Counted even when the instance already exists, so every getInstance needs exactly one
		// close.
		refCount.incrementAndGet();
		return instance;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connection) {
			try {
				Log.i(DatabaseHelper.class.getName(), "onCreate");
				TableUtils.createTableIfNotExists(connection, DistrictBean.class);
			} catch (SQLException e) {
				Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
		    	throw new RuntimeException(e);
			}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connection,
			int oldVersion, int newVersion) {
		
		    try {
		    	// Upgrading discards all stored DistrictBean rows; the true flag makes a missing
		    	// table not an error.
		    	TableUtils.dropTable(connection, DistrictBean.class, true);
		    	TableUtils.createTableIfNotExists(connection, DistrictBean.class);
		    } catch (SQLException e) {
		    	e.printStackTrace();
		    }   
	}

	@Override
	public void close() {
		// Uses the same class monitor as the static synchronized getInstance, so a helper that is
		// being closed can't be handed out in between.
		synchronized (DatabaseHelper.class) {
			if (refCount.decrementAndGet() == 0) {
				super.close();
				instance = null;
			}
		}
	}
	
	/**
	 * 获取数据库连接的实例
	 */
	public AndroidDatabaseConnection getConnection(){
		return connection;
	}
}
