/*
 * Shows a long-press menu for a chat message and reports the user's choice back to the caller as a
 * result code. The layout is chosen from the type of the EMMessage passed as the "message" extra.
 * The three public View-taking methods each set their code and close the screen.
 */
package com.app.sportsocial.chat;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.app.sportsocial.base.BaseActivity;
import com.cloudrui.sportsocial.R;
import com.easemob.chat.EMMessage;

/**
 * 长按聊天item出现的menu界面，包括复制，删除等
 * 
 */
public class ContextMenuActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = (EMMessage) getIntent().getParcelableExtra("message");
		// Text messages flagged as video or voice calls get the location layout, as location and
		// file messages do.
		if (message.getType() == EMMessage.Type.TXT) {
			if (message.getBooleanAttribute("is_video_call", false) || message.getBooleanAttribute("is_voice_call", false))
				setContentView(R.layout.em_context_menu_for_location);
			else
				setContentView(R.layout.em_context_menu_for_text);
		} else if (message.getType() == EMMessage.Type.LOCATION) {
			setContentView(R.layout.em_context_menu_for_location);
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			setContentView(R.layout.em_context_menu_for_image);
		} else if (message.getType() == EMMessage.Type.VOICE) {
			setContentView(R.layout.em_context_menu_for_voice);
		} else if (message.getType() == EMMessage.Type.VIDEO) {
			setContentView(R.layout.em_context_menu_for_video);
		} else if (message.getType() == EMMessage.Type.FILE) {
			// A type that matches no branch leaves the activity with no content view.
			setContentView(R.layout.em_context_menu_for_location);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no view consumes closes the menu without setResult, so the caller receives
		// RESULT_CANCELED.
		finish();
		return true;
	}

	// result codes: 1 copy, 2 delete, 3 forward
	public void copy(View view) {
		setResult(1);
		finish();
	}

	public void delete(View view) {
		setResult(2);
		finish();
	}

	public void forward(View view) {
		setResult(3);
		finish();
	}

}
