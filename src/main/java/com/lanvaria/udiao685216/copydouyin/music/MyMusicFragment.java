/*
 * Shows a pull-to-refresh, paged list of music tracks and plays a tapped track through the host
 * SelectMusicActivity. loadFirstPage and onLoadMoreRequested share pageIndex: a page is requested,
 * its items replace or extend the adapter's data, and pageIndex moves on only when a full page
 * arrived. Tapping a row's play button reuses a file already in the app's download folder or
 * downloads it with OkGo, then points the MusicInfo paths at the local file before playback. View
 * fields are nulled when the view is destroyed, so async callbacks check them before use.
 */
package com.lanvaria.udiao685216.copydouyin.music;

import android.content.Context;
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
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfoModule;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.zhihu.matisse.udiao.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListView;
import unnamed.RequestCallback;

public class MyMusicFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.music_rv)
    public RecyclerView musicRv;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    public Unbinder binder;

    public View rootView;
    public SelectMusicActivity activity;
    public MusicListView listView;
    public List<MusicInfo> musicList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (SelectMusicActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_music, container, false);

        // Binding must come before the lines below, which dereference the bound musicRv and
        // refresh fields.
        binder = ButterKnife.bind(this, rootView);

        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        MusicAdapter adapter = new MusicAdapter(R.layout.item_music);
        // Passing musicRv lets the adapter fire onLoadMoreRequested when the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(this, musicRv);
        musicRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemChildClickListener(this);
        musicRv.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads page 1 once the view exists, so the callback finds musicRv and refresh bound.
        loadInitialData();
    }

    private void loadInitialData() {
        loadFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void setMusicList(List<MusicInfo> musicList) {
        // Null or empty input is ignored, so the previously held list stays as it was.
        if (musicList == null || musicList.isEmpty()) {
            return;
        }
        this.musicList.clear();
        this.musicList.addAll(musicList);
        if (listView != null) {
            listView.setData(this.musicList);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.music_play_btn) {
            // Reached only through the play button click registered in MusicAdapter.convert.
            final MusicInfo musicInfo = ((MusicAdapter) adapter).getItem(position);

            // Downloaded tracks are cached in this folder under their file name
            String downloadUrl = getContext().getExternalFilesDir(null) + "/music/download";
            // The local path is the download folder plus the name FileUtil derives from the remote
            // URL, the same name the download below saves under.
            if (new File(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl())).exists()) {
                musicInfo.setExoplayerPath(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                musicInfo.setFileUrl(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                // setFilePath reads getFileUrl after the previous line has already replaced it
                // with the local path.
                musicInfo.setFilePath(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                // activity is null after onDetach, so playback is skipped once the fragment has
                // left its host.
                if (activity != null) {
                    activity.playMusic(musicInfo, false);
                }
                return;
            }
            // Downloads into the same folder and name checked above, so the next tap on this track
            // takes the cached branch.
            OkGo.<File>get(musicInfo.getFileUrl())
                    .execute(new FileCallback(downloadUrl, FileUtil.getFullName(musicInfo.getFileUrl())) {

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // Both outcomes dismiss the progress dialog from BaseFragment before
                            // anything else.
                            onDownloadFailed();
                            ToastUtils.show("下载失败");
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            onDownloadSucceeded();
                            musicInfo.setExoplayerPath(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                            musicInfo.setFileUrl(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                            musicInfo.setFilePath(downloadUrl + "/" + FileUtil.getFullName(musicInfo.getFileUrl()));
                            if (activity != null) {
                                activity.playMusic(musicInfo, false);
                            }
                        }
                    });
        }
    }

    private void onDownloadFailed() {
        dismissProgressDialog();
    }

    private void onDownloadSucceeded() {
        dismissProgressDialog();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page pageIndex currently points at; loadFirstPage has already advanced it
        // past page 1 when that page was full.
        RequestCenter.getMusicList(pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                MusicInfoModule musicInfoModule = (MusicInfoModule) object;
                // The response can arrive after onDestroyView nulled the bound views.
                if (musicRv == null) {
                    return;
                }
                MusicAdapter adapter = (MusicAdapter) musicRv.getAdapter();
                adapter.addData(musicInfoModule.getData());
                // A short page marks the end: with pagesize 20, a page of 20 moves pageIndex from
                // 2 to 3 and allows more loading, while a page of 7 calls loadMoreEnd and stops
                // further requests.
                if (musicInfoModule.getData().size() < musicInfoModule.getPagesize()) {
                    adapter.loadMoreEnd();
                } else {
                    nextPage();
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Object args) {
                // A failed request leaves pageIndex unchanged, so the retry asks for the same
                // page.
                if (musicRv != null) {
                    ((MusicAdapter) musicRv.getAdapter()).loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Index of the next page to request, starting at 1; loadFirstPage resets it and nextPage
     * advances it only after a full page.
     */
    public int pageIndex = 1;

    private void nextPage() {
        pageIndex++;
    }

    private void loadFirstPage() {
        pageIndex = 1;
        RequestCenter.getMusicList(pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                MusicInfoModule musicInfoModule = (MusicInfoModule) object;
                if (musicRv == null) {
                    return;
                }
                // musicRv and refresh are nulled together by unbind, so the check above also
                // covers refresh.
                refresh.setRefreshing(false);
                MusicAdapter adapter = (MusicAdapter) musicRv.getAdapter();

                // Replaces all rows, which drops pages appended earlier when a refresh completes.
                adapter.setNewData(musicInfoModule.getData());

                if (musicInfoModule.getData().size() < musicInfoModule.getPagesize()) {
                    adapter.loadMoreEnd();
                } else {
                    nextPage();
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Object args) {
                // On failure only the spinner stops; the rows already shown are kept.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    public void releaseListView() {
        if (listView != null) {
            listView.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through MyMusicFragment_ViewBinding, which is why the
        // network callbacks check for null.
        binder.unbind();
    }

    public static class MusicAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

        public MusicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, MusicInfo item) {
            // Each row also registers its play button for child clicks, which the fragment handles
            // in onItemChildClick.
            ShowImageUtils.showUrl(item.getImagePath(), helper.getView(R.id.music_image));
            helper.setText(R.id.music_name, item.getTitle())
                    .setText(R.id.music_author, item.getArtist())
                    .addOnClickListener(R.id.music_play_btn);
        }
    }
}
