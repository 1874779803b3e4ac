/*
 * Robolectric tests of the backpack and the store, both reached from the Account tab. Items are
 * granted to the signed-in user through Peer.backoffice before the screen opens. Buttons are then
 * clicked by their text, and the cached user in SessionManager is checked for the equipped frame.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.profile.activity.StoreActivity;

import org.junit.Test;

/** The backpack and the store as the Account tab opens them. */
public class BackpackTest extends RoomlyTest {

    @Test
    public void theBackpackUsesAndRemovesAFrameSetsTheEntranceAndPicksAChatStyle() {
        SessionManager session = new SessionManager(SignInTest.signIn("+963 955 109 009"));
        Peer.backoffice("store-item", "{\"userId\":\"" + session.getUser().getId() + "\",\"id\":\"frame-rose\"}");
        InventoryActivity backpack = SettingsTest.open(home(R.id.miProfile), "My backpack");
        await(() -> find(backpack, "Rose frame") != null && find(backpack, "Ready to use") != null);
        click(backpack, "Use");
        await(() -> find(backpack, "Currently equipped") != null);
        // The granted store item "frame-rose" is kept on the user as a packaged-frame URI, not
        // under the store id.
        assertEquals("roomly-pack://v1/frame-store-1", session.getUser().getAvatarFrameImage());
        click(backpack, "Remove");
        await(() -> find(backpack, "Ready to use") != null);
        // Removing the frame leaves an empty string in the cached user, not null.
        assertEquals("", session.getUser().getAvatarFrameImage());

        // A level frame the user has not reached is listed as locked and cannot be used.
        click(backpack, "Locked");
        assertNotNull(find(backpack, "Level 10 frame"));
        // The Use button found on the Locked list is disabled, so the frame cannot be equipped
        // from there.
        assertFalse(find(backpack, "Use").isEnabled());

        click(backpack, "Entrances");
        click(backpack, "Hide entrance");
        await(() -> find(backpack, "Entrance effects are hidden") != null);

        click(backpack, "Chat");
        click(backpack, "Use");
        await(() -> find(backpack, "Selected") != null);
        assertNotNull(find(backpack, "Standard chat"));
    }

    @Test
    public void theStoreListsFramesAndEntrancesAndItsBagOpensTheBackpack() {
        SignInTest.signIn("+963 955 109 010");
        Activity home = home(R.id.miProfile);
        // The Store row is reached only after the Appearance & VIP row has been tapped.
        SettingsTest.tap(home, "Appearance & VIP");
        StoreActivity store = SettingsTest.open(home, "Store");
        await(() -> find(store, "Rose frame") != null);
        assertNotNull(find(store, "300 points · 30 days"));
        ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the tab at index 1 switches the store from frames to entrance effects.
        await(() -> find(store, "Comet entrance") != null);
        store.findViewById(R.id.openInventory).performClick();
        assertEquals(InventoryActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }
}
