/*
 * Reads the offline map folder path from the default shared preferences and loads a Mapsforge map
 * data store for it on the IO dispatcher. If the store gives a bounding box, it builds an offline
 * map: it attaches the map view, sets zoom limits and sizes an in-memory tile cache from the
 * display, adding a file cache under it when there is room. It then adds a renderer layer whose
 * long presses go to the fragment's map-click handler. With no bounding box it switches the
 * fragment to the online provider instead, and both paths end by refreshing the location UI.
 */
package app.species

import android.content.Context
import android.graphics.Point
import android.os.StatFs
import android.util.Log
import android.view.WindowManager
import app.osm.marker.MapDataStoreLoader
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.logging.Logger
import kotlin.math.min
import org.mapsforge.core.graphics.GraphicFactory
import org.mapsforge.core.model.LatLong
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.util.AndroidUtil
import org.mapsforge.map.datastore.MapDataStore
import org.mapsforge.map.layer.cache.FileSystemTileCache
import org.mapsforge.map.layer.cache.InMemoryTileCache
import org.mapsforge.map.layer.cache.TileCache
import org.mapsforge.map.layer.cache.TwoLevelTileCache
import org.mapsforge.map.layer.renderer.TileRendererLayer
import org.mapsforge.map.model.MapViewPosition
import org.mapsforge.map.rendertheme.internal.MapsforgeThemes

/**
 * Implemented as a suspend function of CoroutineScope so it can be handed straight to a coroutine
 * builder; the scope argument is ignored and all work happens in run.
 */
class InitOsmMapContinuation(private val fragment: MapFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Logs the chosen in-memory and file cache sizes, and the warning raised when the file cache
     * cannot be created.
     */
    private val logger = Logger.getLogger(AndroidUtil::class.java.name)

    suspend fun run() {
        val act = this.fragment.requireActivity()
        val act2 = this.fragment.requireActivity()
        val prefs = PreferenceManager.getDefaultSharedPreferences(act2)
        // Stays empty when the preference is missing or reading it fails; for example, getString
        // throws ClassCastException if the key holds a non-String value, and that is only printed
        // here.
        var offlineMapDir = ""
        try {
            val stored = prefs.getString("__DIR_OFFLINE_MAPS__", "")
            if (stored != null) {
                offlineMapDir = stored
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The loader object is the block run by withContext, so it runs on the IO dispatcher, and
        // its result may be null.
        val offlineMapStore: MapDataStore? = withContext(Dispatchers.IO, MapDataStoreLoader(act, offlineMapDir))
        val offlineMapBounds = offlineMapStore?.boundingBox()
        // Stored even when null, so the fragment's bounds always match the latest load attempt.
        this.fragment.offlineMapBounds = offlineMapBounds

        // A non-null bounding box is the only condition for building the offline map; a null store
        // also leads to the else branch.
        if (offlineMapBounds != null) {
            this.fragment.osmReady = true
            val fragview = this.fragment.mapContainer
            fragview.addView(this.fragment.osmMapView)

            val app = fragment.requireActivity().application
            // Must be set before the file cache and the layer are built, because both receive
            // AndroidGraphicFactory.INSTANCE.
            AndroidGraphicFactory.createInstance(app)

            fragment.osmMapView.isClickable = true
            fragment.osmMapView.setZoomLevelMin(12.toByte())
            fragment.osmMapView.setZoomLevelMax(21.toByte())
            fragment.osmMapView.setBuiltInZoomControls(false)
            fragment.osmMapView.mapScaleBar.isVisible = false

            val context = fragment.requireActivity()

            // Worked example: a 1080x2340 display with overdraw 1.2 gives max(1296, 2808) = 2808;
            // with 256-pixel tiles, 2808 / 256 = 10, plus 2 is 12 per side, so 144 tiles are kept
            // in memory.
            val tileSize: Int = fragment.osmMapView.model.displayModel.tileSize
            val overdraw = fragment.osmMapView.model.frameBufferModel.overdrawFactor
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
            val inMemoryCacheSize = maxOf(4.0f, 1.0f * tilesPerSide * tilesPerSide).toInt()

            // May be null when external storage is unavailable; the map then runs with the
            // in-memory cache alone.
            val cacheDir = context.getExternalCacheDir()
            logger.info("TILECACHE INMEMORY SIZE: " + Integer.toString(inMemoryCacheSize))
            var tileCache: TileCache = InMemoryTileCache(inMemoryCacheSize)
            if (cacheDir != null) {
                val tileCacheDirectoryName = cacheDir.absolutePath + File.separator + "mapcache"
                val tileCacheDirectory = File(tileCacheDirectoryName)
                // ensure cache directory exists
                if (tileCacheDirectory.exists() || tileCacheDirectory.mkdirs()) {
                    // calculate and set cache size for file cache
                    val bytesPerTile = tileSize * 4 * tileSize
                    val stats: StatFs = StatFs(tileCacheDirectoryName)
                    // Example: 100 MiB free divided by 262144 bytes gives 400 tiles, which stays
                    // under the 2000-tile cap.
                    val freeSpacesForCache = stats.getAvailableBytes()
                    // number of tiles that fit in the free space, at most 2000
                    val cacheSize = min(
                        2000L,
                        (freeSpacesForCache / bytesPerTile)).toInt()
                    // compare cache sizes and set to zero if not enough space left
                    var fileCacheSize = cacheSize
                    // A file cache smaller than the memory cache is dropped; with 144 tiles in
                    // memory and room for only 100 on disk, the size becomes 0 and no file cache
                    // is built.
                    if (inMemoryCacheSize > fileCacheSize) {
                        fileCacheSize = 0
                    }
                    if (tileCacheDirectory.canWrite() && fileCacheSize > 0) {
                        try {
                            logger.info("TILECACHE FILE SIZE: " + Integer.toString(fileCacheSize))
                            val fileCache: FileSystemTileCache = FileSystemTileCache(fileCacheSize, tileCacheDirectory, AndroidGraphicFactory.INSTANCE)
                            // The memory cache is the first level and the file cache the second.
                            tileCache = TwoLevelTileCache(tileCache, fileCache)
                        } catch (e: IllegalArgumentException) {
                            logger.warning(e.message)
                        }
                    }
                }
            }

            // The store is non-null here, because its bounding box was non-null; the layer shares
            // the map view's own position model.
            val mapLayer: LongPressLayer = LongPressLayer(
                tileCache,
                offlineMapStore,
                fragment,
                fragment.osmMapView.model.mapViewPosition,
                AndroidGraphicFactory.INSTANCE

            )
            // load the built-in render theme in the background
            // The theme loads on its own thread, so this coroutine does not wait for it.
            mapLayer.setXmlRenderTheme(MapsforgeThemes.OSMARENDER)

            // Adding to the layer manager is what makes the layer draw on the map view.
            fragment.osmMapView.layerManager.layers.add(mapLayer)

        } else {
            // Fallback path: after a short notice, the fragment leaves offline mode and toggles
            // its map provider with mapTypeStyle set to 1.
            Log.i("MapFragment", "mapDataStore empty")
            Snackbar.make(fragment.requireActivity().findViewById(android.R.id.content), "No offline map files found; switching to online map.", Snackbar.LENGTH_SHORT).show()
            fragment.offlineMap = false
            fragment.mapTypeStyle = 1
            fragment.toggleMapProvider()
        }



        // Runs after either branch, so the location UI updates whether the map is offline or
        // online.
        fragment.updateLocationUi()
    }

    /**
     * Renders tiles from the given store like its parent and turns long presses into a Google
     * LatLng passed to the fragment's onMapClicked.
     */
    class LongPressLayer(tileCache: TileCache, mapDataStore: MapDataStore?, private val fragment: MapFragment, mapViewPosition: MapViewPosition?,
                         graphicFactory: GraphicFactory?) : TileRendererLayer(tileCache, mapDataStore, mapViewPosition, graphicFactory) {
        override fun onLongPress(
            mapPos: LatLong?,
            layerPoint: org.mapsforge.core.model.Point?,
            tapPoint: org.mapsforge.core.model.Point?
        ): Boolean {
            // A null mapPos throws NullPointerException here.
            val latLong = LatLng(mapPos!!.latitude, mapPos.longitude)
            fragment.onMapClicked(latLong)
            // Returning true reports the long press as handled by this layer.
            return true
        }
    }
}
