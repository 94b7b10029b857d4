/*
 * Robolectric tests of the MiscHelpers screen helpers. They cover theme colours from the session
 * on drawables, views and image filters, advertisement rows filtered by the stored menu id, and an
 * intent extra read through a fragment. They also cover inflation, canvas restore, images, item
 * animators and broadcasts. Session values are written straight into the shared preferences file
 * before a SessionManager is built, so every helper reads them.
 */
package app.util

import android.content.*
import android.content.res.Resources
import android.graphics.*
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.symera.Fragment.FundraisingModule.Fundrising_Home_Fragment
import com.symera.Util.BoldTextView
import com.symera.Util.SQLiteDatabaseHandler
import com.symera.Util.SessionManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    /**
     * A getter, so each use fetches the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun session(vararg values: Pair<String, String>): SessionManager {
        val editor = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
        values.forEach { (key, value) -> editor.putString(key, value) }
        // commit writes synchronously, so the values are stored before the SessionManager reads
        // them.
        editor.commit()
        return SessionManager(context)
    }

    @Test
    fun sessionThemeColours() {
        // Both hex strings and a colour name are stored, and "green" is expected to come out as
        // Color.GREEN.
        val session = session(
            SessionManager.KEY_TOP_BACK_COLOR to "#FF0000", SessionManager.KEY_TOP_TEXT_COLOR to "green",
            SessionManager.KEY_FUN_TOP_BACK_COLOR to "#0000FF", SessionManager.KEY_FUN_TOP_TEXT_COLOR to "#80FFFF00"
        )
        val top = GradientDrawable().also { MiscHelpers.setTopBackColor(session, it) }
        val funTop = GradientDrawable().also { MiscHelpers.setFunTopBackColor(session, it) }
        assertEquals(Color.RED to Color.BLUE, top.color!!.defaultColor to funTop.color!!.defaultColor)
        val bar = TextView(context).also { MiscHelpers.setTopBackgroundColor(session, it) }
        assertEquals(Color.GREEN, (bar.background as ColorDrawable).color)
        val button = Button(context).also { MiscHelpers.setTopButtonTextColor(session, it) }
        val funButton = Button(context).also { MiscHelpers.setFunTopButtonTextColor(session, it) }
        // #80FFFF00 carries an alpha of 0x80, so its int form has the top bit set and is negative;
        // hence toInt() on the literal.
        assertEquals(Color.GREEN to 0x80FFFF00.toInt(), button.currentTextColor to funButton.currentTextColor)
        val image = ImageView(context).also { MiscHelpers.setTopColorFilter(session, it) }
        // The top text colour is expected as a SRC_ATOP filter, compared by value.
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), image.colorFilter)
        MiscHelpers.setTopTextView(session, bar)
        val funText = TextView(context).also { MiscHelpers.setFunTopTextView(session, it) }
        assertEquals(Color.GREEN to 0x80FFFF00.toInt(), bar.currentTextColor to funText.currentTextColor)
        val bold = BoldTextView(context).also { MiscHelpers.setBoldTopTextColor(session, it) }
        // Setting the colour has to leave BoldTextView's bold typeface in place.
        assertEquals(Color.GREEN to Typeface.BOLD, bold.currentTextColor to bold.typeface.style)
    }

    @Test
    fun storedValueThatIsNotAColourThrows() {
        val session = session(SessionManager.KEY_TOP_TEXT_COLOR to "#GG0000")
        // G is not a hex digit, so reading the stored value fails with IllegalArgumentException
        // instead of falling back to some colour.
        assertThrows(IllegalArgumentException::class.java) { MiscHelpers.setTopTextView(session, TextView(context)) }
    }

    @Test
    fun advertisementsOfTheCurrentMenu() {
        val handler = SQLiteDatabaseHandler(context)
        // Two rows match banner and menu 7 (a and d); each of the others differs in one of the two
        // columns.
        for ((key, menu, data) in listOf(Triple("banner", "7", "a"), Triple("banner", "8", "b"), Triple("popup", "7", "c"), Triple("banner", "7", "d"))) {
            handler.writableDatabase.insert(SQLiteDatabaseHandler.TABLE_ADVERTISEMENT, null, ContentValues().apply {
                put(SQLiteDatabaseHandler.KEY_AD_KEY, key)
                put(SQLiteDatabaseHandler.KEY_MENU_ID, menu)
                put(SQLiteDatabaseHandler.KEY_AD_DATA, data)
            })
        }
        // Only the ad key is passed in; the menu id 7 comes from the session.
        val cursor = MiscHelpers.queryAdvertisementData(session(SessionManager.KEY_MENU_ID to "7"), handler, "banner")
        // The sequence ends at the first null, which comes when moveToNext reports no more rows.
        val ads = generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(SQLiteDatabaseHandler.KEY_AD_DATA)) else null }.toList()
        cursor.close()
        assertEquals(listOf("a", "d"), ads)
    }

    @Test
    fun fundraisingIntentExtra() {
        val intent = Intent(context, FragmentActivity::class.java).putExtra("type", "Fundraising")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        val fragment = Fundrising_Home_Fragment()
        // commitNow attaches the fragment at once, so it can reach its activity and that
        // activity's intent.
        activity.supportFragmentManager.beginTransaction().add(fragment, "home").commitNow()
        // The match ignores case, so Fundraising equals FUNDRAISING.
        assertTrue(MiscHelpers.intentExtraEqualsIgnoreCase(fragment, "type", "FUNDRAISING"))
        assertFalse(MiscHelpers.intentExtraEqualsIgnoreCase(fragment, "type", "donation"))
    }

    @Test
    fun viewsAndDrawing() {
        val drawable = MiscHelpers.createCornerDrawable(GradientDrawable.RECTANGLE, 8f)
        assertEquals(GradientDrawable.RECTANGLE to 8f, drawable.shape to drawable.cornerRadius)
        val canvas = Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // A fresh canvas starts with a save count of 1. Two saves make 3, so restoring to 2 undoes
        // exactly one save.
        canvas.save()
        canvas.save()
        MiscHelpers.restoreCanvasCount(0, canvas, 2, 0)
        assertEquals(2, canvas.saveCount)
        val parent = FrameLayout(context)
        // With attach false, the inflated TextView is returned and the parent gains no child. With
        // true, the parent itself is returned, as LayoutInflater does.
        assertTrue(MiscHelpers.inflateView(parent, android.R.layout.simple_list_item_1, parent, false) is TextView)
        assertEquals(0, parent.childCount)
        assertSame(parent, MiscHelpers.inflateView(parent, android.R.layout.simple_list_item_1, parent, true))
        assertEquals(1, parent.childCount)
        val image = ImageView(context)
        MiscHelpers.setImageFromResource(context, android.R.drawable.ic_menu_add, image)
        assertNotNull(image.drawable)
        // Resource id 0 names no drawable, so loading it throws.
        assertThrows(Resources.NotFoundException::class.java) { MiscHelpers.setImageFromResource(context, 0, image) }
        // The animator is cleared first, so the check proves the helper set a DefaultItemAnimator.
        val recyclerView = RecyclerView(context).apply { itemAnimator = null }
        MiscHelpers.setDefaultItemAnimator(recyclerView)
        assertTrue(recyclerView.itemAnimator is DefaultItemAnimator)
    }

    @Test
    fun broadcasts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val received = mutableListOf<String?>()
        MiscHelpers.registerActionReceiver("com.symera.REFRESH", activity, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action)
            }
        })
        MiscHelpers.sendBroadcastAction("com.symera.REFRESH", activity)
        MiscHelpers.sendBroadcastAction("com.symera.OTHER", activity)
        // Delivery happens on the main looper, so it is idled first; only the registered action
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.symera.REFRESH"), received)
    }
}
