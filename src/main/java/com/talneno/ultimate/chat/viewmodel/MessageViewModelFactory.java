/*
 * Supplies the ViewModel provider with a MessageViewModel built on the application context, so the
 * model, which can outlive a screen, never keeps an activity alive.
 */
package com.talneno.ultimate.chat.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the inbox's MessageViewModel with the application context. */
public class MessageViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public MessageViewModelFactory(Context context) { this.context = context.getApplicationContext(); }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not checked: a MessageViewModel is built for whatever class is
        // passed, and the cast is left to the caller's type.
        return (T) new MessageViewModel(context);
    }
}
