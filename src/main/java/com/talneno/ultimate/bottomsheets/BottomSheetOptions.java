/*
 * Shows a bottom sheet of background images loaded from the server and hands the chosen image
 * string to the caller. The constructor builds and shows the dialog at once, then loadThemes
 * enqueues the theme request and switches the sheet among shimmer, list and no-data views when the
 * reply arrives. Tapping an item passes its string to OnClickListener and dismisses the sheet.
 */
package com.talneno.ultimate.bottomsheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.BottomSheetAudioBgBinding;
import com.talneno.ultimate.live.adapter.BackgroundAdapter;
import com.talneno.ultimate.live.model.ThemeRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetOptions {

    /**
     * Kept as a field so the close button and the item listener can both dismiss the same dialog.
     */
    BottomSheetDialog bottomSheetDialog;
    Context context;
    BackgroundAdapter backgroundAdapter;


    public BottomSheetOptions(Context context,OnClickListener listener){
        bottomSheetDialog = new BottomSheetDialog(context,R.style.CustomBottomSheetDialogTheme);
        this.context = context;
        bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated with no parent and not attached, because setContentView on the next line
        // attaches the root itself.
        BottomSheetAudioBgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.bottom_sheet_audio_bg,null,false);
        bottomSheetDialog.setContentView(binding.getRoot());
        // The sheet opens before any data exists. The shimmer set in loadThemes covers the wait.
        bottomSheetDialog.show();
        backgroundAdapter = new BackgroundAdapter();

        binding.btnClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

        loadThemes(binding);

        // Registering after loadThemes is still in time, because the enqueued reply arrives in a
        // later callback, before any item can be tapped.
        backgroundAdapter.setOnImageClickListener(image -> {
            listener.OnImage(image);
            bottomSheetDialog.dismiss();
        });

    }


    /**
     * Starts in the loading state with only the shimmer visible, then enqueues the request; each
     * callback hides the shimmer and shows either the list or the no-data layout, never both.
     */
    private void loadThemes(BottomSheetAudioBgBinding bottomSheetAudioBgBinding){
        bottomSheetAudioBgBinding.shimmer.setVisibility(View.VISIBLE);
        bottomSheetAudioBgBinding.rvAudioBg.setVisibility(View.GONE);
        bottomSheetAudioBgBinding.layoutNoData.setVisibility(View.GONE);
        Call<ThemeRoot> call = RetrofitBuilder.create().getTheme();
        call.enqueue(new Callback<ThemeRoot>() {
            @Override
            public void onResponse(@NonNull Call<ThemeRoot> call, @NonNull Response<ThemeRoot> response) {
                bottomSheetAudioBgBinding.shimmer.setVisibility(View.GONE);
                // A non-2xx status, a null body or a null theme list falls to the same no-data
                // view as an empty list.
                if (response.isSuccessful() && response.body() != null && response.body().getTheme() != null) {
                    if (!response.body().getTheme().isEmpty()) {
                        backgroundAdapter.submitList(response.body().getTheme());
                        // The adapter is attached only once there is data; until then the
                        // RecyclerView has none but stays hidden.
                        bottomSheetAudioBgBinding.rvAudioBg.setAdapter(backgroundAdapter);
                        bottomSheetAudioBgBinding.rvAudioBg.setVisibility(View.VISIBLE);
                        bottomSheetAudioBgBinding.layoutNoData.setVisibility(View.GONE);
                    } else {
                        bottomSheetAudioBgBinding.rvAudioBg.setVisibility(View.GONE);
                        bottomSheetAudioBgBinding.layoutNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomSheetAudioBgBinding.rvAudioBg.setVisibility(View.GONE);
                    bottomSheetAudioBgBinding.layoutNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ThemeRoot> call, @NonNull Throwable t) {
                // A network or parsing failure ends the wait the same way an empty reply does, so
                // the shimmer never stays on.
                bottomSheetAudioBgBinding.shimmer.setVisibility(View.GONE);
                bottomSheetAudioBgBinding.rvAudioBg.setVisibility(View.GONE);
                bottomSheetAudioBgBinding.layoutNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Receives the string of the tapped item; the sheet dismisses itself right after the call.
     */
    public interface OnClickListener {
        void OnImage(String url);
    }

}
