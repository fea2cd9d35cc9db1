/*
 * Shows a bottom-anchored grid of share targets and reports the tapped label to the hosting
 * activity. Arguments from newInstance fill the fields in onCreate, or a saved Bundle does when
 * the fragment is recreated. onCreateView binds the views and builds the list, and onStart pins
 * the window to the bottom at full width. onItemClick passes the label to the listener and
 * dismisses. State is written under two key sets, the fragment's own and those of
 * ShareDialogFragmentAutoSaveState, and the second set is read back in onActivityCreated, after
 * onCreate's restore, when autoSaveStateEnabled is true.
 */
package com.lanvaria.udiao685216.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.ShareItemAdapter;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.Arg;

/**
 * 分享弹窗
 */
public class ShareDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.share_list) public RecyclerView shareList;

    /**
     * Set in onAttach from the host activity and cleared in onDetach; onItemClick checks it for
     * null before calling it.
     */
    public OnShareSelectedListener listener;
    @Arg public boolean showReport;
    @Arg public String cover;
    @Arg public String shareId;
    @Arg public String describe;
    @Arg public int shareType;
    @Arg public String pageName;

    /**
     * Of these constants, only SHARE_TYPE_9 changes behaviour here: it drops the report entry from
     * the grid.
     */
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;
    public static final int SHARE_TYPE_3 = 3;
    public static final int SHARE_TYPE_4 = 4;
    public static final int SHARE_TYPE_5 = 5;
    public static final int SHARE_TYPE_6 = 6;
    public static final int SHARE_TYPE_7 = 7;
    public static final int SHARE_TYPE_8 = 8;
    public static final int SHARE_TYPE_9 = 9;

    /**
     * These labels are both the grid's items and the value handed to onShareSelected, so a
     * listener tells targets apart by comparing against these constants.
     */
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_MOMENTS = "朋友圈";
    public static final String SHARE_WEIBO = "微博";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_REPORT = "投诉";

    public interface OnShareSelectedListener {
        void onShareSelected(String title);
    }


    /**
     * Builds a four-column grid; with the four share targets plus report, five items fill one row
     * and one cell of the next.
     */
    private void setupShareList(){
        shareList.setLayoutManager(new GridLayoutManager(getActivity(),4));
        List<String> temp = new ArrayList<>();
        temp.add(SHARE_WECHAT);
        temp.add(SHARE_MOMENTS);
        temp.add(SHARE_WEIBO);
        temp.add(SHARE_QQ);
        if(shareType != SHARE_TYPE_9)
            temp.add(SHARE_REPORT);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(R.layout.layout_supertext,temp);
        // The adapter also receives showReport, so whether the report entry shows can depend on
        // that flag as well as on the shareType check above.
        shareItemAdapter.setShowReportItem(showReport);
        shareItemAdapter.setOnItemClickListener(this);
        shareList.setAdapter(shareItemAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can complete a share that was started from
        // this dialog.
        UMShareAPI.get(this.getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws at attach time when the host does not implement OnShareSelectedListener, so a
        // wrong host fails before the dialog ever shows.
        if (context instanceof OnShareSelectedListener) {
            listener = (OnShareSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set in onCreate, before DialogFragment builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        // On recreation the saved Bundle wins over the arguments; pageName is read only from the
        // arguments here and comes back after recreation through onActivityCreated's auto restore.
        if (savedInstanceState != null) {
            showReport = savedInstanceState.getBoolean("isShowReport");
            cover = savedInstanceState.getString("cover");
            shareId = savedInstanceState.getString("shareid");
            describe = savedInstanceState.getString("describe");
            shareType = savedInstanceState.getInt("sharetype");
        }else {
            showReport = getArguments().getBoolean("isShowReport");
            cover = getArguments().getString("cover");
            shareId = getArguments().getString("shareid");
            describe = getArguments().getString("describe");
            shareType = getArguments().getInt("sharetype");
            pageName = getArguments().getString("mPageName");
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {


        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.animate_filter);
        }

        // Must be requested before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View V = inflater.inflate(R.layout.fragment_share_dialog, container);
        // The Unbinder is kept so that onDestroyView can clear the bound shareList.
        unbinder = ButterKnife.bind(this, V);
        setupShareList();

        return V;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind throws on a second call, so this runs once for each view that was
        // bound.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public Unbinder unbinder;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the position is the label string itself; for example, position 0 yields
        // SHARE_WECHAT.
        String title = ((ShareItemAdapter)adapter).getItem(position);
        if(listener != null)
            listener.onShareSelected(title);

        // Dismisses whether or not a listener is attached.
        dismiss();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Save variables values.
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The auto-save keys are written first, then the plain keys that onCreate reads; super
        // runs last.
        ShareDialogFragmentAutoSaveState.saveState(this, outState);
        outState.putBoolean("isShowReport",showReport);
        outState.putString("cover",cover);
        outState.putString("describe",describe);
        outState.putString("shareid",shareId);
        outState.putInt("sharetype",shareType);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Anchor the dialog to the bottom of the screen at full width.
        final Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the host's state is saved; that case is swallowed here and the dialog is simply not
        // shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 重写DialogFragment的show方法，避免IllegalStateException的方法
        }
    }


    /**
     * The keys must match those read in onCreate; note that describe comes before shareId in this
     * parameter list.
     */
    public static ShareDialogFragment newInstance(boolean isShowReport, String cover, String describe, String shareId ,int shareType,String pageName) {
        final Bundle args = new Bundle();
        args.putBoolean("isShowReport",isShowReport);
        args.putString("cover",cover);
        args.putString("describe",describe);
        args.putString("shareid",shareId);
        args.putInt("sharetype",shareType);
        args.putString("mPageName",pageName);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // Whether auto-saved variables are restored
    public static boolean autoSaveStateEnabled = true;


    /**
     * Runs after onCreate and onCreateView, so it overwrites onCreate's values, pageName included,
     * with the auto-save keys; the share list was already built from onCreate's values.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        // Restore variable values
        if (autoSaveStateEnabled && savedInstanceState != null) {
            ShareDialogFragmentAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }
}
