/*
 * Saves a user's profile into DataManager as flat string preferences and rebuilds a UserBean from
 * them, so the keys written by saveUser must match the ones read by loadUser. isProfileIncomplete
 * checks the stored values, not a bean.
 */
package com.app.sportsocial.util;

import android.text.TextUtils;

import com.app.sportsocial.common.DataManager;
import com.app.sportsocial.model.user.UserBean;

import java.util.HashMap;

public class UserUtil {

	public static void saveUser(DataManager mDataManager, UserBean userBean) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("id", userBean.getId());
		data.put("username", userBean.getUsername());
		data.put("gender", userBean.getGender());
		data.put("personalSign", userBean.getPersonalSign());
		data.put("mobile", userBean.getMobile());
		data.put("hobby", userBean.getHobby());
		data.put("email", userBean.getEmail());
		data.put("birthDate", userBean.getBirthDate());
		data.put("height", userBean.getHeight());
		data.put("weight", userBean.getWeight());
		// Only the 280x280 avatar URL is stored; a missing avatar is saved as "", so the avatar
		// key is written in every case.
		if (userBean.getAvatar() != null)
			data.put("avatar", userBean.getAvatar().getUrl_280_280());
		else
			data.put("avatar", "");
		mDataManager.saveAll(data);
	}

	public static UserBean loadUser(DataManager mDataManager) {
		UserBean userBean = new UserBean();
		userBean.setId(mDataManager.getPreference("id"));
		userBean.setUsername(mDataManager.getPreference("username"));
		userBean.setGender(mDataManager.getPreference("gender"));
		userBean.setHobby(mDataManager.getPreference("hobby"));
		userBean.setMobile(mDataManager.getPreference("mobile"));
		userBean.setPersonalSign(mDataManager.getPreference("personalSign"));
		// The avatar comes back as a URL string through setAvatarUrl, not as a Picture.
		userBean.setAvatarUrl(mDataManager.getPreference("avatar"));
		userBean.setEmail(mDataManager.getPreference("email"));
		userBean.setBirthDate(mDataManager.getPreference("birthDate"));
		userBean.setHeight(mDataManager.getPreference("height"));
		userBean.setWeight(mDataManager.getPreference("weight"));
		return userBean;
	}

	public static boolean isProfileIncomplete (DataManager mDataManager) {
		// A gender of NOTSET counts as missing, and isEmpty runs first so equals never sees a null
		// gender, provided getPreference returns the same value both times. Username, mobile and
		// avatar are not checked; for example, gender MALE with an empty hobby gives true.
		return TextUtils.isEmpty(mDataManager.getPreference("gender")) 			||
				mDataManager.getPreference("gender").equals("NOTSET")			||
				TextUtils.isEmpty(mDataManager.getPreference("hobby")) 			||
				TextUtils.isEmpty(mDataManager.getPreference("personalSign")) 	||
				TextUtils.isEmpty(mDataManager.getPreference("birthDate")) 		||
				TextUtils.isEmpty(mDataManager.getPreference("height")) 			||
				TextUtils.isEmpty(mDataManager.getPreference("weight")) 			||
				TextUtils.isEmpty(mDataManager.getPreference("email"));
	}

}
