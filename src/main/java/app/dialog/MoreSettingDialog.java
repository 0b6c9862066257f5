/*
 * Full-screen transparent dialog that shows two tabs of stream settings, picture and others,
 * through a ViewPager. onCreate sets the layout and window, then initViews builds both panels
 * against the shared StreamSettings and binds them to the tab strip. Each panel gets a callback
 * that closes this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.cloud.settings.BaseOverlayView;
import app.cloud.settings.ConnectPanel;
import app.cloud.settings.QualityPanel;
import app.gameplay.config.StreamSettings;
import app.stats.ResourceUtils;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.page.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingDialog extends AlertDialog {
    public Context context;
    public StreamSettings settings;

    public TabLayout tabLayout;
    public ViewPager pager;
    public List<BaseOverlayView> pages;
    /**
     * Titles are resolved when the dialog object is constructed, in the same order as pages: index
     * 0 is picture, index 1 is others.
     */
    public String[] tabTitles = new String[]{
            ResourceUtils.getString3(R.string.setting_picture),
            ResourceUtils.getString3(R.string.setting_others),
    };

    public boolean othersEnabled;

    public MoreSettingDialog(Context context, StreamSettings settings, boolean othersEnabled) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.othersEnabled = othersEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_setting);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public final void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        tabLayout = findViewById(R.id.layout_tab);
        pager = findViewById(R.id.view_pager);
        //初始化与setting有关系的页面
        pages = new ArrayList<>();
        // The context is cast to Activity, so the dialog must be created with an Activity context
        // or these casts throw ClassCastException.
        pages.add(new QualityPanel((Activity) context, R.layout.page_picture_setting, false, null, settings, new SelfDismissCallback()));
        pages.add(new ConnectPanel((Activity) context, R.layout.page_others_setting, false, null, settings, new SelfDismissCallback(), othersEnabled));
        // The page count 2 matches the two panels added above. The factory calls ensureAttached
        // only for a panel that is not yet ready, so each panel's views are set up once and then
        // reused.
        pager.setAdapter(new ViewPagerAdapter(2, i -> {
            BaseOverlayView pagesView = pages.get(i);
            if (!pagesView.isReady()) {
                pagesView.ensureAttached();
            }
            return pagesView.getRootView();
        }, tabTitles));
        tabLayout.setupWithViewPager(pager);

        // Tab texts are set again after setupWithViewPager, which rebuilds the tabs from the
        // adapter.
        tabLayout.getTabAt(0).setText(tabTitles[0]);
        tabLayout.getTabAt(1).setText(tabTitles[1]);
    }


    public interface DismissCallback {
        /**
         * 关闭更多设置弹框界面
         */
        void dismissDialog();
    }


    /**
     * Dismisses only while the dialog is showing, so panels can call it again after closing with
     * no effect.
     */
    public class SelfDismissCallback implements DismissCallback {
        @Override
        public void dismissDialog() {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Has effect only after initViews has built pages; if called earlier, pages is null and the
     * voice switch state is not applied.
     */
    public void setOthersEnabled(boolean enabled) {
        if (pages != null && pages.size() > 1 && pages.get(1) instanceof ConnectPanel) {
            ((ConnectPanel) pages.get(1)).setVoiceSwitch(enabled);
        }
    }

}
