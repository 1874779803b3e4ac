/*
 * Builds the sheet's view with a view model that drives its loading and empty states, fetches the
 * gift categories once per view and gives them to a pager whose pages report the tapped gift into
 * the selected field. The count stepper and Send both work on that field: Send writes the count
 * onto the chosen gift and passes it to the consumer given to show. binding is cleared when the
 * view goes, and the network callback and showBalance both check it before touching the view.
 */
package com.talneno.ultimate.live.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.databinding.FragmentEmojiBottomsheetBinding;
import com.talneno.ultimate.live.adapter.EmojiViewPagerAdapter;
import com.talneno.ultimate.live.model.GiftCategoryRoot;
import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.live.viewModel.EmojiSheetViewModel;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;

import java.text.NumberFormat;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The gift sheet: the catalog's categories as tabs of gift grids, the user's points, a count and Send, which
 * hands the chosen gift (its count set) to the caller. A room page and a private chat each send it their way.
 */
public class BottomSheetGift extends BottomSheetDialogFragment {
    /**
     * Set only by show. A sheet that the fragment manager rebuilds on its own has null here, so
     * Send then does nothing.
     */
    private Consumer<GiftRoot.GiftItem> onSend;
    private FragmentEmojiBottomsheetBinding binding;
    /**
     * The last gift tapped on any page; it stays null until a gift is tapped.
     */
    private GiftRoot.GiftItem selected;
    /**
     * Starts at 1, and setCount keeps it between 1 and 99.
     */
    private int count = 1;

    public static BottomSheetGift show(FragmentActivity activity, Consumer<GiftRoot.GiftItem> onSend) {
        BottomSheetGift sheet = new BottomSheetGift();
        sheet.onSend = onSend;
        sheet.show(activity.getSupportFragmentManager(), "giftSheet");
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEmojiBottomsheetBinding.inflate(inflater, container, false);
        EmojiSheetViewModel model = new ViewModelProvider(this).get(EmojiSheetViewModel.class);
        binding.setViewmodel(model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The room's or chat's own recipient is the receiver; the sheet offers no other.
        binding.userSelectionLayout.setVisibility(View.GONE);
        binding.tvRecharge.setVisibility(View.GONE);
        // The session user's diamond value is the starting balance. binding is already set at this
        // point, so showBalance does not skip it.
        showBalance(new SessionManager(requireContext()).getUser().getDiamond());
        binding.ivMinus.setOnClickListener(v -> setCount(count - 1));
        binding.ivPlus.setOnClickListener(v -> setCount(count + 1));
        binding.btnSend.setOnClickListener(v -> {
            if (selected == null) {
                Toast.makeText(requireContext(), RoomlyUi.tr(requireContext(), "Choose a gift", "اختر هدية"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The count is written onto the gift object itself, so the consumer reads it from the
            // item it receives.
            selected.setCount(count);
            if (onSend != null) onSend.accept(selected);
        });
        EmojiViewPagerAdapter pages = new EmojiViewPagerAdapter(getChildFragmentManager());
        // Each page's selection overwrites the previous one, so after tapping on several tabs only
        // the latest gift is kept.
        pages.setOnEmojiSelectLister((item, gift) -> selected = gift);
        binding.viewPager.setAdapter(pages);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        model.isLoading.set(true);
        RetrofitBuilder.create().getGiftCategories().enqueue(new Callback<GiftCategoryRoot>() {
            @Override
            public void onResponse(@NonNull Call<GiftCategoryRoot> call, @NonNull Response<GiftCategoryRoot> response) {
                model.isLoading.set(false);
                // The reply can arrive after onDestroyView has cleared binding. isLoading is
                // updated first, and the return then keeps the tabs untouched.
                if (binding == null) return;
                GiftCategoryRoot body = response.isSuccessful() ? response.body() : null;
                // A failed status, a null body, or a null or empty category list all count as no
                // data.
                model.noData.set(body == null || body.getCategory() == null || body.getCategory().isEmpty());
                if (model.noData.get()) return;
                pages.addData(body.getCategory());
                for (int i = 0; i < body.getCategory().size(); i++) {
                    // setupWithViewPager makes the tabs from the pager's pages, so after addData
                    // the titles are set by index in category order, and a missing tab is skipped.
                    // Names use the first locale of the current configuration.
                    if (binding.tabLayout.getTabAt(i) != null) binding.tabLayout.getTabAt(i).setText(body.getCategory().get(i).getDisplayName(getResources().getConfiguration().getLocales().get(0)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GiftCategoryRoot> call, @NonNull Throwable t) {
                model.isLoading.set(false);
                model.noData.set(true);
            }
        });
        return binding.getRoot();
    }

    /** The user's points as the sheet shows them; the room page passes each new balance. */
    public void showBalance(double points) {
        // Formats with the locale's number grouping, e.g. 12345.0 shows as "12,345" under an
        // English locale.
        if (binding != null) binding.tvCoin.setText(NumberFormat.getNumberInstance(getResources().getConfiguration().getLocales().get(0)).format(points));
    }

    private void setCount(int value) {
        // Clamps both ways, e.g. 0 becomes 1 and 100 becomes 99, so the minus and plus buttons
        // stop at the ends.
        count = Math.max(1, Math.min(99, value));
        // Reached only from the stepper buttons, which exist only while binding is set.
        binding.tvGiftCount.setText(String.valueOf(count));
    }

    @Override
    public void onDestroyView() {
        // Cleared so a late category reply and showBalance find null instead of a destroyed view.
        binding = null;
        super.onDestroyView();
    }
}
