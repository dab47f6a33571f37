/*
 * Shows one restaurant on the map with its name, its address, a copy action and a nearby action,
 * all read from the launching intent's extras. The coordinates decide how the map is set up. If
 * either is zero the map is built without a start position; otherwise it is created at them. Both
 * paths look up the text views and buttons before bindButtons, which needs them. When extras are
 * present, a circle is drawn at the position and the texts and header title are filled in. The
 * share text, share content, title and tag list read from the extras are returned to the base
 * class through the getter overrides.
 */
package com.norvitix.android.ph.activity.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.restaurant.NearbyListNoUpdateActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.LanguageUtils;
import unnamed.PopupLauncher;
import unnamed.ShareContent;
import unnamed.StringUtils;

public class RestaurantDetailOnMapActivity extends RestaurantOnMapBaseActivity {

	private RelativeLayout mapView2;
	private TextView nameText;
	private TextView addressText;
	private ImageView copyButton;
	private ImageView nearbyButton;
	private String name;
	private String fullName;
	private String fullAddress;
	private float latitude2;
	private float longitude2;
	private float zoom;

	private final String TAG2 = "RestaurantDetailOnMapActivity";

	String poiId = null;

	@Override
	protected void reload() {
	}

	@Override
	public View getContentView() {
		return mapView2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.restaurant_detail_map_view, null);		

		mapView2 = (RelativeLayout) findViewById(R.id.restaurant_detail_map_view);
		
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The coordinates arrive as doubles and are narrowed to float to match the float
			// parameters used by the map and the nearby screen.
			latitude2 = (float) extras.getDouble("lat", 0);
			longitude2 = (float) extras.getDouble("long", 0);
			zoom = extras.getFloat("zoom", 0);
			name = extras.getString("name");
			fullName = extras.getString("full_name");
			fullAddress = extras.getString("full_address");			
			poiId = extras.getString("poi_id");		
			restaurantTitle = extras.getString("restaurant_title");
			shareInfo = extras.getString("share_info");
			shareDetail = extras.getParcelable("share_detail");
			popularTagList = extras.getString("restaurant_popular_tag_list");

			Log.d(TAG2, "get it");
		}
		
		// A zero in either coordinate counts as no position, so initMapView is used instead of
		// createMapView.
		if(latitude2 == 0 || longitude2 == 0) {
			initDetailViews();
		} else {
			initMapWithLocation(latitude2, longitude2, zoom);			
		}
		
		if (!StringUtils.isEmpty(shareInfo) && shareDetail != null) {
			showShareButton();
		} else {
			hideShareButton();
		}	
		
		// This runs whenever extras exist, even with zero coordinates, drawing the circle at
		// whatever values were read.
		if (extras != null) {
			centerMap(latitude2, longitude2, zoom);
			showDetails();
		}
	}

	@Override
	protected void centerOnLocation() {
		super.centerOnLocation();
		// The map is cleared after the base call. The base centering does nothing when the user's
		// location is unknown, but the clear still runs.
		mapView.clear();
	}

	@Override
	protected void moveMapTo(double latitude, double longitude) {
		super.moveMapTo(latitude, longitude);
		if(mapView != null) {
			// Each move to a new user fix is followed by clearing the map, once the base class has
			// moved it.
			mapView.clear();
		}
	}	

	private void centerMap(double latitude, double longitude, double zoom) {
		// The zoom value is passed as the circle call's third argument, narrowed to float.
		mapView.drawCircle((float)latitude, (float)longitude, (float)zoom);
	}
	
	private void initDetailViews() {
		nameText = (TextView) findViewById(R.id.sr2_restaurant_name);
		addressText = (TextView) findViewById(R.id.sr2_restaurant_address);
		copyButton = (ImageView) findViewById(R.id.sr2_btn_copy);
		nearbyButton = (ImageView) findViewById(R.id.sr2_btn_view_nearby);
		nearbyButton.setImageResource(LanguageUtils.pickByLanguage(R.drawable.btn_view_nearby_restaurant_tc, R.drawable.btn_view_nearby_restaurant));
		mapContainer = (LinearLayout) findViewById(R.id.sr2_map_view);
		bindButtons();
		initMapView();
	}

	private void initMapWithLocation(double lat, double lng, double zoom) {
		nameText = (TextView) findViewById(R.id.sr2_restaurant_name);
		addressText = (TextView) findViewById(R.id.sr2_restaurant_address);
		copyButton = (ImageView) findViewById(R.id.sr2_btn_copy);
		nearbyButton = (ImageView) findViewById(R.id.sr2_btn_view_nearby);
		nearbyButton.setImageResource(LanguageUtils.pickByLanguage(R.drawable.btn_view_nearby_restaurant_tc, R.drawable.btn_view_nearby_restaurant));
		mapContainer = (LinearLayout) findViewById(R.id.sr2_map_view);
		bindButtons();
		createMapView((float)lat, (float)lng, (float)zoom);
	}
	
	@Override
	protected void bindButtons() {
		// The base call binds the list, location and compass buttons first. copyButton and
		// nearbyButton must already have been found by one of the init methods, or the calls below
		// fail.
		super.bindButtons();

		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is copied only when both name and address are empty. Otherwise they are
				// joined with a CRLF break, so name "A" and address "B" become "A\r\nB".
				if (StringUtils.isEmpty(fullName) && StringUtils.isEmpty(fullAddress)){
					return;
				}
				copyAddress(String.format("%s\r\n%s", fullName, fullAddress));
			}
		});
		nearbyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				openNearbyList();
			}
		});
	}

	private void showDetails() {
		nameText.setText(fullName);
		addressText.setText(fullAddress);
		setHeaderTitle(name);
	}	
	
	@SuppressLint({ "NewApi", "ServiceCast" })
	private void copyAddress(String fullName) {
		// API level 11 added android.content.ClipboardManager and ClipData. Older devices use the
		// text-only android.text.ClipboardManager.
		if(Build.VERSION.SDK_INT < 11) {  // Older than 3.0
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);  
	        clipboard.setText(fullName);  
        }  
        else {  
        	android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);  
        	android.content.ClipData clip = android.content.ClipData.newPlainText("text label",fullName);  
            clipboard.setPrimaryClip(clip);                    	
        }  
		// The confirmation popup appears on both paths, after the text is on the clipboard.
		PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.share_address_is_copied_to_the_clipboard, null, R.string.alert_close, null, 0);
	}

	private void openNearbyList() {
		// The nearby list opens only when at least one coordinate is non-zero, and it receives the
		// same float values this screen got.
		if (0 != latitude2 || 0 != longitude2) {
			Intent i = new Intent(this, NearbyListNoUpdateActivity.class);
			Bundle b = new Bundle();
			b.putFloat("lat", latitude2);
			b.putFloat("long", longitude2);
			Log.d(TAG2, String.format("Entering NearbyListNoUpdateActivity: lat=%f long=%f",latitude2,longitude2));
			i.putExtras(b);
			startActivity(i);
		}
	}
	
	@Override
	public String getShareText() {
		return shareInfo;
	}

	@Override
	public ShareContent getShareContent() {
		return shareDetail;
	}

	@Override
	public String getPoiId() {
		return poiId;
	}	
	
	/**
	 * This field and the extras-backed fields below are set in onCreate. They stay null before
	 * that, and also when the matching extra is absent.
	 */
	String restaurantTitle = null;
	@Override
	public String getPoiTitle() {
		return restaurantTitle;
	}

	String shareInfo = null;
	ShareContent shareDetail = null;
	String popularTagList = null;

	@Override
	public String getPopularTagList() {
		return popularTagList;
	}
}
