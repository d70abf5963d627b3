/*
 * Feeds GpuInfoRenderer a proxy GL10 whose glGetString returns fixed strings for renderer, vendor,
 * version and extensions. onSurfaceCreated reads them into a GpuInfo, passes it to the callback
 * and stores it in the static GpuInfoRenderer.gpuInfo cache. attachTo then returns the cached
 * value and still calls the new renderer's callback. The cache is reset first, so earlier tests
 * cannot satisfy the check.
 */
package com.ch999.lib.tools

import android.opengl.GLSurfaceView
import com.ch999.lib.tools.utils.GpuInfoRenderer
import model.GpuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL10

/** GPU probe: the GL strings read on surface creation reach the callback and the cache; a later attach answers from the cache. */
@RunWith(RobolectricTestRunner::class)
class GpuInfoRendererTest {
    @Test
    fun readsGlStringsThenAnswersFromCache() {
        GpuInfoRenderer.gpuInfo = GpuInfo()
        val names = mapOf(GL10.GL_RENDERER to "Mali-G78", GL10.GL_VENDOR to "ARM", GL10.GL_VERSION to "OpenGL ES 3.2", GL10.GL_EXTENSIONS to "GL_OES_EGL_image")
        // Every other GL call returns null.
        val gl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GL10::class.java)) { _, method, args ->
            if (method.name == "glGetString") names[args[0] as Int] else null
        } as GL10
        val seen = mutableListOf<GpuInfo>()
        GpuInfoRenderer { seen += it }.onSurfaceCreated(gl, object : javax.microedition.khronos.egl.EGLConfig() {})
        val expected = GpuInfo("Mali-G78", "ARM", "OpenGL ES 3.2", "GL_OES_EGL_image")
        assertEquals(listOf(expected), seen)
        assertEquals(expected, GpuInfoRenderer.gpuInfo)

        val view = GLSurfaceView(RuntimeEnvironment.getApplication())
        assertEquals(expected, GpuInfoRenderer { seen += it }.attachTo(view))
        // One entry from each renderer: the surface callback and the attach.
        assertEquals(2, seen.size)
        // A default GpuInfo reports that it holds no information.
        assertFalse(GpuInfo().hasInfo())
    }
}
