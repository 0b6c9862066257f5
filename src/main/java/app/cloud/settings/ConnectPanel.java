/*
 * Overlay panel for choosing a connection type and setting scale, keyboard vibration and voice.
 * When the base runs onReady, bindViews restores each control from Prefs or StreamSettings and
 * wires its listeners. Those listeners save the choice, highlight the selected connection view,
 * post a Counter event and notify the activity when it implements GamePlayListener. The stored
 * connect type, 1 to 4, indexes connectIds directly.
 */
package app.cloud.settings;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.calnelor.cloudgame.gameplay.R;

import app.dialog.MoreSettingDialog;
import app.gameplay.config.GamePlayListener;
import app.gameplay.config.StreamSettings;
import app.gameplay.keyboard.model.Counter;
import app.stats.ResourceUtils;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectPanel extends BaseOverlayView {
    public StreamSettings settings;
    public int connectType;
    // index 0 is a placeholder so that the stored connect type maps directly to a view id
    public List<Integer> connectIds = new ArrayList<Integer>() {{
        add(0);
        add(R.id.tv_auto_connect);
        add(R.id.tv_picture_connect);
        add(R.id.id_low_delay1);
        add(R.id.id_low_delay2);
    }};

	/**
	 * When true, bindViews hides the id_low_delay1 option.
	 */
	public boolean lowDelayMode;

	public ConnectPanel(Activity activity, int layoutRes, boolean deferAttach, ViewGroup parent, StreamSettings settings, MoreSettingDialog.DismissCallback callback, boolean lowDelayMode) {
        super(activity, layoutRes, deferAttach, parent);
        this.settings = settings;
        this.lowDelayMode = lowDelayMode;
    }

	@Override
	public void onReady() {
		this.bindViews();
	}

	public final void bindViews() {
		View setting31 = findView(R.id.id_low_delay1);
		if (lowDelayMode) {
			setting31.setVisibility(View.GONE);
		}

		// Defaults to 1, the auto option, when nothing is saved; the value is used directly as an
		// index into connectIds, e.g. 3 selects id_low_delay1.
		this.connectType = Prefs.getInt2(this.activityRef.get(), "LAST_CONNECT_TYPE", 1);
        View last = findView(connectIds.get(this.connectType));
        last.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));

        // Shared by all four connection views. It maps the clicked id to type 1 to 4, saves it and
        // repaints the highlight. It then posts a Counter with the type on the default EventBus
        // and calls onResume2 on a GamePlayListener activity.
        View.OnClickListener connectListener = v -> {
            int id = v.getId();
            if (id == R.id.tv_auto_connect) {
                this.connectType = 1;
                Prefs.putInt(this.activityRef.get(), "LAST_CONNECT_TYPE", 1);
            } else if (id == R.id.tv_picture_connect) {
                this.connectType = 2;
				Prefs.putInt(this.activityRef.get(), "LAST_CONNECT_TYPE", 2);
            } else if (id == R.id.id_low_delay1){
				this.connectType = 3;
				Prefs.putInt(this.activityRef.get(), "LAST_CONNECT_TYPE", 3);
			} else if (id == R.id.id_low_delay2){
				this.connectType = 4;
				Prefs.putInt(this.activityRef.get(), "LAST_CONNECT_TYPE", 4);
			}
            highlightConnectType(id);
            EventBus.getDefault().post(new Counter(this.connectType));
            if (this.activityRef.get() instanceof GamePlayListener) {
                GamePlayListener listener = (GamePlayListener) this.activityRef.get();
                listener.onResume2();
            }
        };
        this.findView(R.id.tv_auto_connect).setOnClickListener(connectListener);
        this.findView(R.id.tv_picture_connect).setOnClickListener(connectListener);
        this.findView(R.id.id_low_delay1).setOnClickListener(connectListener);
        this.findView(R.id.id_low_delay2).setOnClickListener(connectListener);

		// One-element arrays let the anonymous listeners update these values; progress is scale
		// times 20, so a scale of 1.5 shows as 30 and progress 30 maps back to 1.5.
		final float[] scale = {this.settings.getScale()};
		SeekBar seekBar = (SeekBar) this.findView(R.id.id_seekbar);

		seekBar.setProgress((int) (scale[0] * 20));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				scale[0] = progress / 20f;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }

			// The scale reaches the activity only when the user releases the thumb, not on every
			// progress change.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (ConnectPanel.this.activityRef.get() instanceof GamePlayListener) {
					GamePlayListener listener = (GamePlayListener) ConnectPanel.this.activityRef.get();
					listener.onScale(scale[0]);
				}
			}
		});

		Switch vibratorSwitch = (Switch) this.findView(R.id.id_switch_vibrator);
		// Vibration defaults to on and is only written to Prefs; no listener is notified.
		final boolean[] vibOn = {Prefs.getBoolean2(this.activityRef.get(), "keyboard_vibrator_switch", true)};
		vibratorSwitch.setChecked(vibOn[0]);
		vibratorSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			vibOn[0] = isChecked;
			Prefs.putBoolean(this.activityRef.get(), "keyboard_vibrator_switch", vibOn[0]);
		});

		Switch voice = (Switch) this.findView(R.id.id_voice);
		final boolean[] voiceOn = {Prefs.getBoolean2(this.activityRef.get(), "voice_on_black", false)};

		voice.setChecked(voiceOn[0]);
		// Turning voice on needs RECORD_AUDIO. Without it the switch is reset to off, which fires
		// this listener again with false, so off is stored and reported.
		voice.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked && !requestAudioPermission()) {
				voice.setChecked(false);
			} else {
				voiceOn[0] = isChecked;
				Prefs.putBoolean(this.activityRef.get(), "voice_on_black", voiceOn[0]);
				if (this.activityRef.get() instanceof GamePlayListener) {
					GamePlayListener listener = (GamePlayListener) this.activityRef.get();
					listener.onResume2();
				}
			}
		});
	}

	/**
	 * Returns true when RECORD_AUDIO is already granted or the SDK is below 23. Otherwise it
	 * starts the system request with code 145 and returns false; the grant result goes to the
	 * activity, not here.
	 */
	public final boolean requestAudioPermission() {
		if (Build.VERSION.SDK_INT >= 23
			&& ContextCompat.checkSelfPermission(this.activityRef.get(), Manifest.permission.RECORD_AUDIO)
			!= PackageManager.PERMISSION_GRANTED) {
			this.activityRef.get().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 145);
			return false;
		}

		return true;
	}

	public void setVoiceSwitch(boolean isChecked) {
		Switch voice = (Switch) this.findView(R.id.id_voice);
		voice.setChecked(isChecked);
	}

	/**
	 * Fills the view with the given id and outlines every other connection view, skipping the
	 * placeholder 0 entry.
	 */
	public final void highlightConnectType(int id) {
		for (Integer connectId : connectIds) {
			if (connectId == 0) continue;
			if (connectId == id) {
				findView(connectId).setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			} else {
				findView(connectId).setBackground(ResourceUtils.getDrawable2(R.drawable.border_ff75758a_round1dp));
			}
		}
	}
}
