/*
 * Lists shot videos in a RecyclerView under a swipe-to-refresh layout. The arguments carry a
 * needUpload flag and a VideoItem, which are read once in onCreate. ButterKnife binds the list and
 * refresh views in onCreateView and releases them in onDestroyView. onViewCreated builds a
 * VideoAdapter with the item layout and registers this fragment for refresh, load-more and
 * item-click events, so all three arrive at the methods below.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.VideoAdapter;
import com.lanvaria.udiao685216.copydouyin.bean.VideoItem;

public class MyShotVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener ,BaseQuickAdapter.RequestLoadMoreListener ,BaseQuickAdapter.OnItemClickListener{

    public static final String NEED_UPLOAD_KEY = "need_upload";
    public static final String VIDEO_ITEM_KEY = "videoitem";
    @BindView(R.id.video_list)
    public RecyclerView videoList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    public boolean needUpload;

    public Unbinder unbinder;
    public VideoItem videoItem;

    public MyShotVideoFragment() {
    }

    /**
     * The flag is stored under NEED_UPLOAD_KEY and read back as needUpload; videoItem goes in
     * through putSerializable, so it must be Serializable.
     */
    public static MyShotVideoFragment newInstance(boolean uploadSuccess, VideoItem videoItem) {
        MyShotVideoFragment fragment = new MyShotVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_UPLOAD_KEY,uploadSuccess);
        bundle.putSerializable(VIDEO_ITEM_KEY,videoItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields keep their defaults of false and null.
        if (getArguments()!=null){
             needUpload = getArguments().getBoolean(NEED_UPLOAD_KEY);
             videoItem = (VideoItem) getArguments().getSerializable(VIDEO_ITEM_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_shot_video, container, false);
        // The Unbinder is kept because onDestroyView needs it to clear the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears videoList and refresh; a second unbind throws IllegalStateException, so it
        // must run once per created view.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // The adapter is local and can be reached afterwards only through videoList.
         BaseQuickAdapter<VideoItem, BaseViewHolder> adapter = new VideoAdapter(R.layout.item_my_shortvideo);

        refresh.setColorSchemeColors(this.getResources().getColor(R.color.main_color ));

        refresh.setOnRefreshListener(this);
        // Load-more callbacks are tied to videoList.
        adapter.setOnLoadMoreListener(this,videoList);
        adapter.setOnItemClickListener(this);

        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        videoList.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
