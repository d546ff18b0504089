/*
 * Supplies BaseDao with the ORMLite DAO for DistrictBean from the shared database helper, so
 * districts use the generic query, delete and save methods.
 */
package com.app.sportsocial.dao;

import android.content.Context;

import com.app.sportsocial.model.district.DistrictBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DistrictDao extends BaseDao<DistrictBean, Integer> {
	public DistrictDao(Context context) {
		super(context);
	}

	@Override
	public Dao<DistrictBean, Integer> getDao() throws SQLException {
		return getDatabaseHelper().getDao(DistrictBean.class);
	}
}
