/*
 * Reads the OpenGL renderer, vendor, version and extension strings by installing itself as a
 * GLSurfaceView renderer and capturing them when the GL surface is created. The result is cached
 * in the companion, so later attachTo calls invoke the callback at once without rendering. On a
 * first call, attachTo returns the current cache, which may still be the default, and the real
 * values arrive later through the callback.
 */
package com.ch999.lib.tools.utils

import android.opengl.GLSurfaceView

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import model.GpuInfo

class GpuInfoRenderer @JvmOverloads constructor(
    private var callback: ((GpuInfo) -> Unit)? = null
) : GLSurfaceView.Renderer {

    companion object {
        var gpuInfo: GpuInfo = GpuInfo()
    }

    /**
     * GLSurfaceView rejects a second setRenderer call, so each instance installs itself at most
     * once.
     */
    private var isRendererSet = false

    fun attachTo(glSurfaceView: GLSurfaceView): GpuInfo {
        if (gpuInfo.hasInfo()) {
            callback?.invoke(gpuInfo)
        } else {
            if (!isRendererSet) {
                isRendererSet = true
                try {
                    glSurfaceView.setRenderer(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return gpuInfo
    }

    override fun onSurfaceCreated(gl: GL10, eglConfig: EGLConfig) {
        val gpuInfo = GpuInfo(
            renderer = gl.glGetString(GL10.GL_RENDERER),
            vendor = gl.glGetString(GL10.GL_VENDOR),
            version = gl.glGetString(GL10.GL_VERSION),
            extensions = gl.glGetString(GL10.GL_EXTENSIONS)
        )
        callback?.invoke(gpuInfo)
        // The cache is written after the callback, so during the callback it still holds the
        // previous value.
        GpuInfoRenderer.gpuInfo = gpuInfo
    }

    override fun onSurfaceChanged(gl: GL10, w: Int, h: Int) {}

    override fun onDrawFrame(gl: GL10) {}
}
