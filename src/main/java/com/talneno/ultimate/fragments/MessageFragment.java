/*
 * Shows the user's conversation list from MessageViewModel and keeps it current. onCreateView
 * builds the binding, loader flags, view model and adapter, wires the UI and observers, then
 * starts the first fetch. Later reloads come from pull-to-refresh, load-more, inbox revision
 * changes, later resumes and a 45-second loop while resumed. Search, inbox debounce and the loop
 * all post to one main-thread Handler, which onDestroyView clears. A tab row switches between the
 * chat list and a lazily built call history; the third tab sends the user to the bottom
 * navigation's Discover item.
 */
package com.talneno.ultimate.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.chat.CallHistoryView;
import com.talneno.ultimate.chat.activity.ChatActivity;
import com.talneno.ultimate.chat.activity.FakeChatActivity;
import com.talneno.ultimate.chat.adapter.ChatUserAdapter;
import com.talneno.ultimate.chat.viewmodel.MessageViewModel;
import com.talneno.ultimate.chat.viewmodel.MessageViewModelFactory;
import com.talneno.ultimate.databinding.FragmentMessageBinding;
import com.talneno.ultimate.popups.PopupBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;
    private MessageViewModel viewModel;
    private ChatUserAdapter chatUserAdapter;
    private MyLoader myLoader;
    private static final String TAG = "MessageFragment";

    // Set after the first resume so later resumes reload the chat list.
    private boolean firstResumeDone = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        myLoader = new MyLoader();
        binding.setMyLoder(myLoader);

        // Scoped to the fragment through a factory that takes the context, not to the view
        // lifecycle.
        viewModel = new ViewModelProvider(this, new MessageViewModelFactory(requireContext())).get(MessageViewModel.class);
        chatUserAdapter = new ChatUserAdapter();

        setupUI();
        observeViewModel();

        // This covers the first display; onResume skips its own fetch on the first resume because
        // firstResumeDone is still false.
        viewModel.fetchChatUsers(false);

        return binding.getRoot();
    }

    private void setupUI() {
        binding.rvMessage.setAdapter(chatUserAdapter);

        // Debounced search over the chat list.
        socialApi = new com.talneno.ultimate.social.SocialClient(requireActivity());
        binding.socialChatSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(android.text.Editable s) {}
            // Each keystroke cancels the pending search and schedules it again, so only the text
            // 350 ms after the last change is searched. Typing "abc" quickly runs one search, for
            // "abc".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                socialHandler.removeCallbacks(searchTask);
                socialHandler.postDelayed(searchTask, 350);
            }
        });

        // Pin/unpin a conversation (confirmed) — pinned chats
        // sort to the top.
        chatUserAdapter.setOnPin(item -> new AlertDialog.Builder(requireContext())
                .setMessage(RoomlyUi.tr(requireContext(),
                        item.isPinned() ? "Unpin conversation?" : "Pin conversation to top?",
                        item.isPinned() ? "إلغاء تثبيت المحادثة؟" : "تثبيت المحادثة في الأعلى؟"))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, w) -> socialApi.put("chatPreferences",
                        com.talneno.ultimate.social.SocialClient.body(
                                "topicId", item.getTopic(), "pinned", !item.isPinned()),
                        resp -> viewModel.fetchChatUsers(false)))
                .show());

        binding.ivProfile.setOnClickListener(view -> {
            ((MainActivity) getActivity()).openProfileFragment();
        });

        chatUserAdapter.setOnClickListener((position, item) -> {
            // Fake items open FakeChatActivity and real ones open ChatActivity. Both receive the
            // whole item as JSON under the "chatroom" extra.
            Intent intent;
            if (item.isFake()) {
                intent = new Intent(requireContext(), FakeChatActivity.class);
            } else {
                intent = new Intent(requireContext(), ChatActivity.class);
            }
            intent.putExtra("chatroom", new Gson().toJson(item));
            startActivity(intent);
        });

        binding.swipeRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh marks isRefreshing true and fetches with false. Load-more marks it
            // false and fetches with true.
            viewModel.isRefreshing.setValue(true);
            viewModel.fetchChatUsers(false);
        });

        binding.swipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            viewModel.isRefreshing.setValue(false);
            viewModel.fetchChatUsers(true);
        });

        binding.layDeleteChat.setOnClickListener(view -> showDeleteDialog());
        // Keeps the first-load indicator up until an observer below clears it.
        myLoader.isFirstTimeLoading.set(true);

        // Messages / Calls / Discover tab switcher (0 = Messages, 1 = Calls, 2 = Discover).
        if (binding.tvTabChat != null) {
            binding.tvTabChat.setOnClickListener(v -> selectMessageTab(0));
            binding.tvTabCall.setOnClickListener(v -> selectMessageTab(1));
            binding.tvTabIntimacy.setOnClickListener(v -> selectMessageTab(2));
            selectMessageTab(0);
        }
    }

    /** Call history list shown on the Calls tab. */
    private CallHistoryView callHistory;

    private void selectMessageTab(int tab) {
        // Discover changes no local state. It selects the bottom navigation item and returns, so
        // the previous tab stays highlighted here.
        if (tab == 2) { // Discovery matching page
            BottomNavigationView nav = requireActivity().findViewById(R.id.bottomNavigationView);
            if (nav != null) nav.setSelectedItemId(R.id.miDiscover);
            return;
        }
        int pink = requireContext().getColor(R.color.higo_pink);
        int muted = requireContext().getColor(R.color.roomly_muted);
        // Only tabs 0 and 1 reach this point, so chats is true for Messages and false for Calls.
        boolean chats = tab == 0;
        binding.tvTabChat.setTextColor(chats ? pink : muted);
        binding.tvTabCall.setTextColor(chats ? muted : pink);
        binding.tvTabIntimacy.setTextColor(muted);
        binding.tvTabIntimacy.setText(RoomlyUi.tr(requireContext(), "Discover", "اكتشف"));

        TextView[] tabs = {binding.tvTabChat, binding.tvTabCall, binding.tvTabIntimacy};
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == tab;
            tabs[i].setSelected(selected);
            // The selected tab gets a filled rounded surface and the others a transparent one. The
            // Discover tab is never selected here, since tab 2 returns early.
            tabs[i].setBackground(RoomlyUi.surface(requireContext(), selected ? 0xFFFBE6DF : Color.TRANSPARENT, 10, false));
        }

        // Messages tab shows the chat list; Calls shows the call history.
        binding.socialChatSearch.setVisibility(chats ? View.VISIBLE : View.GONE);
        binding.swipeRefresh.setVisibility(chats ? View.VISIBLE : View.GONE);
        binding.layComingSoon.setVisibility(chats ? View.GONE : View.VISIBLE);
        if (!chats) {
            // The call history is built on the first visit to Calls and replaces whatever
            // layComingSoon held. Later visits only refresh it.
            if (callHistory == null) {
                binding.layComingSoon.removeAllViews();
                binding.layComingSoon.setPadding(0, 0, 0, 0);
                callHistory = new CallHistoryView(requireActivity());
                binding.layComingSoon.addView(callHistory,
                        new android.widget.LinearLayout.LayoutParams(
                                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                callHistory.refresh();
            }
        }
        // The delete button appears only on the Messages tab, and only when the adapter has at
        // least one chat.
        binding.layDeleteChat.setVisibility(chats && chatUserAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the search debounce, the inbox debounce and the periodic refresh. It runs on the
     * main thread so the runnables can touch views.
     */
    private final android.os.Handler socialHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private com.talneno.ultimate.social.SocialClient socialApi;
    private final Runnable searchTask = () -> {
        // Skips the search when the view has already been destroyed.
        if (binding != null) viewModel.search(binding.socialChatSearch.getText().toString());
    };

    private void observeViewModel() {
        // An inbox event bumps InboxNotifications.revision: reload the
        // threads so a new/updated conversation shows up without a
        // pull-to-refresh. Debounced so a burst of events collapses into a
        // single reload.
        com.talneno.ultimate.chat.InboxNotifications.revision.observe(getViewLifecycleOwner(), rev -> {
            // The 200 ms debounce turns a burst of revision changes into one reload.
            socialHandler.removeCallbacks(inboxRefresh);
            socialHandler.postDelayed(inboxRefresh, 200);
        });

        // Observe the chat users LiveData from the ViewModel
        viewModel.chatUsers.observe(getViewLifecycleOwner(), chatUsers -> {
            if (chatUsers != null) {
                // Update the adapter with the new chat users
                chatUserAdapter.submitList(new ArrayList<>(chatUsers));
                // layComingSoon is visible only on the Calls tab, so its visibility tells which
                // tab is showing.
                boolean chatTabVisible = binding.layComingSoon == null
                        || binding.layComingSoon.getVisibility() != View.VISIBLE;
                binding.layDeleteChat.setVisibility(chatTabVisible && !chatUsers.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Show or hide "no data" UI depending on the list
            if (chatUsers == null || chatUsers.isEmpty()) {
                myLoader.noData.set(true);
            } else {
                myLoader.noData.set(false);
                myLoader.isFirstTimeLoading.set(false);
            }
        });

        // Observe the "isNoData" LiveData directly
        viewModel.isNoData.observe(getViewLifecycleOwner(), isNoData -> {
            myLoader.noData.set(isNoData);
            myLoader.isFirstTimeLoading.set(false);
        });

        viewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                // While loading, the full-screen loader shows only if the list is empty; otherwise
                // the existing rows stay visible.
                myLoader.isFirstTimeLoading.set(chatUserAdapter.getItemCount() == 0);
            } else {
                // Both the refresh and load-more animations are ended, whichever one started the
                // load.
                binding.swipeRefresh.finishRefresh();
                binding.swipeRefresh.finishLoadMore();
                myLoader.isFirstTimeLoading.set(false);
            }
        });

        viewModel.messageToast.observe(getViewLifecycleOwner(), toast -> {
            // Null or empty messages are ignored.
            if (toast != null && !toast.isEmpty()) {
                Toast.makeText(requireContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDeleteDialog() {
        new PopupBuilder(requireContext()).showDeleteChatPopup(
                R.drawable.ic_delete_popup,
                RoomlyUi.tr(requireContext(), "Delete conversations?", "حذف المحادثات؟"),
                getString(R.string.delete_confirmation_text),
                getString(R.string.delete),
                getString(R.string.cancel),
                new PopupBuilder.OnPopupClickListener() {
                    @Override
                    public void onClickContinue() {
                        // Only the continue action is overridden, so cancelling deletes nothing.
                        viewModel.deleteAllChats();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header avatar from the session user on every resume. It is guarded against a
        // finishing activity or a missing session.
        if (getActivity() != null && !getActivity().isFinishing() && sessionManager != null &&
                sessionManager.getUser() != null) {
            binding.ivProfile.setHomeUserImage(sessionManager.getUser().getImage(),
                    sessionManager.getUser().getAvatarFrameImage(), 20);
        }
        // On returning to the chat list, refresh it (the very first
        // resume is covered by the fetch in onCreateView).
        if (firstResumeDone && (viewModel.isLoading.getValue() == null ||
                !viewModel.isLoading.getValue())) {
            viewModel.fetchChatUsers(false);
        }
        firstResumeDone = true;

        // Refresh periodically while this screen stays visible.
        socialHandler.removeCallbacks(refreshPresence);
        socialHandler.postDelayed(refreshPresence, 45_000);
    }

    @Override
    public void onPause() {
        // Stops the loop while the screen is not in the foreground; onResume starts it again.
        socialHandler.removeCallbacks(refreshPresence);
        super.onPause();
    }

    /** Fetch chats when a realtime inbox event arrives (debounced via the callback). */
    private final Runnable inboxRefresh = () -> {
        // Events that arrive while paused are dropped. The fetch in onResume catches up when the
        // screen returns.
        if (binding != null && isResumed()) viewModel.fetchChatUsers(false);
    };

    /** Refresh loop (every 45 s) while the list is visible. */
    private final Runnable refreshPresence = new Runnable() {
        @Override public void run() {
            // The loop reschedules itself only while the fragment is resumed, so it ends on its
            // own after a pause. It skips the fetch during a running load but still schedules the
            // next run.
            if (binding != null && isResumed()) {
                if (!Boolean.TRUE.equals(viewModel.isLoading.getValue())) {
                    viewModel.fetchChatUsers(false);
                }
                socialHandler.postDelayed(this, 45_000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable on this handler, ending the loop and both
        // debounces.
        socialHandler.removeCallbacksAndMessages(null);
        if (socialApi != null) socialApi.close();
        viewModel.stop();
        if (callHistory != null) {
            callHistory.close();
            callHistory = null;
        }
        // Detaching the adapter lets the RecyclerView release it. Clearing binding makes the
        // binding checks in the runnables return early.
        binding.rvMessage.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }
}
