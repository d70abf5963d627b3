/*
 * Rotates drawables by an angle, mainly those in a TextView's compound drawable slots. A
 * RotateDrawable is turned by setting its level, which is mapped from degrees. Any other drawable
 * is wrapped once in a private wrapper: the framework DrawableWrapper on API 23 and later,
 * DrawableWrapperCompat below that. The wrapper stores the angle and sends draw calls to
 * RotateDrawableHelper, which rotates the canvas around the child's centre. Later calls find the
 * existing wrapper and only update its angle.
 */
package com.ch999.lib.view.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import kotlin.math.sign

class RotateDrawables {

    companion object RotateHelper {
        const val MAX_LEVEL = 10000

        /**
         * The opposite flag picks between a half turn and no rotation.
         */
        private fun toDegrees(opposite: Boolean) = if (opposite) 180f else 0f

        // Maps an angle onto the RotateDrawable level range, negative angles wrapped to positive
        fun degreesToLevel(degrees: Float): Int {
            // Zero is skipped, because sign(0) differs from sign(360) and would become 360, which
            // is level 10000. For -90: -90 % 360 = -90, plus 360 gives 270, and 270 / 360 * 10000
            // gives level 7500.
            var n = degrees % 360f
            if (n != 0f && sign(n) != sign(360f)) {
                n += 360f
            }
            return (n / 360f * MAX_LEVEL).toInt()
        }

        /**
         * positionIndex follows compoundDrawablesRelative order, so the default of 2 is the end
         * slot. An empty slot or an out-of-range index yields null on both sides, so nothing
         * changes.
         */
        fun rotateTextCompoundDrawable(view: TextView?, degrees: Float, positionIndex: Int = 2) {
            if (view == null) {
                return
            }
            val before = view.compoundDrawablesRelative.getOrNull(positionIndex)
            val after = applyRotation(before, degrees)
            // A RotateDrawable or an existing wrapper comes back as the same instance, so the
            // slots are reset only when a new wrapper was created. That reset also applies
            // intrinsic bounds.
            if (before !== after) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (positionIndex == 0) after else view.compoundDrawablesRelative[0],
                    if (positionIndex == 1) after else view.compoundDrawablesRelative[1],
                    if (positionIndex == 2) after else view.compoundDrawablesRelative[2],
                    if (positionIndex == 3) after else view.compoundDrawablesRelative[3]
                )
            }
        }

        fun rotateTextCompoundDrawableDegrees(
            view: TextView?,
            degrees: Int,
            positionIndex: Int = 2
        ) = rotateTextCompoundDrawable(view, degrees.toFloat(), positionIndex)

        fun rotateTextCompoundDrawableOpposite(
            view: TextView?,
            opposite: Boolean,
            positionIndex: Int = 2
        ) = rotateTextCompoundDrawable(view, toDegrees(opposite), positionIndex)

        /**
         * Throws when a Rotatable's currentDrawable is null or is neither a RotateDrawable nor a
         * Rotatable.
         */
        fun applyRotation(drawable: Drawable?, degrees: Float): Drawable? {
            if (drawable == null) {
                return null
            }
            val target = wrapRotatable(drawable)
            when (target) {
                is RotateDrawable -> target.level = degreesToLevel(degrees)
                is Rotatable -> target.degrees = degrees
                else -> throw IllegalArgumentException("unsupported drawable: $drawable, wrapper: $target")
            }
            return target
        }

        fun applyRotationOpposite(drawable: Drawable?, opposite: Boolean) =
            applyRotation(drawable, toDegrees(opposite))

        @Deprecated(
            "use ImageView.rotation instead",
            ReplaceWith("imageView.setRotation(degrees)")
        )
        fun setImageRotation(imageView: ImageView?, degrees: Float) {
            imageView?.rotation = degrees
        }

        /**
         * Each call on a plain drawable builds a new wrapper, so callers must store the result. A
         * null argument gives a wrapper around null.
         */
        fun wrapRotatable(drawable: Drawable?): Drawable? {
            return when (drawable) {
                is RotateDrawable -> drawable
                is Rotatable -> drawable.currentDrawable
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RotateWrapperApi23(drawable)
                } else {
                    RotateWrapperLegacy(drawable)
                }
            }
        }


    }

}

/**
 * Forwards every Rotatable member to helper.
 */
private interface RotatableWithHelper : Rotatable {

    val helper: Rotatable

    override val childDrawable: Drawable?
        get() = helper.childDrawable

    override var degrees: Float
        get() = helper.degrees
        set(value) {
            helper.degrees = value
        }

    override fun draw(canvas: Canvas) = helper.draw(canvas)

    override val currentDrawable: Drawable?
        get() = helper.currentDrawable
}

/**
 * currentDrawable is the owning wrapper, which is invalidated on each change. The child is read
 * through the provider at every use, so the latest wrapped drawable is the one drawn.
 */
private class RotateDrawableHelper(
    override val currentDrawable: Drawable?,
    val childDrawableProvider: () -> Drawable?
) : Rotatable {

    override var degrees: Float = 0f
        set(value) {
            // Setting the same angle again causes no invalidation or redraw.
            if (field != value) {
                field = value
                currentDrawable?.invalidateSelf()
            }
        }

    override val childDrawable: Drawable?
        get() = childDrawableProvider()

    /**
     * With child bounds (0,0,40,20), the canvas turns about (20,10). restoreToCount keeps the
     * rotation from affecting later drawing on the same canvas.
     */
    override fun draw(canvas: Canvas) {
        val drawable = childDrawable ?: return
        val bounds = drawable.bounds
        val w = bounds.right - bounds.left
        val h = bounds.bottom - bounds.top
        val saveCount = canvas.save()
        canvas.rotate(degrees, bounds.left + w * 0.5f, bounds.top + h * 0.5f)
        drawable.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

}

@RequiresApi(Build.VERSION_CODES.M)
private class RotateWrapperApi23(dr: Drawable?) : DrawableWrapper(dr), RotatableWithHelper {

    /**
     * The lambda reads the wrapper's current drawable each time it is called.
     */
    override val helper: Rotatable = RotateDrawableHelper(this) { drawable }

    // Drawing goes through the rotating helper instead of the wrapper's own draw
    override fun draw(canvas: Canvas) = super<RotatableWithHelper>.draw(canvas)

}

private class RotateWrapperLegacy(dr: Drawable?) : DrawableWrapperCompat(dr), RotatableWithHelper {

    /**
     * The lambda reads wrappedDrawable from DrawableWrapperCompat each time it is called.
     */
    override val helper: Rotatable = RotateDrawableHelper(this) { wrappedDrawable }

    // Drawing goes through the rotating helper instead of the wrapper's own draw
    override fun draw(canvas: Canvas) = super<RotatableWithHelper>.draw(canvas)

}
