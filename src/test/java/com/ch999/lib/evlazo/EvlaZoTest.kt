/*
 * Exercises the HTTP layers against StubServer. It covers JiujiHttp coroutine and callback calls,
 * cancellation by tag in both EvlaZo and the older HttpRequest client, streamed downloads, and
 * envelope conversion and validation. signIn starts the stub and stores Authorization and City in
 * AppConfig before each test, and the first test checks that these travel with every request. A
 * BaseGenericResponse envelope is unwrapped to its data unless the envelope type itself is asked
 * for, and a non-zero code surfaces as ApiException.
 */
package com.ch999.lib.evlazo

import ch999.app.UI.Request.PririlixCommonResponseValidator
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.lib.evlazo.config.RequestConfig
import com.ch999.lib.evlazo.method.HttpMethod
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.google.gson.Gson
import com.scorpio.baselib.http.HttpClient
import com.scorpio.baselib.http.HttpRequest
import com.ch999.talsavik.util.ResultCallback as OldResultCallback
import config.AppConfig
import config.HostConfig
import exception.ApiException
import http.JiujiHttp
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reflect.ParameterizedTypeImpl
import server.StubServer
import server.waitFor
import java.io.File
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class EvlaZoTest {
    /**
     * A getter, so HostConfig is read each time the url is used rather than once when the test
     * object is built.
     */
    private val template get() = HostConfig.getApiHost() + "sc/products/isConfigTemplate/v1"

    @Before
    fun signIn() {
        StubServer.start()
        AppConfig.putString("Authorization", "token-1001")
        AppConfig.putString("City", "530")
    }

    @Test
    fun requestCarriesCommonHeadersAndNonZeroCodeBecomesApiException() = runBlocking {
        val upload = HostConfig.getApiHost() + "imservice/api/entrance/upload/v1"
        val entrance = JiujiHttp.post(Map::class.java, upload).addQuery("fromType", "product").addParam("fromId", "61000").await()
        // The values echoed back for userId, city and platform come from the stored token, the
        // stored City and the client, not from this call. userId is 1001.0 because Gson reads
        // numbers into a Map as Double.
        assertEquals(listOf(1001.0, "product", "61000", "530", "Android/"), listOf("userId", "fromType", "fromId", "city", "platform").map { entrance[it] })

        // Without fromId the stub answers with a non-zero code. awaitResult hands back a failed
        // Result instead of throwing, and the message is the server's text.
        val error = JiujiHttp.post(Any::class.java, upload).setBody(mapOf("fromType" to "product")).awaitResult().exceptionOrNull()
        assertTrue(error is ApiException)
        assertEquals("fromId 不能为空", error!!.message)
    }

    @Test
    fun requestCancelledByTagDoesNotDeliver() {
        val heard = mutableListOf<Any?>()
        // Both callbacks append to the same list, so any delivery, success or failure, is counted.
        fun ask(tag: String) = JiujiHttp.get(Boolean::class.java, template).addQuery("ppid", 61000).setTag(tag).enqueue({ heard += it }, { heard += it })
        ask("page-gone")
        // Cancels by tag through a fresh executor from the factory. The final assertion requires
        // that neither page-gone request, including the one queued after the cancel, delivers
        // anything.
        EvlaZo.executorFactory.create(RequestConfig()).cancel("page-gone")
        ask("page-gone")
        HttpRequest().get().url(template).addParam("ppid", "61000").tag(this).build().execute(object : OldResultCallback<Boolean>(null) {
            override fun onSucc(data: Boolean?, msg: String?, extra: String?, id: Int) { heard += "old" }
            override fun onError(call: Call, e: Exception, id: Int) { heard += e }
        })
        // Cancels the old-client call by its tag, the test instance, so neither onSucc nor onError
        // may add to heard.
        HttpClient().cancel(this)
        ask("page-live")
        // waitFor returns on the first delivery. The 300 ms sleep and the main-looper idle let any
        // late callback land before the list is compared.
        waitFor { heard.isNotEmpty() }
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>(true), heard)
    }

    @Test
    fun downloadStreamsToFileWithProgressAndFailedWriteIsAnError() {
        val file = File.createTempFile("pririlix", ".apk")
        val fractions = mutableListOf<Float>()
        val heard = mutableListOf<Any?>()
        // Downloads through EvlaZo into the given file, collecting the result and every progress
        // fraction.
        fun download(to: File) = EvlaZo.request(File::class.java, HostConfig.getApiHost() + "download-app/download", HttpMethod.METHOD_GET)
            .setFile(to)
            .setDownloadCallback(object : DownloadCallback {
                override fun onStart() {}
                override fun onProgress(progress: Float) { fractions += progress }
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
            })
            .execute(object : ResultCallback<File> {
                override fun onSuccess(data: File) { heard += data }
                override fun onError(e: Throwable) { heard += e }
            })
        download(file)
        waitFor { heard.isNotEmpty() }
        assertEquals(listOf<Any?>(file), heard)
        // The stub serves 204800 bytes, and the last progress reported must be exactly 1.
        assertEquals(204800L, file.length())
        assertEquals(1f, fractions.last())

        heard.clear()
        // A path beneath a regular file cannot be opened for writing, so the ResultCallback gets
        // FileNotFoundException instead of the file.
        download(File(file, "app.apk"))
        waitFor { heard.isNotEmpty() }
        assertTrue(heard.single() is java.io.FileNotFoundException)
    }

    @Test
    fun envelopeConverterGivesDataOrTheWholeEnvelope() = runBlocking {
        // getByType takes a reflect Type, so generic envelope types can be requested.
        suspend fun <T> get(type: Type): T = JiujiHttp.getByType<T>(template, type).addQuery("ppid", 61002).await()
        assertEquals(true, get<Boolean>(Boolean::class.javaObjectType))
        // Asking for the raw envelope class returns the code and data unconverted.
        val raw = get<BaseGenericResponse<*>>(BaseGenericResponse::class.java)
        assertEquals(listOf(0, true), listOf(raw.code, raw.getData()))
        // ParameterizedTypeImpl builds BaseGenericResponse<Boolean> at run time, and its data is
        // still converted to true.
        assertEquals(true, get<BaseGenericResponse<Boolean>>(ParameterizedTypeImpl(BaseGenericResponse::class.java, Boolean::class.javaObjectType)).getData())
    }

    @Test
    fun validatorPassesCodeZeroElsePrefersUserMsgThenMsgThenCode() {
        // Returns null when validation passes, or the thrown exception's message otherwise.
        fun message(json: String) = runCatching {
            PririlixCommonResponseValidator().validate(Gson().fromJson(json, BaseGenericResponse::class.java))
        }.exceptionOrNull()?.message
        // With no code field the response passes, the same as with code 0.
        assertNull(message("""{"msg":"m"}"""))
        assertNull(message("""{"code":0,"msg":"m"}"""))
        // For code 5 the message is userMsg if present, then msg, and otherwise "code = 5".
        assertEquals(listOf("u", "m", "code = 5"), listOf("""{"code":5,"msg":"m","userMsg":"u"}""", """{"code":5,"msg":"m"}""", """{"code":5}""").map(::message))
    }
}
