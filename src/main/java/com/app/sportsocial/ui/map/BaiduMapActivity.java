/*
 * Fills three editable fields (latitude, longitude, address) either from the caller's extras or
 * from one fix of the LocationClient. The location client starts only when no latitude was passed.
 * Confirming sends back whatever text the fields hold, so the user's edits are returned as well.
 */
package com.app.sportsocial.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.sportsocial.base.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.cloudrui.sportsocial.R;

/**
 * Lets the user confirm a point: the one passed in ("latitude", "longitude", "address"), or else
 * the device's location. Confirming returns result 26 with the three values as strings.
 */
public class BaiduMapActivity extends BaseActivity implements BDLocationListener {
    EditText latitudeEdit;
    EditText longitudeEdit;
    EditText addressEdit;
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        initTitleBar();
        titleBar.setText("选择位置");
        titleComplete.setText(R.string.confirm);
        latitudeEdit = (EditText) findViewById(R.id.etLatitude);
        longitudeEdit = (EditText) findViewById(R.id.etLongitude);
        addressEdit = (EditText) findViewById(R.id.etAddress);
        Bundle extras = getIntent().getExtras();
        // Only the presence of latitude is checked. A missing longitude then shows as 0.0, and a
        // missing address as empty text.
        if (extras != null && extras.containsKey("latitude")) {
            latitudeEdit.setText(String.valueOf(extras.getDouble("latitude")));
            longitudeEdit.setText(String.valueOf(extras.getDouble("longitude")));
            addressEdit.setText(extras.getString("address"));
        } else {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(this);
            locationClient.start();
        }
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The values go back as strings even though they came in as doubles, so the caller
                // has to parse them.
                bundle.putString("latitude", latitudeEdit.getText().toString());
                bundle.putString("longitude", longitudeEdit.getText().toString());
                bundle.putString("address", addressEdit.getText().toString());
                finishWithExtras(bundle, 26);
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        latitudeEdit.setText(String.valueOf(location.getLatitude()));
        longitudeEdit.setText(String.valueOf(location.getLongitude()));
        // When the fix has no address, the field keeps whatever text it already had.
        if (location.getAddrStr() != null) {
            addressEdit.setText(location.getAddrStr());
        }
        // One fix is enough; stopping here keeps later fixes from overwriting the fields and any
        // user edits.
        locationClient.stop();
    }

    @Override
    protected void onDestroy() {
        // locationClient is null when coordinates were passed in.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
