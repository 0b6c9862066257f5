// Stand-in for the data-binding runtime (androidx.databinding, not served): called members only.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id and its inflated root to the binding built for it. Each module's generated
 * mapper extends this; the merged androidx.databinding.DataBinderMapperImpl asks them in turn.
 */
public abstract class DataBinderMapper {
    /** Returns null when the layout is not one of this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** Layout id for a root tag such as "layout/item_msg_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this module depends on; the merged mapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
