/*
 * Holds one article entry on top of BaseModel: text fields for its link, id, title, subtitle and
 * image, plus three int values. All are exposed through plain getters and setters with no checks
 * or defaults.
 */
package com.brimetor.ecooter.model;

/**
 * 文章详情
 */
public class DiscoverInfoModel extends BaseModel{
    private String articlesUrl;
    private String articlesId;
    private String title;
    private String subtitle;
    private String imgUrl;
    /**
     * like, collect and likenum are primitive ints, so an entry whose values were never set
     * reports 0 for each rather than null.
     */
    private int  like;
    private int  collect;
    private int  likenum;

    public String getArticlesId() {
        return articlesId;
    }

    public String getArticlesUrl() {
        return articlesUrl;
    }

    public int getCollect() {
        return collect;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLike() {
        return like;
    }

    public int getLikenum() {
        return likenum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setArticlesId(String articlesId) {
        this.articlesId = articlesId;
    }

    public void setArticlesUrl(String articlesUrl) {
        this.articlesUrl = articlesUrl;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
