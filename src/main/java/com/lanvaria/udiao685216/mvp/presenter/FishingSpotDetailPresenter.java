/*
 * Drives a fishing ground's detail screen through RequestCenter. setSpotId must come first, since
 * every request sends spotId. loadDetail keeps the result and, while a view is attached, fills the
 * screen and only then chains loadComments, so comments never load for a ground that failed.
 * collect and publishComment report back to the view, and a successful comment clears the picked
 * images and reloads page one. Every callback checks view first, because replies can arrive after
 * detachView.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotDetailModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.FishingSpotDetailContract;
import unnamed.RequestCallback;

/**
 * Presenter of a fishing ground's detail page: loads the ground with its nearby grounds and first
 * page of comments, collects it, and publishes comments and replies with the picked images.
 */
public class FishingSpotDetailPresenter extends BaseMvpPresenter<FishingSpotDetailContract.FishingSpotDetailView> {

    /**
     * Null until setSpotId; set it before any request, since each one sends it as the ground's id.
     */
    public String spotId;
    /** The viewer's position as passed to loadDetail, handed on to the nearby grounds. */
    public String location;
    /**
     * Kept even when no view is attached, so getDetail returns the last ground loaded.
     */
    public FishingSpotDetailModule detail;
    /** The images picked for the next comment. */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /** The header media: the video cover first when there is one, then the pictures. */
    public ArrayList<String> commentTags = new ArrayList<>();

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getLocation() {
        return location;
    }

    public FishingSpotDetailModule getDetail() {
        return detail;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        // Replaces the list object itself; a successful publishComment swaps in a fresh list
        // again, so anyone holding the old reference keeps the old contents.
        this.imagePaths = imagePaths;
    }

    public ArrayList<String> getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(ArrayList<String> commentTags) {
        this.commentTags = commentTags;
    }

    /**
     * location is the viewer's "longitude,latitude"; the server measures the nearby grounds from
     * it.
     */
    public void loadDetail(String location) {
        // Stored before the request, so getLocation returns it even while the reply is pending or
        // after it fails.
        this.location = location;
        RequestCenter.getFishingSpotDetail(spotId, location, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Assigned before the view check, so the loaded data survives a closed screen.
                detail = (FishingSpotDetailModule) data;
                if (view == null) return;
                view.showDetail(detail);
                // The title bar gets the number field of the detail data.
                view.showSpotTitle(detail.getData().getNumber());
                view.showNearbySpots(detail.getNearby());
                // Comments are requested only after the detail succeeded, one request after the
                // other; the error path never reaches them.
                loadComments();
            }

            @Override
            public void onError(Object error) {
                if (view == null) return;
                // RequestCenter hands an ApiError to onError, which this cast relies on; its
                // message is shown before the view hides the detail.
                ToastUtils.show(((ApiError) error).getMessage());
                view.hideDetail(error);
            }
        });
    }

    /** The first page of comments. */
    public void loadComments() {
        // Always page 1 with 10 comments; each call replaces what the view shows with that first
        // page.
        RequestCenter.getFishingSpotComments(spotId, 1, 10, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showComments((FishingSpotCommentListModule) data);
                }
            }
        });
    }

    public void collect() {
        RequestCenter.collectFishingSpot(spotId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the view shows the ground as collected; on failure, after the toast,
                // as not collected.
                if (view != null) {
                    view.updateCollectState(true);
                }
            }

            @Override
            public void onError(Object error) {
                if (view == null) return;
                ToastUtils.show(((ApiError) error).getMessage());
                view.updateCollectState(false);
            }
        });
    }

    /**
     * Publishes a comment on the ground, or a reply when replyId names the comment answered.
     * images may be null (replies carry none).
     */
    public void publishComment(String content, ArrayList<String> images, String replyId) {
        // images may be the picked imagePaths or null; RequestCenter sends local files as uploads
        // and skips null or empty entries.
        RequestCenter.commentFishingSpot(spotId, content, replyId, images, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Cleared only on success, so a failed publish keeps the picked images for another
                // try; it happens even when the screen has already closed.
                imagePaths = new ArrayList<>();
                if (view == null) return;
                ToastUtils.show("评论成功");
                view.clearInput();
                // The view refreshes its list and page 1 is fetched again, so the new comment
                // appears once loadComments replies.
                view.refreshComments();
                loadComments();
            }

            @Override
            public void onError(Object error) {
                if (view != null) {
                    ToastUtils.show(((ApiError) error).getMessage());
                }
            }
        });
    }
}
