/*
 * Robolectric tests of the LinkedIn helpers against a local LinkedInApiServer. They cover URL
 * templates filled from profile fields and search parameters, a response read with a numeric
 * parameter added, and an unknown XML element skipped with a logged warning. The client carries
 * fixed key, secret and token values, and the server is stopped after each test.
 */
package app.util

import com.google.code.linkedinapi.client.LinkedInApiClientException
import com.google.code.linkedinapi.client.enumeration.ProfileField
import com.google.code.linkedinapi.client.enumeration.SearchParameter
import com.google.code.linkedinapi.client.impl.LinkedInApiXppClient
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken
import com.google.code.linkedinapi.schema.Person
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import standin.LinkedInApiServer
import java.io.ByteArrayOutputStream
import java.io.StringReader
import java.util.EnumSet
import java.util.logging.*

@RunWith(RobolectricTestRunner::class)
class LinkedInApiTest {
    private val server = LinkedInApiServer(0)
    private val client = LinkedInApiXppClient("key", "secret").apply { setAccessToken(LinkedInAccessToken("token", "tokenSecret")) }

    @After
    fun stop() = server.stop()

    @Test
    fun urlsFromFieldsAndParameters() {
        // {profileFields} becomes :(first-name) and {queryParameters} becomes ?keywords=event+app,
        // with the space encoded as '+'.
        val url = MiscHelpers.buildLinkedInUrl(
            client, server.baseUrl() + "/v1/people/~/connections{profileFields}{queryParameters}", "profileFields",
            EnumSet.of(ProfileField.FIRST_NAME), mapOf(SearchParameter.KEYWORDS to "event app")
        ).buildUrl()
        assertEquals(server.baseUrl() + "/v1/people/~/connections:(first-name)?keywords=event+app", url)
        assertEquals(
            server.baseUrl() + "/v1/people/~:(headline)",
            MiscHelpers.buildLinkedInFieldUrl(client, server.baseUrl() + "/v1/people/~{profileFields}", "profileFields", ":(headline)")
        )
    }

    @Test
    fun responseReadFromTheApiWithTheCountParameter() {
        val builder = MiscHelpers.buildLinkedInUrl(client, server.baseUrl() + "/v1/people/~{profileFields}{queryParameters}", "profileFields", EnumSet.of(ProfileField.ID), emptyMap<Any, Any>())
        // count=25 is added to the request. The server's answer, parsed into a Person, carries the
        // id ~ and that query text as its headline.
        val person = MiscHelpers.readApiResponseWithParam(25, builder, "count", client, Person::class.java) as Person
        assertEquals("~" to "count=25", person.id to person.headline)
        val missing = MiscHelpers.buildLinkedInUrl(client, server.baseUrl() + "/v1/none{queryParameters}", "profileFields", EnumSet.noneOf(ProfileField::class.java), emptyMap<Any, Any>())
        // A path the server does not serve makes reading fail with LinkedInApiClientException.
        assertThrows(LinkedInApiClientException::class.java) { MiscHelpers.readApiResponseWithParam(1, missing, "count", client, Person::class.java) }
    }

    @Test
    fun xmlSubTreeSkippedAndLogged() {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader("<person><unknown><a>1</a><b/></unknown><id>7</id></person>"))
        parser.nextTag()
        // The two nextTag calls move to <person> and then to <unknown>, where skipping begins.
        parser.nextTag()
        val log = ByteArrayOutputStream()
        val handler = StreamHandler(log, SimpleFormatter())
        MiscHelpers.logAndSkipXmlSubTree("Person: ", "unknown element", Logger.getAnonymousLogger().apply { addHandler(handler) }, parser)
        handler.flush()
        // SimpleFormatter writes the level name followed by the prefix and message, so the warning
        // text can be matched in the captured output.
        assertTrue(log.toString(), log.toString().contains("WARNING: Person: unknown element"))
        parser.nextTag()
        // The nested <a> and <b> were consumed along with <unknown>, so the next tag is <id>.
        assertEquals(XmlPullParser.START_TAG to "id", parser.eventType to parser.name)
    }
}
