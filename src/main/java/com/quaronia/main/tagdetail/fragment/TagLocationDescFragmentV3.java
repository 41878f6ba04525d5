/*
 * Shows a tagged place on a map, with point-info and introduction panels below it. onAttach reads
 * the tag identifiers and the parcelled LocationInfo from the arguments, onCreateView inflates the
 * layout and starts the MapView, and loadData, which a subclass calls after finding the panel
 * views, hides the panels, requests the tag detail and places the marker. The reply reaches
 * dataListener, which shows each panel only when its list has entries. The MapView follows the
 * fragment's lifecycle through the overrides at the end.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.main.tagdetail.bean.TagLocationDesc;
import com.quaronia.main.tagdetail.view.TagLocationDescView;

import com.quaronia.main.data.providable.TagDataProvider;
import app.api.callback.ApiCallback;
import com.quaronia.main.views.ToastUtils;

public class TagLocationDescFragmentV3 extends BaseFragment {

    /**
     * Filled from the arguments in onAttach; the four strings and two LocationInfo values go into
     * getSugTagDetail.
     */
    private String tagId;
    private String tagName;
    private String tagType;
    private String tagSense;
    private LocationInfo locationInfo;

    protected MapView mapView;
    /**
     * These three are not set in this class; loadData and dataListener change their visibility, so
     * they must be assigned before loadData runs.
     */
    protected TagLocationDescView pointInfoView;
    protected TagLocationDescView introductionView;
    protected View dividerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.tag_location_desc_view, inflater, container, savedInstanceState);
        mapView = (MapView) view.findViewById(R.id.map_view);
        // MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause,
        // onSaveInstanceState and onDestroyView below.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The keys must match those the caller put into the argument Bundle.
        Bundle args = getArguments();
        this.tagName = args.getString("key_tag_info_name");
        this.tagType = args.getString("key_tag_info_type");
        this.tagId = args.getString("key_tag_info_id");
        this.tagSense = args.getString("key_tag_info_sense");
        this.locationInfo = (LocationInfo) args.getParcelable("key_tag_location_info");
    }

    protected void loadData() {
        // Without a location there are no poiid, statId or coordinates, so it shows a toast and
        // stops, leaving the panels and map as the layout left them.
        if (locationInfo == null) {
            ToastUtils.show(getContext(), R.string.operate_failed);
            return;
        }

        // All panels stay hidden until the reply decides which ones have content.
        pointInfoView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        introductionView.setVisibility(View.GONE);

        TagDataProvider recommender = new TagDataProvider();
        // The listener is set before the request so that the result is delivered to dataListener.
        recommender.setListener(dataListener);
        recommender.getSugTagDetail(this.tagId, this.tagName, this.tagType, this.tagSense
                , locationInfo.poiid, locationInfo.statId);

        // The marker and camera come from the local LocationInfo, so the map is placed without
        // waiting for the reply.
        setupMap();
    }

    private ApiCallback dataListener = new ApiCallback() {

        @Override
        public void onLocationLoaded(TagLocationDesc tagLocationDesc) {
            // Example: an empty pointInfo and two introduction entries hide the point panel and
            // the divider and show only the introduction.
            if (tagLocationDesc.pointInfo != null && tagLocationDesc.pointInfo.size() > 0) {
                pointInfoView.setVisibility(View.VISIBLE);
                pointInfoView.setData(tagLocationDesc.pointInfo);
            } else {
                pointInfoView.setVisibility(View.GONE);
            }

            if (tagLocationDesc.introduction != null && tagLocationDesc.introduction.size() > 0) {
                // The divider separates the two panels, so it shows only when both have content.
                if (tagLocationDesc.pointInfo != null && tagLocationDesc.pointInfo.size() > 0)
                    dividerView.setVisibility(View.VISIBLE);
                else {
                    dividerView.setVisibility(View.GONE);
                }

                introductionView.setVisibility(View.VISIBLE);
                introductionView.setData(tagLocationDesc.introduction);
            } else {
                introductionView.setVisibility(View.GONE);
            }
        }
    };

    private void setupMap() {
        AMap amap = mapView.getMap();
        LatLng latLng = new LatLng(locationInfo.latitude, locationInfo.longitude);
        amap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        // Tilt and bearing of 0 give a flat, north-up view at the stored zoom level.
        amap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, locationInfo.zoom,0,0)));

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }


}
