/*
 * Lets the user pick a home's location on an AMap map, where the camera centre is the chosen
 * point. Each time the camera stops moving, its target is stored in latitude and longitude and
 * reverse-geocoded into address. initData reads home_id, address and the coordinates from the
 * intent, sets up the map, starts a device fix that recentres the camera and draws a circle, and
 * places a titled marker at the starting point. A layout listener trims address to the part after
 * the district, city or province and keeps the marker at the view centre. On confirm, a present
 * home_id makes the screen post the coordinates and address to the server before returning;
 * otherwise address goes straight back as the activity result.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.event.HomeInfoEditEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMapActivity extends BaseSwipeActivity implements AMap.OnCameraChangeListener {


    @InjectView(R.id.map)
    MapView mMapView;

    private AMap aMap;

    private GeocodeSearch geocodeSearch;

    /**
     * home_id decides in tv_comple whether the choice is uploaded or only returned. address starts
     * as the intent value and is replaced by each successful reverse-geocode result.
     */
    private String home_id, address;
    /**
     * Boxed coordinates of the chosen point: 0.0 when the intent values are missing or unparsable,
     * and overwritten by every finished camera move.
     */
    private Double longitude, latitude;

    /**
     * Created only when address is non-empty; while it is null, the layout listener does nothing.
     */
    private Marker mCenterMarker;
    private MarkerOptions mMarkerOptions;

    private Circle circle;

    private AMapLocationClient mLocationClient;


    /**
     * Makes the layout listener skip its first call, so the marker is re-titled and recentred only
     * on later layout passes.
     */
    private boolean isFirst = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_map;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        address = getIntent().getStringExtra("address");
        // A missing extra makes parseDouble throw NullPointerException and a malformed one throws
        // NumberFormatException. Either failure resets both values to 0.0, even when longitude had
        // already parsed.
        try {
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
        } catch (Exception e) {
            longitude = 0.0;
            latitude = 0.0;
        }


        // The MapView gets onCreate with the saved state before getMap is called; the other
        // lifecycle calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_round_position)); //设置小蓝点的图标
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        // locate once
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);

        // Interval in milliseconds for updates of the location layer.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Opens at zoom 17; the first successful device fix later moves the camera to zoom 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        initLocation();

        ViewTreeObserver vto = mMapView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    isFirst = false;
                } else {
                    // With no marker (the starting address was empty) or no address, there is
                    // nothing to show.
                    if (mCenterMarker == null || TextUtils.isEmpty(address)) {
                        return;
                    }
                    // Keeps only the text after the first 区, else after 市, else after 省.
                    int sheng = address.indexOf("省");
                    int shi = address.indexOf("市");
                    int qu = address.indexOf("区");
                    if (address.equals(mCenterMarker.getTitle())) {
                        // The marker already shows it, so it was trimmed before.
                    } else if (qu != -1) {
                        address = address.substring(qu + 1, address.length());
                    } else if (shi != -1) {
                        address = address.substring(shi + 1, address.length());
                    } else if (sheng != -1) {
                        address = address.substring(sheng + 1, address.length());
                    }


                    // The title is the trimmed address, which may now come from a reverse-geocode
                    // result rather than the intent.
                    mCenterMarker.setTitle(address);
                    // Pins the marker to the view centre, where the camera target lies; for
                    // example, a 1080x1920 view gives pixel (540, 960).
                    mCenterMarker.setPositionByPixels(mMapView.getWidth() >> 1, mMapView.getHeight() >> 1);
                    mCenterMarker.showInfoWindow();
                }
            }
        });


        // Results replace address with the full formatted address; it is trimmed again only on the
        // next layout pass that runs the listener, so a value returned or uploaded before then
        // still holds the province, city and district.
        geocodeSearch = new GeocodeSearch(this); //逆地理编码
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the success code of the search service
                if (rCode == 1000) {
                    // If any part of the result is missing, address keeps its earlier value.
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        address = result.getRegeocodeAddress().getFormatAddress();
                        Logutil.e("debug===移动当前位置============" + address);
                    } else {
                        Logutil.e("debug===移动当前位置======无结果==");
                    }
                } else {
                    Logutil.e("debug===移动当前位置======无结果=  rCode=" + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });

        // The starting point is reverse-geocoded as well, with the same radius and source that
        // getAddressByLatlng uses.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);


        addCurrentMarker();
    }

    /**
     * Replaces any earlier centre marker with one at the stored coordinates, titled with the
     * trimmed address. For example, "A省B市C区D路" becomes "D路" and "A省B路" becomes "B路". An empty
     * address leaves no marker at all.
     */
    private void addCurrentMarker() {

        if (null != mCenterMarker) {
            mCenterMarker.remove();
            mCenterMarker = null;
        }
        mMarkerOptions = new MarkerOptions();
        mMarkerOptions.draggable(false);

        Logutil.e("debug==初次进来=====longitude===" + longitude);
        Logutil.e("debug==初次进来=====latitude===" + latitude);
        mMarkerOptions.position(new LatLng(latitude, longitude));


        if (!TextUtils.isEmpty(address)) {
            int sheng = address.indexOf("省");
            int shi = address.indexOf("市");
            int qu = address.indexOf("区");
            if (qu != -1) {
                address = address.substring(qu + 1, address.length());
            } else if (shi != -1) {
                address = address.substring(shi + 1, address.length());
            } else if (sheng != -1) {
                address = address.substring(sheng + 1, address.length());
            }

            mMarkerOptions.title(address);
            mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.home_location_poit));
            mCenterMarker =  aMap.addMarker(mMarkerOptions);
        }
    }

    /**
     * Requests a device fix with address lookup and without cached results. The first successful
     * fix moves the camera to that point at zoom 18, draws the circle and stops the client.
     * Failures are only logged, and the client is not stopped.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    // These locals shadow the fields, so the fix itself does not change the stored
                    // chosen point.
                    Double latitude = aMapLocation.getLatitude();
                    Double longitude = aMapLocation.getLongitude();
                    // CameraPosition takes the target, zoom 18, tilt 0 and bearing 0.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(new LatLng(latitude, longitude), 18, 0, 0)));
                    addLocationMarker(latitude, longitude);
                    mLocationClient.stopLocation();//停止定位
                } else if (null != aMapLocation) {
                    String errT = "定位失败:" + aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo();
                    Logutil.e("debug======", errT);
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationCacheEnable(false);//取消缓存
        mLocationClient.setLocationOption(mLocationOption);
        //开始定位
        mLocationClient.startLocation();
    }

    /**
     * Keeps at most one circle: the old one is removed before a new one is drawn at the fix, with
     * a 120 m radius, a blue fill at alpha 70 of 255 and a stroke width of 0.
     */
    private void addLocationMarker(Double latitude, Double longitude) {
        if (null != circle) {
            circle.remove();
            circle = null;
        }
        circle = aMap.addCircle(new CircleOptions().
                center(new LatLng(latitude,
                        longitude)).
                radius(120).
        fillColor(Color.argb(70, 44, 163, 213)).strokeColor(Color.argb(255, 44, 163, 213))
                .strokeWidth(0));
    }


    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        finish();
    }


    /**
     * With a home_id, the choice is saved on the server and updateAddress finishes the screen.
     * Without one, only the address string is returned; the coordinates are not part of the
     * result.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        if (!TextUtils.isEmpty(home_id)) {
            updateAddress();
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        }


    }


    /**
     * Stops the location client as well, so no further fixes are requested once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mLocationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    /**
     * Resources are taken from the base context rather than through the activity's own lookup.
     */
    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Opens the picker for a result under request code 13. The coordinates travel as strings and
     * are parsed in initData, and the caller receives only an "address" extra back.
     */
    public static void startActivity(Activity context, String home_id, String address, String latitude, String longitude) {
        context.startActivityForResult(new Intent(context, HomeMapActivity.class).putExtra("home_id", home_id).putExtra("address", address)
                .putExtra("longitude", longitude).putExtra("latitude", latitude), 13);
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The coordinates change at once, while address changes only when the asynchronous search
     * answers; until then, confirming would send the new point with the previous address.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        getAddressByLatlng(cameraPosition.target);
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        Logutil.e("debug==移动获取到的=====longitude===" + longitude);
        Logutil.e("debug==移动获取到的=====latitude===" + latitude);
    }

    /**
     * The answer arrives in the listener that initData registers on geocodeSearch.
     */
    private void getAddressByLatlng(final LatLng latlng) {

        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }


    /**
     * Posts the current coordinates, turned into text by concatenation, together with address and
     * home_id. On code 0 it posts HomeInfoEditEvent and HomeChangeEvent(1) to EventBus subscribers
     * and finishes with the address as the result. A non-zero code only shows msg and keeps the
     * screen open.
     */
    private void updateAddress() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("address", address);
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.EDIT_HOME_INFO_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a failed request the screen stays open, so the user can try again.
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        EventBus.getDefault().post(new HomeInfoEditEvent());
                        EventBus.getDefault().post(new HomeChangeEvent(1));
                        showToast(getResources().getString(R.string.update_succeed));

                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (response_json.optInt("code") != 0) {
                            showToast(response_json.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only printed; the progress bar is already
                    // hidden and the screen stays open.
                    e.printStackTrace();
                }

            }
        });
    }
}
