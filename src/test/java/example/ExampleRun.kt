package example

import app.util.MiscHelpers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's example: a few helpers called on values made here, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() {
        println(MiscHelpers.buildStringWithTwoInts("w=", 3, "x", 4, ""))
        println(MiscHelpers.appendHexString(255, StringBuilder("0x")))
        println(MiscHelpers.addUnsignedInt(5u, -1))
        println(MiscHelpers.createTwoEntryMap("hall", "B", "session", "Keynote"))
        println(MiscHelpers.createStringBundle("speaker", "Ada").getString("speaker"))
    }
}
