/*
 * Declares the calls a publishing presenter makes on its page, and a base class in which the
 * presenter keeps that page. The presenter holds the page in the public view field of
 * PublishFishingBase and drives it only through PublishFishingView. Data reaches the page as
 * PublishFishingImg lists, a PublishFishInitModule, a PublishFishingModule and MediaOutPut lists
 * from the media picker.
 */
package com.lanvaria.udiao685216.service.publishfishing;

import com.lanvaria.udiao685216.module.publishFishing.PublishFishingModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;
import com.zhihu.matisse.udiao.bean.MediaOutPut;

import java.util.List;

/**
 * 发布渔获钓点：页面与 presenter 之间的约定。
 */
public interface PublishFishingContract {

    /**
     * 发布页面（PublishFishActivity）。
     */
    interface PublishFishingView {
        /** 所选文件不存在 */
        void showLoading();

        void hideLoading();

        /** 钓点状态：3 无定位提示, 4 请选定位照片, 5 已定位, 6 仅有环境图 */
        void showProgress(int state);

        void dismissLoading();

        void showInitData(List<PublishFishingImg> photoList, PublishFishInitModule module);

        /** 初始数据加载失败，显示重新加载 */
        void showPublishStart();

        /** 视频上传完成，参数是视频地址 */
        void showContentError(String videoUrl);

        void showTitleError(String title);

        void showLocation(String message);

        void showError(String title, String msg);

        void showTip(String tip);

        void refreshView();

        void showSpeciesName(String fishSpecies);

        void showSelectedMedia(List<MediaOutPut> pathList);

        void updateImage(String location, int position, PublishFishingImg module);

        void showImages(List<PublishFishingImg> list);

        void showFishingDetail(PublishFishingModule module);

        /** 编辑数据加载失败 */
        void clearInput();

        void setSubmitEnabled(boolean enabled);
    }

    /**
     * presenter 基类，持有页面。
     */
    abstract class PublishFishingBase {
        /**
         * Public and assigned from outside; it stays null until a page is attached.
         */
        public PublishFishingView view;
    }
}
