/*
 * Shows the photo points for one tag on an AMap map. After views are bound, setupMap centres the
 * camera. Each finished camera move that is far enough from the previous one then asks
 * PointDataRequest for the points in the visible region. Static helpers take the fragment as an
 * argument, so outside code can store the loaded PointDetail, clear the request flags and turn
 * each point into a pooled PhotoMapView. Tapping a marker either opens a photo popup sized to its
 * photo count or zooms into the cluster. The shared PhotoMapPool's view pool is made in onCreate
 * and emptied in onDestroy.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.discovery.views.DiscoverTagView;
import com.quaronia.main.tagdetail.bean.PointDetail;
import com.quaronia.main.tagdetail.bean.PointInfo;
import com.quaronia.main.tagdetail.view.PhotoMapView;
import com.quaronia.main.tagdetail.view.PhotoMapView_;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.DataListener;
import unnamed.DisplayUtils;
import unnamed.ImageLoadCallback;
import unnamed.MapDataListener;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.PhotoCardDefaultListener;
import unnamed.PhotoCardFourListener;
import unnamed.PhotoCardOneListener;
import unnamed.PhotoCardThreeListener;
import unnamed.PhotoCardTwoListener;
import unnamed.PhotoMapPool;
import unnamed.PointDataRequest;
import unnamed.PreferenceUtils;

@EFragment
public class TagPhotoMapFragment extends BaseFragment implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener {
    public static final String TAG = TagPhotoMapFragment.class.getSimpleName();

    @ViewById
    protected DiscoverTagView tagView;
    @ViewById
    protected ImageButton backButton;
    @FragmentArg
    protected String tagType;
    @FragmentArg
    protected long tagId;
    @FragmentArg
    protected String tagName;
    @FragmentArg
    protected String sense;
    private TextureMapView mapView;
    private AMap aMap;
    private LatLng center;
    private PointDetail pointDetail;
    private PointDataRequest pointRequest;
    /**
     * True until onPointsLoaded runs; while it is true, the next camera stop loads from the saved
     * center at level 1 whether or not the camera moved.
     */
    private boolean firstLoad = true;
    /**
     * Set before each load and cleared by onPointsLoaded, so camera stops during a running request
     * start no second one.
     */
    private boolean requesting = false;
    /**
     * Set by a tap on a cluster marker; it makes the next camera stop always reload, using
     * zoomLevel instead of a level taken from the camera zoom, and onPointsLoaded clears it.
     */
    private boolean zoomOverride = false;
    private int zoomLevel = -1;
    /**
     * Camera position at the previous handled stop; hasCameraMoved measures movement against it.
     */
    private CameraPosition lastCameraPosition;
    private PhotoMapPool photoMapPool;
    private DataListener dataListener = new MapDataListener(this);

    /**
     * Stores the loaded points and returns the same object, so a caller can assign and use it in
     * one expression.
     */
    public static PointDetail setPointDetail(TagPhotoMapFragment fragment, PointDetail pointDetail) {
        fragment.pointDetail = pointDetail;
        return pointDetail;
    }

    /**
     * Ends a load: clears requesting so the next camera stop may request again, and drops the
     * first-load and zoom-override modes, which each apply to one request only.
     */
    public static void onPointsLoaded(TagPhotoMapFragment fragment) {
        fragment.requesting = false;
        if (fragment.firstLoad) {
            fragment.firstLoad = false;
        }
        if (fragment.zoomOverride) {
            fragment.zoomOverride = false;
        }
    }

    public static boolean hasPoint(TagPhotoMapFragment fragment, PointInfo info) {
        return fragment.containsPoint(info);
    }

    public static AMap getMap(TagPhotoMapFragment fragment) {
        return fragment.aMap;
    }

    /**
     * Builds one MarkerOptions per point, placed at the point's first photo, and passes it with a
     * PhotoMapView to an ImageLoadCallback; this method adds nothing to the map itself. It does
     * nothing when pointDetail or its list is null or empty, and each point must have at least one
     * photo because photos.get(0) is read.
     */
    public static void addMarkers(TagPhotoMapFragment fragment) {
        if (fragment.pointDetail != null && fragment.pointDetail.points != null
                && fragment.pointDetail.points.size() != 0) {
            for (PointInfo info : fragment.pointDetail.points) {
                MarkerOptions options = new MarkerOptions();
                options.draggable(false);
                options.visible(true);
                options.position(new LatLng(info.photos.get(0).latitude, info.photos.get(0).longitude));
                PhotoMapPool mapPool = fragment.photoMapPool;
                PhotoMapView view;
                // The view pool is null after onDestroy has dropped it, and then a fresh view is
                // built instead.
                if (mapPool.viewPool != null) {
                    view = mapPool.viewPool.acquire();
                } else {
                    view = null;
                }
                // A pooled view that is still attached cannot be reused, so a new one is built
                if (view == null || view.getParent() != null) {
                    // Without a live activity no view can be built, so this point is skipped and
                    // gets no marker.
                    if (fragment.activityRef == null || fragment.activityRef.get() == null) {
                        continue;
                    }
                    view = PhotoMapView_.build(fragment.activityRef.get());
                }
                view.setImageLoadListener(new ImageLoadCallback(fragment, info, options, view));
                view.setData(info);
            }
        }
    }

    public static PhotoMapPool getPhotoMapPool(TagPhotoMapFragment fragment) {
        return fragment.photoMapPool;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request reports to dataListener, which wraps this fragment.
        pointRequest = new PointDataRequest();
        pointRequest.listener = this.dataListener;
        this.photoMapPool = PhotoMapPool.getInstance();
        PhotoMapPool mapPool = this.photoMapPool;
        Context context = this.contextRef.get();
        // The pool instance is shared, so its view pool is only created when none exists, with a
        // factory bound to this fragment's context.
        if (mapPool.viewPool == null) {
            mapPool.viewPool = new ObjectPool<>(new PhotoMapPool.ViewFactory(context), 6, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_map_photo, inflater, container);

        mapView = (TextureMapView) view.findViewById(R.id.tm);
        // The map view must get onCreate with the saved state before use; the fragment's other
        // lifecycle methods below forward onResume, onPause, onSaveInstanceState and onDestroy to
        // it as well.
        mapView.onCreate(savedInstanceState);

        return view;
    }

    /**
     * Runs once views are bound: fills the tag header from the fragment arguments with routing
     * off, and registers this fragment for marker taps and camera events. It then animates to the
     * saved location at minimum zoom. The saved latitude and longitude are used only when both are
     * non-empty; otherwise the defaults below apply.
     */
    @AfterViews
    final protected void setupMap() {
        tagView.setRouterEnabled(false);
        tagView.setData(buildTag());

        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);

        String lat = "39.9";
        String lon = "116.3";

        String saved1 = PreferenceUtils.getString("latitude");
        String saved2 = PreferenceUtils.getString("longitude");

        if (!TextUtils.isEmpty(saved1) && !TextUtils.isEmpty(saved2)) {
            lat = saved1;
            lon = saved2;
        }

        // A saved value that is not a number makes Double.valueOf throw. The exception is only
        // printed, center stays null and the camera is not moved, so the first load later uses the
        // camera's current target.
        try {
            center = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(aMap.getMinZoomLevel()).target(center).build());
            aMap.animateCamera(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void onBackClick() {
        // Clears everything on the map before closing the host activity.
        mapView.getMap().clear();
        activityRef.get().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is null when onCreateView never ran.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The shared view pool is emptied and dropped, so the next fragment's onCreate builds a
        // new one bound to its own context.
        PhotoMapPool mapPool = this.photoMapPool;
        if (mapPool.viewPool != null) {
            mapPool.viewPool.clear();
            mapPool.viewPool = null;
        }
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        // While a request is in flight the stop is ignored entirely; lastCameraPosition is not
        // updated either.
        if (requesting) {
            return;
        }
        CameraPosition current = aMap.getCameraPosition();
        if (firstLoad) {
            requesting = true;
            // The first load centres on the saved location when it parsed, asks for level 1 and
            // passes true as the last argument; later loads pass false.
            LatLng start = center != null ? center : current.target;
            pointRequest.load(tagId, tagName, tagType, sense, start.longitude, start.latitude, 1,
                    aMap.getProjection().getVisibleRegion().farLeft,
                    aMap.getProjection().getVisibleRegion().nearRight, true);
        } else if (hasCameraMoved(current)) {
            requesting = true;
            // The level counts from 1 at the minimum zoom: with minimum 3 and current 7.6 it is
            // (int) 5.6 = 5. After a cluster tap, zoomLevel replaces it.
            pointRequest.load(tagId, tagName, tagType, sense, current.target.longitude,
                    current.target.latitude,
                    zoomOverride ? zoomLevel : (int) (current.zoom - aMap.getMinZoomLevel() + 1),
                    aMap.getProjection().getVisibleRegion().farLeft,
                    aMap.getProjection().getVisibleRegion().nearRight, false);
        }
        // Recorded after every stop that gets past the requesting check, even one that moved too
        // little, so movement is measured from the previous stop and not from the last load.
        lastCameraPosition = current;
    }

    /**
     * A move counts when the zoom changed by at least one level, or when the target's latitude or
     * longitude moved more than the longitude span of 60dp of screen width. Example: on a 1080px
     * screen 60dp is 180px; with a visible span of 0.54°, the threshold is 180/1080*0.54 = 0.09°.
     * Any exception, such as a null lastCameraPosition, counts as a move.
     */
    private boolean hasCameraMoved(CameraPosition current) {
        if (zoomOverride) {
            return true;
        } else {
            try {
                // 60dp of screen width expressed as a longitude span
                double offset = DisplayUtils.dpToPx(60.0f);
                activityRef.get();
                double diffLon = offset / DisplayUtils.getScreenWidth()
                        * Math.abs(aMap.getProjection().getVisibleRegion().farRight.longitude
                        - aMap.getProjection().getVisibleRegion().farLeft.longitude);
                return Math.abs(current.zoom - lastCameraPosition.zoom) >= 1f
                        || Math.abs(current.target.latitude - lastCameraPosition.target.latitude)
                        > diffLon || Math.abs(current.target.longitude
                        - lastCameraPosition.target.longitude) > diffLon;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }

    /**
     * Only markers whose object is a PointInfo react; returning true consumes every tap, so the
     * map's default marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        if (arg0.getObject() instanceof PointInfo) {
            PointInfo info = (PointInfo) arg0.getObject();
            // Fewer than 20 photos: records a preview event for the first photo and opens a popup
            // whose layout and listener match counts 1 to 4. Any other count below 20, that is 0
            // or 5 to 19, reuses the four-photo layout with the default listener.
            if (info.count < 20) {
                Context context = activityRef.get();
                TextureMapView mapView = this.mapView;
                if (info != null && info.photos != null && info.photos.size() != 0) {
                    try {
                        // AppUtils reaches the activity through a static weak reference, set right
                        // before the calls that need it.
                        AppUtils.contextRef = new WeakReference<>(context);
                        AppUtils.record("photo_preview", info.photos.get(0).id);
                        switch (info.count) {
                            case 1:
                                AppUtils.showPopup(mapView, R.layout.tag_photo_map_fragment, new PhotoCardOneListener(info));
                                break;
                            case 2:
                                AppUtils.showPopup(mapView, R.layout.tag_photo_map_fragment_2, new PhotoCardTwoListener(info));
                                break;
                            case 3:
                                AppUtils.showPopup(mapView, R.layout.tag_photo_map_fragment_3, new PhotoCardThreeListener(info));
                                break;
                            case 4:
                                AppUtils.showPopup(mapView, R.layout.tag_photo_map_fragment_4, new PhotoCardFourListener(info));
                                break;
                            default:
                                AppUtils.showPopup(mapView, R.layout.tag_photo_map_fragment_4, new PhotoCardDefaultListener(info, context));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 20 or more photos: zooms into the cluster. zoomLevel is one more than the
                // areaKey length, so a 5-character key asks for level 6. The camera fits the
                // point's bounds with 100px padding, or the current visible region when either
                // bound is missing.
                zoomOverride = true;
                zoomLevel = info.areaKey.length() + 1;
                LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
                if (info.boundsFrom != null && info.boundsTo != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    bounds = builder.include(info.boundsFrom).include(info.boundsTo).build();
                }
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                aMap.animateCamera(update);
            }
        }
        return true;
    }

    /**
     * Builds the header tag from the fragment arguments; if any step throws, the exception is
     * printed and a Tag without a brand is returned.
     */
    private Tag buildTag() {
        Tag model = new Tag();
        try {
            Brand brand = new Brand();
            brand.id = tagId;
            brand.name = tagName;
            brand.type = Brand.Type.getInstance(tagType);
            brand.sense = sense;
            model.brand = brand;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Matches points by the id of their first photo. Returns false for null info, for an empty
     * list, or on any exception, such as a null pointDetail or a point without photos.
     */
    private boolean containsPoint(PointInfo info) {
        try {
            if (info == null || pointDetail.points == null || pointDetail.points.size() <= 0) {
                return false;
            }
            for (PointInfo model : pointDetail.points) {
                if (model.photos.get(0).id == info.photos.get(0).id) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
