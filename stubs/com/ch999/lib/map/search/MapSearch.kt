package com.ch999.lib.map.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ch999.lib.map.core.data.GeocodeQuery
import com.ch999.lib.map.core.data.GeocodeResult
import com.ch999.lib.map.core.data.InputTipsQuery
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.PoiItem
import com.ch999.lib.map.core.data.PoiResult
import com.ch999.lib.map.core.data.RegeocodeQuery
import com.ch999.lib.map.core.data.RegeocodeResult
import com.ch999.lib.map.core.interfaces.OnGeocodeSearchListener
import com.ch999.lib.map.core.interfaces.OnInputTipsListener
import com.google.gson.Gson
import maphelper.MapDistanceUtils
import java.io.File

/**
 * Stand-in for the map web service (geocode, reverse geocode, input tips): answers from the place
 * list stubs/com/ch999/lib/map/places.json (map coordinates), on the main thread after the call
 * returns, as the service's answers come.
 */
internal object Places {
    class Place(val name: String, val province: String, val city: String, val district: String,
                val adcode: String, val type: String, val address: String, val lat: Double, val lng: Double) {
        val path get() = province + city + district + name
        val latLng get() = LatLng(lat, lng)
    }

    val all: List<Place> by lazy {
        val file = File("stubs/com/ch999/lib/map/places.json")
        if (file.exists()) Gson().fromJson(file.readText(), Array<Place>::class.java).toList() else emptyList()
    }

    fun metres(a: LatLng, b: LatLng) = MapDistanceUtils.calculateDistance(a, b)

    fun later(answer: () -> Unit) {
        Handler(Looper.getMainLooper()).post(answer)
    }
}

class PririlixGeocodeSearch(context: Context) {
    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) {
        this.listener = listener
    }

    /** Reverse geocode: the city of the nearest place within 50 km (code 1 when there is none). */
    fun getFromLocationAsyn(query: RegeocodeQuery) {
        val near = Places.all.minByOrNull { Places.metres(it.latLng, query.latLng) }
            ?.takeIf { Places.metres(it.latLng, query.latLng) < 50_000 }
        Places.later { listener?.onRegeocodeResult(RegeocodeResult(near != null, near?.city, if (near == null) 1 else 0)) }
    }

    /** Geocode: the first place whose full name (province, city, district, name) holds the query's name. */
    fun getFromLocationNameAsyn(query: GeocodeQuery) {
        val found = Places.all.firstOrNull { it.path.contains(query.name) && (query.city.isEmpty() || it.city == query.city) }
        Places.later { listener?.onGeocodeResult(GeocodeResult(found != null, found?.latLng, if (found == null) 1 else 0)) }
    }
}

class PririlixInputTipsQuery(context: Context) {
    /** Places whose name holds the keyword (within the query's city when it limits to it), one page. */
    fun query(query: InputTipsQuery, listener: OnInputTipsListener) {
        val pois = Places.all.filter { it.name.contains(query.keyword) && (!query.cityLimit || it.city == query.city) }
            .drop((query.pageNum - 1).coerceAtLeast(0) * query.pageSize).take(query.pageSize)
            .map { place ->
                PoiItem(place.latLng, place.name).apply {
                    snippet = place.address
                    adCode = place.adcode
                    adName = place.district
                    cityName = place.city
                    provinceName = place.province
                    typeDes = place.type
                }
            }
        Places.later { listener.onInputTips(PoiResult(true, pois, 0)) }
    }
}

/** The POI search (the screen keeps a field of it but searches nearby through its own backend). */
class PririlixPoiSearch(context: Context)
