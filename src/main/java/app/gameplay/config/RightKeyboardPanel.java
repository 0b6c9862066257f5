/*
 * Builds the right half of the on-screen keyboard in the same way as LeftKeyboardPanel: five digit
 * keys 6 to 0, thirteen letter keys and a backspace key, each carrying a label, a scan code and a
 * shift flag. bindViews inflates the layout, looks up the keys, then leaves the panel showing
 * digits plus lower case. The set methods rewrite labels, codes and shift flags together to switch
 * between digits, letters and symbols. There is no caps image or click listener here, and
 * backspace keeps one code in every mode. bindViews must run before any method that uses the key
 * fields.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.widget.KeyBoardTextView;

public class RightKeyboardPanel {
    public KeyBoardTextView number6Key;
    public KeyBoardTextView number7Key;
    public KeyBoardTextView number8Key;
    public KeyBoardTextView number9Key;
    public KeyBoardTextView number0Key;
    public KeyBoardTextView keyY;
    public KeyBoardTextView keyU;
    public KeyBoardTextView keyI;
    public KeyBoardTextView keyO;
    public KeyBoardTextView keyP;
    public KeyBoardTextView keyG;
    public KeyBoardTextView keyH;
    public KeyBoardTextView keyJ;
    public KeyBoardTextView keyK;
    public KeyBoardTextView keyL;
    public KeyBoardTextView keyB;
    public KeyBoardTextView keyN;
    public KeyBoardTextView keyM;
    public KeyBoardTextView backspaceKey;
    public final Context context;
    /**
     * Null until bindViews; the view is inflated but not attached, so the caller adds it to a
     * parent.
     */
    public View rootView;

    public RightKeyboardPanel(Context context) {
        this.context = context;
    }

    // Scan codes are USB HID keyboard usage IDs
    public void bindViews(ViewGroup container) {
        // attachToRoot is false, so the container only lends layout parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.virtual_keyboard_right, container, false);
        number6Key = rootView.findViewById(R.id.id_number_6);
        number7Key = rootView.findViewById(R.id.id_number_7);
        number8Key = rootView.findViewById(R.id.id_number_8);
        number9Key = rootView.findViewById(R.id.id_number_9);
        number0Key = rootView.findViewById(R.id.id_number_0);
        keyY = rootView.findViewById(R.id.id_y);
        keyU = rootView.findViewById(R.id.id_u);
        keyI = rootView.findViewById(R.id.id_i);
        keyO = rootView.findViewById(R.id.id_o);
        keyP = rootView.findViewById(R.id.id_p);
        keyG = rootView.findViewById(R.id.id_g);
        keyH = rootView.findViewById(R.id.id_h);
        keyJ = rootView.findViewById(R.id.id_j);
        keyK = rootView.findViewById(R.id.id_k);
        keyL = rootView.findViewById(R.id.id_l);
        keyB = rootView.findViewById(R.id.id_b);
        keyN = rootView.findViewById(R.id.id_n);
        keyM = rootView.findViewById(R.id.id_m);
        backspaceKey = rootView.findViewById(R.id.id_backspace);
        // Backspace gets code 42 once here; no later method touches its label or code, so it stays
        // the same under digits, letters and symbols.
        backspaceKey.setScanCode(42);
        bindControllerListeners();
        // The starting state is digits 6 to 0 followed by lower-case letters.
        setNumberKeys();
        setLowerCaseLetters();
    }

    public View getRootView() {
        return rootView;
    }

    public final void bindControllerListeners() {
        // Skipped silently when the context is not a VisibilityListener.
        if (context instanceof VisibilityListener) {
            VisibilityListener l = (VisibilityListener) context;
            number6Key.setControllerListener(l);
            number7Key.setControllerListener(l);
            number8Key.setControllerListener(l);
            number9Key.setControllerListener(l);
            number0Key.setControllerListener(l);
            keyY.setControllerListener(l);
            keyU.setControllerListener(l);
            keyI.setControllerListener(l);
            keyO.setControllerListener(l);
            keyP.setControllerListener(l);
            keyG.setControllerListener(l);
            keyH.setControllerListener(l);
            keyJ.setControllerListener(l);
            keyK.setControllerListener(l);
            keyL.setControllerListener(l);
            keyB.setControllerListener(l);
            keyN.setControllerListener(l);
            keyM.setControllerListener(l);
            backspaceKey.setControllerListener(l);
        }
    }

    /**
     * Only the letter keys; the digit keys and backspace are left as they are.
     */
    public final void setNeedShiftAll(boolean needShift) {
        keyY.setNeedShift(needShift);
        keyU.setNeedShift(needShift);
        keyI.setNeedShift(needShift);
        keyO.setNeedShift(needShift);
        keyP.setNeedShift(needShift);
        keyG.setNeedShift(needShift);
        keyH.setNeedShift(needShift);
        keyJ.setNeedShift(needShift);
        keyK.setNeedShift(needShift);
        keyL.setNeedShift(needShift);
        keyB.setNeedShift(needShift);
        keyN.setNeedShift(needShift);
        keyM.setNeedShift(needShift);
    }

    /**
     * Sets codes only, with no labels. Unlike the left panel, nothing else is reset, since this
     * panel has no enter key or caps image to restore.
     */
    public final void applyLetterScanCodes() {
        keyY.setScanCode(28);
        keyU.setScanCode(24);
        keyI.setScanCode(12);
        keyO.setScanCode(18);
        keyP.setScanCode(19);
        keyG.setScanCode(10);
        keyH.setScanCode(11);
        keyJ.setScanCode(13);
        keyK.setScanCode(14);
        keyL.setScanCode(15);
        keyB.setScanCode(5);
        keyN.setScanCode(17);
        keyM.setScanCode(16);
    }

    /**
     * Each symbol takes the scan code of the key that types it, so pairs share a code and differ
     * only by shift: \ and | both use 49, ";" and ":" use 51, and the apostrophe and double quote
     * use 52. "#" reuses 32, the code the left panel gives "3", with shift on.
     */
    public void setSymbolKeys() {
        number6Key.setText("=");
        number6Key.setNeedShift(false);
        number6Key.setScanCode(46);
        number7Key.setText(";");
        number7Key.setNeedShift(false);
        number7Key.setScanCode(51);
        number8Key.setText("\\");
        number8Key.setNeedShift(false);
        number8Key.setScanCode(49);
        number9Key.setText("|");
        number9Key.setNeedShift(true);
        number9Key.setScanCode(49);
        number0Key.setText(":");
        number0Key.setNeedShift(true);
        number0Key.setScanCode(51);
        keyY.setText("\"");
        keyY.setNeedShift(true);
        keyY.setScanCode(52);
        keyU.setText("'");
        keyU.setNeedShift(false);
        keyU.setScanCode(52);
        keyI.setText("#");
        keyI.setNeedShift(true);
        keyI.setScanCode(32);
        keyO.setText(",");
        keyO.setNeedShift(false);
        keyO.setScanCode(54);
        keyP.setText("/");
        keyP.setNeedShift(false);
        keyP.setScanCode(56);
        keyG.setText("<");
        keyG.setNeedShift(true);
        keyG.setScanCode(54);
        keyH.setText(">");
        keyH.setNeedShift(true);
        keyH.setScanCode(55);
        keyJ.setText("?");
        keyJ.setNeedShift(true);
        keyJ.setScanCode(56);
        // Codes also line up with the left panel's symbols: "[" here and "{" there share 47, "]"
        // and "}" share 48, and "=" here shares 46 with "+" there.
        keyK.setText("[");
        keyK.setNeedShift(false);
        keyK.setScanCode(47);
        keyL.setText("]");
        keyL.setNeedShift(false);
        keyL.setScanCode(48);
        keyB.setText("}");
        keyB.setNeedShift(true);
        keyB.setScanCode(48);
        // keyN and keyM are blanked with an empty label, shift off and code -1.
        keyN.setText("");
        keyN.setNeedShift(false);
        keyN.setScanCode(-1);
        keyM.setText("");
        keyM.setNeedShift(false);
        keyM.setScanCode(-1);
    }

    /**
     * Codes climb with key position, not digit value: 6 to 9 get 35 to 38, and "0", the last key,
     * gets 39. Shift is reset because setSymbolKeys leaves number9Key and number0Key shifted.
     */
    public void setNumberKeys() {
        number6Key.setText("6");
        number7Key.setText("7");
        number8Key.setText("8");
        number9Key.setText("9");
        number0Key.setText("0");
        number6Key.setScanCode(35);
        number7Key.setScanCode(36);
        number8Key.setScanCode(37);
        number9Key.setScanCode(38);
        number0Key.setScanCode(39);
        number6Key.setNeedShift(false);
        number7Key.setNeedShift(false);
        number8Key.setNeedShift(false);
        number9Key.setNeedShift(false);
        number0Key.setNeedShift(false);
    }

    /**
     * Lower and upper case share the scan codes from applyLetterScanCodes and differ only in the
     * shift flag; for example, "y" and "Y" both carry 28.
     */
    public void setLowerCaseLetters() {
        keyY.setText("y");
        keyU.setText("u");
        keyI.setText("i");
        keyO.setText("o");
        keyP.setText("p");
        keyG.setText("g");
        keyH.setText("h");
        keyJ.setText("j");
        keyK.setText("k");
        keyL.setText("l");
        keyB.setText("b");
        keyN.setText("n");
        keyM.setText("m");
        applyLetterScanCodes();
        setNeedShiftAll(false);
    }

    /**
     * Every letter goes out with shift on, while the digit keys keep their own flags.
     */
    public void setUpperCaseLetters() {
        keyY.setText("Y");
        keyU.setText("U");
        keyI.setText("I");
        keyO.setText("O");
        keyP.setText("P");
        keyG.setText("G");
        keyH.setText("H");
        keyJ.setText("J");
        keyK.setText("K");
        keyL.setText("L");
        keyB.setText("B");
        keyN.setText("N");
        keyM.setText("M");
        applyLetterScanCodes();
        setNeedShiftAll(true);
    }
}
