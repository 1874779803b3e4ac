/*
 * Shows a target user's public posts and videos in a two-tab pager built entirely in code.
 * onCreate reads the "target" extra, builds a vertical root padded by the system bars, then calls
 * load. load rebuilds a header with a Back button plus a loading label and requests the guest
 * profile. On failure the label becomes a tap-to-retry control that reruns load; on success the
 * label is replaced by tabs and a pager fed by the fetched user.
 */
package com.talneno.ultimate.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.guestuser.adapter.GuestUserProfileViewPagerAdapter;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.retrofit.UserApiCall;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.tabs.TabLayout;

public final class ProfileMediaActivity extends BaseActivity {
    private String target;
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed unchanged to getGuestProfile on every load, including retries.
        target = getIntent().getStringExtra("target");
        root = RoomlyUi.column(this);
        root.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        root.setBackgroundColor(ContextCompat.getColor(this, R.color.roomly_paper));
        // Only top and bottom bar insets become padding; returning the insets unconsumed leaves
        // them visible to child views.
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, bars.top, 0, bars.bottom);
            return insets;
        });
        setContentView(root);
        load();
    }

    private String t(String en, String ar) {
        return RoomlyUi.tr(this, en, ar);
    }

    private void load() {
        // Clearing first lets a retry rebuild the screen instead of stacking a second header and
        // label under the first.
        root.removeAllViews();
        LinearLayout top = RoomlyUi.row(this);
        top.setPadding(24, 8, 24, 8);
        top.addView(RoomlyUi.text(this, t("Public posts", "المنشورات العامة"), 21, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(RoomlyUi.button(this, t("Back", "رجوع"), false, this::finish), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);
        TextView state = RoomlyUi.text(this, t("Loading…", "جارٍ التحميل…"), 16, false);
        root.addView(state);

        new UserApiCall(this).getGuestProfile(target, new UserApiCall.OnGuestUserApiListener() {
            @Override
            public void onFailure() {
                // The response can arrive after the activity starts finishing, so views are left
                // untouched then.
                if (isFinishing()) return;
                state.setText(t("Unable to load · tap to retry", "تعذّر التحميل · اضغط للمحاولة"));
                state.setOnClickListener(v -> load());
            }

            @Override
            public void onUserGot(GuestProfileRoot.User user) {
                if (isFinishing() || isDestroyed()) return;
                root.removeView(state);
                TabLayout tabs = new TabLayout(ProfileMediaActivity.this);
                tabs.setTabTextColors(RoomlyUi.ink(ProfileMediaActivity.this), RoomlyUi.coral(ProfileMediaActivity.this));
                tabs.setSelectedTabIndicatorColor(RoomlyUi.coral(ProfileMediaActivity.this));
                root.addView(tabs);

                ViewPager pager = new ViewPager(ProfileMediaActivity.this);
                // A pager whose adapter takes a FragmentManager needs a view id for its page
                // fragments to attach to.
                pager.setId(R.id.roomly_public_media_pager);
                // Zero height with weight 1 makes the pager fill whatever space remains below the
                // header and tabs.
                root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

                pager.setAdapter(new GuestUserProfileViewPagerAdapter(getSupportFragmentManager(), user));
                // Tabs are created from the adapter's pages here, so the labels must be set after
                // this call; only the first two tabs get labels.
                tabs.setupWithViewPager(pager);
                tabs.getTabAt(0).setText(t("Posts", "المنشورات"));
                tabs.getTabAt(1).setText(t("Videos", "الفيديوهات"));
            }
        });
    }
}
