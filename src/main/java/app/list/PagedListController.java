/*
 * Runs a paged, pull-to-refresh list inside a fragment. It inflates a layout and wires a recycler
 * view adapter whose view holders and item types come from subclass hooks. It fetches pages of 50
 * through requests that the subclass builds. Refresh and load-more gestures both go through
 * loadData, which picks a search or plain list request by keyword. Replies go to onDataLoaded or
 * appendData, which update the adapter, switch between the list and the error or empty view, and
 * decide whether more pages are offered.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.api2.ApiCallback;
import app.net.api2.ApiException;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.BaseListModel;
import com.calnelor.cloudgame.refresh.BaseViewHolder;
import com.calnelor.cloudgame.refresh.RecycleViewAdapter;
import com.calnelor.cloudgame.refresh.TwinklingRefreshLayout;
import com.calnelor.cloudgame.widget.NetworkErrorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * IM is the item type shown in each row, LM is the reply model that yields the page's item list,
 * and VH is the holder that renders one IM.
 */
public abstract class PagedListController<IM extends Serializable, LM extends BaseListModel<IM>, VH extends BaseViewHolder<IM>> {
    public final boolean refreshEnabled;
    public final boolean loadMoreEnabled;
    public RecycleViewAdapter<IM> adapter;
    public RecyclerView recyclerView;
    public TwinklingRefreshLayout refreshLayout;
    public NetworkErrorView errorView;
    public LinearLayout loadLayout;
    public Fragment fragment;
    /**
     * Set from the size of the last page received: a full page of 50 suggests more exist. When
     * load-more is enabled, this value switches the load-more gesture on or off.
     */
    public boolean hasMore = true;
    /**
     * Only ever set to false in this class. onDataLoaded stops the refresh animation only while
     * this is false, and autoRefresh reloads from the start while it is true.
     */
    public boolean loading = false;

    /**
     * A non-empty value routes every request through createSearchRequest; null or empty uses the
     * plain list request.
     */
    public String keyword;

    /**
     * Copy of the pages received so far, replaced on refresh and extended on load-more. It is
     * separate from the adapter's items, so removeItem does not change it.
     */
    public List<IM> dataList = new ArrayList<>();

    public PagedListController(Fragment fragment, boolean refreshEnabled, boolean loadMoreEnabled) {
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
        this.fragment = fragment;
    }

    public abstract void onRequestDone();

    public abstract void onDataReceived(LM data);

    public abstract void onRefreshSuccess(LM data);

    public abstract VH createViewHolder(ViewGroup view, int viewType);

    public abstract int getItemViewType(IM itemData);

    public abstract View.OnClickListener createRetryListener();

    public abstract void initConfig();

    public abstract int getEmptyIconRes();

    public abstract String getEmptyMessage();

    /**
     * initConfig runs after bindViews, so subclasses can already use the views and the adapter
     * when they configure them.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.refresh_recyclerview, container, false);
        bindViews(root);
        initConfig();
        return root;
    }

    public final void bindViews(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.id_refresh_layout);
        errorView = root.findViewById(R.id.empty_error);
        loadLayout = root.findViewById(R.id.load_layout);

        refreshLayout.setEnableRefresh(refreshEnabled);
        refreshLayout.setEnableLoadmore(loadMoreEnabled);

        // The listener is registered only when at least one gesture is on. Refresh reloads from
        // offset 0; load-more appends after the current items.
        if (refreshEnabled || loadMoreEnabled) {
            refreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    loadData(false);
                }

                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    loadData(true);
                }
            });
        }

        recyclerView.setLayoutManager(createLayoutManager());
        // The adapter builds its holders and item types through this controller's abstract hooks,
        // so subclasses never create an adapter themselves.
        adapter = new RecycleViewAdapter<IM>() {
            @Override
            public VH createItemViewHolder(ViewGroup parent, int viewType) {
                return PagedListController.this.createViewHolder(parent, viewType);
            }

            @Override
            public int getItemType(IM itemData) {
                return PagedListController.this.getItemViewType(itemData);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract Call<LM> createListRequest(boolean refresh, int offset, int limit);

    public abstract Call<LM> createSearchRequest(boolean refresh, int offset, int limit, String keyword);

    public void loadData(final boolean refresh) {
        Call<LM> request;
        // Page size; onDataLoaded and appendData compare against the same 50 to decide whether
        // another page may exist.
        int limit = 50;
        if (refresh) {
            if (keyword != null && !keyword.isEmpty()) {
                request = createSearchRequest(true, 0, limit, keyword);
            } else {
                request = createListRequest(true, 0, limit);
            }
        } else {
            // Load-more continues from the adapter's current item count, so removed items shift
            // the offset. A null or empty keyword selects the plain list, as on refresh.
            if (keyword != null && !keyword.isEmpty())
                request = createSearchRequest(false, adapter.getItemCount(), limit, keyword);
            else
                request = createListRequest(false, adapter.getItemCount(), limit);
        }
        // A subclass may return null to skip the request. In that case only the loading overlay is
        // hidden, and the list and refresh state are left unchanged.
        if(request == null) {
            setLoadLayoutVisible(false);
            return;
        }

        request.enqueue(new ApiCallback<LM>() {
            @Override
            public void onError(ApiException e) {
                // A failure reaches the same handlers as a success, with null data and the
                // exception. Refresh failures go to onDataLoaded and load-more failures go to
                // appendData.
                setLoadLayoutVisible(false);
                loading = false;
                if (refresh) {
                    onDataLoaded(null, e);
                } else {
                    appendData(null, e);
                }
            }

            @Override
            public void onSuccess(LM data) {
                setLoadLayoutVisible(false);
                loading = false;
                // Hook order on refresh: onRequestDone, then onRefreshSuccess before the items are
                // shown, then onDataReceived after the adapter holds them. dataList changes only
                // when the model returns a non-null list.
                onRequestDone();
                if (refresh) {
                    onRefreshSuccess(data);
                    final List<IM> listData = data.getListData(true);
                    onDataLoaded(listData, null);
                    onDataReceived(data);
                    if (listData != null) {
                        dataList.clear();
                        dataList.addAll(listData);
                    }
                } else {
                    final List<IM> listData = data.getListData(false);
                    appendData(listData, null);
                    if (listData != null) {
                        dataList.addAll(listData);
                    }
                }
            }
        });
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void removeItem(IM item){
        adapter.removeItem(item);
    }

    public void onDataLoaded(List<IM> data, ApiException e) {
        // While loading is false, which is the case after every reply, the pull-to-refresh
        // animation is ended here.
        if (!loading) {
            refreshLayout.finishRefreshing();
        }

        if (data == null) {
            // With no items on screen, a failure replaces the list with a full error view whose
            // retry reloads from offset 0. Its text is the exception message, or the network error
            // string, or empty if the fragment has no context. If items are already shown, they
            // stay and a toast reports the failure instead.
            if (adapter.getItemCount() == 0) {
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                String msg = "";
                if (fragment != null && fragment.getContext() != null) {
                    msg = fragment.getString(R.string.network_error);
                    if (e != null) {
                        msg = e.getMessage();
                    }
                }
                errorView.showError(msg, v -> refreshFromStart());
            } else {
                if (fragment != null && fragment.getContext() != null) {
                    String msg = fragment.getString(R.string.network_error);
                    if (e != null) {
                        msg = e.getMessage();
                    }
                    Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // An empty first page clears the adapter, shows the empty state with the subclass's
            // icon, message and retry listener, and stops further paging.
            if (data.isEmpty()) {
                adapter.setItems(data);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                hasMore = false;
                errorView.showEmpty(getEmptyIconRes(), getEmptyMessage(), createRetryListener());
            } else {
                adapter.setItems(data);
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // For example, a first page of 50 items leaves load-more available, while a page
                // of 37 ends paging.
                hasMore = data.size() >= 50;
            }
        }
        // When load-more was disabled at construction, it stays off whatever hasMore says.
        if (loadMoreEnabled) {
            refreshLayout.setEnableLoadmore(hasMore);
        }
    }

    public final void setLoadLayoutVisible(boolean show) {
        if (show) {
            loadLayout.setVisibility(View.VISIBLE);
        } else {
            loadLayout.setVisibility(View.GONE);
        }
    }

    public final void appendData(List<IM> data, ApiException e) {
        // Always ends the load-more animation first, even on failure. On failure the items already
        // shown stay, and only a toast appears if the fragment has a context.
        refreshLayout.finishLoadmore();
        if (data == null) {
            if (fragment != null && fragment.getContext() != null) {
                String msg = fragment.getString(R.string.network_error);
                if (e != null) {
                    msg = e.getMessage();
                }
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty page stops paging without touching the adapter. A non-empty page is
            // appended, and paging continues only if it held a full 50.
            if (data.isEmpty()) {
                hasMore = false;
            } else {
                adapter.addItems(data);
                hasMore = data.size() >= 50;
            }
        }
        if (loadMoreEnabled) {
            refreshLayout.setEnableLoadmore(hasMore);
        }
    }

    public final void refreshFromStart() {
        setLoadLayoutVisible(true);
        loadData(true);
    }

    public void autoRefresh() {
        // Reloads when nothing is shown yet, or when the loading flag is set; otherwise the
        // current items are kept.
        if (loading || adapter.getItemCount() == 0) {
            refreshFromStart();
        }
    }

    /**
     * Returns the adapter's items, which reflect removals, unlike dataList.
     */
    public List<IM> getData() {
        return adapter.getItems();
    }

    /**
     * The keyword is stored before loading, so this request and every later one, including
     * gesture-driven ones, use it until it is changed.
     */
    public void setKeywordAndLoad(String keyword, boolean refresh) {
        this.keyword = keyword;
        loadData(refresh);
    }
}
