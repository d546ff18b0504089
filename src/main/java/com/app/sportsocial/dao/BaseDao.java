/*
 * Gives ORMLite entity types shared query, delete and save methods. A subclass supplies only
 * getDao; every method reaches the database through it, using the helper that the constructor
 * fetches. Field queries use equality conditions joined with AND.
 */
package com.app.sportsocial.dao;

import android.content.Context;

import com.app.sportsocial.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Integer is a type parameter here, not java.lang.Integer, and stands for the id type the subclass
 * declares.
 */
public abstract class BaseDao<T, Integer> {
	protected DatabaseHelper databaseHelper = null;
	protected Context context;

	public BaseDao(Context context) {
		this.context = context;
		getDatabaseHelper();
	}

	/**
	 * Fetched lazily from the shared DatabaseHelper and cached in the field.
	 */
	public DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = DatabaseHelper.getInstance(context);
		}
		return databaseHelper;
	}

	public abstract Dao<T, Integer> getDao() throws SQLException;

	public List<T> query(PreparedQuery<T> preparedQuery) throws SQLException {
		return getDao().query(preparedQuery);
	}

	/**
	 * Matches rows whose column fieldName equals param.
	 */
	public List<T> queryByField(String fieldName, String param) throws SQLException {
		QueryBuilder<T, Integer> builder = getDao().queryBuilder();
		Where<T, Integer> where = builder.where();
		where.eq(fieldName, param);
		return query(builder.prepare());
	}

	/**
	 * The arrays must be the same length. Names and values are paired by index and joined with
	 * AND, so {"a","b"} and {"1","2"} give a = 1 AND b = 2.
	 */
	public List<T> queryByFields(String[] fieldNames, String[] params) throws Exception {
		if (fieldNames.length != params.length) {
			throw new Exception("params size is not equal");
		}
		QueryBuilder<T, Integer> builder = getDao().queryBuilder();
		Where<T, Integer> where = builder.where();
		for (int i = 0; i < fieldNames.length; i++) {
			where.eq(fieldNames[i], params[i]);
			if (i != fieldNames.length - 1) {
				where.and();
			}
		}
		return query(builder.prepare());
	}

	public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
		return getDao().delete(preparedDelete);
	}

	public int delete(T entity) throws SQLException {
		return getDao().delete(entity);
	}

	public int delete(List<T> entities) throws SQLException {
		return getDao().delete(entities);
	}

	/**
	 * Finds the matching rows with queryByFields, then deletes them as a list; returns 0 when none
	 * match.
	 */
	public int delete(String[] fieldNames, String[] params) throws Exception {
		List<T> entities = queryByFields(fieldNames, params);
		if (entities != null && !entities.isEmpty()) {
			return delete(entities);
		} else {
			return 0;
		}
	}

	/**
	 * Inserts the entity, or updates the row that has the same id.
	 */
	public void saveOrUpdate(T entity) throws SQLException {
		getDao().createOrUpdate(entity);
	}
}
