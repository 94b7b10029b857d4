// cancelConsumed is published by kotlinx.coroutines but declared internal there.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.estimote.sdk.connection.internal.DeviceProperty
import com.estimote.sdk.connection.internal.DeviceSettingBuilder
import com.estimote.sdk.connection.internal.SettingId
import com.estimote.sdk.connection.internal.bluerock.BlueRock
import com.estimote.sdk.connection.internal.protocols.PropertyDescriptor
import com.estimote.sdk.connection.settings.DeviceSetting
import com.estimote.sdk.connection.settings.Version
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.measurement.internal.zzfl
import com.google.code.linkedinapi.client.constant.LinkedInApiUrls
import com.google.code.linkedinapi.client.impl.BaseLinkedInApiClient
import com.google.code.linkedinapi.schema.xpp.XppUtils
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.services.android.navigation.v5.utils.abbreviation.AbbreviationArray
import com.paypal.android.sdk.fw
import com.symera.Fragment.FundraisingModule.Fundrising_Home_Fragment
import com.symera.Util.BoldTextView
import com.symera.Util.SQLiteDatabaseHandler
import com.symera.Util.SessionManager

import io.card.payment.i18n.StringKey

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.logging.Logger

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

import org.apache.http.client.methods.HttpGet
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object MiscHelpers {

    /**
     * Kotlin writes the Int in decimal with no separator, so "item" and 3 give "item3", and a
     * negative index keeps its sign, giving "item-3".
     */
    @JvmStatic
    fun concatStringInt(
        prefix: String,
        index: Int
    ): String {
        return prefix + index
    }

    @JvmStatic
    fun queryAdvertisementData(
        manager: SessionManager,
        handler: SQLiteDatabaseHandler,
        key: String
    ): Cursor {
        // The menu id is read from the session on every call, so the cursor covers whichever menu
        // is current when it runs. The caller owns the returned cursor and has to close it.
        val cursor = handler.getAdvertiesMentData(key, manager.getMenuid())
        cursor.count
        return cursor
    }

    @JvmStatic
    fun concatFourStrings(
        a: String,
        b: String,
        c: String,
        d: String
    ): String {
        // The parts are joined in argument order with nothing between them, so "a", "b", "c" and
        // "d" give "abcd".
        return a + b + c + d
    }

    @JvmStatic
    fun concatStringIntString(
        prefix: String,
        index: Int,
        suffix: String
    ): String {
        return prefix + index + suffix
    }

    @JvmStatic
    fun concatStringFragmentString(
        a: String,
        fragment: Fragment,
        b: String
    ): String {
        // The fragment enters the result through its toString text, placed between the two
        // strings.
        return a + fragment + b
    }

    @JvmStatic
    fun concatStringObject(
        prefix: String,
        obj: Any?
    ): String {
        // A null object is appended as the text "null", so "id=" and null give "id=null".
        return prefix + obj
    }

    @JvmStatic
    fun buildStringWithTwoInts(
        prefix: String,
        value1: Int,
        separator: String,
        value2: Int,
        suffix: String
    ): StringBuilder {
        // The builder itself is returned, not a String, so the caller can keep appending. For
        // example "(", 1, ",", 2 and ")" leave "(1,2)" in it.
        val sb = StringBuilder()
        sb.append(prefix).append(value1).append(separator).append(value2).append(suffix)
        return sb
    }

    @JvmStatic
    fun buildStringWithInt(
        prefix: String,
        value: Int,
        suffix: String
    ): StringBuilder {
        // This works like the two-number form with a single Int: "n=", 5 and ";" leave "n=5;" in
        // the returned builder.
        val sb = StringBuilder()
        sb.append(prefix).append(value).append(suffix)
        return sb
    }

    @JvmStatic
    fun logWarningMessage(
        analytics: zzfl,
        message: String
    ) {
        // The message goes through zzat(), then zzk(), then zza. The two neighbouring log helpers
        // differ only in the middle call, which is zzb or zze.
        analytics.zzat().zzk().zza(message)
    }

    @JvmStatic
    fun logInfoMessage(
        analytics: zzfl,
        message: String
    ) {
        analytics.zzat().zzb().zza(message)
    }

    @JvmStatic
    fun concatStringLong(
        prefix: String,
        value: Long
    ): String {
        return prefix + value
    }

    @JvmStatic
    fun logErrorMessage(
        analytics: zzfl,
        message: String
    ) {
        analytics.zzat().zze().zza(message)
    }

    @JvmStatic
    fun textEqualsIgnoreCase(
        textView: TextView,
        expected: String
    ): Boolean {
        // The view's text is read when the call runs and compared without regard to case, so "YES"
        // matches "yes".
        return textView.text.toString().equals(expected, ignoreCase = true)
    }

    @JvmStatic
    fun intentExtraEqualsIgnoreCase(
        fragment: Fundrising_Home_Fragment,
        key: String,
        value: String
    ): Boolean {
        // The fragment's activity and the named extra must both be present. Each is asserted
        // non-null, so a missing one throws NullPointerException before any comparison takes
        // place.
        return fragment.activity!!.intent.getStringExtra(key)!!.equals(value, ignoreCase = true)
    }

    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun logAndSkipXmlSubTree(
        tag: String,
        message: String,
        logger: Logger,
        parser: XmlPullParser
    ) {
        // Tag and message are joined with no separator. The warning is logged before the skip, so
        // it is written even if skipping then throws.
        logger.warning(tag + message)
        XppUtils.skipSubTree(parser)
    }

    @JvmStatic
    fun createCornerDrawable(
        shapeType: Int,
        cornerRadius: Float
    ): GradientDrawable {
        // shapeType goes straight to GradientDrawable.shape, so it must be one of that class's
        // shape constants. Each call returns a new drawable.
        val drawable = GradientDrawable()
        drawable.shape = shapeType
        drawable.cornerRadius = cornerRadius
        return drawable
    }

    @JvmStatic
    fun concatStringFile(
        label: String,
        dir: File
    ): String {
        // The File adds its path text, so "dir: " and a File for "cache" give "dir: cache".
        return label + dir
    }

    @JvmStatic
    fun concatTwoStrings(
        a: String,
        b: String
    ): String {
        return a + b
    }

    @JvmStatic
    fun concatThreeStrings(
        a: String,
        b: String,
        c: String
    ): String {
        return a + b + c
    }

    @JvmStatic
    fun scaleAndOffset(
        value: Float,
        min: Float,
        scale: Float,
        offset: Float
    ): Float {
        // The value is taken relative to min, then scaled and shifted. For example value 5, min 1,
        // scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
        return (value - min) * scale + offset
    }

    // A null string counts as "null", as String.valueOf does.
    @JvmStatic
    fun lengthPlusInt(
        str: String?,
        value: Int
    ): Int {
        // For example "abc" and 2 give 3 + 2 = 5, while null and 2 give 4 + 2 = 6.
        return str.toString().length + value
    }

    /**
     * This helper and the append helpers after it write into the caller's builder and return a
     * snapshot of its whole content, so later appends leave the returned String unchanged. A
     * builder already holding "x", given 7 and ';', returns "x7;".
     */
    @JvmStatic
    fun appendIntCharToString(
        sb: StringBuilder,
        a: Int,
        b: Char
    ): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntStringToString(
        sb: StringBuilder,
        a: Int,
        b: String
    ): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongStringToString(
        sb: StringBuilder,
        a: Long,
        b: String
    ): String {
        // The Long is appended in decimal, so a builder holding "t=", given 120 and "ms", returns
        // "t=120ms".
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStringsToString(
        sb: StringBuilder,
        a: String,
        b: String
    ): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendThreeStringsToString(
        sb: StringBuilder,
        a: String,
        b: String,
        c: String
    ): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    /**
     * Unlike its neighbours this returns nothing, so the result can only be read from the caller's
     * builder.
     */
    @JvmStatic
    fun appendFourStrings(
        sb: StringBuilder,
        a: String,
        b: String,
        c: String,
        d: String
    ) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    @JvmStatic
    fun addUnsignedInt(
        value: UInt,
        unsignedInt: Int
    ): UInt {
        // toUInt keeps the bits of the Int, so a negative argument acts as a large unsigned value.
        // For example 5u plus -1 adds 4294967295 and wraps to 4u.
        return value + unsignedInt.toUInt()
    }

    @JvmStatic
    fun rotateLeftSum(
        reg: Int,
        bufOff: Int,
        off: Int,
        n: Int
    ): Int {
        // The three Ints are added with ordinary Int arithmetic before the call, so a sum that
        // overflows wraps around instead of throwing.
        val sum = reg + bufOff + off
        // rotintlft is reached through reflection as a static member, which is why the target is
        // null. Its boxed result is cast back to Int.
        return callMember(Class.forName("org.apache.http.impl.auth.NTLMEngineImpl"), "rotintlft", listOf(Int::class.java, Int::class.java), null, sum, n) as Int
    }

    @JvmStatic
    fun newStringBuilder(initial: String): StringBuilder {
        return StringBuilder().append(initial)
    }

    @JvmStatic
    fun buildTwoStringBuilder(
        a: String,
        b: String
    ): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun buildFiveStrings(
        a: String,
        b: String,
        c: String,
        d: String,
        e: String
    ): StringBuilder {
        return StringBuilder().append(a).append(b).append(c).append(d).append(e)
    }

    @JvmStatic
    fun putNewListInMap(
        map: MutableMap<Any, Any>,
        key: Any
    ): ArrayList<Any> {
        // The new list is stored before it is returned, so items the caller adds later are seen
        // through the map. Any value already under the key is replaced.
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewListInLinkedMap(
        map: LinkedHashMap<Any, Any>,
        key: Any
    ): ArrayList<Any> {
        // If the key is already present, the new list replaces the old value, but the key keeps
        // its original place in the map's iteration order.
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun putAbbreviation(
        code: String,
        name: String,
        abbreviations: AbbreviationArray,
        index: Int
    ): Int {
        // The size is read after the put, so the count the caller gets includes this entry.
        abbreviations.put(index, AbbreviationArray.Abbreviation(code, name))
        return abbreviations.size()
    }

    @JvmStatic
    fun createSingleEntryMap(
        key: String,
        value: String
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put(key, value)
        return map
    }

    @JvmStatic
    fun createTwoEntryMap(
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ): HashMap<String, String> {
        // If key1 equals key2, value2 overwrites value1 and the map holds a single entry.
        val map = HashMap<String, String>()
        map.put(key1, value1)
        map.put(key2, value2)
        return map
    }

    @JvmStatic
    fun putTwoEntries(
        map: HashMap<String, String>,
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ) {
        // Existing values under either key are overwritten, and if the two keys are equal the
        // second value wins.
        map.put(key1, value1)
        map.put(key2, value2)
    }

    @JvmStatic
    fun createTwoEntryMapChecked(
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ): HashMap<String, String> {
        // This builds exactly the same map as createTwoEntryMap, including the case of equal keys.
        val map = HashMap<String, String>()
        map.put(key1, value1)
        map.put(key2, value2)
        return map
    }

    @JvmStatic
    fun createGetWithHeader(
        url: String,
        headerName: String,
        headerValue: String
    ): HttpGet {
        val httpGet = HttpGet(url)
        // setHeader replaces any header of the same name instead of adding a second one.
        httpGet.setHeader(headerName, headerValue)
        return httpGet
    }

    @JvmStatic
    fun addAvailableDescriptor(
        major: Int,
        minor: Int,
        builder: PropertyDescriptor.Builder,
        list: MutableList<Any>
    ) {
        // The descriptor is built with availableFrom set to Version(major, minor), for example 4
        // and 9. Only the built result goes into the caller's list.
        list.add(builder.availableFrom(Version(major, minor)).build())
    }

    @JvmStatic
    fun createStringBundle(
        key: String,
        value: String
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    // The first and last arguments only mark an inlined finally block.
    @JvmStatic
    fun restoreCanvasCount(
        count: Int,
        canvas: Canvas,
        saveCount: Int,
        mode: Int
    ) {
        // saveCount must be a value returned by an earlier save on this same canvas. Every save
        // made after that one is undone in one step.
        canvas.restoreToCount(saveCount)
    }

    @JvmStatic
    fun inflateView(
        parent: ViewGroup,
        layoutRes: Int,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        // The inflater uses the parent's context, while root and attachToRoot decide layout
        // parameters. When attachToRoot is true, inflate returns root rather than the newly
        // inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot)
    }

    // The first and last arguments only mark an inlined finally block.
    @JvmStatic
    fun cancelChannelConsumed(
        count: Int,
        channel: ReceiveChannel<*>,
        cause: Throwable?,
        mode: Int
    ) {
        channel.cancelConsumed(cause)
    }

    @JvmStatic
    fun configureDeviceProperty(
        builder: DeviceProperty.Builder,
        blueRock: BlueRock,
        minAppVersion: String,
        availableInBootloader: Boolean
    ): DeviceProperty.Builder {
        // The same builder chain is returned, so the caller can keep configuring it before
        // building.
        return builder.blueRock(blueRock).minSupportedAppVersion(minAppVersion).availableInBootloader(availableInBootloader)
    }

    @JvmStatic
    fun concatWithCapacity(
        capacity: Int,
        arg: String,
        tail: Int
    ): String {
        // capacity only sizes the starting buffer, and longer content still fits: 0, "id" and 7
        // give "id7". A negative capacity throws NegativeArraySizeException.
        val sb = StringBuilder(capacity)
        sb.append(arg)
        sb.append(tail)
        return sb.toString()
    }

    @JvmStatic
    fun createContentValues(
        key: String,
        value: String
    ): ContentValues {
        val cv = ContentValues()
        cv.put(key, value)
        return cv
    }

    @JvmStatic
    fun buildDefaultSetting(
        builder: DeviceSettingBuilder,
        settingId: SettingId
    ): DeviceSetting {
        return builder.newBuilder(settingId).defaultRead().defaultWrite().build()
    }

    @JvmStatic
    fun setImageFromResource(
        context: Context,
        resId: Int,
        target: ImageView
    ) {
        // If the resource id does not resolve, getDrawable throws Resources.NotFoundException
        // before the image changes.
        target.setImageDrawable(context.getResources().getDrawable(resId))
    }

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The parcel is recycled right after its binder is read, so the caller must not touch the
        // parcel again once this returns.
        parcel.recycle()
        return wrapper
    }

    @JvmStatic
    fun setDefaultItemAnimator(recyclerView: RecyclerView) {
        // Each call installs a fresh DefaultItemAnimator, replacing whatever animator the view
        // had.
        recyclerView.setItemAnimator(DefaultItemAnimator())
    }

    // The library takes bounded enum collections; callers hand them over untyped.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun buildLinkedInUrl(
        client: BaseLinkedInApiClient,
        urlFormat: String,
        profileFields: String,
        fields: Set<*>,
        params: Map<*, *>
    ): LinkedInApiUrls.LinkedInApiUrlBuilder {
        // Fields are added before parameters, both on a builder created reflectively from
        // urlFormat. The casts check nothing about element types.
        return urlBuilder(client, urlFormat).withFieldEnumSet(profileFields, fields as Set<Nothing>).withParameterEnumMap(params as Map<Nothing, Nothing>)
    }

    @JvmStatic
    fun getFeatureFloatProperty(
        feature: Feature,
        name: String
    ): Float? {
        // getProperty yields a Gson element, and asFloat converts either a number or a numeric
        // string, so "2.5" gives 2.5f.
        return feature.getProperty(name).asFloat
    }

    @JvmStatic
    fun getJsonFloat(
        json: JsonObject,
        name: String
    ): Float {
        // Gson returns null from get for a missing member, so a missing name makes this call
        // throw. A non-numeric string throws NumberFormatException.
        return json.get(name).getAsFloat()
    }

    @JvmStatic
    fun readApiResponseWithParam(
        count: Int,
        urlBuilder: LinkedInApiUrls.LinkedInApiUrlBuilder,
        param: String,
        client: BaseLinkedInApiClient,
        type: Class<*>
    ): Any? {
        // count becomes its decimal string, so 10 gives "10", and is set as param before the URL
        // is built. The API call then yields the response stream.
        val response = callMember(BaseLinkedInApiClient::class.java, "callApiMethod", listOf(String::class.java), client, urlBuilder.withParameter(param, count.toString()).buildUrl())
        // The stream from the previous call is handed to readResponse together with type. A
        // failure in either reflective call surfaces as that call's own exception.
        return callMember(BaseLinkedInApiClient::class.java, "readResponse", listOf(Class::class.java, InputStream::class.java), client, type, response)
    }

    @JvmStatic
    fun setFunTopBackColor(
        sessionManager: SessionManager,
        drawable: GradientDrawable
    ) {
        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for anything it cannot parse, so the stored session value must
        // take such a form.
        drawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()))
    }

    @JvmStatic
    fun setTopBackColor(
        sessionManager: SessionManager,
        drawable: GradientDrawable
    ) {
        // The parsing rule is the same as in the fun variant, but the colour comes from
        // getTopBackColor.
        drawable.setColor(Color.parseColor(sessionManager.getTopBackColor()))
    }

    @JvmStatic
    fun computeOffset(
        a: Int,
        b: Int,
        scale: Int,
        offset: Int
    ): Int {
        // For example, a 2, b 3, scale 4 and offset 1 give (2 + 3) * 4 + 1 = 21.
        return (a + b) * scale + offset
    }

    @JvmStatic
    fun setTopBackgroundColor(
        sessionManager: SessionManager,
        target: View
    ) {
        // The background is filled with the session's getTopTextColor value, which is the same
        // colour the text helpers below apply.
        target.setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()))
    }

    @JvmStatic
    fun getFromEnd(list: List<Any?>, offset: Int): Any? {
        // offset counts back from the end and must lie between -size and -1. In a list of 3, -1
        // gives index 2 and -3 gives index 0, while 0 throws IndexOutOfBoundsException.
        val index = list.size + offset
        return list[index]
    }

    @JvmStatic
    fun invokeOnCharAt(
        sequence: CharSequence,
        index: Int,
        function: (Char) -> Any?
    ): Any? {
        // The sequence checks the index before the function runs, and whatever the function
        // returns is passed back unchanged.
        return function(sequence[index])
    }

    @JvmStatic
    fun invokeOnUByteAt(
        array: UByteArray,
        index: Int,
        function: (UByte) -> Any?
    ): Any? {
        // The function receives the unsigned value, so a byte stored as -1 arrives as 255u.
        return function(array[index])
    }

    @JvmStatic
    fun invokeOnUIntAt(
        array: UIntArray,
        index: Int,
        function: (UInt) -> Any?
    ): Any? {
        // A stored -1 arrives here as 4294967295u.
        return function(array[index])
    }

    @JvmStatic
    fun invokeOnULongAt(
        array: ULongArray,
        index: Int,
        function: (ULong) -> Any?
    ): Any? {
        return function(array[index])
    }

    @JvmStatic
    fun invokeOnUShortAt(
        array: UShortArray,
        index: Int,
        function: (UShort) -> Any?
    ): Any? {
        return function(array[index])
    }

    @JvmStatic
    fun setFunTopButtonTextColor(
        sessionManager: SessionManager,
        button: Button
    ) {
        // This uses getFunTopTextColor, while setTopButtonTextColor below uses getTopTextColor.
        // Both throw IllegalArgumentException on a value that cannot be parsed.
        button.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()))
    }

    @JvmStatic
    fun setTopButtonTextColor(
        sessionManager: SessionManager,
        button: Button
    ) {
        button.setTextColor(Color.parseColor(sessionManager.getTopTextColor()))
    }

    @JvmStatic
    fun createTwoValueContent(
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ): ContentValues {
        val cv = ContentValues()
        // As in createTwoEntryMap, a second key equal to the first overwrites the first value.
        cv.put(key1, value1)
        cv.put(key2, value2)
        return cv
    }

    @JvmStatic
    fun setTopColorFilter(
        sessionManager: SessionManager,
        imageView: ImageView
    ) {
        // setColorFilter with a single colour tints the image with the session's top text colour.
        imageView.setColorFilter(Color.parseColor(sessionManager.getTopTextColor()))
    }

    @JvmStatic
    fun setFunTopTextView(
        sessionManager: SessionManager,
        textView: TextView
    ) {
        textView.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()))
    }

    @JvmStatic
    fun setTopTextView(
        sessionManager: SessionManager,
        textView: TextView
    ) {
        textView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()))
    }

    @JvmStatic
    fun concatWithCapacityThree(
        capacity: Int,
        item: String,
        country: String,
        city: String
    ): String {
        // No separators are added, so "x", "y" and "z" give "xyz".
        val sb = StringBuilder(capacity)
        sb.append(item)
        sb.append(country)
        sb.append(city)
        return sb.toString()
    }

    @JvmStatic
    fun setBoldTopTextColor(
        sessionManager: SessionManager,
        textView: BoldTextView
    ) {
        textView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()))
    }

    @JvmStatic
    fun appendHexString(
        hexCode: Int,
        sb: StringBuilder
    ): String {
        // Integer.toHexString writes lowercase digits with no prefix and treats negatives as
        // unsigned, so 255 appends "ff" and -1 appends "ffffffff".
        sb.append(Integer.toHexString(hexCode))
        return sb.toString()
    }

    @JvmStatic
    fun sendBroadcastAction(
        action: String,
        context: Context
    ) {
        // The Intent carries only the action, so it reaches only receivers whose filter matches
        // that action string, as registerActionReceiver below sets up.
        context.sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun appendExceptionLabel(
        recyclerView: RecyclerView,
        sb: StringBuilder
    ): String {
        // exceptionLabel is not public on RecyclerView, so it is reached through callMember, and
        // its result is appended as text.
        sb.append(callMember(RecyclerView::class.java, "exceptionLabel", listOf(), recyclerView))
        return sb.toString()
    }

    @JvmStatic
    fun buildFragmentString(
        a: String,
        fragment: Fragment
    ) {
        val result = a + fragment
    }

    @JvmStatic
    fun buildLinkedInFieldUrl(
        client: BaseLinkedInApiClient,
        urlFormat: String,
        fieldName: String,
        fieldValue: String
    ): String {
        // The builder comes from the same reflective factory as in buildLinkedInUrl, with one
        // field set before the URL string is built.
        return urlBuilder(client, urlFormat).withField(fieldName, fieldValue).buildUrl()
    }

    @JvmStatic
    fun registerActionReceiver(
        action: String,
        activity: FragmentActivity,
        receiver: BroadcastReceiver
    ) {
        // The receiver stays registered with the activity until the caller unregisters it, and the
        // filter matches only this exact action.
        activity.registerReceiver(receiver, IntentFilter(action))
    }

    @JvmStatic
    fun appendPayloadStrings(
        payload: fw,
        sb: StringBuilder,
        a: String,
        b: String
    ): String {
        // The payload goes in first as its toString text, followed by a and b with no separators.
        sb.append(payload.toString())
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringCharString(
        sb: StringBuilder,
        a: String,
        b: Char,
        c: String
    ) {
        // Nothing is returned, so "key", '=' and "v" simply leave "key=v" in the builder.
        sb.append(a)
        sb.append(b)
        sb.append(c)
    }

    @JvmStatic
    fun appendStringKeyValues(
        stringKey: StringKey,
        sb: StringBuilder,
        a: String,
        b: String
    ): String {
        // This follows the same pattern as appendPayloadStrings but starts with the key's toString
        // text.
        sb.append(stringKey.toString())
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    // Calls a library member that is not public, through reflection; what it throws is rethrown as it is.
    private fun callMember(owner: Class<*>, name: String, types: List<Class<*>>, target: Any?, vararg args: Any?): Any? =
        try {
            // getDeclaredMethod looks only at owner's own members, not inherited ones, and the
            // types must match exactly, so Int::class.java stands for a primitive int parameter. A
            // null target is used for static members.
            owner.getDeclaredMethod(name, *types.toTypedArray()).apply { isAccessible = true }.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    /**
     * Both LinkedIn URL helpers start from the builder this returns, with urlFormat passed
     * unchanged to createLinkedInApiUrlBuilder.
     */
    private fun urlBuilder(client: BaseLinkedInApiClient, urlFormat: String) =
        callMember(BaseLinkedInApiClient::class.java, "createLinkedInApiUrlBuilder", listOf(String::class.java), client, urlFormat) as LinkedInApiUrls.LinkedInApiUrlBuilder

    @JvmStatic
    fun appendAndSetText(
        sb: StringBuilder,
        s: String,
        view: TextView
    ) {
        // The view shows the builder's whole content, not just s, and the builder keeps that
        // content. Repeated calls therefore grow the text: "a" then "b" shows "a", then "ab". Like
        // any view update, this belongs on the view's own thread.
        sb.append(s)
        view.setText(sb.toString())
    }

}
