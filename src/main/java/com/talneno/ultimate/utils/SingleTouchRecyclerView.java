package com.talneno.ultimate.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that follows only the first finger of a gesture, so two seats cannot be pressed at
 * once. Further fingers are ignored; if the first finger lifts while another is still down, the
 * gesture ends there as an up of the first finger and the rest of it is ignored.
 */
public class SingleTouchRecyclerView extends RecyclerView {
    private int firstPointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean ended;

    public SingleTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SingleTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(0);
                ended = false;
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (ended || event.getPointerId(index) != firstPointerId) return true;
                ended = true;
                MotionEvent up = firstPointerOnly(event, index, MotionEvent.ACTION_UP);
                boolean handled = super.dispatchTouchEvent(up);
                up.recycle();
                return handled;
            }
            case MotionEvent.ACTION_CANCEL:
                boolean wasEnded = ended;
                ended = true;
                return wasEnded || super.dispatchTouchEvent(event);
            default:
                return ended || super.dispatchTouchEvent(event);
        }
    }

    /** A copy of the event that carries only the pointer at index, with the given action. */
    private static MotionEvent firstPointerOnly(MotionEvent event, int index, int action) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        event.getPointerProperties(index, properties[0]);
        event.getPointerCoords(index, coords[0]);
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(), action, 1, properties,
                coords, event.getMetaState(), event.getButtonState(), event.getXPrecision(),
                event.getYPrecision(), event.getDeviceId(), event.getEdgeFlags(), event.getSource(),
                event.getFlags());
    }
}
