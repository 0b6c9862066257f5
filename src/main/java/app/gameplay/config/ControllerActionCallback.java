/*
 * Drives a paged list of controller layouts inside a MyControllerFragment. It builds the list and
 * search requests by mode, inflates the rows, tracks the clicked row, and runs the per-row actions
 * (delete, rename, like, collect, edit) through the API client or the fragment. A row click stores
 * selectedHolder, selectedPosition and selectedController and passes the bean to the fragment.
 * Network replies come back through callbacks such as CollectCallback, which use the static
 * setters and getters here to reset requesting and selectedPosition, reach the fragment and
 * redraw. The requesting flag blocks a second collect request until the first one has answered.
 */
package app.gameplay.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.gameplay.MyControllerFragment;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.http.model.MyControllerListModel;

import app.list.PagedListController;
import app.net.api.model.CollectRequest;
import app.net.api.model.LikeRequest;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.util.DialogUtils;

import retrofit2.Call;

public class ControllerActionCallback extends PagedListController<MyControllerBean, MyControllerListModel, ControllerViewHolder>{
    /**
     * Passed to every list and search request, and it also picks the empty state: mode 0 has no
     * retry action, only mode 1 has the add-controller message, and modes 0 and 2 get icon 0.
     */
    public final int mode;
    /**
     * -1 means nothing is selected. It is set from the clicked row and reset to -1 after each list
     * request and after a like or collect succeeds.
     */
    public int selectedPosition;

    public ControllerActionCallback(Fragment fragment, int mode) {
        super(fragment, false, true);
        selectedPosition = -1;
        this.requesting = false;
        this.mode = mode;
    }
    /**
     * Set by toggleCollect and cleared by CollectCallback on either reply, so collect taps made
     * while a request is in flight are dropped.
     */
    public boolean requesting;
    /**
     * The holder that is currently highlighted; the click handler resets its look before it
     * highlights the newly clicked row.
     */
    public ControllerViewHolder selectedHolder = null;
    /**
     * The row last clicked, matched by reference when rows are bound.
     */
    public MyControllerBean selectedController;

    /**
     * These static accessors let CollectCallback and the other reply callbacks reach this owner's
     * state; each setter returns the value it stores.
     */
    public static int setSelectedPosition(ControllerActionCallback owner, int position) {
        owner.selectedPosition = position;
        return position;
    }

    public static boolean setRequesting(ControllerActionCallback owner, boolean requesting) {
        owner.requesting = requesting;
        return requesting;
    }

    /**
     * This getter and the other fragment getters below all return the same fragment;
     * CollectCallback uses it as the Context for its toasts.
     */
    public static Fragment getFragmentForCollectError(ControllerActionCallback owner) {
        return owner.fragment;
    }

    public static Fragment getFragmentForCollectSuccess(ControllerActionCallback owner) {
        return owner.fragment;
    }

    /**
     * Redraws the whole list, so the flipped isCollection or the removed row shows.
     */
    public static void reloadAfterCollect(ControllerActionCallback owner) {
        owner.notifyDataChanged();
    }

    public static MyControllerBean setSelectedController(ControllerActionCallback owner, MyControllerBean controller) {
        owner.selectedController = controller;
        return controller;
    }

    public static Fragment getSelectListener(ControllerActionCallback owner) {
        return owner.fragment;
    }

    /**
     * Removal goes through the paged list's removeItem rather than editing getData() directly.
     */
    public static void removeController(ControllerActionCallback owner, MyControllerBean controller) {
        owner.removeItem(controller);
    }

    public static Fragment getDeleteFailView(ControllerActionCallback owner) {
        return owner.fragment;
    }

    public static Fragment getDeleteSuccessView(ControllerActionCallback owner) {
        return owner.fragment;
    }

    public static Fragment getRenameFailView(ControllerActionCallback owner) {
        return owner.fragment;
    }

    public static Fragment getRenameSuccessView(ControllerActionCallback owner) {
        return owner.fragment;
    }

    public static void refreshList(ControllerActionCallback owner) {
        owner.notifyDataChanged();
    }

    @NonNull
    @Override
    public ControllerViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType){
        // One layout serves every row; the holder receives the mode and this controller.
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_pc_controller_list,parent,false);
        ControllerViewHolder holder = new ControllerViewHolder(v,mode,this);
        // Only one row is highlighted at a time: the previous holder's border and expand area are
        // reset before the clicked row is shown.
        v.setOnClickListener(view -> {
            if(selectedHolder !=null){
                selectedHolder.setBorderResource(R.drawable.shape_key_border_normal);
                selectedHolder.setExpandVisibility(View.GONE);
            }
            ControllerActionCallback.this.selectedHolder = holder;
            selectedHolder.setBorderResource(R.drawable.shape_key_border);
            selectedHolder.setExpandVisibility(View.VISIBLE);
            // the remote reaches the row's actions (edit, like, collect) where they show
            selectedHolder.expandLayout.requestFocus();
            // holder.position is used as an index into getData(), so the fragment receives the
            // bean itself rather than the index.
            selectedPosition = holder.position;
            selectedController = getData().get(selectedPosition);
            ((MyControllerFragment) fragment).onSelectedItem(selectedController);
        });

        return holder;
    }

    public void refreshView(){
        notifyDataChanged();
    }

    public void confirmDelete(MyControllerBean controller){
        // The fragment's context is cast to Activity, so this list must be hosted in an Activity.
        DialogUtils.showConfirmDialog((Activity) fragment.getContext(), fragment.getString(R.string.confirm_delete_controller),fragment.getString(R.string.confirm),fragment.getString(R.string.cancel),fragment.getString(R.string.confirm_delete), view -> {

            // If the layout is in use, the delete is refused with a toast and no
            // request is sent.
            if (((MyControllerFragment) fragment).isControllerInUse(controller.controllerID)) {
                Toast.makeText(fragment.getContext(), "正在使用，删除失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reply goes to DeleteControllerCallback, which receives this owner and the bean
            // that was asked to be deleted.
            ApiClient.getInstance().getApiService().deleteHandle(controller.controllerID).enqueue(new DeleteControllerCallback(ControllerActionCallback.this, controller));
        },null).show();
    }

    public void showRenameDialog(MyControllerBean controller) {
        // The rename dialog is built by hand on a plain AlertDialog: the close icon is hidden, the
        // cancel and save labels are set, and the field starts with the current name.
        View nameView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_config_name,null);
        EditText editText = nameView.findViewById(R.id.id_input_keyboard_name);
        nameView.findViewById(R.id.id_close_dialog).setVisibility(View.GONE);
        editText.setText(controller.controllerName);
        TextView cancel = nameView.findViewById(R.id.id_cancel);
        cancel.setText(R.string.cancel);
        TextView save = nameView.findViewById(R.id.id_save);
        save.setText(R.string.confirm);
        AlertDialog nameDialog = new AlertDialog.Builder(fragment.getContext()).create();
        nameDialog.setView(nameView);
        nameDialog.show();
        cancel.setOnClickListener(v -> nameDialog.dismiss());
        save.setOnClickListener(v -> {
            // The name is trimmed, so input made only of spaces counts as empty; that shows a
            // toast and keeps the dialog open.
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(fragment.getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            nameDialog.dismiss();
            // The dialog closes before the request is sent; RenameControllerCallback receives the
            // trimmed name along with the bean.
            ApiClient.getInstance().getApiService().renameKeyHandle(controller.controllerID,name).enqueue(new RenameControllerCallback(ControllerActionCallback.this, controller, name));
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public int getEmptyIconRes(){
        // Modes 0 and 2 return 0 instead of the no-controller icon; every other mode gets the
        // icon.
        return (mode!= 0 && mode!=2)?R.mipmap.icon_no_my_controller:0;
    }

    @Override
    public void onRequestDone(){
        selectedPosition=-1;
    }

    public void editController(MyControllerBean controller) {
        ((MyControllerFragment) fragment).editController(controller);
    }

    public void editControllerAt(MyControllerBean controller,int position) {
        ((MyControllerFragment) fragment).editController(controller,position);
    }

    public MyControllerBean getSelectedController(){
        return selectedController;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Unlike selectedController, which the click handler sets, this only changes the index and
     * then redraws.
     */
    public void selectPosition(int position){
        this.selectedPosition = position;
        refreshView();
    }

    @Override
    public View.OnClickListener createRetryListener() {
        // For every mode except 0, the retry action calls the fragment's addController; mode 0
        // returns null.
        return mode != 0 ?
                (v)->{
                    ((MyControllerFragment)fragment).addController();
                }:null;
    }

    @Override
    public String getEmptyMessage() {
        // Only mode 1 has an empty-list message; every other mode returns an empty string.
        return mode == 1 ?
                CloudGameApplication.getApplication().getString(R.string.add_my_controller) :
                "";
    }

    /**
     * Always sends isLike true, so this action can only like. On success the bean is updated in
     * place instead of being reloaded (for example, thumbUpNum goes from 12 to 13), the selection
     * is cleared and the list is redrawn.
     */
    public void likeController(MyControllerBean controller, int position) {
        LikeRequest request = new LikeRequest();
        request.fileId = controller.controllerID;
        request.isLike = true;
        ApiClient.getInstance().getApiService().likeController(request).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onError(ApiException error) {
                Toast.makeText(fragment.getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseModel model) {
                controller.isLike = true;
                controller.thumbUpNum++;
                selectedPosition = -1;
                refreshView();
                Toast.makeText(fragment.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the opposite of the current isCollection, so a collected row sends isColl false. The
     * bean itself is flipped only in CollectCallback.onSuccess, and position travels on to
     * CollectRefreshTask, where 2 removes a row that is no longer collected.
     */
    public void toggleCollect(MyControllerBean controller, int position) {

        // A tap made while an earlier collect is still pending returns without sending a request.
        if(requesting){
            return;
        }
        requesting = true;
        CollectRequest request = new CollectRequest();
        request.fileId = controller.controllerID;
        request.isColl = !controller.isCollection;
        ApiClient.getInstance().getApiService().collectController(request).enqueue(new CollectCallback(this,controller,position));
    }

    @Override
    public void initConfig(){
    }

    @Override
    public Call<MyControllerListModel> createListRequest(boolean forceRefresh,int pageIndex,int pageSize){
        // Both requests pass the mode; the search variant below adds the keyword and calls
        // listControllers instead.
        return ApiClient.getInstance().getApiService().listControllersNoSearch(pageIndex,pageSize, mode);
    }

    @Override
    public Call<MyControllerListModel> createSearchRequest(boolean forceRefresh,int pageIndex,int pageSize,String keyword){
        return ApiClient.getInstance().getApiService().listControllers(pageIndex,pageSize, mode, keyword);
    }

    @Override
    public void onDataReceived(MyControllerListModel model){

    }
    @Override
    public void onRefreshSuccess(MyControllerListModel model){

    }

    /**
     * Every row uses a single view type, so createViewHolder does not branch on viewType.
     */
    @Override
    public int getItemViewType(MyControllerBean model) {
        return 0;
    }

}
