/*
 * Plain serializable holder for one comment, with a getter and setter for each field and a nested
 * OfficialReplyBean for the reply. It does no checking or conversion. CommentDetailActivity reads
 * userName, content, praiseCount and replyCount from it. No field has an initial value, so
 * anything never set stays null, zero or false.
 */
package com.ch999.talsavik.data;

import java.io.Serializable;
import java.util.List;

/** One product comment (a row of the comment list), with its files and the official reply. */
public class CommentDataListBean implements Serializable {
    /**
     * Fields never set stay null. A Kotlin string template such as the one in
     * CommentDetailActivity renders a null userName or content as the text "null".
     */
    private String id;
    private String product;
    private boolean isPrise;
    private int praiseCount;
    private String buyType;
    private String userName;
    private String content;
    private String avatar;
    private String commentTime;
    private String time;
    private int replyCount;
    /**
     * A float, so fractional star values can be stored.
     */
    private float stars;
    private String fromTenantTag;
    /**
     * Null until set, so readers check it before iterating.
     */
    private List<FilesBean> files;
    private String levelImg;
    private OfficialReplyBean officialReply;
    private boolean goodComment;
    private boolean myselfComment;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getProduct() { return product; }
    public void setProduct(String product) { this.product = product; }
    /**
     * The accessors put is/set in front of the field name isPrise, giving isIsPrise and
     * setIsPrise. Bean-style name matching therefore sees the property as isPrise.
     */
    public boolean isIsPrise() { return isPrise; }
    public void setIsPrise(boolean isPrise) { this.isPrise = isPrise; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public String getBuyType() { return buyType; }
    public void setBuyType(String buyType) { this.buyType = buyType; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCommentTime() { return commentTime; }
    public void setCommentTime(String commentTime) { this.commentTime = commentTime; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getReplyCount() { return replyCount; }
    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
    public float getStars() { return stars; }
    public void setStars(float stars) { this.stars = stars; }
    public String getFromTenantTag() { return fromTenantTag; }
    public void setFromTenantTag(String fromTenantTag) { this.fromTenantTag = fromTenantTag; }
    public List<FilesBean> getFiles() { return files; }
    public void setFiles(List<FilesBean> files) { this.files = files; }
    public String getLevelImg() { return levelImg; }
    public void setLevelImg(String levelImg) { this.levelImg = levelImg; }
    public OfficialReplyBean getOfficialReply() { return officialReply; }
    public void setOfficialReply(OfficialReplyBean officialReply) { this.officialReply = officialReply; }
    public boolean isGoodComment() { return goodComment; }
    public void setGoodComment(boolean goodComment) { this.goodComment = goodComment; }
    public boolean isMyselfComment() { return myselfComment; }
    public void setMyselfComment(boolean myselfComment) { this.myselfComment = myselfComment; }

    /** The shop's answer to the comment. */
    public static class OfficialReplyBean implements Serializable {
        private String userName;
        private String addTime;
        private String content;

        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getAddTime() { return addTime; }
        public void setAddTime(String addTime) { this.addTime = addTime; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
