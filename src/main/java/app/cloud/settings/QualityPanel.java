/*
 * Overlay panel for picking stream quality, frame rate and scale mode. The constructor copies
 * current values from StreamSettings, and bindViews highlights the matching views and wires
 * listeners that keep one highlighted view per group. Quality and fps changes are written to
 * StreamSettings and the StreamSettings2 singleton, then trigger onClose on a GamePlayListener
 * activity. Scale mode changes go to onCode, and the adjust button dismisses the dialog and calls
 * onDisconnected.
 */
package app.cloud.settings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;

import app.dialog.MoreSettingDialog;
import app.gameplay.config.GamePlayListener;
import app.gameplay.config.StreamSettings;
import app.gameplay.config.StreamSettings2;
import app.stats.ResourceUtils;

public class QualityPanel extends BaseOverlayView {
	public StreamSettings settings;

	/**
	 * Pending choices are held in one-element arrays so the listeners can change them; they can
	 * differ from settings until applyQuality or applyFps copy them over.
	 */
	public int[] qualityIndex;

	public String[] qualityParams;

	/**
	 * May be null; only the adjust button uses it.
	 */
	public MoreSettingDialog.DismissCallback callback;

	public String[] fpsParams;

	/**
	 * 0 means tile and 1 means stretch, seeded from the settings protocol.
	 */
	public int scaleMode = 0;

	public QualityPanel(Activity activity, int layoutRes, boolean deferAttach, ViewGroup parent, StreamSettings settings, MoreSettingDialog.DismissCallback callback) {
		super(activity, layoutRes, deferAttach, parent);
		this.settings = settings;
		this.qualityIndex = new int[]{settings.getQuality()};
		this.qualityParams = new String[]{this.settings.getBitrateParams()};
		this.fpsParams = new String[]{this.settings.getFrameRateParams()};
		this.scaleMode = this.settings.getProtocol();
		this.callback = callback;
	}

	@Override
	public void onReady() {
		this.bindViews();
	}

	/**
	 * Does nothing when the chosen rate string equals the stored one, so clicking the already
	 * selected fps option triggers no onClose.
	 */
	public final void applyFps() {
		if (!this.fpsParams[0].equals(this.settings.getFrameRateParams())) {
			this.settings.setFrameRateParams(this.fpsParams[0]);
			StreamSettings2.getInstance().setFrameRate(this.fpsParams[0]);
			if (this.activityRef.get() instanceof GamePlayListener) {
				GamePlayListener listener = (GamePlayListener)this.activityRef.get();
				listener.onClose();
			}

		}
	}

	/**
	 * Compares only the quality index, not the bitrate string; on a change both values go to
	 * settings and StreamSettings2 before onClose is called.
	 */
	public final void applyQuality() {
		if (this.qualityIndex[0] != this.settings.getQuality()) {
			this.settings.setBitrateParams(this.qualityParams[0]);
			this.settings.setQuality(this.qualityIndex[0]);
			StreamSettings2.getInstance().setBitrate(this.qualityParams[0]);
			StreamSettings2.getInstance().setBitrateType(this.qualityIndex[0]);
			if (this.activityRef.get() instanceof GamePlayListener) {
				GamePlayListener listener = (GamePlayListener)this.activityRef.get();
				listener.onClose();
			}

		}
	}

	public final void bindViews() {
		TextView autoQuality = (TextView) this.findView(R.id.id_auto_quality);
		TextView normalQuality = (TextView) this.findView(R.id.id_normal_quality);
		TextView highQuality = (TextView) this.findView(R.id.id_high_quality);
		TextView superQuality = (TextView) this.findView(R.id.id_super_quality);
		TextView blueQuality = (TextView) this.findView(R.id.id_blue_quality);
		// Holds the highlighted quality view. It stays null when the stored index is outside 0 to
		// 4, so no option is highlighted and onQualityClicked skips clearing.
		final TextView[] lastQuality = new TextView[]{null};
		if (this.qualityIndex[0] == 0) {
			Drawable bg = ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp);
			autoQuality.setBackground(bg);
			lastQuality[0] = autoQuality;
		} else if (this.qualityIndex[0] == 1) {
			normalQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			lastQuality[0] = normalQuality;
		} else if (this.qualityIndex[0] == 2) {
			highQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			lastQuality[0] = highQuality;
		} else if (this.qualityIndex[0] == 3) {
			superQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			lastQuality[0] = superQuality;
		} else if (this.qualityIndex[0] == 4) {
			blueQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			lastQuality[0] = blueQuality;
		}

		QualityClickListener qualityClickListener = new QualityClickListener(this, lastQuality, autoQuality, normalQuality, highQuality, superQuality, blueQuality);
		autoQuality.setOnClickListener(qualityClickListener);
		normalQuality.setOnClickListener(qualityClickListener);
		highQuality.setOnClickListener(qualityClickListener);
		superQuality.setOnClickListener(qualityClickListener);
		blueQuality.setOnClickListener(qualityClickListener);
		TextView high60FpsTv = (TextView) this.findView(R.id.id_high_fps);
		TextView low30FpsTv = (TextView) this.findView(R.id.id_low_fps);
		final TextView[] lastTv = new TextView[]{null};
		// Any stored value other than "&r=60" highlights the 30 fps option.
		if (this.fpsParams[0].equals("&r=60")) {
			Drawable bg = ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp);
			high60FpsTv.setBackground(bg);
			lastTv[0] = high60FpsTv;
		} else {
			low30FpsTv.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			lastTv[0] = low30FpsTv;
		}

		// Clears the old highlight, then selects the clicked option. lastTv is never null here
		// because both branches above set it.
		View.OnClickListener fpsClickListener = (v) -> {
			lastTv[0].setBackground(ResourceUtils.getDrawable2(R.drawable.border_ff75758a_round1dp));
			int id = v.getId();
			if (id == R.id.id_high_fps) {
				this.fpsParams[0] = "&r=60";
				Drawable bg = ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp);
				high60FpsTv.setBackground(bg);
				lastTv[0] = high60FpsTv;
			} else if (id == R.id.id_low_fps) {
				this.fpsParams[0] = "&r=30";
				low30FpsTv.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
				lastTv[0] = low30FpsTv;
			}

			this.applyFps();
		};
		high60FpsTv.setOnClickListener(fpsClickListener);
		low30FpsTv.setOnClickListener(fpsClickListener);
		// Dismisses the dialog through the callback when one was given, then asks the activity to
		// disconnect.
		this.findView(R.id.tv_adjust_pict).setOnClickListener((v) -> {
			if (this.callback != null) {
				this.callback.dismissDialog();
			}

			if (this.activityRef.get() instanceof GamePlayListener) {
				GamePlayListener listener = (GamePlayListener)this.activityRef.get();
				listener.onDisconnected();
			}

		});
		// A protocol value other than 0 or 1 leaves both scale views unhighlighted.
		if (this.scaleMode == 0) {
			this.findView(R.id.tv_tile).setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
		} else if (this.scaleMode == 1) {
			this.findView(R.id.tv_stretch).setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
		}

		// Acts only when the clicked mode differs from the current one, so repeat taps on the
		// selected view send nothing. A change swaps the two highlights and reports the new mode
		// through onCode.
		View.OnClickListener scaleClickListener = (v) -> {
			int id = v.getId();
			if (id == R.id.tv_tile) {
				if (this.scaleMode != 0) {
					this.scaleMode = 0;
					this.findView(R.id.tv_tile).setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
					this.findView(R.id.tv_stretch).setBackground(ResourceUtils.getDrawable2(R.drawable.border_ff75758a_round1dp));
					if (this.activityRef.get() instanceof GamePlayListener) {
						GamePlayListener listener = (GamePlayListener)this.activityRef.get();
						listener.onCode(this.scaleMode);
					}
				}
			} else if (id == R.id.tv_stretch && this.scaleMode != 1) {
				this.scaleMode = 1;
				this.findView(R.id.tv_stretch).setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
				this.findView(R.id.tv_tile).setBackground(ResourceUtils.getDrawable2(R.drawable.border_ff75758a_round1dp));
				if (this.activityRef.get() instanceof GamePlayListener) {
					GamePlayListener listener = (GamePlayListener)this.activityRef.get();
					listener.onCode(this.scaleMode);
				}
			}

		};
		this.findView(R.id.tv_tile).setOnClickListener(scaleClickListener);
		this.findView(R.id.tv_stretch).setOnClickListener(scaleClickListener);
	}

	/**
	 * Clears the previous highlight and maps the clicked id to a bitrate string and index, e.g.
	 * id_high_quality gives "&vb=5.0" and 2. It highlights that view and stores it in outLastTv,
	 * then calls applyQuality, which acts only when the index changed.
	 */
	public void onQualityClicked(TextView[] outLastTv, TextView autoQuality, TextView normalQuality, TextView highQuality, TextView superQuality, TextView blueQuality, View v) {
		if (outLastTv[0] != null) {
			outLastTv[0].setBackground(ResourceUtils.getDrawable2(R.drawable.border_ff75758a_round1dp));
		}
		int id = v.getId();
		if (id == R.id.id_auto_quality) {
			this.qualityParams[0] = "&vb=0";
			this.qualityIndex[0] = 0;
			Drawable bg = ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp);
			autoQuality.setBackground(bg);
			outLastTv[0] = autoQuality;
		} else if (id == R.id.id_normal_quality) {
			this.qualityParams[0] = "&vb=3.2";
			this.qualityIndex[0] = 1;
			normalQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			outLastTv[0] = normalQuality;
		} else if (id == R.id.id_high_quality) {
			this.qualityParams[0] = "&vb=5.0";
			this.qualityIndex[0] = 2;
			highQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			outLastTv[0] = highQuality;
		} else if (id == R.id.id_super_quality) {
			this.qualityParams[0] = "&vb=8.0";
			this.qualityIndex[0] = 3;
			superQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			outLastTv[0] = superQuality;
		} else if (id == R.id.id_blue_quality) {
			this.qualityParams[0] = "&vb=12.0";
			this.qualityIndex[0] = 4;
			blueQuality.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_ff2babe8_round12dp));
			outLastTv[0] = blueQuality;
		}

		this.applyQuality();
	}
}
