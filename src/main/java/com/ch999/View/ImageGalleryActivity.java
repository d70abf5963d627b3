package com.ch999.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.View.photoView.BigViweFragment;
import com.ch999.View.photoView.ImageInfo;
import com.ch999.View.photoView.PhotoHost;
import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.R;
import com.scorpio.mylib.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览: 按下标打开大图 (从缩略图放大展开), 类型 2 时下方列出全部缩略图; 或播放一个视频
 */
public class ImageGalleryActivity extends BaseActivity implements PhotoHost {

    /** 单张图片, 关闭大图即关闭页面 */
    public static final int TYPE_SINGLE = 1;
    /** 图片列表 */
    public static final int TYPE_LIST = 2;

    private LinearLayout thumbs;
    private VideoView video;
    private ArrayList<String> images;
    private int type;
    private boolean showSave;
    private boolean fullScreen;

    /**
     * @param showSave   大图中显示保存按钮
     * @param fullScreen 显示大图时隐藏状态栏
     */
    public static void launch(Context context, @Nullable ArrayList<String> images, int type, int index,
                              @Nullable String videoUrl, boolean showSave, boolean fullScreen) {
        Intent intent = new Intent(context, ImageGalleryActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("type", type)
                .putExtra("index", index)
                .putExtra("videoUrl", videoUrl)
                .putExtra("showSave", showSave)
                .putExtra("fullScreen", fullScreen);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startGallery(Context context, List<String> images, int type, int index, String videoUrl) {
        launch(context, new ArrayList<>(images), type, index, videoUrl, true, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        thumbs = findViewById(R.id.gallery_thumbs);
        video = findViewById(R.id.gallery_video);
    }

    @Override
    public void setUp() {
        Intent intent = getIntent();
        images = intent.getStringArrayListExtra("images");
        type = intent.getIntExtra("type", TYPE_SINGLE);
        showSave = intent.getBooleanExtra("showSave", true);
        fullScreen = intent.getBooleanExtra("fullScreen", false);
        String videoUrl = intent.getStringExtra("videoUrl");
        if (!TextUtils.isEmpty(videoUrl)) {
            video.setVisibility(View.VISIBLE);
            video.setVideoURI(Uri.parse(videoUrl));
            video.start();
            return;
        }
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtils.loadImage(images.get(i), thumb);
            int position = i;
            thumb.setOnClickListener(v -> showPhoto(position));
            thumbs.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        thumbs.setVisibility(type == TYPE_LIST ? View.VISIBLE : View.INVISIBLE);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (type != TYPE_LIST && getSupportFragmentManager().getBackStackEntryCount() == 0) finish();
        });
        int index = Math.max(0, Math.min(images.size() - 1, intent.getIntExtra("index", 0)));
        thumbs.post(() -> showPhoto(index));
    }

    @Override
    public void refreshView() {
    }

    private void showPhoto(int index) {
        View thumb = thumbs.getChildAt(index);
        int[] location = new int[2];
        thumb.getLocationOnScreen(location);
        Bundle args = new Bundle();
        args.putString(BigViweFragment.IMAGE_URL_KEY, images.get(index));
        args.putParcelable("info", new ImageInfo(location[0], location[1], thumb.getWidth(), thumb.getHeight()));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.gallery_viewer, BigViweFragment.newInstance(args))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.gallery_viewer);
        if (shown instanceof BigViweFragment && ((BigViweFragment) shown).handleBackPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onFragmentStart(Fragment fragment) {
        fragment.requireView().findViewById(R.id.ll_load).setVisibility(showSave ? View.VISIBLE : View.GONE);
        if (fullScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
