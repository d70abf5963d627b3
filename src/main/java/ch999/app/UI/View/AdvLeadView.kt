/*
 * Shows an ad layout with a rounded translucent backdrop and a ripple that grows and fades in a
 * repeating loop. Callers reach the inner views through getters and show or hide the ad layout.
 * postStart starts the loop on the main handler, and run keeps it going until the callback is
 * removed.
 */
package ch999.app.UI.View

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch999.app.UI.databinding.LayoutAdvertiseBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.ch999.talsavik.util.SessionUtils
import com.ch999.talsavik.view.RoundButton
import com.ch999.talsavik.view.RoundedDrawable

/**
 * Description: 引导页
 */
class AdvLeadView : ConstraintLayout, Runnable {

    private lateinit var viewBinding:LayoutAdvertiseBinding


    /**
     * Runs in every constructor after the superclass constructor, so context is ready when the
     * layout is inflated and attached to this view.
     */
    init {
        viewBinding = LayoutAdvertiseBinding.inflate(LayoutInflater.from(context),
            this, true)

        val bgDrawable = RoundedDrawable()
        bgDrawable.cornerRadius = SizeUtils.dp2px(26f).toFloat()
        bgDrawable.setColor(ColorUtils.string2Int("#99000000"))
        viewBinding.transparentBlack.background = bgDrawable
        val rippleBg = RoundedDrawable()
        rippleBg.cornerRadius = SizeUtils.dp2px(40f).toFloat()
        rippleBg.setColor(ColorUtils.string2Int("#73FFFFFF"))
        viewBinding.rippleView.background = rippleBg
    }


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)


    val startColor = "#73FFFFFF"

    private fun updateLayout(animation: ValueAnimator) {
        val params = viewBinding.rippleView.layoutParams
        // Only ConstraintLayout.LayoutParams get resized; with any other params the size stays
        // fixed and only the alpha fades.
        if (params is LayoutParams) {
            // With animatedValue v going from 0 to 100, height is 51 dp plus v × 0.26 dp and ends
            // at 77 dp; width starts 84 dp narrower than the screen and grows by up to 26 dp.
            params.height = SizeUtils.dp2px(51f) + SizeUtils.dp2px((animation.animatedValue as Float * 0.26).toFloat())
            params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(84f)) + SizeUtils.dp2px((animation.animatedValue as Float * 0.26).toFloat())
            viewBinding.rippleView.layoutParams = params
        }
        // Alpha falls from 1 at v = 0 to 0 at v = 100, so the ripple fades out as it grows.
        viewBinding.rippleView.alpha = (100 - (animation.animatedValue as Float))/100f
    }

    fun hideAdv() {
        viewBinding.advLayout.visibility = GONE

    }

    fun showAdv() {
        viewBinding.advLayout.visibility = VISIBLE
    }

    fun getSkipBt(): RoundButton {
        return viewBinding.skipAdvBt
    }

    fun postStart() {
        // Even with zero delay the callback is posted, so run starts on the main thread after the
        // current message.
        ThreadUtils.getMainHandler().postDelayed(this, 0)
    }

    fun getAdvImg(): AppCompatImageView {
        return viewBinding.advBottomPriceIv
    }

    /**
     * Each pass plays a 1400 ms ripple and reschedules itself 1500 ms later, so the loop repeats
     * until setVisibility or onDetachedFromWindow removes the callback.
     */
    override fun run() {
        val anim = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 1400
            interpolator = AccelerateInterpolator()
            addUpdateListener{ animation ->
                updateLayout(animation)
            }
        }
        anim.start()
        ThreadUtils.getMainHandler().postDelayed(this, 1500)
    }

    fun getRippleBt(): View {
        return viewBinding.rippleBt
    }

    fun getTransparentBgV(): View {
        return viewBinding.transparentBlack
    }

    fun setOnDetialClickListener(onClickListner: OnClickListener) {
        SessionUtils.setOnClickListener(viewBinding.rippleBt, onClickListner)
        SessionUtils.setOnClickListener(viewBinding.transparentBlack, onClickListner)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any change of visibility, including to VISIBLE, removes the pending callback, so
        // postStart has to be called again to restart the loop.
        ThreadUtils.getMainHandler().removeCallbacks(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view that leaves the window stops the ripple loop, so the handler no longer holds it.
        ThreadUtils.getMainHandler().removeCallbacks(this)
    }
}
