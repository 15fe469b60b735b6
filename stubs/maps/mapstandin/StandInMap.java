/*
 * Stand-in for Google Play services' map, which needs the Play services app and so never reaches
 * an OnMapReadyCallback under Robolectric: a real GoogleMap over a delegate that keeps the markers
 * the app adds (with their tags), its info window adapter and its info window click listener. It
 * draws nothing; the start command prints the markers and opens their info windows.
 */
package mapstandin;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public class StandInMap {

    /** A marker the app added: its options, its delegate, its tag and whether it was removed. */
    private static class Added {
        MarkerOptions options;
        zzt delegate;
        IObjectWrapper tag = ObjectWrapper.wrap(null);
        boolean removed;
    }

    private final Context context;
    private final List<Added> added = new ArrayList<>();
    private final GoogleMap map;
    private Object infoWindowAdapter;
    private Object infoWindowClickListener;
    private Added openWindow;
    private View openWindowView;

    public StandInMap(Context context) {
        this.context = context;
        // Descriptors and camera updates just carry what they were made from.
        BitmapDescriptorFactory.zza(delegate(zze.class, (method, args) -> ObjectWrapper.wrap(args.length > 0 ? args[0] : method)));
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, (method, args) -> ObjectWrapper.wrap(method)));
        map = new GoogleMap(delegate(IGoogleMapDelegate.class, (method, args) -> {
            if (method.equals("setInfoWindowAdapter")) {
                infoWindowAdapter = args[0];
            } else if (method.equals("setOnInfoWindowClickListener")) {
                infoWindowClickListener = args[0];
            } else if (method.equals("addMarker")) {
                return addMarker((MarkerOptions) args[0]);
            }
            return null;
        }));
    }

    public GoogleMap map() {
        return map;
    }

    private zzt addMarker(MarkerOptions options) {
        Added marker = new Added();
        marker.options = options;
        marker.delegate = delegate(zzt.class, (method, args) -> {
            switch (method) {
                case "getPosition":
                    return marker.options.getPosition();
                case "zze": // setTag
                    marker.tag = (IObjectWrapper) args[0];
                    return null;
                case "zzk": // getTag
                    return marker.tag;
                case "zzj": // equals
                    return args.length == 1 && args[0] == marker.delegate;
                case "remove":
                    marker.removed = true;
                    if (openWindow == marker) {
                        openWindow = null;
                    }
                    return null;
                default:
                    return null;
            }
        });
        added.add(marker);
        return marker.delegate;
    }

    private List<Added> shownMarkers() {
        List<Added> shown = new ArrayList<>();
        for (Added marker : added) {
            if (!marker.removed) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** "tag | title | icon" of each shown marker; the icon is its drawable's name or "default". */
    public List<String> describe(Function<Object, String> tagText) {
        List<String> lines = new ArrayList<>();
        for (Added marker : shownMarkers()) {
            Object tag = ObjectWrapper.unwrap(marker.tag);
            Object icon = marker.options.getIcon() == null ? null : ObjectWrapper.unwrap(marker.options.getIcon().zzb());
            lines.add((tag == null ? "-" : tagText.apply(tag)) + " | "
                    + (marker.options.getTitle() == null ? "-" : marker.options.getTitle()) + " | "
                    + (icon instanceof Integer ? context.getResources().getResourceEntryName((Integer) icon) : "default"));
        }
        return lines;
    }

    /**
     * Opens shown marker n's info window, as a tap on it does: the app's adapter gives the window,
     * else its contents, else the map's own window (title and snippet).
     */
    public void tap(int n) {
        openWindow = shownMarkers().get(n);
        openWindowView = null;
        if (infoWindowAdapter != null) {
            try {
                IObjectWrapper view = ((zzh) infoWindowAdapter).zzh(openWindow.delegate);
                if (view == null || ObjectWrapper.unwrap(view) == null) {
                    view = ((zzh) infoWindowAdapter).zzi(openWindow.delegate);
                }
                openWindowView = view == null ? null : (View) ObjectWrapper.unwrap(view);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the open info window; empty when none is open. */
    public List<String> infoWindowTexts() {
        List<String> texts = new ArrayList<>();
        if (openWindow == null) {
            return texts;
        }
        if (openWindowView == null) {
            for (String text : new String[]{openWindow.options.getTitle(), openWindow.options.getSnippet()}) {
                if (text != null && !text.isEmpty()) {
                    texts.add(text);
                }
            }
        } else {
            addTexts(openWindowView, texts);
        }
        return texts;
    }

    /** Taps the open info window, which the app's info window click listener gets. */
    public void tapInfoWindow() {
        Added marker = openWindow;
        openWindow = null;
        if (marker != null && infoWindowClickListener != null) {
            try {
                ((zzab) infoWindowClickListener).zze(marker.delegate);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void addTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An implementation of a Play services interface whose calls go to the given function. */
    @SuppressWarnings("unchecked")
    private static <T> T delegate(Class<T> type, BiFunction<String, Object[], Object> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            Object[] args = arguments == null ? new Object[0] : arguments;
            String name = method.getName();
            Object result;
            if (method.getDeclaringClass() == Object.class) {
                result = name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            } else {
                result = calls.apply(name, args);
            }
            Class<?> returnType = method.getReturnType();
            return result != null || !returnType.isPrimitive() || returnType == void.class ? result : Array.get(Array.newInstance(returnType, 1), 0);
        });
    }
}
