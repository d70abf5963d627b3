/*
 * Shows and edits the do-not-disturb setting of one message category, chosen by an item type
 * passed in the intent. setUp fills the header from the intent's name and avatar, picks a
 * description for types 1 to 3 and restores the switch from the stored setting. Each toggle of the
 * switch sends the new value through the presenter and stores it locally under the same item type.
 */
package com.ch999.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.talsavik.util.UserSettingUtil;
import com.ch999.talsavik.view.TalsaVikActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.presenter.NoDisturbSettingPresenter;
import com.ch999.msgcenter.presenter.NoDisturbSettingView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.utils.ImageLoaderUtil;

import router.Route;

@Route(value = "MsgNoDisturbSetting", intParams = "itemType", booleanParams = "noDisturb")
public class NoDisturbSettingActivity extends TalsaVikActivity implements MDToolbar.OnMenuClickListener, NoDisturbSettingView, CompoundButton.OnCheckedChangeListener {

    private MDToolbar toolbar;
    private NoDisturbSettingPresenter presenter;
    private TextView titleView, contentView;
    private ImageView avatarImage;
    private SwitchButton noDisturbSwitch;
    /**
     * Falls back to -1 when the intent has no itemType extra; it keys both the stored setting and
     * the presenter update.
     */
    private int itemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb_setting);
        // Must run after setContentView and before setUp, since setUp writes to every view looked
        // up here.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        avatarImage = findViewById(R.id.msg_item_img);
        titleView = findViewById(R.id.tv_msg_title);
        contentView = findViewById(R.id.tv_msg_content);
        noDisturbSwitch = findViewById(R.id.no_disturb_switch_btn);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        // Created before the switch listener is attached at the end of setUp, so onCheckedChanged
        // always has a presenter to call.
        presenter = new NoDisturbSettingPresenter(context, this);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("服务消息通知管理");
        toolbar.setRightTitle("");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        toolbar.setOnMenuClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            itemType = intent.getIntExtra("itemType", -1);
            String name = intent.getStringExtra("itemName");
            String avatar = intent.getStringExtra("avatar");
            boolean isNoDisturb = intent.getBooleanExtra("noDisturb", false);
            // The locally stored setting takes precedence over the intent extra
            isNoDisturb = UserSettingUtil.isNoDisturb(itemType);
            noDisturbSwitch.setChecked(isNoDisturb);
            titleView.setText(name);
            ImageLoaderUtil.loadImage(avatar, avatarImage);
            // Any other type, including the -1 fallback, leaves the content text as the layout
            // defines it.
            if (itemType == 1) {
                contentView.setText("我是记录员"+getString(R.string.comp_pririlix_nick_name)+"，帮您收录积分到账、交易通知、订单确认等点点滴滴，点我查看记录详情喔");
            } else if (itemType == 2) {
                contentView.setText("Wow！购物节专场、专属您的心水推荐、旗舰新机发布·····"+getString(R.string.comp_pririlix_short_name)+"超强种草机，可别错过");
            } else if (itemType == 3) {
                contentView.setText("数码研究所：拿起放大镜，在这里细品评测榜单、了解"+getString(R.string.comp_pririlix_short_name)+"故事，买买买不再纠结");
            }
        }
        // Attached after the stored value is restored: attached before it, restoring a stored "on"
        // would run onCheckedChanged on opening, which would send the update and store it again.
        noDisturbSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightMenuClick() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        noDisturbSwitch.setChecked(isChecked);
        presenter.updateNoDisturb(isChecked, itemType);
        // Storing on each toggle is what lets the next opening of this screen show the last switch
        // position, since setUp reads it back with isNoDisturb.
        UserSettingUtil.setNoDisturb(itemType, isChecked);
    }

    @Override
    public void showError(String note) {

    }

    @Override
    public void showMessage(String note) {

    }
}
