/*
 * Holds one page of a discovery feed: a code, a msg, a pagesize and a list of DataBean entries.
 * Each entry arrives with a content type in itemType. setFindRecommendItemType, setSkillItemType
 * or setAllItemType then overwrites that field in place with a view type, choosing image layouts
 * from the size of the photo list. Content types (1–8) and view types (1, 4–6 and 8–14) share
 * numbers, so a mapped value cannot be told apart from a raw one. Each list should therefore go
 * through exactly one of these mappers, once, before it reaches the adapter.
 */
package com.lanvaria.udiao685216.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FindListMultipleItem extends BaseModel {

    /**
     * setFindRecommendItemType reads these content types from DataBean.itemType and replaces them
     * with the view types declared below.
     */
    public static final int TYPE_PROBLEM = 1;
    public static final int TYPE_SKILL = 2;
    public static final int TYPE_TEACHING = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_NEWS = 5;
    public static final int TYPE_ANSWER_FOR_DRAFT = 6;
    public static final int TYPE_KONW_CHAT = 7;
    public static final int TYPE_SMALL_VIDEO = 8;

    /**
     * View types written back into itemType. QANDA_WITH_ANSWER_TEXT is 1, the same number as
     * TYPE_PROBLEM, so a problem entry keeps its value after mapping.
     */
    public static final int QANDA_WITH_ANSWER_TEXT = 1;
    public static final int NEWS_ONE_IMAGE = 10;
    public static final int NEWS_THREE_IMAGE = 11;
    public static final int NEWS_VIDEO = 12;
    public static final int KONW_CHAT_TYPE = 13;
    public static final int ITEM_SMALL_VIDEO = 14;

    /**
     * These are the skill layouts chosen by photo count. They reuse 4, 5, 6 and 8, the same
     * numbers as TYPE_VIDEO, TYPE_NEWS, TYPE_ANSWER_FOR_DRAFT and TYPE_SMALL_VIDEO, so running a
     * mapper a second time would remap already mapped entries.
     */
    public static final int  SKIL_LEFT_TITLE_RIGHT_IMAGE = 4;
    public static final int SKIL_THREE_IMAGE = 5;
    public static final int SKIL_NO_IMAGE = 6;
    public static final int TEACH_VIDEO = 8;
    public static final int VIDEO_ITEM = 9;

    public int code;
    public String msg;
    public int pagesize;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One feed entry. It implements MultiItemEntity, so the adapter calls getItemType to choose
     * each row's layout. That makes itemType hold the parsed content type at first and the view
     * type after mapping.
     */
    public static class DataBean extends BaseModel implements MultiItemEntity {
        public String cover;
        public String is_like;
        public String is_buy;
        /**
         * differ starts as an empty string rather than null, and getMyQaTag returns it unchanged.
         */
        public String differ="";
        public String problem_id;
        public String is_collect;
        public String id;
        public String title;
        public String time;
        public String commentcount;
        public String praisecount;
        public String nickname;
        public String lookcount;
        public String buycount;
        public String charge;
        public int trys;
        public int cost;
        public int itemType;
        public String vtime;
        public String explain;
        public String userid;
        public String video;
        public String answercount;
        public String imgcount;
        public List<String> photo;
        /**
         * videos nests further entries of this same type, so one entry can carry its own sub-list.
         */
        public List<DataBean> videos;
        /**
         * isNews stays false unless setFindRecommendItemType meets TYPE_NEWS. This lets a news
         * entry share the skill image layouts while still being told apart from a skill entry.
         */
        public boolean isNews=false;

        public String knowChatTag;
        public String getKnowChatTag() {
            return knowChatTag;
        }

        public String getMyQaTag() {
            return differ;
        }

        public String getImgcount() {
            return imgcount;
        }

        public String getCover() {
            return cover;
        }

        public String getProblem_id() {
            return problem_id;
        }

        public String getVideo() {
            return video;
        }

        public String getVtime() {
            return vtime;
        }

        public String getBuycount() {
            return buycount;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public int getCost() {
            return cost;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getExplain() {
            return explain;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCharge() {
            return charge;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getUserid() {
            return userid;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public List<DataBean> getVideos() {
            return videos;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }
        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setNews(boolean news) {
            isNews = news;
        }

        public boolean isNews() {
            return isNews;
        }
        public void setVideo(String video) {
            this.video = video;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }
    }

    /**
     * Picks a skill layout from photo count alone and ignores the current itemType: 3 photos give
     * SKIL_THREE_IMAGE, 1 or 2 give SKIL_LEFT_TITLE_RIGHT_IMAGE, and 0 gives SKIL_NO_IMAGE. An
     * entry with 4 or more photos matches no branch and keeps its previous itemType. photo must be
     * non-null, or size() throws NullPointerException. The list is changed in place and the same
     * reference is returned.
     */
    public static List<DataBean> setSkillItemType(List<DataBean> dataBeanList) {
        for (DataBean item : dataBeanList) {
            if (item.getPhoto().size() == 3) {
                item.setItemType(FindListMultipleItem.SKIL_THREE_IMAGE);
            } else if (item.getPhoto().size() >= 1 && item.getPhoto().size() < 3) {
                item.setItemType(FindListMultipleItem.SKIL_LEFT_TITLE_RIGHT_IMAGE);
            } else if (item.getPhoto().size() == 0) {
                item.setItemType(FindListMultipleItem.SKIL_NO_IMAGE);
            }
        }
        return dataBeanList;
    }

    // Maps the content type received in itemType to the list's view type
    public static List<DataBean> setFindRecommendItemType(List<DataBean> dataBeanList) {

        // Each branch overwrites itemType in place. Content types outside 1–8 match no case and
        // pass through unchanged.
        for (DataBean item : dataBeanList) {
            switch (item.getItemType()) {
                case FindListMultipleItem.TYPE_PROBLEM: {
                    item.setItemType(FindListMultipleItem.QANDA_WITH_ANSWER_TEXT);
                    break;
                }
                // Uses the same photo-count rule as setSkillItemType. For example, 2 photos turn
                // content type 2 into 4 (SKIL_LEFT_TITLE_RIGHT_IMAGE). More than 3 photos leave
                // the value at 2, and a null photo list throws NullPointerException.
                case FindListMultipleItem.TYPE_SKILL: {
                    if (item.getPhoto().size() == 3) {
                        item.setItemType(FindListMultipleItem.SKIL_THREE_IMAGE);
                    } else if (item.getPhoto().size() >= 1 && item.getPhoto().size() < 3) {
                        item.setItemType(FindListMultipleItem.SKIL_LEFT_TITLE_RIGHT_IMAGE);
                    } else if (item.getPhoto().size() == 0) {
                        item.setItemType(FindListMultipleItem.SKIL_NO_IMAGE);
                    }
                    break;
                }
                case FindListMultipleItem.TYPE_TEACHING: {
                    item.setItemType(FindListMultipleItem.TEACH_VIDEO);
                    break;
                }
                case FindListMultipleItem.TYPE_VIDEO: {
                    item.setItemType(FindListMultipleItem.VIDEO_ITEM);
                    break;
                }
                // News reuses the skill layouts after setting isNews. With more than 3 photos no
                // branch matches and the value stays 5, which is also SKIL_THREE_IMAGE.
                case FindListMultipleItem.TYPE_NEWS: {
                    item.setNews(true);
                    if (item.getPhoto().size() == 3) {
                        item.setItemType(FindListMultipleItem.SKIL_THREE_IMAGE);
                    } else if (item.getPhoto().size() >= 1 && item.getPhoto().size() < 3) {
                        item.setItemType(FindListMultipleItem.SKIL_LEFT_TITLE_RIGHT_IMAGE);
                    } else if (item.getPhoto().size() == 0) {
                        item.setItemType(FindListMultipleItem.SKIL_NO_IMAGE);
                    }
                    break;
                }
                // No mapping is applied here, so the value stays 6, the same number as
                // SKIL_NO_IMAGE.
                case FindListMultipleItem.TYPE_ANSWER_FOR_DRAFT: {
                    break;
                }
                case FindListMultipleItem.TYPE_KONW_CHAT: {
                    item.setItemType(FindListMultipleItem.KONW_CHAT_TYPE);
                    break;
                }
                case FindListMultipleItem.TYPE_SMALL_VIDEO: {
                    item.setItemType(FindListMultipleItem.ITEM_SMALL_VIDEO);
                    break;
                }
            }
        }
        return dataBeanList;
    }

    /**
     * Stamps one caller-chosen view type on every entry, regardless of content type or photos, and
     * returns the same list it was given.
     */
    public static List<DataBean> setAllItemType(int itemType, List<DataBean> dataBeanList) {
        for (DataBean item : dataBeanList) {
            item.setItemType(itemType);
        }
        return dataBeanList;
    }
}
