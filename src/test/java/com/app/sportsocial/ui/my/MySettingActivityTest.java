/*
 * Drives the profile screen's rows: email with validation, gender and birthday from dialogs, the
 * avatar from the photo picker, hobbies from a multi-select screen, and the QR code screen. Each
 * edit is checked on the server's user object and in the list, and most are also checked in the
 * locally stored user read through UserUtil. Every test first calls openSetting, which sets the
 * shared me and setting fields.
 */
package com.app.sportsocial.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.ui.edit.EditTextActivity;
import com.app.sportsocial.ui.edit.MutiSelectActivity;
import com.app.sportsocial.util.UserUtil;
import com.cloudrui.sportsocial.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen the My page opens: its edits and the QR code. */
public class MySettingActivityTest extends AppTestCase {
    /**
     * Set by openSetting and null until it runs.
     */
    private User me;
    private MySettingActivity setting;

    /** Signs in and opens the profile screen the way MyFragment does, once myProfile has answered. */
    private void openSetting() {
        me = signIn("小明");
        me.email = "old@example.com";
        setting = start(MySettingActivity.class, new Intent(context, MySettingActivity.class));
        // The email is set before the screen starts, so once it shows in the list the profile has
        // loaded.
        waitFor(() -> describe(list()).contains("old@example.com"));
    }

    private ListView list() {
        return (ListView) setting.findViewById(R.id.listView);
    }

    private void clickRow(int position) {
        // Clicks by child view, so the row at that position must already be laid out in the list.
        list().performItemClick(list().getChildAt(position), position, position);
    }

    @Test
    public void aWrongEmailIsRejectedAndARightOneIsSavedAndShown() {
        openSetting();
        // Row 2 opens the text editor used for the email.
        clickRow(2);
        EditTextActivity edit = follow(setting, EditTextActivity.class);
        EditText field = (EditText) edit.findViewById(R.id.editText);
        field.setText("not-an-email");
        edit.findViewById(R.id.titleComplete).performClick();
        waitForToast(context.getString(R.string.edit_email_error));
        // The invalid address is refused with a toast, and the server's email stays unchanged.
        assertEquals("old@example.com", me.email);

        field.setText("new@example.com");
        edit.findViewById(R.id.titleComplete).performClick();
        waitFor(edit::isFinishing);
        assertEquals("new@example.com", me.email);
        // The profile list shows the new address only after the editor's result is handed back to
        // it.
        returnResult(edit, setting);
        assertTrue(describe(list()).contains("new@example.com"));
        assertEquals("new@example.com", UserUtil.loadUser(dataManager).getEmail());
    }

    @Test
    public void genderAndBirthdayAreSavedFromTheirDialogs() {
        openSetting();
        clickRow(6);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Position 1 of the gender list is the female choice, which is saved as FEMALE.
        choices.performItemClick(null, 1, 1);
        waitFor(() -> "FEMALE".equals(me.gender));
        waitFor(() -> describe(list()).contains(context.getString(R.string.female)));

        clickRow(7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-01-01".equals(me.birthDate));
        assertTrue(describe(list()).contains("1990-01-01"));
        // The gender saved earlier is still present in the locally stored user.
        assertEquals("FEMALE", UserUtil.loadUser(dataManager).getGender());
    }

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        openSetting();
        clickRow(0);
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result is fed back directly as the list from photo(), so no picker screen
        // runs.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photo()));
        // Waits until the local user's avatar URL points at a file under the server's /files/
        // path.
        waitFor(() -> UserUtil.loadUser(dataManager).getAvatarUrl().startsWith(server.origin() + "/files/"));
        assertNotNull(me.avatar);
    }

    @Test
    public void chosenHobbiesAreSavedByTagId() {
        openSetting();
        clickRow(10);
        MutiSelectActivity select = follow(setting, MutiSelectActivity.class);
        ViewGroup grid = (ViewGroup) select.findViewById(R.id.gridLayout);
        // Waits until the grid has more than one child before clicking child 1, which must turn
        // out to be 篮球.
        waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        select.findViewById(R.id.titleComplete).performClick();
        waitFor(select::isFinishing);
        assertEquals("篮球", me.hobby);
        returnResult(select, setting);
        assertTrue(describe(list()).contains("篮球"));
    }

    @Test
    public void theQrCodeRowShowsTheUserIdAsAQrCode() throws Exception {
        openSetting();
        clickRow(3);
        MyCodeActivity code = follow(setting, MyCodeActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivCode)).getDrawable()).getBitmap();
        assertNotNull(bitmap);
        // The pixels are read out row by row with a stride equal to the width, the layout
        // RGBLuminanceSource takes, and zxing then binarises and decodes them.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must be exactly the user's id.
        assertEquals(me.id, text);
    }
}
