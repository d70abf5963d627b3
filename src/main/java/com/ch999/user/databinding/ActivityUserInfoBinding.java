/*
 * Holds typed references to the views of the activity_user_info layout, all resolved once when the
 * binding is built. The inflate overloads turn the layout into a view tree and hand its root to
 * bind. bind walks a fixed list of child ids and throws at the first one it cannot find. Otherwise
 * it passes every found view to the private constructor. After that the public final fields and
 * getRoot give callers direct access without further lookups, so an instance is only ever created
 * fully populated.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private and only bind calls it, after each lookup has returned a view, so
 * every public field is non-null in any instance a caller can obtain.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomButton;

  @NonNull
  public final CircleImageView civFace;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBirthdayGo;

  @NonNull
  public final ImageView ivEmailGo;

  @NonNull
  public final ImageView ivFaceGo;

  @NonNull
  public final ImageView ivNicknameGo;

  @NonNull
  public final ImageView ivPersonInfoGo;

  @NonNull
  public final ImageView ivPhoneGo;

  @NonNull
  public final ImageView ivRealGo;

  @NonNull
  public final ImageView ivSexGo;

  @NonNull
  public final ImageView ivStudentGo;

  @NonNull
  public final ImageView ivStudentStatus;

  @NonNull
  public final ImageView ivUserNameGo;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it aliases rootView
   * rather than naming a separate container.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout rlBirthdayLayout;

  @NonNull
  public final RelativeLayout rlEmailLayout;

  @NonNull
  public final RelativeLayout rlFaceLayout;

  @NonNull
  public final RelativeLayout rlNicknameLayout;

  @NonNull
  public final RelativeLayout rlPersonInfoDownload;

  @NonNull
  public final RelativeLayout rlPhoneLayout;

  @NonNull
  public final RelativeLayout rlRealNameLayout;

  @NonNull
  public final RelativeLayout rlSexLayout;

  @NonNull
  public final RelativeLayout rlStudentLayout;

  @NonNull
  public final RelativeLayout rlUserNameLayout;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFinishBtn;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStudentLabel;

  @NonNull
  public final TextView tvStudentStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores its arguments, because all checking happens in bind first. The parameter order
   * must match the argument order in bind exactly. Many parameters share a type, such as the
   * TextViews and RelativeLayouts, so swapping two of them would still compile but silently
   * cross-wire the fields.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomButton,
      @NonNull CircleImageView civFace, @NonNull View fakeStatusBar, @NonNull ImageView ivBirthdayGo,
      @NonNull ImageView ivEmailGo, @NonNull ImageView ivFaceGo, @NonNull ImageView ivNicknameGo,
      @NonNull ImageView ivPersonInfoGo, @NonNull ImageView ivPhoneGo, @NonNull ImageView ivRealGo,
      @NonNull ImageView ivSexGo, @NonNull ImageView ivStudentGo, @NonNull ImageView ivStudentStatus,
      @NonNull ImageView ivUserNameGo, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout rlBirthdayLayout,
      @NonNull RelativeLayout rlEmailLayout, @NonNull RelativeLayout rlFaceLayout,
      @NonNull RelativeLayout rlNicknameLayout, @NonNull RelativeLayout rlPersonInfoDownload,
      @NonNull RelativeLayout rlPhoneLayout, @NonNull RelativeLayout rlRealNameLayout,
      @NonNull RelativeLayout rlSexLayout, @NonNull RelativeLayout rlStudentLayout,
      @NonNull RelativeLayout rlUserNameLayout, @NonNull MDToolbar toolbar,
      @NonNull TextView tvBirthday, @NonNull TextView tvCancelBtn, @NonNull TextView tvEmail,
      @NonNull TextView tvFinishBtn, @NonNull TextView tvNickname, @NonNull TextView tvPersonInfo,
      @NonNull TextView tvPhone, @NonNull TextView tvRealName, @NonNull TextView tvSex,
      @NonNull TextView tvStudentLabel, @NonNull TextView tvStudentStatus,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.civFace = civFace;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBirthdayGo = ivBirthdayGo;
    this.ivEmailGo = ivEmailGo;
    this.ivFaceGo = ivFaceGo;
    this.ivNicknameGo = ivNicknameGo;
    this.ivPersonInfoGo = ivPersonInfoGo;
    this.ivPhoneGo = ivPhoneGo;
    this.ivRealGo = ivRealGo;
    this.ivSexGo = ivSexGo;
    this.ivStudentGo = ivStudentGo;
    this.ivStudentStatus = ivStudentStatus;
    this.ivUserNameGo = ivUserNameGo;
    this.rootLayout = rootLayout;
    this.layoutRight = layoutRight;
    this.rlBirthdayLayout = rlBirthdayLayout;
    this.rlEmailLayout = rlEmailLayout;
    this.rlFaceLayout = rlFaceLayout;
    this.rlNicknameLayout = rlNicknameLayout;
    this.rlPersonInfoDownload = rlPersonInfoDownload;
    this.rlPhoneLayout = rlPhoneLayout;
    this.rlRealNameLayout = rlRealNameLayout;
    this.rlSexLayout = rlSexLayout;
    this.rlStudentLayout = rlStudentLayout;
    this.rlUserNameLayout = rlUserNameLayout;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvCancelBtn = tvCancelBtn;
    this.tvEmail = tvEmail;
    this.tvFinishBtn = tvFinishBtn;
    this.tvNickname = tvNickname;
    this.tvPersonInfo = tvPersonInfo;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvSex = tvSex;
    this.tvStudentLabel = tvStudentLabel;
    this.tvStudentStatus = tvStudentStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, which the caller places on screen, for example with
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. Passing parent still lets
    // the root's layout attributes be turned into params for that parent. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first id that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried.
    // A successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.bottom_button;
      // findChildViewById searches the root's descendants, not the root itself. Its result is
      // assigned to a typed local, so a view whose class differs from that type fails with
      // ClassCastException instead of being reported as missing.
      RelativeLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.civ_face;
      CircleImageView civFace = ViewBindings.findChildViewById(rootView, id);
      if (civFace == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_birthday_go;
      ImageView ivBirthdayGo = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayGo == null) {
        break missingId;
      }

      id = R.id.iv_email_go;
      ImageView ivEmailGo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailGo == null) {
        break missingId;
      }

      id = R.id.iv_face_go;
      ImageView ivFaceGo = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceGo == null) {
        break missingId;
      }

      id = R.id.iv_nickname_go;
      ImageView ivNicknameGo = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameGo == null) {
        break missingId;
      }

      id = R.id.iv_person_info_go;
      ImageView ivPersonInfoGo = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonInfoGo == null) {
        break missingId;
      }

      id = R.id.iv_phone_go;
      ImageView ivPhoneGo = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneGo == null) {
        break missingId;
      }

      id = R.id.iv_real_go;
      ImageView ivRealGo = ViewBindings.findChildViewById(rootView, id);
      if (ivRealGo == null) {
        break missingId;
      }

      id = R.id.iv_sex_go;
      ImageView ivSexGo = ViewBindings.findChildViewById(rootView, id);
      if (ivSexGo == null) {
        break missingId;
      }

      id = R.id.iv_student_go;
      ImageView ivStudentGo = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentGo == null) {
        break missingId;
      }

      id = R.id.iv_student_status;
      ImageView ivStudentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentStatus == null) {
        break missingId;
      }

      id = R.id.iv_userName_go;
      ImageView ivUserNameGo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNameGo == null) {
        break missingId;
      }

      // The root is used directly because the child search would not return it. The cast throws
      // ClassCastException if the layout's outermost element is not a RelativeLayout. It runs only
      // after the fourteen lookups above have succeeded, so a wrong root type surfaces
      // mid-sequence.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.rl_birthday_layout;
      RelativeLayout rlBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.rl_email_layout;
      RelativeLayout rlEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEmailLayout == null) {
        break missingId;
      }

      id = R.id.rl_face_layout;
      RelativeLayout rlFaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceLayout == null) {
        break missingId;
      }

      id = R.id.rl_nickname_layout;
      RelativeLayout rlNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNicknameLayout == null) {
        break missingId;
      }

      id = R.id.rl_person_info_download;
      RelativeLayout rlPersonInfoDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonInfoDownload == null) {
        break missingId;
      }

      id = R.id.rl_phone_layout;
      RelativeLayout rlPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_realName_layout;
      RelativeLayout rlRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRealNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_sex_layout;
      RelativeLayout rlSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSexLayout == null) {
        break missingId;
      }

      id = R.id.rl_student_layout;
      RelativeLayout rlStudentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlStudentLayout == null) {
        break missingId;
      }

      id = R.id.rl_userName_layout;
      RelativeLayout rlUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlUserNameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_finish_btn;
      TextView tvFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishBtn == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_realName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvStudentLabel;
      TextView tvStudentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLabel == null) {
        break missingId;
      }

      id = R.id.tv_student_status;
      TextView tvStudentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentStatus == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and both it and rootLayout end up as
      // the same RelativeLayout.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, bottomButton, civFace,
          fakeStatusBar, ivBirthdayGo, ivEmailGo, ivFaceGo, ivNicknameGo, ivPersonInfoGo,
          ivPhoneGo, ivRealGo, ivSexGo, ivStudentGo, ivStudentStatus, ivUserNameGo, rootLayout,
          layoutRight, rlBirthdayLayout, rlEmailLayout, rlFaceLayout, rlNicknameLayout,
          rlPersonInfoDownload, rlPhoneLayout, rlRealNameLayout, rlSexLayout, rlStudentLayout,
          rlUserNameLayout, toolbar, tvBirthday, tvCancelBtn, tvEmail, tvFinishBtn, tvNickname,
          tvPersonInfo, tvPhone, tvRealName, tvSex, tvStudentLabel, tvStudentStatus,
          tvUserName);
    }
    // Reached only through a break. Example: if every id up to tv_cancel_btn is found but tv_email
    // is not, id equals R.id.tv_email at the break. getResourceName then turns it into the full
    // resource name ending in id/tv_email, which the message reports. Because the checks run in
    // this fixed order, only the earliest of several missing views is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
