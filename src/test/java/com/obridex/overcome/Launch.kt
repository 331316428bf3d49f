/*
 * Launches MainActivity against a StubServer on port 18089 and lets the main looper run for about
 * a second. It then draws the window's decor view into a bitmap and writes it out as a PNG. The
 * server is stopped in finally, so a failed launch does not leave the port bound.
 */
package com.obridex.overcome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import java.io.File

/**
 * Starts the app in its host (not a test; Surefire runs it only when named):
 * mvn test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 * The real Application and MainActivity come up with the server stand-ins, and the screen is saved
 * to target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val server = StubServer.start(18089)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Twenty rounds of idling with 50 ms pauses let background work post its results back
            // to the main thread before drawing.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument 100 has no effect.
            File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/launch.png (${root.width}x${root.height})")
        } finally {
            server.stop(0)
        }
    }
}
