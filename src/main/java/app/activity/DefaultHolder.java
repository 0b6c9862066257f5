/*
 * Provides one shared instance of the refresh layout's default initializer, and its initialize
 * does nothing, so layouts it is applied to keep the library defaults.
 */
package app.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

public final class DefaultHolder implements DefaultRefreshInitializer {
    public static final DefaultHolder INSTANCE = new DefaultHolder();

    private DefaultHolder() {
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
    }
}
