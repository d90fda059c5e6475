package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvozo.account.activity.ChooseCityActivity;
import com.renvozo.account.activity.EditAutographActivity;
import com.renvozo.account.activity.UserInfoActivity;
import com.renvozo.account.widget.wheel.WheelView;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.util.view.CropImageActivity;
import com.renvozo.zhi.beauty.util.widget.PhotoCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the edit-profile screen the me tab opens, a signed-in user changes nickname, signature, gender, birthday,
 * city and avatar, saves, and sees them again after reopening the screen, and on the server. The picture crop screen
 * returns the cropped picture's file.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        UserManager.clearUser();
    }

    /** Opens the edit-profile screen as the me tab does: the app's account hooks first, then the screen. */
    static Activity openUserInfo(Activity from) throws Exception {
        return AppDriver.openFromMeTab(from, R.id.container_user_info);
    }

    /** Taps a view on an account screen, which drops a tap within 500 ms (wall clock) of the last; a user pauses longer. */
    static void tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(600);
        screen.findViewById(id).performClick();
    }

    /** Hands the result of a screen that {@code from} started for a result back to it, as the system does. */
    static void returnResult(Activity from, Intent started, Activity child) {
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with the given text in the place list shown now. */
    static void pickPlace(Activity chooser, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) chooser.findViewById(R.id.mta_city_select_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ArrayList<View> found = new ArrayList<View>();
            row.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        fail("no place " + name);
    }

    @Test
    public void profileChangesAreSavedAndShownAgain() throws Exception {
        Activity main = SettingsTest.signIn(LocalServer.EDITOR_PHONE);
        Activity info = openUserInfo(main);
        ((EditText) info.findViewById(R.id.mta_user_info_cet_nickname)).setText("Mimi");
        info.findViewById(R.id.mta_user_info_rbtn_male).performClick();
        // signature
        tap(info, R.id.mta_user_info_autograph_rl);
        Activity autograph = AppDriver.next(info);
        assertEquals(EditAutographActivity.class, autograph.getClass());
        ((EditText) autograph.findViewById(R.id.mta_edit_autograph_et)).setText("Cats and birds");
        autograph.findViewById(R.id.mta_edit_autograph_save_tv).performClick();
        returnResult(info, new Intent(info, EditAutographActivity.class), autograph);
        // birthday: 1990-07-15 on the wheels
        tap(info, R.id.mta_user_info_rlayout_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.mta_year)).setCurrentItem(100 - (Calendar.getInstance().get(Calendar.YEAR) - 1990));
        ((WheelView) picker.findViewById(R.id.mta_month)).setCurrentItem(6);
        ((WheelView) picker.findViewById(R.id.mta_day)).setCurrentItem(14);
        picker.findViewById(R.id.mta_btn_select_date_submit).performClick();
        // city
        tap(info, R.id.mta_user_info_rlayout_location);
        Activity chooser = AppDriver.next(info);
        assertEquals(ChooseCityActivity.class, chooser.getClass());
        pickPlace(chooser, "China");
        pickPlace(chooser, "Shanghai");
        pickPlace(chooser, "Pudong");
        returnResult(info, new Intent(info, ChooseCityActivity.class), chooser);

        info.onBackPressed();
        VideoDetailTest.clickDialogOption(R.string.mta_ok);
        AppDriver.waitUntil("saved", () -> "Mimi".equals(UserManager.getUser().name));

        Activity again = openUserInfo(main);
        assertEquals("Mimi", ((EditText) again.findViewById(R.id.mta_user_info_cet_nickname)).getText().toString());
        assertEquals("Cats and birds", ((TextView) again.findViewById(R.id.mta_user_info_autograph_tv)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.mta_user_info_rbtn_male)).isChecked());
        assertEquals("1990-07-15", ((TextView) again.findViewById(R.id.mta_user_info_tv_birthday)).getText().toString());
        assertEquals("China Shanghai Pudong", ((TextView) again.findViewById(R.id.mta_user_info_tv_location)).getText().toString());
        assertTrue(AppDriver.server().profile(LocalServer.EDITOR_PHONE)
                .startsWith("Mimi|Cats and birds|1|1990-07-15|156/310000/310115|"));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShownAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        File photo = new File(Environment.getExternalStorageDirectory(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity main = SettingsTest.signIn(LocalServer.EDITOR_PHONE);
        Activity info = openUserInfo(main);
        tap(info, R.id.mta_user_info_ll_modify_head);
        Intent toAvatar = shadowOf(info).peekNextStartedActivity();
        Activity avatar = AppDriver.next(info);
        VideoDetailTest.clickDialogOption(R.string.mta_select_from_album);
        Intent toGallery = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.getAction());
        shadowOf(avatar).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toCrop = shadowOf(avatar).peekNextStartedActivity();
        final Activity crop = AppDriver.next(avatar);
        // The picture is loaded off the main thread; until it is there, the view has nothing to crop.
        AppDriver.waitUntil("photo shown", () -> {
            try {
                return ((PhotoCropView) crop.findViewById(R.id.mta_photo_crop_view)).getCropBitmap() != null;
            } catch (NullPointerException notYetLoaded) {
                return false;
            }
        });
        crop.findViewById(R.id.mta_photo_crop_done_tv).performClick();
        returnResult(avatar, toCrop, crop);
        returnResult(info, toAvatar, avatar);

        info.onBackPressed();
        VideoDetailTest.clickDialogOption(R.string.mta_ok);
        AppDriver.waitUntil("uploaded", () -> AppDriver.server().profile(LocalServer.EDITOR_PHONE).contains("/files/avatar/"));
        String uploaded = AppDriver.server().profile(LocalServer.EDITOR_PHONE).split("\\|")[5];
        AppDriver.waitUntil("saved", () -> uploaded.equals(UserManager.getUser().avatar));
        openUserInfo(main);
        assertEquals(uploaded, UserInfoActivity.getCurrentUser().getAvatar());
    }

    @Test
    public void cropScreenReturnsTheCroppedPicture() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "view.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity main = AppDriver.startProgram();
        // Nothing in the program opens this crop screen: it opens by its own start call.
        CropImageActivity.start(main, 7, photo.getPath());
        final Activity crop = AppDriver.next(main);
        AppDriver.waitUntil("photo shown", () -> {
            try {
                return ((PhotoCropView) crop.findViewById(R.id.crop_photo)).getCropBitmap() != null;
            } catch (NullPointerException notYetLoaded) {
                return false;
            }
        });
        View done = crop.findViewById(R.id.done_text);
        assertTrue(done.isShown());
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra("result_path")).length() > 0);
    }
}
