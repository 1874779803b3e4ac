package com.talneno.ultimate.country;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The room filter of the home screen ("global", "favorites" or a country code), shared by the LIVE tab and its room list. */
public class CountryFilterViewModel extends ViewModel {
    private final MutableLiveData<String> selectedCountryCode = new MutableLiveData<>();

    /** Null until a filter is chosen. */
    public LiveData<String> getSelectedCountryCode() {
        return selectedCountryCode;
    }

    public void setCountryCode(String code) {
        selectedCountryCode.setValue(code);
    }
}
