package com.talneno.ultimate.socialView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** Text field of a post's description in activity_upload_post. */
public class SocialEditText extends AppCompatEditText {

    public SocialEditText(@NonNull Context context) {
        super(context);
    }

    public SocialEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
