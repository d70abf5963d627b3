/*
 * Holds one product's price, image-mark and badge data and copies it onto a product list item.
 * fill connects the two. It hands the item this object, its hint tags and its mobile flag. It then
 * picks a status badge from the limit-buy price or from the on-hand status, but only when the item
 * has no status text of its own. Last, it sets the image template and the URL. hasMainImgMark and
 * the getters feed that badge choice, and checkIsSpecialPrice reads the special flag together with
 * the special price.
 */
package com.ch999.product.data;

import android.text.TextUtils;

import com.ch999.talsavik.data.HintTag;
import com.ch999.talsavik.util.SessionUtils;
import com.scorpio.mylib.Tools.StringTools;

import java.util.List;

public class SpaciaPriceEntity {


    private String ppid;
    private String url;
    private String mainImageMark;
    private String img;
    private String listImg;

    private String memberPrice;
    private String marketPrice;
    /**
     * Holds a status bean, not a number; fill puts it on the item as the fallback status badge
     * when no limit-buy badge is chosen.
     */
    private ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean onHandPrice;
    private String specialPrice;
    private String areaPrice;
    /**
     * fill copies this to the list item, and when it is true the limit-buy badge can show even if
     * a main image mark exists.
     */
    private boolean ismobile;
    private String limitBuyPrice;
    private String limitBuyText;//限时抢购文字

    private MainImageMarkBO mainImageMarkBO;
    private ProductImageMarkBeanNew.MainImageTemplateProductVo mainImageTemplate;
    private HintTag tradeIn;
    private String imgForPriceBg;
    private DetailNoCacheEntity.MemberDiscountTagBean memberDiscountTag;

    /**
     * fill passes this list to the list item unchanged, as the item's special hint tags.
     */
    private List<HintTag> hintTags;

    private String description;

    /**
     * 设置过特价抢购
     */
    private boolean isSetSpecial;

    public boolean isIsSetSpecial() {
        return isSetSpecial;
    }

    public void setIsSetSpecial(boolean isSetSpecial) {
        this.isSetSpecial = isSetSpecial;
    }

    /**
     * 判断特价的价格是否存在
     */
    public boolean checkIsSpecialPrice(){
        // Both conditions must hold: the flag must be set and the converted special price must be
        // above zero. A set flag with specialPrice "0" gives false.
        return (isIsSetSpecial()) && (SessionUtils.toDouble(getSpecialPrice()) > 0);
    }

    /**
     * 列表适配填充item实体
     */
    public void fill(ProducListSearchEntity.ProductBean.PorductListEntity item) {
        // The item keeps a reference to this object itself, so later changes made here are seen
        // through the item.
        item.setSpaciaPriceEntity(this);
        item.setSpecialHintTags(getHintTags());
        item.setIsmobile(isIsmobile());

        ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean productStatus = item.getProductStatus();
        ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean onHandPrice = getOnHandPrice();

        // A limit price of zero or below means no flash sale, so the first branch below is
        // skipped.
        float limitPrice = SessionUtils.toFloat(getLimitBuyPrice());
        // A status that already has text is never overwritten. The badge is added only for a
        // positive limit price, and only when the product is mobile or has no main image mark.
        // Example: no status, limit price "99", not mobile but with a mark, so this falls through
        // to the next branch.
        if (((productStatus == null || StringTools.isEmpty(productStatus.getText())) && (limitPrice > 0)) && ((isIsmobile() || !hasMainImgMark()))) {
            ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean limitBuyStatus = new ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean();
            limitBuyStatus.setText("抢购中");
            // 橙色
            limitBuyStatus.setStartColor("#CCFF6404");
            limitBuyStatus.setEndColor("#CCF21C1C");
            item.setProductStatus(limitBuyStatus);
        } else if (((productStatus == null || StringTools.isEmpty(productStatus.getText())) && (onHandPrice != null) && (!StringTools.isEmpty(onHandPrice.getText())))) {
            item.setProductStatus(onHandPrice);
        }

        // This is set unconditionally, so a null template here clears any mark bean the item
        // already had.
        item.setImageMarkBean(getMainImageTemplate());
        // An empty URL leaves the item's own URL in place.
        if (!TextUtils.isEmpty(getUrl())) {
            item.setUrl(getUrl());
        }
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMainImageMark() {
        return mainImageMark;
    }

    public void setMainImageMark(String mainImageMark) {
        this.mainImageMark = mainImageMark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public boolean isIsmobile() {
        return ismobile;
    }

    public void setIsmobile(boolean ismobile) {
        this.ismobile = ismobile;
    }

    public String getLimitBuyPrice() {
        return limitBuyPrice;
    }

    public void setLimitBuyPrice(String limitBuyPrice) {
        this.limitBuyPrice = limitBuyPrice;
    }

    public String getLimitBuyText() {
        // Null and empty both come back as an empty string, so callers never get null from this
        // getter.
        if (TextUtils.isEmpty(limitBuyText)) {
            return "";
        }
        return limitBuyText;
    }

    public void setLimitBuyText(String limitBuyText) {
        this.limitBuyText = limitBuyText;
    }

    public MainImageMarkBO getMainImageMarkBO() {
        return mainImageMarkBO;
    }

    public void setMainImageMarkBO(MainImageMarkBO mainImageMarkBO) {
        this.mainImageMarkBO = mainImageMarkBO;
    }

    public ProductImageMarkBeanNew.MainImageTemplateProductVo  getMainImageTemplate() {
        return mainImageTemplate;
    }

    public void setMainImageTemplate(ProductImageMarkBeanNew.MainImageTemplateProductVo mainImageTemplate) {
        this.mainImageTemplate = mainImageTemplate;
    }

    public boolean hasMainImgMark() {
        // True when the mark string is non-empty. Otherwise the answer comes from mainImageMarkBO,
        // and it is false when that is null too.
        if (TextUtils.isEmpty(getMainImageMark())) {
            if (mainImageMarkBO != null) {
                return mainImageMarkBO.isDataNotEmpty();
            } else {
                return false;
            }
        }
        return true;
    }

    public HintTag getTradeIn() {
        return tradeIn;
    }

    public void setTradeIn(HintTag tradeIn) {
        this.tradeIn = tradeIn;
    }

    public String getImgForPriceBg() {
        return imgForPriceBg;
    }

    public void setImgForPriceBg(String imgForPriceBg) {
        this.imgForPriceBg = imgForPriceBg;
    }

    public DetailNoCacheEntity.MemberDiscountTagBean getMemberDiscountTag() {
        return memberDiscountTag;
    }

    public void setMemberDiscountTag(DetailNoCacheEntity.MemberDiscountTagBean memberDiscountTag) {
        this.memberDiscountTag = memberDiscountTag;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public List<HintTag> getHintTags() {
        return hintTags;
    }

    public void setHintTags(List<HintTag> hintTags) {
        this.hintTags = hintTags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean getOnHandPrice() {
        return onHandPrice;
    }

    public void setOnHandPrice(ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean onHandPrice) {
        this.onHandPrice = onHandPrice;
    }
}
