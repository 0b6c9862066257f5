/*
 * Converts Android key events to numeric scan codes. Letters, top-row digits and F1 to F12 are
 * computed by offset from the first key of each range. Numpad digits with NumLock on go through
 * keyCodeMap plus a fixed offset, and all other keys go through a switch. A result of 0 means the
 * key is not mapped. isSystemKey separately flags the back and volume keys.
 */
package app.gameplay.config;

import android.view.KeyEvent;

import app.util.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class KeyCodeMapper {

    /**
     * Numpad 1-9 key codes to the index added to the base digit scan code.
     */
    public static final Map<Integer, Integer> keyCodeMap = new HashMap<Integer, Integer>() {{
        // Values are offsets, not scan codes: toScanCode adds 0x16, so NUMPAD_1 becomes 0x08 +
        // 0x16 = 0x1E, the same code KEYCODE_1 gets.
        put(KeyEvent.KEYCODE_NUMPAD_1, 0x08);
        put(KeyEvent.KEYCODE_NUMPAD_2, 0x09);
        put(KeyEvent.KEYCODE_NUMPAD_3, 0x0A);
        put(KeyEvent.KEYCODE_NUMPAD_4, 0x0B);
        put(KeyEvent.KEYCODE_NUMPAD_5, 0x0C);
        put(KeyEvent.KEYCODE_NUMPAD_6, 0x0D);
        put(KeyEvent.KEYCODE_NUMPAD_7, 0x0E);
        put(KeyEvent.KEYCODE_NUMPAD_8, 0x0F);
        put(KeyEvent.KEYCODE_NUMPAD_9, 0x10);
    }};

    /**
     * Maps an Android key event to a USB HID keyboard scan code.
     *
     * @param keyEvent the key event
     * @return the scan code, or 0 if the key is not mapped
     */
    public static int toScanCode(KeyEvent keyEvent) {

        int code = keyEvent.getKeyCode();
        // These range checks rely on Android key codes being consecutive within each group.
        // Example: KEYCODE_C gives 2 + 4 = 6, KEYCODE_9 gives 8 + 30 = 38, and KEYCODE_F12 gives
        // 11 + 58 = 69.
        if (code >= KeyEvent.KEYCODE_A && code <= KeyEvent.KEYCODE_Z) {
            return code - KeyEvent.KEYCODE_A + 4;
        } else if (code >= KeyEvent.KEYCODE_1 && code <= KeyEvent.KEYCODE_9) {
            return code - KeyEvent.KEYCODE_1 + 30;
        } else if (code >= KeyEvent.KEYCODE_F1 && code <= KeyEvent.KEYCODE_F12) {
            return code - KeyEvent.KEYCODE_F1 + 58;
        } else if (code >= KeyEvent.KEYCODE_NUMPAD_1 && code <= KeyEvent.KEYCODE_NUMPAD_9) {
            // With NumLock off, a numpad digit matches no switch case and returns 0. With NumLock
            // on, NUMPAD_9 gives 0x10 + 0x16 = 0x26, equal to KEYCODE_9.
            if (keyEvent.isNumLockOn()) {
                int i = lookupNumpadScanCode(code);
                int scanCode = i + 0x16;
                LogUtils.logDebug("GamePlayActivity", "scanCode--->" + scanCode);
                return scanCode;
            }
        }
        switch (code) {
            case KeyEvent.KEYCODE_0:
                return 0x27;
            case KeyEvent.KEYCODE_NUMPAD_0:
                // Numpad 0 maps like the top-row 0 only with NumLock on, matching the rule for
                // numpad 1 to 9.
                return keyEvent.isNumLockOn() ? 0x27 : 0;
            case KeyEvent.KEYCODE_MINUS:
                return 0x2D;
            case KeyEvent.KEYCODE_EQUALS:
                return 0x2E;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return 0x2F; // '['
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return 0x30; // ']'
            case KeyEvent.KEYCODE_BACKSLASH:
                return 0x31; // '\'
            case KeyEvent.KEYCODE_SEMICOLON:
                return 0x33;
            case KeyEvent.KEYCODE_APOSTROPHE:
                return 0x34;
            case KeyEvent.KEYCODE_GRAVE:
                return 0x35; // '`'
            case KeyEvent.KEYCODE_COMMA:
                return 0x36;
            case KeyEvent.KEYCODE_PERIOD:
                return 0x37;
            case KeyEvent.KEYCODE_SLASH:
                return 0x38;
            case KeyEvent.KEYCODE_AT:
                return 0xCE;
            case KeyEvent.KEYCODE_SPACE:
                return 0x2C;
            case KeyEvent.KEYCODE_TAB:
                return 0x2B;
            case KeyEvent.KEYCODE_CAPS_LOCK:
                return 0x39;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            // DPAD_CENTER and ENTER return the same code as NUMPAD_ENTER, so the receiver cannot
            // tell the three apart.
            case KeyEvent.KEYCODE_ENTER:
                return 0x58;
            case KeyEvent.KEYCODE_DEL:
                return 0x2A;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return 0x4C; // Delete
            case KeyEvent.KEYCODE_ESCAPE:
                return 0x29;
            case KeyEvent.KEYCODE_SCROLL_LOCK:
                return 0x47;
            case KeyEvent.KEYCODE_BREAK:
                return 0x48;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return 0x4A;
            case KeyEvent.KEYCODE_MOVE_END:
                return 0x4D;
            case KeyEvent.KEYCODE_INSERT:
                return 0x49;
            case KeyEvent.KEYCODE_PAGE_UP:
                return 0x4B;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return 0x4E;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 0x4F;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 0x50;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 0x51;
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0x52;
            case KeyEvent.KEYCODE_NUM_LOCK:
                return 0x53;
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return 0x54;
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return 0x55;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return 0x56;
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return 0x57;
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 0x58;
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                // Numpad dot reuses the period's code.
                return 0x37;
            case KeyEvent.KEYCODE_CTRL_LEFT:
                return 0xE0;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return 0xE1;
            case KeyEvent.KEYCODE_ALT_LEFT:
                return 0xE2;
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return 0xE4;
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return 0xE5;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return 0xE6;
            // Any key without a case, including the Meta keys, returns 0.
            default:
                return 0;
        }
    }

    /**
     * Returns the offset from keyCodeMap, or 0 for codes outside it; toScanCode calls it only for
     * NUMPAD_1 to NUMPAD_9, all of which are present.
     */
    public static int lookupNumpadScanCode(int keyCode) {
        if (keyCodeMap.containsKey(keyCode)) {
            return keyCodeMap.get(keyCode);
        }
        return 0x00;
    }

    public static boolean isSystemKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }
}
