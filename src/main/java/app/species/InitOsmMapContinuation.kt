package app.species

import android.content.Context
import android.graphics.Point
import android.os.StatFs
import android.util.Log
import android.view.WindowManager
import app.osm.marker.MapDataStoreLoader
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.min

class InitOsmMapContinuation(private val fragment: MapFragment) {
    /**
     * Shows the offline map when offline bounds load. Otherwise it falls back to the online
     * provider. The location UI is updated in both cases.
     */
    suspend fun run() {
        val act = this.fragment.e0()
        val act2 = this.fragment.e0()
        val prefs = u3.a_2.a(act2)
        // Stays empty when the preference is missing or null, or when reading it throws; the
        // failure is only printed.
        var offlineMapDir = ""
        try {
            val stored = prefs.getString("__DIR_OFFLINE_MAPS__", "")
            if (stored != null) {
                offlineMapDir = stored
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The store is loaded on the IO dispatcher so disk access stays off the calling
        // dispatcher.
        val offlineMapStore: jd.a_2? = withContext(Dispatchers.IO, MapDataStoreLoader(act, offlineMapDir))
        val offlineMapBounds = offlineMapStore?.a()
        this.fragment.offlineMapBounds = offlineMapBounds

        // Null bounds, from a missing store or a store without bounds, means there is no usable
        // offline map.
        if (offlineMapBounds != null) {
            this.fragment.osmReady = true
            val fragview = this.fragment.mapContainer
            fragview.addView(this.fragment.osmMapView)

            val app = fragment.e0().application
            // Must be set before the file cache and the layer are built, because both receive
            // ed.c_2.b.
            ed.c_2.b = ed.c_2(app)

            fragment.osmMapView.isClickable = true
            fragment.osmMapView.setZoomLevelMin(12.toByte())
            fragment.osmMapView.setZoomLevelMax(21.toByte())
            fragment.osmMapView.setBuiltInZoomControls(false)
            fragment.osmMapView.mapScaleBar.n = false

            val context = fragment.e0()

            val tileSize: Int = fragment.osmMapView.model.a.p()
            val overdraw = fragment.osmMapView.model.b.m()
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
            val displaySize = Point()
            display.getSize(displaySize)
            val height = displaySize.y
            val width = displaySize.x
            if (width < 0) {
                throw IllegalArgumentException("width must not be negative: $width")
            }
            if (height < 0) {
                throw IllegalArgumentException("height must not be negative: $height")
            }
            // square area covering the display, scaled by the overdraw factor
            val cacheDimension = maxOf((width * overdraw).toInt(), (height * overdraw).toInt())
            if (cacheDimension < 0) {
                throw IllegalArgumentException("width must not be negative: $cacheDimension")
            }
            if (cacheDimension < 0) {
                throw IllegalArgumentException("height must not be negative: $cacheDimension")
            }
            // tiles per side of that area plus one extra tile on each side, at least 4 tiles in total
            val tilesPerSide = (cacheDimension / tileSize + 2).toFloat()
            // Example: a 1080x1920 display with overdraw 1.2 and 256 px tiles gives dimension
            // 2304, and 2304/256+2 = 11 per side, so 121 tiles.
            val inMemoryCacheSize = maxOf(4.0f, 1.0f * tilesPerSide * tilesPerSide).toInt()

            val cacheDir = context.getExternalCacheDir()
            gd.a_2.a.info("TILECACHE INMEMORY SIZE: " + Integer.toString(inMemoryCacheSize))
            // Only the in-memory cache is used when the external cache dir is null, cannot be
            // created, is not writable, or is too small.
            var tileCache: ld.e_2 = ld.d_2(inMemoryCacheSize)
            if (cacheDir != null) {
                val tileCacheDirectoryName = cacheDir.absolutePath + File.separator + "mapcache"
                val tileCacheDirectory = File(tileCacheDirectoryName)
                // ensure cache directory exists
                if (tileCacheDirectory.exists() || tileCacheDirectory.mkdirs()) {
                    // calculate and set cache size for file cache
                    val bytesPerTile = tileSize * 4 * tileSize
                    // Example: 256 px tiles take 262144 bytes each, so 1 GiB free fits 4096 tiles,
                    // capped to 2000.
                    val stats: StatFs = StatFs(tileCacheDirectoryName)
                    val freeSpacesForCache = stats.getAvailableBytes()
                    // number of tiles that fit in the free space, at most 2000
                    val cacheSize = min(
                        2000L,
                        (freeSpacesForCache / bytesPerTile)).toInt()
                    // compare cache sizes and set to zero if not enough space left
                    var fileCacheSize = cacheSize
                    if (inMemoryCacheSize > fileCacheSize) {
                        fileCacheSize = 0
                    }
                    if (tileCacheDirectory.canWrite() && fileCacheSize > 0) {
                        // If building the file cache throws IllegalArgumentException, only a
                        // warning is logged and the memory-only cache stays.
                        try {
                            gd.a_2.a.info("TILECACHE FILE SIZE: " + Integer.toString(fileCacheSize))
                            val fileCache: ld.b_2 = ld.b_2(fileCacheSize, tileCacheDirectory, ed.c_2.b)
                            tileCache = a2.k_2(tileCache, fileCache)
                        } catch (e: IllegalArgumentException) {
                            gd.a_2.a.warning(e.message)
                        }
                    }
                }
            }

            val mapLayer: LongPressLayer = LongPressLayer(
                tileCache,
                offlineMapStore,
                fragment,
                fragment.osmMapView.model.d,
                ed.c_2.b

            )
            // load the built-in render theme in the background
            mapLayer.A = ud.a_2.OSMARENDER
            val renderTheme = mapLayer.A
            val layerModel = mapLayer.a
            val graphicFactory = mapLayer.v
            mapLayer.y = wd.m_2(graphicFactory, layerModel, renderTheme)
            val renderThemeTask = mapLayer.y
            // The theme loads on its own thread, so this coroutine does not wait for it.
            Thread(renderThemeTask).start()

            // The layer is added last, once its cache, store and theme task are in place.
            fragment.osmMapView.getLayerManager().m.a(mapLayer)

        } else {
            Log.i("MapFragment", "mapDataStore empty")
            Snackbar.make(fragment.e0().findViewById(android.R.id.content), "No offline map files found; switching to online map.", Snackbar.LENGTH_SHORT).show()
            // The offline flag and map style are changed before toggleMapProvider runs.
            fragment.offlineMap = false
            fragment.mapTypeStyle = 1
            fragment.toggleMapProvider()
        }



        fragment.updateLocationUi()
    }

    class LongPressLayer(tileCache: ld.e_2, mapDataStore: jd.a_2?, private val fragment: MapFragment, mapViewPosition: qd.e_2?,
                         graphicFactory: ed.c_2?) : pd.l_2(tileCache, mapDataStore, mapViewPosition, graphicFactory) {
        /**
         * Passes the map position to onMapClicked as a LatLng and always returns true, consuming
         * the event.
         */
        override fun h(
            mapPos: cd.c_2?,
            layerPoint: cd.g_2?,
            tapPoint: cd.g_2?
        ): Boolean {
            // A null mapPos throws NullPointerException here; a and d become the latitude and
            // longitude.
            val latLong = LatLng(mapPos!!.a, mapPos.d)
            fragment.onMapClicked(latLong)
            return true
        }
    }
}
