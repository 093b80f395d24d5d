/*
 * Stands in for Google Play services' map drawing and fused location, a host program that does not
 * run here. The app keeps the real client libraries (play-services-maps, play-services-location);
 * this hands the map screens, through app.common.PlayServices, a real GoogleMap whose delegate
 * plays the map: it keeps a camera (centre and zoom), works out the area a phone-sized map view
 * shows from it, takes markers and keeps the click listener, which tap calls as a tap on the map
 * would. Its location client answers from the device's GPS (Android's LocationManager): the last
 * and the current location are its last known fix, and location updates are its new fixes. It draws
 * nothing.
 */
package stubs;

import android.content.Context;
import android.graphics.Point;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMapStub {
    /** The map view's size in pixels of the map's 256-pixel tiles (a phone screen). */
    private static final double WIDTH = 411, HEIGHT = 731;

    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    /** The options of every marker added since the map was last cleared, in order. */
    public final List<MarkerOptions> markers = new ArrayList<>();
    /** The options of every line drawn since the map was last cleared. */
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final GoogleMap map;
    /** The map's click listener, as GoogleMap.setOnMapClickListener hands it over. */
    private zzan onClick;

    public GoogleMapStub() {
        // Camera updates and marker icons come from factories that the Play services host fills.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(new Object[] {m.getName(), a})));
        BitmapDescriptorFactory.zza(proxy(zzk.class, (m, a) -> ObjectWrapper.wrap(m.getName())));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::map));
    }

    /** Hands the map to a screen as getMapAsync does: once the screen's onCreate has run. */
    public void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A tap on the map at a place: the map's click listener, if set, gets the place. */
    public void tap(LatLng place) throws RemoteException {
        if (onClick != null) onClick.zzb(place);
    }

    /**
     * A fused location client over the device's GPS: the last and the current location are its last
     * known fix; each callback of requestLocationUpdates gets its new fixes until removed.
     */
    public static FusedLocationProviderClient location(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return proxy(FusedLocationProviderClient.class, (m, a) -> {
            switch (m.getName()) {
                case "getLastLocation":
                case "getCurrentLocation":
                    return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                case "requestLocationUpdates":
                    if (!(a[1] instanceof LocationCallback)) break;
                    LocationRequest request = (LocationRequest) a[0];
                    LocationCallback callback = (LocationCallback) a[1];
                    LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                    listeners.put(callback, listener);
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), listener, (Looper) a[2]);
                    return Tasks.forResult(null);
                case "removeLocationUpdates":
                    if (!(a[0] instanceof LocationCallback)) break;
                    LocationListener removed = listeners.remove(a[0]);
                    if (removed != null) manager.removeUpdates(removed);
                    return Tasks.forResult(null);
            }
            throw new UnsupportedOperationException(m.getName());
        });
    }

    private Object map(Method m, Object[] a) {
        switch (m.getName()) {
            case "getCameraPosition":
                return new CameraPosition(target, zoom, 0, 0);
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                return null;
            case "getProjection":
                return proxy(IProjectionDelegate.class, (pm, pa) -> pm.getName().equals("getVisibleRegion") ? visibleRegion()
                        : pm.getName().equals("toScreenLocation") ? ObjectWrapper.wrap(toScreen((LatLng) pa[0])) : null);
            case "setOnMapClickListener":
                onClick = (zzan) a[0];
                return null;
            case "clear":
                markers.clear();
                polylines.clear();
                return null;
            case "addMarker":
                markers.add((MarkerOptions) a[0]);
                return marker((MarkerOptions) a[0]);
            case "addPolyline":
                polylines.add((PolylineOptions) a[0]);
                // the line's own delegate answers like the map's other parts
            default:
                return m.getReturnType().isInterface() ? proxy(m.getReturnType(), (im, ia) -> none(im)) : none(m);
        }
    }

    /** Applies a camera update (the factory's method name and arguments). */
    private void move(Object[] update) {
        String name = (String) update[0];
        Object[] args = update[1] == null ? new Object[0] : (Object[]) update[1];
        if (name.equals("zoomIn")) zoom++;
        else if (name.equals("zoomOut")) zoom--;
        else if (name.equals("zoomTo")) zoom = (Float) args[0];
        else if (name.startsWith("zoomBy")) zoom += (Float) args[0];
        else if (args[0] instanceof CameraPosition) { target = ((CameraPosition) args[0]).target; zoom = ((CameraPosition) args[0]).zoom; }
        else if (args[0] instanceof LatLngBounds) {
            // centred on the bounds, at the largest zoom that shows them whole
            LatLngBounds bounds = (LatLngBounds) args[0];
            double[] sw = world(bounds.southwest, 0), ne = world(bounds.northeast, 0);
            target = bounds.getCenter();
            zoom = (float) Math.min(21, Math.log(Math.min(WIDTH / Math.max(ne[0] - sw[0], 1e-9), HEIGHT / Math.max(sw[1] - ne[1], 1e-9))) / Math.log(2));
        } else {
            target = (LatLng) args[0];
            if (args.length > 1) zoom = (Float) args[1];
        }
    }

    private double[] world(LatLng p) {
        return world(p, zoom);
    }

    /** World pixel of a place at a zoom (Web Mercator). */
    private static double[] world(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[] {(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng fromWorld(double x, double y) {
        double size = 256 * Math.pow(2, zoom);
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    private Point toScreen(LatLng p) {
        double[] c = world(target), w = world(p);
        return new Point((int) Math.round(w[0] - c[0] + WIDTH / 2), (int) Math.round(w[1] - c[1] + HEIGHT / 2));
    }

    private VisibleRegion visibleRegion() {
        double[] c = world(target);
        LatLng nearLeft = fromWorld(c[0] - WIDTH / 2, c[1] + HEIGHT / 2), farRight = fromWorld(c[0] + WIDTH / 2, c[1] - HEIGHT / 2);
        return new VisibleRegion(nearLeft, new LatLng(nearLeft.latitude, farRight.longitude),
                new LatLng(farRight.latitude, nearLeft.longitude), farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** A marker delegate that keeps its place and is equal only to itself. */
    private Object marker(MarkerOptions options) {
        LatLng[] position = {options.getPosition()};
        Object[] self = new Object[1];
        self[0] = proxy(zzaj.class, (m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == LatLng.class) return position[0];
            if (a != null && a.length == 1 && a[0] instanceof LatLng) { position[0] = (LatLng) a[0]; return null; }
            if (r == boolean.class && a != null && a.length == 1 && m.getParameterTypes()[0] == zzaj.class) return a[0] == self[0];
            if (r == int.class && (a == null || a.length == 0)) return System.identityHashCode(self[0]);
            return none(m);
        });
        return self[0];
    }

    /** What a call with nothing to tell answers: false, zero or null. */
    private static Object none(Method m) {
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) return p == a[0];
                if (m.getName().equals("hashCode")) return System.identityHashCode(p);
                return type.getSimpleName() + " stand-in";
            }
            return answer.call(m, a);
        };
        return (T) Proxy.newProxyInstance(GoogleMapStub.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private interface Answer {
        Object call(Method method, Object[] args) throws Exception;
    }
}
