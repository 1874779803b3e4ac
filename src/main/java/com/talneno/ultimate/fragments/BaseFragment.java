package com.talneno.ultimate.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talneno.ultimate.SessionManager;

/** Base of the home tabs: the session is ready once the fragment is attached. */
public class BaseFragment extends Fragment {
    protected SessionManager sessionManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        sessionManager = new SessionManager(context);
    }
}
