/*
 * Plays the default alarm ringtone and vibrates in a repeating pattern as soon as the screen
 * opens, then shows a dialog whose confirm button stops both and closes the activity.
 */
package com.app.sportsocial.ui.login;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.dialog.CustomDialog;

public class AlarmAlert extends BaseActivity{

    MediaPlayer player = null;
    Vibrator vibrator = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MediaPlayer.create returns null when the ringtone can't be prepared; playback is then
        // skipped but vibration still runs.
        player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (player != null) {
            player.start();
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The pattern waits 300 ms and vibrates for 500 ms, and repeat index 0 restarts it from
        // the beginning until cancel is called.
        vibrator.vibrate(new long[]{300, 500}, 0);
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("GO青春提醒您!")
                .setMessage("您的活动要开始了~~")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The player is stopped, released and nulled so it isn't released twice;
                        // vibration is then cancelled before the dialog is dismissed and the
                        // activity finishes.
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        vibrator.cancel();
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        dialog.show();
    }
}
