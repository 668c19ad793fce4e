/*
 * Groups the home screen's content lists: one banner list of BannerListBean and five lists of
 * CommonTypeBean for articles, books, spaces, travel and video. Every field has only a getter, so
 * a list stays null unless it is filled by reflection, and callers must check for null before
 * iterating.
 */
package com.selrilix.shops.entity;

import com.selrilix.shops.teashops.entity.CommonTypeBean;

import java.util.List;

public class HomeBean {
    private List<CommonTypeBean> articleList;
    private List<BannerListBean> bannerList;
    private List<CommonTypeBean> bookList;
    private List<CommonTypeBean> spaceList;
    private List<CommonTypeBean> travelList;
    private List<CommonTypeBean> videoList;

    public List<CommonTypeBean> getArticleList() {
        return articleList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<CommonTypeBean> getBookList() {
        return bookList;
    }

    public List<CommonTypeBean> getSpaceList() {
        return spaceList;
    }

    public List<CommonTypeBean> getTravelList() {
        return travelList;
    }

    public List<CommonTypeBean> getVideoList() {
        return videoList;
    }

    /**
     * One banner entry made of link, pic, title and typeName strings, all read-only.
     */
    public static class BannerListBean {
        private String link;
        private String pic;
        private String title;
        private String typeName;

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
