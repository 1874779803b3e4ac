package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.EditProfileActivity;
import com.talneno.ultimate.modelclass.UserRoot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

public class EditProfileTest extends RoomlyTest {
    /**
     * Fixed bytes served as the picked image and compared byte for byte with what the server later
     * returns.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};

    /** A gallery app's provider of the one photo the user picks (its bytes come through the content resolver). */
    public static final class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static EditText field(Activity screen, String tag) {
        // findViewWithTag is generic, so a tag on a view that is not an EditText throws
        // ClassCastException here, and an unknown tag gives null.
        return screen.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void nameUsernameBioAndPhotoAreSavedAfterAnUnderageAndATakenUsernameAreRefused() throws Exception {
        // Another account made first; its session later reads this user's profile from the server
        // as an outside viewer.
        Peer other = ProfileTest.person("+963955108521", "Taken Name");
        String me = new SessionManager(SignInTest.signIn("+963955108021")).getUser().getId();
        BaseActivity account = home(R.id.miProfile);
        ProfileTest.tapRow(account.getWindow().getDecorView(), "Edit profile");
        Intent opened = shadowOf(account).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records the intent the account screen started, so it is replayed here
        // into a real, set-up activity.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, opened).setup().get();

        field(edit, "profile_name").setText("Maya Haddad");
        field(edit, "profile_username").setText("u108521");
        field(edit, "profile_bio").setText("Painter from Homs");
        field(edit, "profile_age").setText("17");
        edit.getWindow().getDecorView().findViewWithTag("female").performClick();
        click(edit, "Save changes");
        // Age 17 is below the 18 to 120 range, so saving stops with an error on the age field.
        assertEquals("Enter an age from 18 to 120", String.valueOf(field(edit, "profile_age").getError()));

        field(edit, "profile_age").setText("25");
        click(edit, "Save changes");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> find(edit, "Choose another username. Your edits are kept.") != null);
        // The server refuses u108521 as taken; the form keeps the other edits, so only the
        // username changes before the final save.
        assertEquals("This username is already in use", String.valueOf(field(edit, "profile_username").getError()));

        Uri picked = Uri.parse("content://roomly.test.gallery/photo.png");
        Robolectric.setupContentProvider(Gallery.class, "roomly.test.gallery");
        // The resolver shadow serves PHOTO for this uri, so opening the picked image reads those
        // bytes.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PHOTO));
        ProfileTest.tapRow(edit.getWindow().getDecorView(), "Profile photo");
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // Answers the picker the activity started with RESULT_OK and the picked uri, as a gallery
        // app would.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits until Save is enabled again after the pick before changing the username and
        // saving.
        await(() -> find(edit, "Save changes").isEnabled());
        field(edit, "profile_username").setText("maya_h108");
        click(edit, "Save changes");
        // The activity finishing marks a successful save, and a toast then confirms it.
        await(edit::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

        UserRoot.User saved = new SessionManager(edit).getUser();
        assertEquals("Maya Haddad", saved.getName());
        assertEquals("maya_h108", saved.getUsername());
        assertEquals("Painter from Homs", saved.getBio());
        JsonObject server = other.call("GET", "user?userId=" + me, null).getAsJsonObject("user");
        // The image path kept in the session must match what the other account reads from the
        // server, and fetching that path must return the uploaded bytes.
        assertEquals(saved.getImage(), server.get("image").getAsString());
        try (okhttp3.Response photo = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://app.example/api/" + saved.getImage()).build()).execute()) {
            assertArrayEquals(PHOTO, photo.body().bytes());
        }
    }

    @Test
    public void aCoverPickedWhileTheScreenIsRecreatedIsSavedAsTheCover() throws Exception {
        Peer other = new Peer("+963955108522");
        String me = new SessionManager(SignInTest.signIn("+963955108022")).getUser().getId();
        BaseActivity account = home(R.id.miProfile);
        ProfileTest.tapRow(account.getWindow().getDecorView(), "Edit profile");
        // setup runs the full launch, so the cover button can be found in the laid-out screen.
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        Uri picked = Uri.parse("content://roomly.test.gallery/cover.png");
        Robolectric.setupContentProvider(Gallery.class, "roomly.test.gallery");
        shadowOf(screen.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PHOTO));
        RoomToolsTest.findDescribed(screen.get().getWindow().getDecorView(), "Change cover photo").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        // Recreation replaces the instance that launched the picker, and the result goes to the
        // new one, which still has to treat the pick as the cover.
        EditProfileActivity edit = screen.recreate().get();
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        field(edit, "profile_name").setText("Rana Saleh");
        field(edit, "profile_username").setText("rana_108022");
        field(edit, "profile_age").setText("30");
        edit.getWindow().getDecorView().findViewWithTag("female").performClick();
        await(() -> find(edit, "Save changes").isEnabled());
        click(edit, "Save changes");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(edit::isFinishing);

        JsonObject server = other.call("GET", "user?userId=" + me, null).getAsJsonObject("user");
        try (okhttp3.Response cover = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://app.example/api/" + server.get("coverImage").getAsString()).build()).execute()) {
            assertArrayEquals(PHOTO, cover.body().bytes());
        }
        // The picked image went only to the cover, so the server holds no profile image for this
        // user.
        assertNull(server.get("image"));
    }
}
