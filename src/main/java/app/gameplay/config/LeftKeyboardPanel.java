/*
 * Builds the left half of an on-screen keyboard and switches its labels between digits, lower
 * case, upper case and symbols. bindViews inflates the layout, looks up five digit keys, thirteen
 * letter keys, an enter key and a caps image, and leaves the panel showing digits plus lower case.
 * Each key holds a label, a scan code and a shift flag, and each set method rewrites them
 * together. A layout change is therefore setSymbolKeys, or setNumberKeys plus one of the two
 * letter-case methods. All methods except the constructor and getRootView use the fields bindViews
 * fills, so bindViews must run first.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.widget.KeyBoardTextView;

public class LeftKeyboardPanel {
    public KeyBoardTextView number1Key;
    public KeyBoardTextView number2Key;
    public KeyBoardTextView number3Key;
    public KeyBoardTextView number4Key;
    public KeyBoardTextView number5Key;
    public KeyBoardTextView keyQ;
    public KeyBoardTextView keyW;
    public KeyBoardTextView keyE;
    public KeyBoardTextView keyR;
    public KeyBoardTextView keyT;
    public KeyBoardTextView keyA;
    public KeyBoardTextView keyS;
    public KeyBoardTextView keyD;
    public KeyBoardTextView keyF;
    public KeyBoardTextView keyZ;
    public KeyBoardTextView keyX;
    public KeyBoardTextView keyC;
    public KeyBoardTextView keyV;
    public KeyBoardTextView enterKey;
    public ImageView capsSwitch;
    /**
     * Used to inflate the layout and, when it implements VisibilityListener, as the listener each
     * key receives.
     */
    public final Context context;
    /**
     * Stays null until bindViews; the view is inflated but not attached, so the caller must add it
     * to a parent.
     */
    public View rootView;

    public LeftKeyboardPanel(Context context) {
        this.context = context;
    }

    // Scan codes are USB HID keyboard usage IDs
    public void bindViews(View.OnClickListener clickListener, ViewGroup container) {
        // With attachToRoot false the container only supplies layout parameters; nothing is added
        // to it here.
        rootView = LayoutInflater.from(context).inflate(R.layout.virtual_keyboard_left, container, false);
        number1Key = rootView.findViewById(R.id.id_number_1);
        number2Key = rootView.findViewById(R.id.id_number_2);
        number3Key = rootView.findViewById(R.id.id_number_3);
        number4Key = rootView.findViewById(R.id.id_number_4);
        number5Key = rootView.findViewById(R.id.id_number_5);
        keyQ = rootView.findViewById(R.id.id_q);
        keyW = rootView.findViewById(R.id.id_w);
        keyE = rootView.findViewById(R.id.id_e);
        keyR = rootView.findViewById(R.id.id_r);
        keyT = rootView.findViewById(R.id.id_t);
        keyA = rootView.findViewById(R.id.id_a);
        keyS = rootView.findViewById(R.id.id_s);
        keyD = rootView.findViewById(R.id.id_d);
        keyF = rootView.findViewById(R.id.id_f);
        keyZ = rootView.findViewById(R.id.id_z);
        keyX = rootView.findViewById(R.id.id_x);
        keyC = rootView.findViewById(R.id.id_c);
        keyV = rootView.findViewById(R.id.id_v);
        enterKey = rootView.findViewById(R.id.id_enter);
        enterKey.setScanCode(88);
        capsSwitch = rootView.findViewById(R.id.id_switch_caps);
        // The caps image is the only view given the passed click listener; the keys are wired
        // through bindControllerListeners instead.
        capsSwitch.setOnClickListener(clickListener);
        // Listeners attach only when the context implements VisibilityListener. With any other
        // context the keys still render but are given no listener here.
        bindControllerListeners();
        // This order sets the starting state: digits 1 to 5 first, then lower-case letters, and
        // both leave the caps image visible.
        setNumberKeys();
        setLowerCaseLetters();
    }

    public View getRootView() {
        return rootView;
    }

    public final void bindControllerListeners() {
        if (context instanceof VisibilityListener) {
            VisibilityListener l = (VisibilityListener) context;
            number1Key.setControllerListener(l);
            number2Key.setControllerListener(l);
            number3Key.setControllerListener(l);
            number4Key.setControllerListener(l);
            number5Key.setControllerListener(l);
            keyQ.setControllerListener(l);
            keyW.setControllerListener(l);
            keyE.setControllerListener(l);
            keyR.setControllerListener(l);
            keyT.setControllerListener(l);
            keyA.setControllerListener(l);
            keyS.setControllerListener(l);
            keyD.setControllerListener(l);
            keyF.setControllerListener(l);
            keyZ.setControllerListener(l);
            keyX.setControllerListener(l);
            keyC.setControllerListener(l);
            keyV.setControllerListener(l);
            enterKey.setControllerListener(l);
        }
    }


    /**
     * Touches only the thirteen letter keys; the digit keys and enter keep whatever shift flag
     * their last set method gave them.
     */
    public final void setNeedShiftAll(boolean needShift) {
        keyQ.setNeedShift(needShift);
        keyW.setNeedShift(needShift);
        keyE.setNeedShift(needShift);
        keyR.setNeedShift(needShift);
        keyT.setNeedShift(needShift);
        keyA.setNeedShift(needShift);
        keyS.setNeedShift(needShift);
        keyD.setNeedShift(needShift);
        keyF.setNeedShift(needShift);
        keyZ.setNeedShift(needShift);
        keyX.setNeedShift(needShift);
        keyC.setNeedShift(needShift);
        keyV.setNeedShift(needShift);
    }

    /**
     * Writes scan codes but no letter labels, so both case methods set the labels first. It also
     * undoes what setSymbolKeys did to the enter key and caps image: after symbols, enterKey shows
     * "(" with code 38 and shift on, and this restores label "换行", shift off, code 88 and a
     * visible switch.
     */
    public final void applyLetterScanCodes() {
        keyQ.setScanCode(20);
        keyW.setScanCode(26);
        keyE.setScanCode(8);
        keyR.setScanCode(21);
        keyT.setScanCode(23);
        keyA.setScanCode(4);
        keyS.setScanCode(22);
        keyD.setScanCode(7);
        keyF.setScanCode(9);
        keyZ.setScanCode(29);
        keyX.setScanCode(27);
        keyC.setScanCode(6);
        keyV.setScanCode(25);
        enterKey.setText("换行");
        enterKey.setNeedShift(false);
        enterKey.setScanCode(88);
        capsSwitch.setVisibility(View.VISIBLE);
    }

    /**
     * Each symbol reuses the scan code of the key that types it, and the shift flag tells pairs
     * apart. For example, "@" gets 31, the code setNumberKeys gives "2", with shift on, while "`"
     * and "~" both get 53, with shift off and on. Digit keys are overwritten too, so leaving this
     * mode needs setNumberKeys as well as a letter method.
     */
    public void setSymbolKeys() {
        number1Key.setText(".");
        number1Key.setNeedShift(false);
        number1Key.setScanCode(55);
        number2Key.setText("@");
        number2Key.setNeedShift(true);
        number2Key.setScanCode(31);
        number3Key.setText("`");
        number3Key.setNeedShift(false);
        number3Key.setScanCode(53);
        number4Key.setText("~");
        number4Key.setNeedShift(true);
        number4Key.setScanCode(53);
        number5Key.setText("!");
        number5Key.setNeedShift(true);
        number5Key.setScanCode(30);
        keyQ.setText("$");
        keyQ.setNeedShift(true);
        keyQ.setScanCode(33);
        keyW.setText("%");
        keyW.setNeedShift(true);
        keyW.setScanCode(34);
        keyE.setText("^");
        keyE.setNeedShift(true);
        keyE.setScanCode(35);
        keyR.setText("&");
        keyR.setNeedShift(true);
        keyR.setScanCode(36);
        keyT.setText("*");
        keyT.setNeedShift(true);
        keyT.setScanCode(37);
        // The enter key becomes "(" with code 38, the same code RightKeyboardPanel gives its "9"
        // key.
        enterKey.setText("(");
        enterKey.setNeedShift(true);
        enterKey.setScanCode(38);
        keyA.setText(")");
        keyA.setNeedShift(true);
        keyA.setScanCode(39);
        keyS.setText("_");
        keyS.setNeedShift(true);
        keyS.setScanCode(45);
        keyD.setText("-");
        keyD.setNeedShift(false);
        keyD.setScanCode(45);
        keyF.setText("+");
        keyF.setNeedShift(true);
        keyF.setScanCode(46);
        // The line-break role moves to keyZ with enter's label and code 88. The caps image stays
        // hidden until setNumberKeys or applyLetterScanCodes shows it again.
        keyZ.setText("换行");
        keyZ.setNeedShift(false);
        keyZ.setScanCode(88);
        capsSwitch.setVisibility(View.GONE);
        // keyX and keyC are blanked: empty label, shift off and scan code -1.
        keyX.setText("");
        keyX.setNeedShift(false);
        keyX.setScanCode(-1);
        keyC.setText("");
        keyC.setNeedShift(false);
        keyC.setScanCode(-1);
        keyV.setText("{");
        keyV.setNeedShift(true);
        keyV.setScanCode(47);
    }

    /**
     * Codes rise with the digits, so 1 to 5 map to 30 to 34. Shift is cleared explicitly because
     * setSymbolKeys leaves number keys 2, 4 and 5 shifted.
     */
    public void setNumberKeys() {
        number1Key.setText("1");
        number2Key.setText("2");
        number3Key.setText("3");
        number4Key.setText("4");
        number5Key.setText("5");
        number1Key.setScanCode(30);
        number2Key.setScanCode(31);
        number3Key.setScanCode(32);
        number4Key.setScanCode(33);
        number5Key.setScanCode(34);
        number1Key.setNeedShift(false);
        number2Key.setNeedShift(false);
        number3Key.setNeedShift(false);
        number4Key.setNeedShift(false);
        number5Key.setNeedShift(false);
        capsSwitch.setVisibility(View.VISIBLE);
    }

    /**
     * Lower and upper case send the same scan codes and differ only in the shift flag and the caps
     * icon: "q" and "Q" both carry 20, with shift off here.
     */
    public void setLowerCaseLetters() {
        keyQ.setText("q");
        keyW.setText("w");
        keyE.setText("e");
        keyR.setText("r");
        keyT.setText("t");
        keyA.setText("a");
        keyS.setText("s");
        keyD.setText("d");
        keyF.setText("f");
        keyZ.setText("z");
        keyX.setText("x");
        keyC.setText("c");
        keyV.setText("v");
        applyLetterScanCodes();
        setNeedShiftAll(false);
        capsSwitch.setImageResource(R.mipmap.icon_keyboard_small);
    }

    /**
     * Every letter goes out with shift on, so "Q" is code 20 plus shift; the caps image switches
     * to the upper icon.
     */
    public void setUpperCaseLetters() {
        keyQ.setText("Q");
        keyW.setText("W");
        keyE.setText("E");
        keyR.setText("R");
        keyT.setText("T");
        keyA.setText("A");
        keyS.setText("S");
        keyD.setText("D");
        keyF.setText("F");
        keyZ.setText("Z");
        keyX.setText("X");
        keyC.setText("C");
        keyV.setText("V");
        applyLetterScanCodes();
        setNeedShiftAll(true);
        capsSwitch.setImageResource(R.mipmap.icon_keyboard_upper);
    }
}
