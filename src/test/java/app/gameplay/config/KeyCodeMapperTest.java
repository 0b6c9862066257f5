/*
 * Checks KeyCodeMapper, which turns an Android KeyEvent into a USB-HID usage id, giving 0 when a
 * key has none, and tells which keys the system keeps. The two hid helpers build key-down events,
 * the second with a meta state so num-lock can be set. Every test calls the mapper's static
 * methods directly, with no activity involved.
 */
package app.gameplay.config;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Android keys to USB-HID usage ids (what the play screen sends for a remote or keyboard key).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyCodeMapperTest {

    private static int hid(int keyCode) {
        return KeyCodeMapper.toScanCode(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static int hid(int keyCode, int metaState) {
        // The long constructor's arguments are down time, event time, action, key code, repeat
        // count and meta state, so the only difference from the short form is the meta state
        // passed in.
        return KeyCodeMapper.toScanCode(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, metaState));
    }

    @Test
    public void lettersDigitsFunctionKeysArrowsAndOkMapToTheirUsageIds() {
        // HID letters run from 0x04 (A) to 0x1D (Z), and digits from 0x1E (1) to 0x26 (9) with 0
        // placed after 9 at 0x27, so only the ends of each run are checked.
        assertEquals(0x04, hid(KeyEvent.KEYCODE_A));
        assertEquals(0x1D, hid(KeyEvent.KEYCODE_Z));
        assertEquals(0x1E, hid(KeyEvent.KEYCODE_1));
        assertEquals(0x26, hid(KeyEvent.KEYCODE_9));
        assertEquals(0x27, hid(KeyEvent.KEYCODE_0));
        assertEquals(0x3A, hid(KeyEvent.KEYCODE_F1));
        assertEquals(0x45, hid(KeyEvent.KEYCODE_F12));
        assertEquals(0x4F, hid(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0x50, hid(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0x51, hid(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(0x52, hid(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(0x58, hid(KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(0x58, hid(KeyEvent.KEYCODE_ENTER));
        assertEquals(0x2A, hid(KeyEvent.KEYCODE_DEL));
        assertEquals(0xE1, hid(KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals("unmapped", 0, hid(KeyEvent.KEYCODE_MENU));
    }

    @Test
    public void numpadDigitsCountOnlyWithNumLockOn() {
        assertEquals(0x1E, hid(KeyEvent.KEYCODE_NUMPAD_1, KeyEvent.META_NUM_LOCK_ON));
        assertEquals(0x27, hid(KeyEvent.KEYCODE_NUMPAD_0, KeyEvent.META_NUM_LOCK_ON));
        // Without META_NUM_LOCK_ON in the meta state, the same numpad keys give 0, so with
        // num-lock off a numpad digit sends no usage id at all.
        assertEquals(0, hid(KeyEvent.KEYCODE_NUMPAD_1));
        assertEquals(0, hid(KeyEvent.KEYCODE_NUMPAD_0));
    }

    @Test
    public void backAndVolumeStayWithTheSystem() {
        assertTrue(KeyCodeMapper.isSystemKey(KeyEvent.KEYCODE_BACK));
        assertTrue(KeyCodeMapper.isSystemKey(KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(KeyCodeMapper.isSystemKey(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(KeyCodeMapper.isSystemKey(KeyEvent.KEYCODE_DPAD_CENTER));
    }
}
