/*
 * A plain text view for a room's call statistics; its two constructors cover creation from code
 * and inflation from layout XML, and it adds no behaviour of its own.
 */
package com.talneno.ultimate.agora;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** Text line of a room's call statistics in activity_host_live_audio. */
public class RtcStatsView extends AppCompatTextView {

    public RtcStatsView(@NonNull Context context) {
        super(context);
    }

    public RtcStatsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
