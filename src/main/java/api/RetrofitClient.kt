package api

import com.bravivex.app.video.qu.ui.http.model.RequestServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The drasabex pages' client for ContentApi, on the app's server (RequestServer.address). */
object RetrofitClient {
    fun get(): Retrofit = Retrofit.Builder()
        .baseUrl(RequestServer.address("https://api.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
