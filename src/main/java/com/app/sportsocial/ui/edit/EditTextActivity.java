/*
 * Edits a single profile field. It reads a title resource, an initial value and a hint resource
 * from the launching intent's extras, and picks a numeric or text input from the hint. On save it
 * validates the value and posts it to api/user/editProfile. onCreate binds views first, then
 * onRefresh loads the extras that initViews reads, so the order matters. The title resource
 * chooses both the validation rule and, through keyForTitle, the server field name.
 */
package com.app.sportsocial.ui.edit;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.model.user.UserBean;
import com.app.sportsocial.util.AppUtil;
import com.app.sportsocial.util.EditUtil;
import com.app.sportsocial.util.UserUtil;
import com.app.sportsocial.widget.ClearEditText;
import com.app.sportsocial.widget.NumEditText;
import com.cloudrui.sportsocial.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class EditTextActivity extends BaseActivity {
	ClearEditText editText;
	TextView tvHint;
    NumEditText numEdit;
    TextView unitText;
    RelativeLayout numLayout;

	/**
	 * String resource id from the title extra; it drives the title bar, the field's own hint,
	 * validation and the posted key.
	 */
	int titleRes;
	private int hintRes;
	/**
	 * True only for the height or weight hint; it decides whether save reads numEdit or editText.
	 */
	boolean isNumInput;
	/**
	 * The value extra must be present, because bindEditText calls length() on it.
	 */
	private String initialValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		ButterKnife.inject(this);
		initTitleBar();
		onRefresh();
		initViews();
	}

	private void onRefresh() {
		// Assumes the intent carries extras; a missing title or hint reads as 0, and a hint of 0
		// falls to the plain-text branch.
		Bundle bundle = getIntent().getExtras();
		titleRes = bundle.getInt("title");
		initialValue = bundle.getString("value");
		hintRes = bundle.getInt("hint");
	}

	private void initViews() {
		titleBar.setText(titleRes);
		titleComplete.setText(R.string.save);
		// Height and weight hints show the numeric layout with its unit label, the sign hint gets
		// multi-line text, and any other hint gets single-line text. Each branch prefills
		// whichever field is visible.
		if (hintRes == R.string.edit_hint_height || hintRes == R.string.edit_hint_weight) {
			isNumInput = true;
			numLayout.setVisibility(View.VISIBLE);
			editText.setVisibility(View.GONE);
			numEdit.setUnit(unitText, titleRes, dataManager);
			bindEditText(numEdit);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (hintRes == R.string.edit_hint_sign) {
			isNumInput = false;
			numLayout.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			bindEditText(editText);
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		} else {
			isNumInput = false;
			numLayout.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			bindEditText(editText);
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		tvHint.setText(hintRes);
		titleBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.goBack(getSelf());
			}
		});
		titleComplete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: empty name, name over 10 characters after trimming, then
				// email format. Only the first failing check shows a toast, and nothing is
				// uploaded. For example, an 11-character name under the name title shows the
				// length error.
				String value = "";
				if (isNumInput) {
					value = numEdit.getText().toString().trim();
				} else {
					value = editText.getText().toString().trim();
				}
				if (titleRes == R.string.edit_title_name && value.length() == 0) {
					dataManager.showToast(R.string.edit_name_error);
				} else if (titleRes == R.string.edit_title_name && value.length() > 10) {
					dataManager.showToast(R.string.edit_name_length_error);
				} else if (titleRes == R.string.edit_title_email && !EditUtil.isEmail(value)) {
					dataManager.showToast(R.string.edit_email_error);
				} else {
					saveValue(value);
				}
			}
		});
	}

	private void bindEditText(EditText editText) {
		// The field's hint is the title resource; the hint resource goes to tvHint instead.
		editText.setHint(titleRes);
		editText.setText(initialValue);
		// Puts the cursor after the prefilled text.
		editText.setSelection(initialValue.length());
	}

	/**
	 * Posts just this one field as a multipart request with an empty file map, behind a loading
	 * indicator. On success the response is parsed into a UserBean and stored before the activity
	 * finishes.
	 */
	final void saveValue(final String value) {
		HttpMultiFile file = new HttpMultiFile(getSelf(), dataManager);
		file.setShowLoading(true);
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put(keyForTitle(titleRes), value);
		HashMap<String, ArrayList<File>> files = new HashMap<String, ArrayList<File>>();
		file.upload(maps, files, "api/user/editProfile", new DefaultListener() {
			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);
				UserBean user = JSON.parseObject(json, UserBean.class);
				UserUtil.saveUser(dataManager, user);
				Bundle bundle = new Bundle();
				// The caller gets back the entered string under the key title, not the parsed
				// user.
				bundle.putString("title", value);
				finishWithExtras(bundle);
			}
		});
	}

	/**
	 * Maps a title resource to its editProfile form field; a title not listed here yields an
	 * empty-string key.
	 */
	private String keyForTitle(int title) {
		String result = "";
		switch (title) {
		case R.string.edit_title_address:
			result = "address";
			break;
		case R.string.edit_title_email:
			result = "email";
			break;
		case R.string.edit_title_height:
			result = "height";
			break;
		case R.string.edit_title_name:
			result = "username";
			break;
		case R.string.edit_title_sign:
			result = "personalSign";
			break;
		case R.string.edit_title_weight:
			result = "weight";
			break;

		default:
			break;
		}
		return result;

	}

}
