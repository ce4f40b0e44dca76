/*
 * Lets the user confirm the device's current position as an address. When fine location is already
 * granted, initData shows the location at once; otherwise it asks for the permission, and
 * showLocation runs from the permission callback. showLocation fills addressBean and the address
 * text. The confirm button returns addressBean only once it is set, so a denied permission or a
 * missing fix leaves the page with a toast instead of a result.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerAddressBean;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.online.ayorupiah.R;

/** Returns RESULT_OK with "Address": the device location's lat, lon and geocoded text if any. */
public class CustomerServiceMapActivity extends BaseActivity {

    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Null until showLocation finds a fix; the confirm button takes null to mean there is no
     * location yet.
     */
    private CustomerAddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_map;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_map);
    }

    @Override
    protected void initData() {
        if (ActivityCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            showLocation();
        } else {
            // 700 is only the request code; the callback below does not check it.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 700);
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_map_confirm).setOnClickListener(v -> {
            if (addressBean == null) {
                ToastUtils.show(R.string.map_no_location);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("Address", addressBean));
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs whatever the user chose: when the permission was denied, getLastKnownLocation
        // throws SecurityException, which the catch below turns into the no-location message.
        showLocation();
    }

    private void showLocation() {
        TextView tvAddress = findViewById(R.id.tv_map_address);
        Location location = null;
        try {
            // The last known fix, GPS first.
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (RuntimeException e) {
            // No permission or no such provider: no location.
        }
        if (location == null) {
            tvAddress.setText(R.string.map_no_location);
            ToastUtils.show(R.string.map_no_location);
            return;
        }
        addressBean = new CustomerAddressBean();
        // String.valueOf keeps the double's text, so a latitude of 1.5 is stored as "1.5".
        addressBean.setLat(String.valueOf(location.getLatitude()));
        addressBean.setLon(String.valueOf(location.getLongitude()));
        // An empty result list makes get(0) throw, which the catch treats like a missing geocoder
        // and leaves the address unset.
        try {
            // Geocoders give the whole address in its first line.
            addressBean.setAddress(new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1)
                    .get(0).getAddressLine(0));
        } catch (Exception e) {
            // No geocoder or no result: lat and lon only.
        }
        // Falls back to "lat,lon", for example "1.5,2.25", when geocoding gave nothing.
        tvAddress.setText(addressBean.getAddress() != null ? addressBean.getAddress()
                : addressBean.getLat() + "," + addressBean.getLon());
    }
}
