/*
 * Builds another user's profile sheet from two independent requests. The guest-profile call
 * supplies only whether the signed-in user follows them, and getUser fills the name, ID, counts
 * and photo. The follow button posts the opposite of the current state, takes the server's answer
 * as the new state, and label rewrites the button text. Each response checks binding first because
 * it may arrive after the view is gone, and onDestroyView cancels the user request and closes the
 * social client.
 */
package com.talneno.ultimate.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.BottomSheetGuestuserProfileBinding;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.retrofit.UserApiCall;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Another user's profile sheet, opened from a room: name, ID and photo from the server, their follow
 * counts, Follow or Unfollow (whether the signed-in user follows them comes with their public profile) and a
 * report action. A fake user's sheet offers no actions.
 */
public class BottomsheetGuestUserProfile extends BottomSheetDialogFragment {
    private final String userId;
    private final boolean isFake;
    private BottomSheetGuestuserProfileBinding binding;
    private Call<UserRoot> call;
    private SocialClient client;
    /**
     * False until the guest profile arrives, so a tap before then asks to follow.
     */
    private boolean following;

    public BottomsheetGuestUserProfile(String userId, boolean isFake) {
        this.userId = userId;
        this.isFake = isFake;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetGuestuserProfileBinding.inflate(inflater, container, false);
        binding.ivClose.setImageResource(R.drawable.ic_roomly_close);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.tvMessages.setVisibility(View.GONE);
        // The whole option row, follow and report included, is hidden for a fake user, so neither
        // action can be reached.
        binding.layOption.setVisibility(isFake ? View.GONE : View.VISIBLE);
        client = new SocialClient(requireActivity());
        // Sends follow=true when not following and false when following. The reply's isFollow, not
        // the request, then decides the new label.
        binding.lytFollowUnfollow.setOnClickListener(v -> client.post("follow", SocialClient.body("targetId", userId, "follow", !following),
                answer -> { following = SocialClient.bool(answer, "isFollow"); label(); }));
        new UserApiCall(requireActivity()).getGuestProfile(userId, new UserApiCall.OnGuestUserApiListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onUserGot(GuestProfileRoot.User user) {
                following = user.isFollow();
                label();
            }
        });
        binding.tvBlock.setText(RoomlyUi.tr(requireContext(), "Report", "إبلاغ"));
        binding.lytBlockUnblock.setOnClickListener(v -> new BottomSheetReport(requireActivity(), userId, null));
        // Shows the default image until getUser answers.
        binding.imgUser.setUserImage(null, null, 0);
        call = RetrofitBuilder.create().getUser(userId);
        call.enqueue(new Callback<UserRoot>() {
            @Override
            public void onResponse(Call<UserRoot> request, Response<UserRoot> response) {
                UserRoot.User user = response.body() == null ? null : response.body().getUser();
                // Drops the reply when the sheet's view is gone or the body has no user; a failed
                // request leaves the fields as inflated.
                if (binding == null || user == null) return;
                binding.tvName.setText(user.getName());
                // Shows the unique ID when the server sends one, else the plain id; for example, a
                // null uniqueId with id "42" gives "ID 42".
                binding.tvUserName.setText("ID " + (user.getUniqueId() == null ? user.getId() : user.getUniqueId()));
                binding.tvFollowers.setText(String.valueOf(user.getFollowers()));
                binding.tvFollowing.setText(String.valueOf(user.getFollowing()));
                binding.imgUser.setUserImage(user.getImage(), user.getAvatarFrameImage(), 0);
            }

            @Override
            public void onFailure(Call<UserRoot> request, Throwable t) {
            }
        });
        return binding.getRoot();
    }

    private void label() {
        if (binding != null) binding.tvFollowStatus.setText(following ? RoomlyUi.tr(requireContext(), "Unfollow", "إلغاء المتابعة")
                : RoomlyUi.tr(requireContext(), "Follow", "متابعة"));
    }

    @Override
    public void onDestroyView() {
        if (call != null) call.cancel();
        // Closing the client drops pending follow replies. The guest-profile callback is not
        // cancelled, which is why label checks binding before writing.
        client.close();
        binding = null;
        super.onDestroyView();
    }
}
