/*
 * Lets the signed-in user edit their public profile: display name, username, bio, age, gender,
 * profile photo and cover photo. onCreate builds the form in code, fills it from the session user
 * and keeps a text snapshot in original so later edits can be detected. Each picked image is
 * copied on a background thread into photoFile or coverFile. submit validates the fields, asks
 * once to confirm an unlocked gender, then sends one multipart update; on success the returned
 * user is stored in the session and the screen closes. finish, onSaveInstanceState and onDestroy
 * share the saving, picking and approvedClose flags to guard closing, carry edits across
 * recreation and delete copied images once the screen is really finishing.
 */
package com.talneno.ultimate.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.PickedMedia;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity {
    private EditText name, username, bio, age;
    private RadioGroup gender; private TextView status, save; private ImageView photo, cover;
    /**
     * request is kept so onDestroy can cancel an in-flight save; photoFile and coverFile stay null
     * until an image is picked for that slot, and any non-null file counts as an unsaved change.
     */
    private UserRoot.User user; private Call<UserRoot> request; private File photoFile;
    private File coverFile;
    /**
     * original is the values() string taken right after the fields are filled; saving and picking
     * block new picks, submits and closing; coverPick records which slot the pending picker result
     * belongs to, because the picker callback receives only the Uri.
     */
    private String original; private boolean saving; private boolean picking; private boolean coverPick;
    /**
     * Cleared whenever the radio selection changes and set only by the confirmation dialog, so
     * each new gender choice has to be confirmed again.
     */
    private boolean genderConfirmed;
    /**
     * When true, finish skips the busy and unsaved-changes checks and closes straight away.
     */
    private boolean approvedClose;

    /**
     * Every visible string passes through here with an English and an Arabic version; AccountUi.t
     * picks which one is shown.
     */
    private String text(String en, String ar) { return AccountUi.t(this, en, ar); }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * Uri means the picker was cancelled and is ignored; the slot is read from coverPick when the
     * result arrives.
     */
    private final ActivityResultLauncher<String> picker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> { if (uri != null) copyPhoto(uri, coverPick); });

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Back presses go through the overridden finish, so the busy and discard checks cover them
        // as well.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) { @Override public void handleOnBackPressed() { finish(); } });
        user = sessionManager.getUser();
        // Without a session user nothing is built; approvedClose lets finish close directly, and
        // all later code can rely on user and the views being non-null.
        if (user == null) { approvedClose = true; finish(); return; }
        LinearLayout root = AccountUi.page(this, text("Edit profile", "تعديل الملف الشخصي"));
        AccountUi.heading(root, text("A profile that feels like you", "ملف يعبّر عنك"), text("These details appear on your public profile.", "هذه المعلومات تظهر في ملفك العام."));

        LinearLayout media = AccountUi.card(root);
        cover = new ImageView(this); cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackground(RoomlyUi.shape(this, Color.rgb(242, 228, 220), 16));
        media.addView(cover, new LinearLayout.LayoutParams(MATCH_PARENT, AccountUi.dp(this, 118)));
        loadImage(cover, user.getCoverImage()); cover.setContentDescription(text("Change cover photo", "تغيير صورة الغلاف"));
        cover.setOnClickListener(v -> pick(true));
        AccountUi.row(media, "▧", text("Cover photo", "صورة الغلاف"), text("Choose a landscape that suits your profile", "اختر صورة تناسب أجواء ملفك"), () -> pick(true));
        LinearLayout photoRow = RoomlyUi.row(this); photo = new ImageView(this); photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoRow.addView(photo, new LinearLayout.LayoutParams(AccountUi.dp(this, 72), AccountUi.dp(this, 72)));
        loadImage(photo, user.getImage()); photo.setContentDescription(
                text("Change profile photo", "تغيير صورة الحساب")); photo.setOnClickListener(v -> pick(false));
        LinearLayout photoText = RoomlyUi.column(this); photoRow.addView(photoText, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        AccountUi.row(photoText, "📷", text("Profile photo", "صورة الحساب"), text("Tap to change", "اضغط للتغيير"), () -> pick(false));
        media.addView(photoRow);
        AccountUi.note(media, text("Changing a verified photo requires another administrator review. JPG, PNG or WebP, up to 6 MB.", "تغيير الصورة الموثقة يتطلب مراجعة الإدارة مجدداً. JPG أو PNG أو WebP، حتى 6 ميغابايت."));

        LinearLayout details = AccountUi.card(root);
        name = AccountUi.field(details, text("Display name", "الاسم الظاهر"), text("Your name", "اسمك"), android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 60); name.setTag("profile_name");
        username = AccountUi.field(details, text("Username", "اسم المستخدم"), text("Letters, numbers, dots or underscores", "حروف وأرقام ونقاط أو شرطة سفلية"), android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, 32); username.setTag("profile_username"); username.setTextDirection(View.TEXT_DIRECTION_LTR);
        AccountUi.note(details, text("Account ID: ", "معرّف الحساب الثابت: ") + AccountUi.safe(user.getUniqueId()));
        bio = AccountUi.field(details, text("Bio", "نبذة عنك"), text("Tell people a little about yourself", "عرّف الناس عنك بكلمات بسيطة"), android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE, 300); bio.setTag("profile_bio"); bio.setMinLines(3);
        age = AccountUi.field(details, text("Age", "العمر"), text("18–120 years", "من 18 إلى 120 سنة"), android.text.InputType.TYPE_CLASS_NUMBER, 3); age.setTag("profile_age");
        details.addView(RoomlyUi.text(this, text("Gender", "الجنس"), 14, true));
        gender = new RadioGroup(this); gender.setOrientation(LinearLayout.HORIZONTAL);
        String[][] sexChoices = {{"male", text("Male", "ذكر")}, {"female", text("Female", "أنثى")}};
        // Each button's tag holds the value sent to the server; the button matching the stored
        // gender (ignoring case) is checked before the change listener is attached, so it does not
        // clear genderConfirmed.
        for (String[] sex : sexChoices) { RadioButton button = new RadioButton(this); button.setId(View.generateViewId()); button.setTag(sex[0]); button.setText(sex[1]); button.setTextColor(RoomlyUi.ink(this)); button.setMinHeight(AccountUi.dp(this, 48)); gender.addView(button, new RadioGroup.LayoutParams(0, WRAP_CONTENT, 1)); if (sex[0].equalsIgnoreCase(user.getGender())) gender.check(button.getId()); }
        gender.setOnCheckedChangeListener((group, id) -> genderConfirmed = false); details.addView(gender);
        // Once a gender is stored, both buttons are disabled, and sex() ignores the selection
        // anyway.
        for (int i = 0; i < gender.getChildCount(); i++) gender.getChildAt(i).setEnabled(!genderLocked());
        AccountUi.note(details, text(genderLocked() ? "Gender is locked after registration. Contact support to correct an error." : "Choose carefully: gender cannot be changed after registration.",
                genderLocked() ? "الجنس ثابت بعد التسجيل. تواصل مع الدعم لتصحيح أي خطأ." : "اختر بعناية: لا يمكن تغيير الجنس بعد إكمال التسجيل."));
        // The snapshot is taken before any saved state is applied, so edits restored after
        // recreation still count as unsaved against the server values.
        name.setText(AccountUi.safe(user.getName())); username.setText(AccountUi.safe(user.getUsername())); bio.setText(AccountUi.safe(user.getBio())); age.setText(String.valueOf(user.getAge())); original = values();

        // Keep the save action and its result text above the keyboard.
        LinearLayout bottom = RoomlyUi.column(this); bottom.setPadding(AccountUi.dp(this, 18), AccountUi.dp(this, 6), AccountUi.dp(this, 18), AccountUi.dp(this, 10)); bottom.setBackgroundColor(getColor(R.color.roomly_paper));
        // The cast assumes AccountUi.page places root two levels inside a LinearLayout; the bar is
        // added to that outer layout, so it sits outside the page content.
        LinearLayout screenRoot = (LinearLayout) root.getParent().getParent(); screenRoot.addView(bottom, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A polite live region makes screen readers announce each status message, such as
        // validation errors and save results.
        status = RoomlyUi.text(this, "", 13, false); status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE); bottom.addView(status);
        save = AccountUi.action(bottom, text("Save changes", "حفظ التعديلات"), true, this::submit);

        LinearLayout more = AccountUi.card(root);
        AccountUi.row(more, "♫", text("Status & voice introduction", "الحالة والتعريف الصوتي"), text("Manage these from your profile", "عدّلها من صفحة ملفك"), () -> CommunityProfileActivity.open(this, user.getId()));

        // Restored text replaces the session values. Gender is restored only while unlocked, and
        // image paths are accepted only if restore validates them.
        if (state != null) {
            name.setText(state.getString("name", name.getText().toString())); username.setText(state.getString("username", username.getText().toString()));
            bio.setText(state.getString("bio", bio.getText().toString())); age.setText(state.getString("age", age.getText().toString()));
            // A missing saved gender is null; equals then returns false, so no button is checked
            // from it.
            String restored = state.getString("gender"); for (int i = 0; i < gender.getChildCount(); i++) { View button = gender.getChildAt(i); if (!genderLocked() && button.getTag().equals(restored)) gender.check(button.getId()); }
            photoFile = restore(state.getString("photo")); coverFile = restore(state.getString("cover"));
            // Restored so that a picker result delivered after recreation still goes to the slot
            // the user tapped.
            coverPick = state.getBoolean("coverPick", false);
            if (photoFile != null) Glide.with(this).load(photoFile).circleCrop().into(photo);
            if (coverFile != null) Glide.with(this).load(coverFile).into(cover);
        }
    }

    /**
     * Accepts a saved path only when it is an existing regular file whose canonical path lies
     * under the cache directory. The appended separator means a sibling such as cache-x/a.jpg does
     * not pass a prefix test meant for cache/; any exception also yields null.
     */
    private File restore(String path) {
        if (path == null) return null;
        File file = new File(path);
        try { if (file.isFile() && file.getCanonicalPath().startsWith(getCacheDir().getCanonicalPath() + File.separator)) return file; }
        catch (Exception ignored) { }
        return null;
    }

    private void loadImage(ImageView view, String path) {
        String url = RoomlyMediaUrl.resolve(path, "https://app.example/api/");
        (view == photo ?
                Glide.with(this).load(url).circleCrop().error(R.drawable.roomly_avatar_placeholder) :
                Glide.with(this).load(url).error(RoomlyUi.shape(this, Color.rgb(242, 228, 220), 16)))
                .into(view);
    }

    /**
     * Ignored while a save or copy is running; coverPick must be set before launch because the
     * result callback reads it.
     */
    private void pick(boolean cover) { if (saving || picking) return; coverPick = cover; picker.launch("image/*"); }
    /**
     * Save stays disabled and picking stays true from the start of the copy until its result is
     * handled on the UI thread.
     */
    private void copyPhoto(Uri uri, boolean cover) {
        picking = true; save.setEnabled(false); status.setText(text("Preparing photo…", "جارٍ تجهيز الصورة…"));
        new Thread(() -> {
            File copied = null;
            try {
                String type = getContentResolver().getType(uri);
                // getType can return null for an unknown Uri; contains(null) is false, so that
                // case also ends in the error branch.
                if (!Arrays.asList("image/jpeg", "image/png", "image/webp").contains(type)) throw new IOException();
                copied = PickedMedia.copy(this, uri);
                File finalCopy = copied;
                runOnUiThread(() -> {
                    // If the screen is going away, the fresh copy is deleted because nothing else
                    // will delete it.
                    if (isFinishing() || isDestroyed()) { finalCopy.delete(); return; }
                    picking = false; save.setEnabled(true); status.setText("");
                    // The slot's previous copy is deleted before it is replaced, so each slot
                    // holds at most one copied file.
                    if (cover) { if (coverFile != null) coverFile.delete(); coverFile = finalCopy; Glide.with(this).load(finalCopy).into(this.cover); }
                    else { if (photoFile != null) photoFile.delete(); photoFile = finalCopy; Glide.with(this).load(finalCopy).circleCrop().into(photo); }
                });
            } catch (Exception error) { if (copied != null) copied.delete(); runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return; picking = false; save.setEnabled(true);
                status.setText(text("Choose a JPG, PNG or WebP image under 6 MB.", "اختر صورة JPG أو PNG أو WebP بحجم أقل من 6 ميغابايت."));
            }); }
        }, "roomly-profile-photo").start();
    }

    /**
     * Locked when the stored gender is male or female in any letter case; an empty or other stored
     * value leaves the choice open.
     */
    private boolean genderLocked() { return user != null && ("male".equalsIgnoreCase(user.getGender()) || "female".equalsIgnoreCase(user.getGender())); }
    /**
     * When locked, returns the stored value in lowercase; otherwise returns the checked button's
     * tag, or "" when no button is checked (the id is then -1 and the lookup finds no view).
     */
    private String sex() { return genderLocked() ? user.getGender().toLowerCase(Locale.ROOT) : (gender.findViewById(gender.getCheckedRadioButtonId()) == null ? "" : String.valueOf(gender.findViewById(gender.getCheckedRadioButtonId()).getTag())); }
    /**
     * Joins the raw field text and gender with newlines, for example "Sam\nsam\n\n25\nmale", so
     * any field change alters the string.
     */
    private String values() { return name.getText() + "\n" + username.getText() + "\n" + bio.getText() + "\n" + age.getText() + "\n" + sex(); }

    /**
     * Checks run in order and stop at the first failure, which is shown on the field and in the
     * status line.
     */
    private void submit() {
        if (saving || picking) return;
        String displayName = name.getText().toString().trim(), newUsername = username.getText().toString().trim(), about = bio.getText().toString().trim();
        if (displayName.isEmpty()) { invalid(name, text("Enter your name", "أدخل اسمك")); return; }
        // A new username needs 3 to 32 Unicode letters, digits, dots or underscores. An unchanged
        // one is accepted even if it breaks the pattern: a stored "ab" saves, but typing "ab" as a
        // new name is rejected. An empty username is always rejected.
        if (newUsername.isEmpty() || (!newUsername.matches("[\\p{L}\\p{N}_.]{3,32}") && !newUsername.equals(user.getUsername()))) { invalid(username, text("Use 3–32 letters, numbers, dots or underscores", "استخدم 3–32 حرفاً أو رقماً أو نقطة أو شرطة سفلية")); return; }
        // Empty or non-numeric input leaves years at 0, which fails the range check below.
        int years = 0; try { years = Integer.parseInt(age.getText().toString()); } catch (Exception ignored) { }
        if (years < 18 || years > 120) { invalid(age, text("Enter an age from 18 to 120", "أدخل عمراً بين 18 و120 سنة")); return; }
        // Can only be empty while unlocked with no button checked.
        if (sex().isEmpty()) { status.setText(text("Select your gender", "اختر الجنس")); return; }
        // Confirming sets the flag and calls submit again, which re-runs all validation on the
        // current fields before sending.
        if (!genderLocked() && !genderConfirmed) {
            new AlertDialog.Builder(this)
                    .setTitle(text("Confirm gender", "تأكيد الجنس"))
                    .setMessage(text("You selected ", "اخترت ") + ("male".equals(sex()) ? text("male", "ذكر") : text("female", "أنثى")) + text(". This cannot be changed after registration.", ". لا يمكن تغيير هذا الاختيار بعد التسجيل."))
                    .setNegativeButton(text("Review", "مراجعة"), null)
                    .setPositiveButton(text("Confirm and save", "تأكيد وحفظ"), (d, w) -> { genderConfirmed = true; submit(); })
                    .show();
            return;
        }
        // saving is set before the request is built, so repeated taps return at the first check.
        saving = true; save.setEnabled(false); status.setText(text("Saving changes…", "جارٍ حفظ التعديلات…"));
        Map<String, RequestBody> parts = new HashMap<>();
        // Fields go as text/plain parts with trimmed text; age is sent as the parsed number, so
        // "025" becomes "25".
        for (String[] pair : new String[][]{{"userId", user.getId()}, {"name", displayName}, {"username", newUsername}, {"bio", about}, {"age", String.valueOf(years)}, {"gender", sex()}})
            parts.put(pair[0], RequestBody.create(MediaType.parse("text/plain"), pair[1]));
        // part returns null for a slot with no picked file.
        request = RetrofitBuilder.create().updateUser(parts, part("image", photoFile), part("coverImage", coverFile));
        // A 40-second timeout is applied to the whole call, on top of any client-level timeouts.
        request.timeout().timeout(40, TimeUnit.SECONDS); request.enqueue(new Callback<UserRoot>() {
            @Override public void onResponse(Call<UserRoot> c, Response<UserRoot> r) {
                // Responses arriving while the screen is closing are dropped without touching the
                // views.
                if (isFinishing() || isDestroyed()) return; saving = false; save.setEnabled(true);
                // Success needs all four: a 2xx status, a body, a true status flag in it and a
                // returned user.
                if (r.isSuccessful() && r.body() != null && r.body().isStatus() && r.body().getUser() != null) {
                    sessionManager.saveUser(r.body().getUser()); approvedClose = true; setResult(RESULT_OK); Toast.makeText(EditProfileActivity.this, text("Profile updated", "تم تحديث الملف الشخصي"), Toast.LENGTH_SHORT).show(); finish(); return;
                }
                // The error code comes from a "code" field in the error body's JSON; a missing
                // body, non-JSON text or a missing field leaves code empty.
                String code = ""; try { code = JsonParser.parseString(r.errorBody().string()).getAsJsonObject().get("code").getAsString(); } catch (Exception ignored) { }
                // A username conflict is detected either by the code or by a body message that
                // mentions "username" in any case.
                if (code.equals("USERNAME_TAKEN") || (r.body() != null && AccountUi.safe(r.body().getMessage()).toLowerCase(Locale.ROOT).contains("username"))) {
                    invalid(username, text("This username is already in use", "اسم المستخدم مستخدم بالفعل"));
                    status.setText(text("Choose another username. Your edits are kept.", "اختر اسم مستخدم آخر. تعديلاتك ما زالت محفوظة في النموذج."));
                } else status.setText(code.equals("PROFILE_CHANGED") ? text("Your profile was edited on another device. Reopen this screen before saving.", "تم تعديل ملفك من جهاز آخر. أعد فتح هذه الصفحة قبل الحفظ.")
                        : code.equals("GENDER_LOCKED") ? text("Gender cannot be changed after registration. Contact support.", "لا يمكن تغيير الجنس بعد التسجيل. تواصل مع الدعم.")
                        : code.equals("INVALID_IMAGE") ? text("Choose a JPG, PNG or WebP image under 6 MB.", "اختر صورة JPG أو PNG أو WebP أصغر من 6 ميغابايت.")
                        : text("Changes were not confirmed. Check the connection and retry.", "لم يتأكد حفظ التعديلات. تحقق من الاتصال وأعد المحاولة."));
            }
            // A call cancelled by onDestroy lands here with isCanceled true and is ignored.
            @Override public void onFailure(Call<UserRoot> c, Throwable error) { if (!c.isCanceled() && !isFinishing() && !isDestroyed()) { saving = false; save.setEnabled(true); status.setText(text("Connection interrupted. Your edits are still here; retry saving.", "انقطع الاتصال. تعديلاتك ما زالت هنا؛ أعد محاولة الحفظ.")); } }
        });
    }

    /**
     * Scrolling is posted so it runs after layout, when the field's width and height are known.
     */
    private void invalid(EditText field, String message) { field.setError(message); field.requestFocus(); field.post(() -> field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), false)); status.setText(message); }
    /**
     * The media type comes only from the file name's extension; anything other than .webp or .png
     * is sent as image/jpeg.
     */
    private MultipartBody.Part part(String name, File file) {
        if (file == null) return null;
        String type = file.getName().endsWith(".webp") ? "image/webp" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
    }

    /**
     * The name != null test skips both checks when onCreate returned before building the form.
     */
    @Override public void finish() {
        if (!approvedClose && name != null && (saving || picking)) { Toast.makeText(this, text("Wait for the current operation to finish", "انتظر انتهاء العملية الحالية"), Toast.LENGTH_SHORT).show(); return; }
        // Unsaved means any text or gender differs from the snapshot, or any image was picked.
        if (!approvedClose && name != null && (!values().equals(original) || photoFile != null || coverFile != null)) {
            new AlertDialog.Builder(this).setTitle(text("Discard unsaved changes?", "تجاهل التعديلات غير المحفوظة؟"))
                    .setNegativeButton(text("Keep editing", "متابعة التعديل"), null)
                    .setPositiveButton(text("Discard", "تجاهل"), (d, w) -> { approvedClose = true; finish(); }).show();
            return;
        }
        super.finish();
    }
    /**
     * sex() stores the stored gender when locked, but restoring skips gender in that case. Image
     * paths are saved so restore can reattach the cached copies.
     */
    @Override protected void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); out.putBoolean("coverPick", coverPick); if (name != null) { out.putString("name", name.getText().toString()); out.putString("username", username.getText().toString()); out.putString("bio", bio.getText().toString()); out.putString("age", age.getText().toString()); out.putString("gender", sex()); if (photoFile != null) out.putString("photo", photoFile.getPath()); if (coverFile != null) out.putString("cover", coverFile.getPath()); } }
    /**
     * Copies are deleted only when finishing; during a configuration change they are kept for
     * restore to pick up.
     */
    @Override protected void onDestroy() { if (request != null) request.cancel(); if (isFinishing()) { if (photoFile != null) photoFile.delete(); if (coverFile != null) coverFile.delete(); } super.onDestroy(); }
}
