/*
 * Binds one product review to a RecyclerView row and handles its taps. bind copies the review's
 * fields into the views and stores the review as the tag of the row, the like area and the reply
 * area. It also keeps the review and the page source for event tracking. Taps on the row, like
 * area or reply area first run the shared login check. A logged-in like goes through the presenter
 * handed over by setPresenter, and a like is remembered in private SharedPreferences keyed by
 * review id. The inner adapter lays out the review's pictures and videos in a three-column grid
 * and opens a preview on tap.
 */
package com.ch999.product.holder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.CommonToast;
import com.ch999.commonUI.DensityUtils;
import com.ch999.talsavik.data.BaseInfo;
import com.ch999.talsavik.data.CommentDataListBean;
import com.ch999.talsavik.data.FilesBean;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.ch999.talsavik.view.RoundButton;
import com.ch999.talsavik.view.SearchPictureActivity;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.CommentModel;
import com.ch999.product.presenter.CommentPresenter;
import com.ch999.product.utils.RichTextUtils;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.gcssloop.widget.RCImageView;
import com.scorpio.baselib.http.callback.ResultParser;
import com.scorpio.mylib.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import contract.ProductContract;

public class CommentHolder extends RecyclerView.ViewHolder implements ProductContract.Comment.IView, View.OnClickListener {
    /**
     * Filled in through setPresenter; praise uses it for the network like request.
     */
    private ProductContract.Comment.IPresenter praisePresenter;
    private String pageSource;
    /**
     * Last bound review. trackEvent reads its id and the image preview passes it on, so both use
     * whatever bind set most recently.
     */
    private CommentDataListBean comment;

    private CircleImageView avatarView;
    private TextView nameText, dateText, contentText, productInfoText, praiseText, commentText;
    private MyGridView imageGrid;
    private LinearLayout ratingLayout, praiseLayout, commentLayout;
    private ImageView praiseImg, commentImg, levelImg, myEvaluateImg, evaluateMineImg;
    private TextView buyTypeText;
    private LinearLayout officialReplyLayout;
    private TextView officialReplyName, officialReplyTime, officialReplyContent;
    private RoundButton evaluateFrom;
    /**
     * Local record of likes, one boolean per review id in the user_praise_record file, so a like
     * stays visible even when the server flag is false.
     */
    private SharedPreferences praisePrefs;
    /**
     * Package-private so DetailLoginCallback can start activities with it.
     */
    Context context;

    public CommentHolder(View view) {
        super(view);
        this.context = view.getContext();
        praisePrefs = context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
        // The presenter is not kept here: its constructor hands itself to setPresenter.
        new CommentPresenter(context, this, new CommentModel(context));
        initViews(view);
    }

    private void initViews(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.name);
        ratingLayout = view.findViewById(R.id.rating);
        dateText = view.findViewById(R.id.date);
        contentText = view.findViewById(R.id.content);
        productInfoText = view.findViewById(R.id.product_info);
        praiseLayout = view.findViewById(R.id.llPraise);
        commentLayout = view.findViewById(R.id.llComment);
        praiseImg = view.findViewById(R.id.praiseImg);
        commentImg = view.findViewById(R.id.commentImg);
        praiseText = view.findViewById(R.id.praiseText);
        commentText = view.findViewById(R.id.commentText);
        levelImg = view.findViewById(R.id.ivLevel);
        imageGrid = view.findViewById(R.id.hsv);
        myEvaluateImg = view.findViewById(R.id.img_my_evaluate);
        evaluateMineImg = view.findViewById(R.id.evaluate_mine);
        buyTypeText = view.findViewById(R.id.tv_buy_type);
        officialReplyLayout = view.findViewById(R.id.ll_officialReply);
        officialReplyName = view.findViewById(R.id.tv_officialReply_name);
        officialReplyTime = view.findViewById(R.id.tv_officialReply_time);
        officialReplyContent = view.findViewById(R.id.tv_officialReply_content);
        evaluateFrom = view.findViewById(R.id.evaluate_from);
        // Row taps go through DetailLoginCallback, which reads the review from the row tag that
        // bind sets.
        view.setOnClickListener(v -> checkLoginAndOpenDetail(v));
    }

    /**
     * Returns the product name, or an empty string when it is null or empty; bind only calls it
     * when the name is non-empty.
     */
    private String getProductText(CommentDataListBean item) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getProduct())) buffer.append(item.getProduct());
        return buffer.toString();
    }

    /**
     * A review counts as liked when the server flag says so or when this device has a stored
     * record for its id; a missing record reads as false.
     */
    private boolean isPraised(CommentDataListBean item) {
        if (item.isIsPrise()) return true;
        return praisePrefs.getBoolean(item.getId(), false);
    }

    /**
     * Opens the gallery in single-image mode on just this one URL, at index 0.
     */
    private void openImage(String url, View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        ImageGalleryActivity.startGallery(context, list, ImageGalleryActivity.TYPE_SINGLE, 0, "");
    }

    private void checkLoginAndOpenDetail(View view) {
        BaseInfo.getInstance(context).checkLogin().subscribe(new DetailLoginCallback(this, view));
    }

    /**
     * Both like sources are checked before any request, so a second tap shows the already-liked
     * toast instead of calling the presenter again.
     */
    private void praise(CommentDataListBean item) {
        boolean praised = praisePrefs.getBoolean(item.getId(), false) || item.isIsPrise();
        if (praised) {
            CommonToast.showToast(context, "您已经点过赞了~");
            return;
        }
        // The id is sent as a string. On failure only the exception message is shown and nothing
        // local changes.
        praisePresenter.praiseComment(String.valueOf(item.getId()), new ContextJsonCallback<String>(context, new ResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonToast.showToast(context, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object obj, String extra, String msg, int id) {
                // commit writes synchronously, so the record exists before the count and icon
                // update. The count is raised locally by one rather than reloaded: 7 likes become
                // 8, and the label shows 8 in the liked colour.
                praisePrefs.edit().putBoolean(item.getId(), true).commit();
                item.setPraiseCount(item.getPraiseCount() + 1);
                setPraiseIcon(true);
                praiseText.setTextColor(context.getResources().getColor(R.color.es_r));
                praiseText.setText(String.valueOf(item.getPraiseCount()));
            }
        });
    }

    /**
     * Reports an event with the bound review's id and the page source from bind, so bind must have
     * run first. It is package-private because DetailLoginCallback calls it.
     */
    final void trackEvent(String eventName, String title) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", comment.getId());
        com.ch999.lib.statistics.tracker.EventTracker.reportEvent(eventName, pageSource, title, false, map);
    }

    private void setCommentIcon() {
        commentImg.setImageResource(R.mipmap.ic_comment);
    }

    private void setPraiseIcon(boolean isPraise) {
        int res = isPraise ? R.mipmap.ic_like : R.mipmap.ic_not_like;
        praiseImg.setImageResource(res);
    }

    /**
     * Must run before any tap or trackEvent, since the click paths read the tags and fields set
     * here.
     */
    public void bind(CommentDataListBean comment, boolean isBuyShow, String pageSource) {
        this.comment = comment;
        this.pageSource = pageSource;
        if (TextUtils.isEmpty(comment.getProduct())) {
            productInfoText.setVisibility(View.GONE);
        } else {
            productInfoText.setVisibility(View.VISIBLE);
            productInfoText.setText(getProductText(comment));
        }
        // The buy type is placed into the purchase-method label through MessageFormat, so a null
        // value shows as the text null.
        buyTypeText.setText(MessageFormat.format("购买方式：{0}", comment.getBuyType()));
        nameText.setText(comment.getUserName());
        contentText.setText(comment.getContent());
        // An empty or null avatar falls back to a fixed default image address. The chosen address
        // is final so the tap lambda can capture it.
        final String avatar = TextUtils.isEmpty(comment.getAvatar()) ? "https://img2.static.example//images/usericon.png" : comment.getAvatar();
        ImageLoaderUtils.loadImage(avatar, avatarView);
        avatarView.setOnClickListener(v -> openImage(avatar, v));
        // The comment time is shown when present; otherwise the plain time field is used.
        if (TextUtils.isEmpty(comment.getCommentTime())) dateText.setText(comment.getTime());
        else dateText.setText(comment.getCommentTime());
        // A positive count shows the number, and zero or less shows the like label. Colour and
        // icon follow isPraised, not the count.
        praiseText.setText(comment.getPraiseCount() > 0 ? String.valueOf(comment.getPraiseCount()) : "点赞");
        praiseText.setTextColor(isPraised(comment) ? context.getResources().getColor(R.color.es_r) : context.getResources().getColor(R.color.es_gr));
        // The tags let onClick read the review from the tapped view itself.
        praiseLayout.setTag(comment);
        praiseLayout.setOnClickListener(this);
        setPraiseIcon(isPraised(comment));
        itemView.setTag(comment);
        commentLayout.setTag(comment);
        // Same rule as likes: a positive reply count shows the number, otherwise the comment
        // label.
        commentText.setText(comment.getReplyCount() > 0 ? comment.getReplyCount() + "" : "评论");
        commentLayout.setOnClickListener(this);
        setCommentIcon();
        // stars are counted from 1 and may be a half: star i (from 0) is red when the count reaches
        // i + 1, half when it is between i and i + 1, grey otherwise. Example: 4.5 fills stars 0 to 3
        // and halves star 4; 0 fills none.
        float rating = comment.getStars();
        // ratingLayout must hold at least five children, each an ImageView, for this lookup and
        // cast.
        for (int i = 0; i < 5; i++) {
            ImageView starView = (ImageView) ratingLayout.getChildAt(i);
            if (i + 1 <= rating) {
                starView.setImageResource(R.mipmap.ic_star_red);
            } else if (i < rating) {
                starView.setImageResource(R.mipmap.ic_star_half);
            } else {
                starView.setImageResource(R.mipmap.ic_star_gray);
            }
        }
        // The tenant tag badge is hidden when the tag is null or empty.
        if (TextUtils.isEmpty(comment.getFromTenantTag())) evaluateFrom.setVisibility(View.GONE);
        else {
            evaluateFrom.setText(comment.getFromTenantTag());
            evaluateFrom.setVisibility(View.VISIBLE);
        }
        // A null or empty file list hides the grid. Otherwise a fresh adapter is set on every
        // bind, so a recycled row never keeps the previous review's images.
        if (comment.getFiles() != null && comment.getFiles().size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setAdapter(new ImageAdapter(comment.getFiles()));
        } else imageGrid.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(comment.getLevelImg())) {
            levelImg.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(comment.getLevelImg(), levelImg);
        } else levelImg.setVisibility(View.GONE);
        // The official reply block shows only when a reply exists with a non-empty author name.
        // Its content goes through RichTextUtils rather than setText.
        CommentDataListBean.OfficialReplyBean reply = comment.getOfficialReply();
        if (reply == null || TextUtils.isEmpty(reply.getUserName())) officialReplyLayout.setVisibility(View.GONE);
        else {
            officialReplyLayout.setVisibility(View.VISIBLE);
            officialReplyName.setText(reply.getUserName());
            officialReplyTime.setText(reply.getAddTime());
            RichTextUtils.setRichText(reply.getContent(), officialReplyContent, null);
        }
        // The two badge images follow the review's good-review and own-review flags, each hidden
        // when false.
        myEvaluateImg.setVisibility(comment.isGoodComment() ? View.VISIBLE : View.GONE);
        evaluateMineImg.setVisibility(comment.isMyselfComment() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(ProductContract.Comment.IPresenter presenter) {
        praisePresenter = presenter;
    }

    @Override
    public void onClick(final View view) {
        // Both branches recheck login before acting and read the review from the tag set in bind;
        // taps on other ids are ignored.
        if (view.getId() == R.id.llPraise) {
            BaseInfo.getInstance(context).checkLogin().subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean isLogin) {
                    if (isLogin) {
                        CommentDataListBean comment = (CommentDataListBean) view.getTag();
                        praise(comment);
                    }
                }
            });
        } else if (view.getId() == R.id.llComment) {
            // This branch does the same as DetailLoginCallback for a row tap: it opens the detail
            // screen with the review id and an empty ppid, then logs the view.
            BaseInfo.getInstance(context).checkLogin().subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean isLogin) {
                    if (isLogin) {
                        CommentDataListBean comment = (CommentDataListBean) view.getTag();
                        Intent intent = new Intent(context, CommentDetailActivity.class);
                        intent.putExtra("id", comment.getId());
                        intent.putExtra("ppid", "");
                        context.startActivity(intent);
                        trackEvent("productCommentDetail", "商品评价详情页浏览");
                    }
                }
            });
        }
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onCommentLoaded(ProductDetailCommentDataEntity productDetailCommentDataEntity, boolean isLazyLoad) {
    }

    /**
     * Grid adapter over one review's files. It is an inner class so it can reach context, the
     * bound review and trackEvent.
     */
    private class ImageAdapter extends BaseAdapter {
        private List<FilesBean> files;

        ImageAdapter(List<FilesBean> files) {
            this.files = files;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells; getItem and getView expect a valid position.
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Opens the picture viewer with a one-review list and the tapped file's index, then logs a
         * video or picture event chosen by the file's type.
         */
        private void openPreview(int position, View view) {
            ArrayList<CommentDataListBean> list = new ArrayList<>();
            list.add(comment);
            Intent intent = new Intent(context, SearchPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_COMMENT_LIST", list);
            bundle.putInt("COMMENT_POSITION", position);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
            if (files.get(position).getType() == 2) trackEvent("productCommentClickVideo", "商品评价页点击视频");
            else trackEvent("productCommentClickImg", "商品评价页点击图片");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when given, so every field set below must be set again on
            // every call.
            View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_buyer_imageview, parent, false);
            // Three equal cells fit the screen width after 50 dp is taken off. Example: 1080
            // px wide at 3x density gives (1080 - 150) / 3 = 310 px. The 5 dp gaps between
            // cells are the grid's spacing (a cell's own margin was lost in a GridView).
            int size = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 50f)) / 3;
            // GridView children take AbsListView.LayoutParams; this square size replaces whatever
            // the layout file gave.
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            String imageUrl = files.get(position).getImage();
            RCImageView photoView = cell.findViewById(R.id.img);
            ImageView playIcon = cell.findViewById(R.id.iv_play);
            TextView playTimeView = cell.findViewById(R.id.tv_play_time);
            // An empty image URL shows the default placeholder instead of loading anything.
            if (TextUtils.isEmpty(files.get(position).getImage()))
                photoView.setImageResource(R.mipmap.default_log);
            else
                ImageLoaderUtils.loadImage(imageUrl, photoView);
            // Type 2 files get the play icon and a duration label; every other type hides both.
            if (files.get(position).getType() == 2) {
                playIcon.setVisibility(View.VISIBLE);
                // 1 second or more shows whole seconds ("3秒", not "3.0秒"); between 0 and 1 one
                // decimal; 0 or less hides the label. Each branch sets the visibility, as the view
                // may be recycled.
                double duration = files.get(position).getDuration();
                playTimeView.setVisibility(View.VISIBLE);
                if (duration >= 1)
                    playTimeView.setText((int) Math.floor(duration) + "秒");
                else if (duration > 0)
                    playTimeView.setText(String.format("%.1f", duration) + "秒");
                else
                    playTimeView.setVisibility(View.GONE);
                // Each time a type 2 cell is bound, a new rounded, half-transparent black
                // background with 8 dp corners is built for the label.
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DensityUtils.dp2px(context, 8f));
                shape.setColor(Color.parseColor("#80000000"));
                playTimeView.setBackgroundDrawable(shape);
            } else {
                playIcon.setVisibility(View.GONE);
                playTimeView.setVisibility(View.GONE);
            }
            // The position is captured on each call, so a recycled cell's old listener is replaced
            // by one for its current position.
            cell.setOnClickListener(v -> openPreview(position, v));
            return cell;
        }
    }
}
