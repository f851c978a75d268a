/*
 * Declares the form-encoded POST calls to the content service through Retrofit. One call registers
 * the device, and four report a view, a read, a playback or a stay on an item. Each method returns
 * a Retrofit Call that sends nothing until it is executed or enqueued. The oaid, channel, version
 * and pkg fields go with every call, and Retrofit leaves out any field whose value is null.
 */
package api

import com.drasabex.app.news.spgtx.ui.bean.RegisterDataBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The drasabex content service: the user's register, and the reports of what was viewed, read and played. */
interface ContentApi {
    /**
     * The reply body is turned into RegisterDataBean by the Retrofit instance's converter, which
     * is Gson in RetrofitClient.
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("deviceId") deviceId: String?, @Field("oaid") oaid: String?, @Field("channel") channel: String?,
        @Field("version") version: String?, @Field("pkg") pkg: String?
    ): Call<RegisterDataBean?>

    @FormUrlEncoded
    @POST("report/view")
    fun reportView(
        @Field("groupId") groupId: String?, @Field("reqId") reqId: String?, @Field("oaid") oaid: String?,
        @Field("channel") channel: String?, @Field("version") version: String?, @Field("pkg") pkg: String?
    ): Call<Any>

    /**
     * Series and progress travel as strings, so a caller formats any number before passing it in.
     */
    @FormUrlEncoded
    @POST("report/play")
    fun reportPlay(
        @Field("groupId") groupId: String?, @Field("reqId") reqId: String?, @Field("series") series: String?,
        @Field("progress") progress: String?, @Field("oaid") oaid: String?, @Field("channel") channel: String?,
        @Field("version") version: String?, @Field("pkg") pkg: String?
    ): Call<Any>

    @FormUrlEncoded
    @POST("report/read")
    fun reportRead(
        @Field("groupId") groupId: String?, @Field("reqId") reqId: String?, @Field("oaid") oaid: String?,
        @Field("channel") channel: String?, @Field("version") version: String?, @Field("pkg") pkg: String?
    ): Call<Any>

    @FormUrlEncoded
    @POST("report/stay")
    fun reportStay(
        @Field("groupId") groupId: String?, @Field("reqId") reqId: String?, @Field("stay") stay: String?,
        @Field("progress") progress: String?, @Field("oaid") oaid: String?, @Field("channel") channel: String?,
        @Field("version") version: String?, @Field("pkg") pkg: String?
    ): Call<Any>
}
