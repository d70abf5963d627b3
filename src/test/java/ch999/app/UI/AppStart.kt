package ch999.app.UI

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scorpio.mylib.Routers.AppRouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The README's start command: runs the app under Robolectric at the main activity, opens the route
 * (or activity class) given as -Droute=..., prints the screen's views and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        server.StubServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val route = System.getProperty("route").orEmpty()
        var screen: Activity = main
        if (route.isNotEmpty()) {
            if (!AppRouter.Builder().url(route).from(main).go()) main.startActivity(Intent(main, Class.forName(route)))
            val next = shadowOf(main).nextStartedActivity ?: error("nothing opened for $route")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, next).setup().get()
        }
        // the backend stand-in's answers reach the screen on the main looper: give them 2 s
        repeat(100) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = screen.window.decorView
        println("SCREEN ${screen.javaClass.name}")
        dump(root, "")
        val bm = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bm))
        FileOutputStream("target/screen.png").use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG target/screen.png ${root.width}x${root.height}")
    }

    private fun dump(v: View, indent: String) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else "-"
        val text = (v as? TextView)?.text?.let { " \"$it\"" }.orEmpty()
        println("$indent${v.javaClass.simpleName} #$id$text ${if (v.isShown) "shown" else "hidden"}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
