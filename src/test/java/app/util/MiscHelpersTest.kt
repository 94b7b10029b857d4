/*
 * Robolectric tests that pin the MiscHelpers utilities to exact outputs. They cover string
 * concatenation and builders, map, bundle and ContentValues factories, arithmetic and unsigned
 * values, and indexed access through callbacks. They also cover analytics logging, beacon setting
 * builders, map and JSON values, an HTTP GET, a binder read from a parcel and a channel cancel.
 * Each test builds its own inputs and compares the result with a literal.
 */
package app.util

import android.os.Parcel
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.estimote.sdk.connection.internal.*
import com.estimote.sdk.connection.internal.bluerock.BlueRock
import com.estimote.sdk.connection.internal.protocols.PropertyDescriptor
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.measurement.internal.zzfl
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.services.android.navigation.v5.utils.abbreviation.AbbreviationArray
import com.paypal.android.sdk.fw
import io.card.payment.i18n.StringKey
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class MiscHelpersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun textBuilding() {
        // A null object is written as "null", and a File appears as its path.
        assertEquals("id=null|item3|a7b|n-5|d:/tmp|abcd|efg|hi", listOf(
            MiscHelpers.concatStringObject("id=", null), MiscHelpers.concatStringInt("item", 3), MiscHelpers.concatStringIntString("a", 7, "b"),
            MiscHelpers.concatStringLong("n", -5L), MiscHelpers.concatStringFile("d:", File("/tmp")), MiscHelpers.concatFourStrings("a", "b", "c", "d"),
            MiscHelpers.concatThreeStrings("e", "f", "g"), MiscHelpers.concatTwoStrings("h", "i")).joinToString("|"))
        // The results are appended in turn. The leading 1 and 0 passed to the last two helpers do
        // not appear in the text, so "abc" with 7 gives abc7.
        assertEquals("w=3x4[2]abcdexyabc7pen", MiscHelpers.buildStringWithTwoInts("w=", 3, "x", 4, "").append(MiscHelpers.buildStringWithInt("[", 2, "]"))
            .append(MiscHelpers.buildFiveStrings("a", "b", "c", "d", "e")).append(MiscHelpers.buildTwoStringBuilder("x", "y"))
            .append(MiscHelpers.concatWithCapacity(1, "abc", 7)).append(MiscHelpers.concatWithCapacityThree(0, "p", "e", "n")).toString())
        val fragment = Fragment()
        // The fragment is written using its own toString, between the two strings.
        assertEquals("<$fragment>", MiscHelpers.concatStringFragmentString("<", fragment, ">"))
        MiscHelpers.buildFragmentString("f", fragment)
        // -1 is written as eight f digits, the unsigned hex of its 32 bits.
        assertEquals("0xffffffff", MiscHelpers.appendHexString(-1, StringBuilder("0x")))
        // null counts as four characters, like the text "null": 3 + 2 = 5 and 4 + 2 = 6.
        assertEquals(5 to 6, MiscHelpers.lengthPlusInt("abc", 2) to MiscHelpers.lengthPlusInt(null, 2))
    }

    @Test
    fun appendHelpersAccumulateInTheCallersBuilder() {
        // Every append helper below writes into this one builder, so the expected text is all of
        // their arguments joined in order.
        val sb = MiscHelpers.newStringBuilder(">")
        MiscHelpers.appendIntCharToString(sb, 1, 'a')
        MiscHelpers.appendIntStringToString(sb, 2, "b")
        MiscHelpers.appendLongStringToString(sb, 3L, "c")
        MiscHelpers.appendTwoStringsToString(sb, "d", "e")
        MiscHelpers.appendFourStrings(sb, "f", "g", "h", "")
        // The empty strings add nothing, so only '-' lands between h and i.
        MiscHelpers.appendStringCharString(sb, "", '-', "")
        assertEquals(">1a2b3cdefgh-ijk", MiscHelpers.appendThreeStringsToString(sb, "i", "j", "k"))
        val view = TextView(context).also { MiscHelpers.appendAndSetText(sb, "!", it) }
        // The "!" lands in the caller's builder as well as in the view.
        assertEquals(">1a2b3cdefgh-ijk!" to ">1a2b3cdefgh-ijk!", view.text.toString() to sb.toString())
        assertTrue(MiscHelpers.textEqualsIgnoreCase(view, ">1A2B3CDEFGH-IJK!"))
        // The whole text has to match; a matching prefix is not enough.
        assertFalse(MiscHelpers.textEqualsIgnoreCase(view, ">1a2b"))
    }

    @Test
    fun libraryValuesInText() {
        // The expected text is built from the same constant, so the test does not rely on how it
        // prints.
        assertEquals(">" + fw.values()[0] + "ab", MiscHelpers.appendPayloadStrings(fw.values()[0], StringBuilder(">"), "a", "b"))
        assertEquals("CANCEL:x", MiscHelpers.appendStringKeyValues(StringKey.CANCEL, StringBuilder(), ":", "x"))
        val label = MiscHelpers.appendExceptionLabel(RecyclerView(context), StringBuilder("RV"))
        // Only the start and the null adapter and layout are checked, leaving the rest of the
        // label free.
        assertTrue(label, label.startsWith("RV ") && label.contains("adapter:null, layout:null"))
    }

    @Test
    fun mapsBundlesAndContentValues() {
        val map = mutableMapOf<Any, Any>("k" to "old")
        // The old value is replaced by a new list, and the helper returns that same instance.
        assertSame(MiscHelpers.putNewListInMap(map, "k"), map["k"])
        val linked = linkedMapOf<Any, Any>("a" to 1, "b" to 2)
        MiscHelpers.putNewListInLinkedMap(linked, "a")
        // Replacing the value keeps a in its place in the linked order, and the new list is empty.
        assertEquals(listOf("a", "b") to ArrayList<Any>(), linked.keys.toList() to linked["a"])
        assertEquals(mapOf("k" to "v", "a" to "1", "b" to "2"), MiscHelpers.createSingleEntryMap("k", "v") + MiscHelpers.createTwoEntryMap("a", "1", "b", "2"))
        // With a repeated key, the later value wins.
        assertEquals(mapOf("a" to "2"), MiscHelpers.createTwoEntryMapChecked("a", "1", "a", "2"))
        val existing = hashMapOf("z" to "0")
        MiscHelpers.putTwoEntries(existing, "a", "1", "b", "2")
        assertEquals(mapOf("z" to "0", "a" to "1", "b" to "2"), existing)
        assertEquals("v", MiscHelpers.createStringBundle("k", "v").getString("k"))
        assertEquals("42", MiscHelpers.createContentValues("pin", "42").getAsString("pin"))
        assertEquals(setOf("a", "b"), MiscHelpers.createTwoValueContent("a", "1", "b", "2").keySet())
    }

    @Test
    fun arithmetic() {
        assertEquals(11f, MiscHelpers.scaleAndOffset(15f, 10f, 2f, 1f), 0f)
        assertEquals(21, MiscHelpers.computeOffset(2, 3, 4, 1))
        // The negative int lowers the unsigned value, so 5 with -1 gives 4.
        assertEquals(4u, MiscHelpers.addUnsignedInt(5u, -1))
        // 0x40000000 twice wraps to Int.MIN_VALUE, whose top bit rotates round to bit 0.
        assertEquals(1, MiscHelpers.rotateLeftSum(0x40000000, 0x40000000, 0, 1))
    }

    @Test
    @OptIn(ExperimentalUnsignedTypes::class)
    fun indexedAccess() {
        val list = listOf(1, 2, 3, 4, 5)
        // -2 picks the second element from the end, which is 4. An offset of 0 is past the end and
        // throws.
        assertEquals(4, MiscHelpers.getFromEnd(list, -2))
        assertThrows(IndexOutOfBoundsException::class.java) { MiscHelpers.getFromEnd(list, 0) }
        assertEquals('B', MiscHelpers.invokeOnCharAt("abc", 1) { it.uppercaseChar() })
        // Values at the top of each unsigned range come back unchanged, with no sign change.
        assertEquals(255.toUByte(), MiscHelpers.invokeOnUByteAt(ubyteArrayOf(1u, 255u), 1) { it })
        assertEquals(UInt.MAX_VALUE, MiscHelpers.invokeOnUIntAt(uintArrayOf(UInt.MAX_VALUE), 0) { it })
        assertEquals(ULong.MAX_VALUE, MiscHelpers.invokeOnULongAt(ulongArrayOf(ULong.MAX_VALUE), 0) { it })
        assertEquals(UShort.MAX_VALUE, MiscHelpers.invokeOnUShortAt(ushortArrayOf(7u, UShort.MAX_VALUE), 1) { it })
        // The block calls fail(), so the expected exception also shows the block never runs for a
        // bad index.
        assertThrows(IndexOutOfBoundsException::class.java) { MiscHelpers.invokeOnUIntAt(uintArrayOf(1u), 1) { fail() } }
    }

    @Test
    fun analyticsLogging() {
        val analytics = zzfl()
        MiscHelpers.logWarningMessage(analytics, "slow")
        MiscHelpers.logInfoMessage(analytics, "started")
        MiscHelpers.logErrorMessage(analytics, "failed")
        // ShadowLog keeps the records under zzfl.TAG in call order, so the levels and messages are
        // checked in sequence.
        val logs = ShadowLog.getLogsForTag(zzfl.TAG).map { it.type to it.msg }
        assertEquals(listOf(Log.WARN to "slow", Log.INFO to "started", Log.ERROR to "failed"), logs)
    }

    @Test
    fun beaconDeviceSettings() {
        val rock = BlueRock()
        val builder = MiscHelpers.configureDeviceProperty(DeviceProperty.Builder(), rock, "4.1.0", true)
        // All three builder settings have to come from the arguments.
        assertEquals(Triple(rock, "4.1.0", true), Triple(builder.blueRock, builder.minSupportedAppVersion, builder.availableInBootloader))
        val id = SettingId()
        val setting = MiscHelpers.buildDefaultSetting(DeviceSettingBuilder(), id)
        assertEquals(Triple(id, true, true), Triple(setting.settingId, setting.read, setting.write))
        val descriptors = mutableListOf<Any>()
        MiscHelpers.addAvailableDescriptor(4, 2, PropertyDescriptor.Builder(), descriptors)
        val version = (descriptors.single() as PropertyDescriptor).availableFrom
        // The descriptor is added to the given list, available from version 4.2.
        assertEquals(4 to 2, version.major to version.minor)
    }

    @Test
    fun mapAndJsonValues() {
        val feature = Feature.fromJson("""{"type":"Feature","geometry":null,"properties":{"speed":2.5}}""")
        assertEquals(2.5f, MiscHelpers.getFeatureFloatProperty(feature, "speed")!!, 0f)
        // A missing property throws NullPointerException rather than returning null.
        assertThrows(NullPointerException::class.java) { MiscHelpers.getFeatureFloatProperty(feature, "none") }
        val json = JsonObject().apply { addProperty("x", "1.5") }
        assertEquals(1.5f, MiscHelpers.getJsonFloat(json, "x"), 0f)
        // The string 1.5 is read as a float, and a missing key throws NullPointerException.
        assertThrows(NullPointerException::class.java) { MiscHelpers.getJsonFloat(json, "y") }
        val abbreviations = AbbreviationArray()
        assertEquals(1, MiscHelpers.putAbbreviation("St", "Street", abbreviations, 3))
        assertEquals(2, MiscHelpers.putAbbreviation("Ave", "Avenue", abbreviations, 1))
        // The returned numbers grow 1, 2 as entries are added. valueAt(0) holds Avenue, stored
        // under key 1, so entries are ordered by the int key rather than by when they were added.
        assertEquals("Avenue", abbreviations.valueAt(0).name)
    }

    @Test
    fun httpGetWithHeader() {
        val get = MiscHelpers.createGetWithHeader("http://127.0.0.1/agenda", "Authorization", "token")
        assertEquals("GET /agenda", get.method + " " + get.uri.path)
        // The request keeps the given path and carries the header under its name.
        assertEquals("token", get.getFirstHeader("Authorization").value)
    }

    @Test
    fun binderWrapperFromParcel() {
        // The position is reset to 0 so that reading starts at the written binder.
        fun parcelOf(wrapper: ObjectWrapper<*>?) = Parcel.obtain().apply { writeStrongBinder(wrapper); setDataPosition(0) }
        assertEquals("payload", ObjectWrapper.unwrap<String>(MiscHelpers.readObjectWrapper(parcelOf(ObjectWrapper.wrap("payload") as ObjectWrapper<*>))))
        assertNull(MiscHelpers.readObjectWrapper(parcelOf(null)))
    }

    @Test
    fun channelCancel() {
        val channel = Channel<Int>(1)
        channel.trySend(1)
        MiscHelpers.cancelChannelConsumed(0, channel, IllegalStateException("boom"), 0)
        // Cancelling drops the buffered element, so tryReceive fails with a CancellationException
        // whose cause is the exception passed in.
        val closed = channel.tryReceive().exceptionOrNull() as CancellationException
        assertEquals("boom", closed.cause!!.message)
    }
}
