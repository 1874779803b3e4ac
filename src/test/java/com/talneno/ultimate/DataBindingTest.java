/*
 * Inflates several layouts through Android data binding under Robolectric and checks that each one
 * yields a generated "Impl" class whose public view fields are all filled. A second test checks
 * that binding a bare view with no tag is refused with a fixed message. Both tests share one
 * inflater taken from a set-up AppCompatActivity, so layouts see an activity's themed context.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.databinding.ItemEmojiGridBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Built once per test instance from a fully set-up activity rather than from the application,
     * so theme attributes in the layouts resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());

    @Test
    public void inflatedLayoutsMapToTheirImplsWithEveryBoundView() throws Exception {
        int[] layouts = { R.layout.fragment_live_main, R.layout.item_emoji_grid, R.layout.bottom_sheet_room_tools,
                R.layout.bottom_sheet_room_chest, R.layout.bottom_sheet_room_poll, R.layout.bottom_sheet_room_wheel };
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            assertNotNull(name, binding);
            // The generated class must be named after its parent plus "Impl", e.g.
            // ItemEmojiGridBinding inflates as ItemEmojiGridBindingImpl; the layout's entry name
            // labels any failure.
            assertEquals(name, binding.getClass().getSuperclass().getSimpleName() + "Impl", binding.getClass().getSimpleName());
            // Only the parent's public fields of a View type are checked, and a null one fails
            // with a message naming layout.field.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields())
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType()))
                    assertNotNull(name + "." + field.getName(), field.get(binding));
        }
    }

    @Test
    public void rootWithoutItsTagIsRefused() {
        // A plain LinearLayout carries no tag, so bind has to throw instead of returning a
        // binding.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> ItemEmojiGridBinding.bind(new LinearLayout(inflater.getContext())));
        assertEquals("view must have a tag", refused.getMessage());
    }
}
