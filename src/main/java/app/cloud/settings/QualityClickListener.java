/*
 * Click listener shared by the five quality views. It forwards each click to
 * QualityPanel.onQualityClicked, together with the views and the shared one-element array holding
 * the highlighted view.
 */
package app.cloud.settings;

import android.view.View;
import android.widget.TextView;

public final class QualityClickListener implements View.OnClickListener {
	public final QualityPanel panel;
	/**
	 * Shared with the panel, which reads and replaces element 0 on each click.
	 */
	public final TextView[] lastQuality;
	public final TextView autoQuality;
	public final TextView normalQuality;
	public final TextView highQuality;
	public final TextView superQuality;
	public final TextView blueQuality;

	public QualityClickListener(QualityPanel panel, TextView[] lastQuality, TextView autoQuality, TextView normalQuality, TextView highQuality, TextView superQuality, TextView blueQuality) {
		this.panel = panel;
		this.lastQuality = lastQuality;
		this.autoQuality = autoQuality;
		this.normalQuality = normalQuality;
		this.highQuality = highQuality;
		this.superQuality = superQuality;
		this.blueQuality = blueQuality;
	}

	@Override
	public final void onClick(View v) {
		this.panel.onQualityClicked(this.lastQuality, this.autoQuality, this.normalQuality, this.highQuality, this.superQuality, this.blueQuality, v);
	}
}
