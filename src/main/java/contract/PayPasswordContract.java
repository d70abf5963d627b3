package contract;

import android.content.Context;

/**
 * 支付密码页与其 presenter 的约定
 */
public interface PayPasswordContract {

    interface View {
        void setPresenter(Presenter presenter);

        void finishAndNavigate();

        /** 保存成功: 提示 message 后关闭页面 */
        void showSuccessAndClose(String message);

        /** 验证码已发出: 开始倒计时 */
        void startCountdown(Object total);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        /** 验证码没有发出 */
        void onCodeFailed();
    }

    interface Presenter {
        /** 设置/找回时校验 code, 修改时校验 oldPwd, 通过后改为 newPwd */
        void changePassword(Context context, String code, String oldPwd, String newPwd);

        /** 给用户绑定的手机发验证码 */
        void sendCode(Context context);
    }
}
