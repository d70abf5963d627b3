/*
 * Holds direct references to the views of the activity_paypwd layout, so a screen can reach them
 * without repeated lookups. inflate builds the layout with no parent and hands it to bind, which
 * wraps the root. The private constructor then looks up each child once by id.
 */
package com.ch999.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;

/**
 * Views of activity_paypwd.
 */
public final class ActivityPaypwdBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot; it must be a FrameLayout for bind to succeed.
     */
    private final FrameLayout root;
    public final MDToolbar toolbar;
    public final Button btnSave;
    public final EditText etOldPwd, etCode, etNewPwd, etConfirmPwd;
    public final ImageView ivOldpwdCancle, ivNewpwdCancle, ivConfirmPwdCancle;
    public final ImageView ivFindpwdVisibilityOldpwd, ivFindpwdVisibilityNewpwd, ivConfirmVisibilityPwd;
    public final TextView tvGetcode, tvForgetPwd, tvCoustomHelp, tvPhone;
    public final RelativeLayout rlOldPwd;
    public final LinearLayout llCode, llPhone;
    public final View lineOldPwd, lineCode;

    /**
     * findViewById returns null for an id not found under root, and nothing here checks it, so a
     * field can be null if the layout lacks that view.
     */
    private ActivityPaypwdBinding(FrameLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        btnSave = root.findViewById(R.id.btn_save);
        etOldPwd = root.findViewById(R.id.et_old_pwd);
        etCode = root.findViewById(R.id.et_code);
        etNewPwd = root.findViewById(R.id.et_new_pwd);
        etConfirmPwd = root.findViewById(R.id.et_confirm_pwd);
        ivOldpwdCancle = root.findViewById(R.id.iv_oldpwd_cancle);
        ivNewpwdCancle = root.findViewById(R.id.iv_newpwd_cancle);
        ivConfirmPwdCancle = root.findViewById(R.id.iv_confirm_pwd_cancle);
        ivFindpwdVisibilityOldpwd = root.findViewById(R.id.iv_findpwd_visibility_oldpwd);
        ivFindpwdVisibilityNewpwd = root.findViewById(R.id.iv_findpwd_visibility_newpwd);
        ivConfirmVisibilityPwd = root.findViewById(R.id.iv_confirm_visibility_pwd);
        tvGetcode = root.findViewById(R.id.tv_getcode);
        tvForgetPwd = root.findViewById(R.id.tv_forget_pwd);
        tvCoustomHelp = root.findViewById(R.id.tv_coustom_help);
        tvPhone = root.findViewById(R.id.tv_phone);
        rlOldPwd = root.findViewById(R.id.rl_old_pwd);
        llCode = root.findViewById(R.id.ll_code);
        llPhone = root.findViewById(R.id.ll_phone);
        lineOldPwd = root.findViewById(R.id.line_old_pwd);
        lineCode = root.findViewById(R.id.line_code);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPaypwdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // against any parent, and the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.activity_paypwd, null, false));
    }

    @NonNull
    public static ActivityPaypwdBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if view is not a FrameLayout.
        return new ActivityPaypwdBinding((FrameLayout) view);
    }
}
