/*
 * Formats phone numbers by region and drives the call flow from a restaurant page. callPhone logs
 * an analytics event, stores the number in pendingPhone and sets a busy flag. It then either goes
 * straight to adding a contact when the SIM serial is blank, or shows a two-button alert.
 * dialPhone, copyPhoneToClipboard and insertPhoneContact act on pendingPhone with the region's
 * prefix, and each one clears the busy flag. One of them must run after callPhone, or every later
 * callPhone is ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;

public class PhoneCallHelper {
    public static final String NO_NUMBER = null;
    public static final String SZ_AREA_CODE = "0755";
    public static final String MO_AREA_CODE = "853";
    /**
     * Request code used with startActivityForResult when inserting a contact, so the result can be
     * matched in onActivityResult.
     */
    public static final int REQUEST_INSERT_CONTACT = 100;

    /**
     * Format a phone number for display.
     *
     * @param number The phone number to be formatted.
     */
    public static String formatPhoneForDisplay(String number) {
        String formatted = groupDigits(number);

        // Region 1 adds the 853 code and region 2 the 0755 code; any other value, including the
        // default 0, leaves the grouped digits alone. Example: "28123456" in region 1 becomes
        // "(853) 2812 3456 " when grouping applies.
        switch (PreferenceParser.parseIntOrDefault(SettingsStore.getCurrentRegion(), 0)) {
            case 1:
                formatted = java.lang.String.format("(%s) %s", MO_AREA_CODE, formatted);
                break;
            case 2:
                formatted = java.lang.String.format("(%s) %s", SZ_AREA_CODE, formatted);
                break;
            default:
                break;
        }

        return formatted;
    }

    /**
     * Group digits of a given phone number.
     *
     * @param number The phone number to be formatted.
     */
    public static String groupDigits(String number) {
        // Remove any existing spaces and dashes
        String formatted = number.replace(" ", "").replace("-", "");

        // Grouping depends on AppConfig.currentRegion, which is a different value from the
        // SettingsStore region read by formatPhoneForDisplay. Only "tw" skips grouping.
        if (!"tw".equals(AppConfig.currentRegion)) {
            // Group into four digits
            StringBuilder digitGroups = new StringBuilder();
            char[] digits = formatted.toCharArray();
            for (int i = 0; i < formatted.length(); i++) {
                digitGroups.append(digits[i]);

                // A space follows every fourth digit, including the last one. For example,
                // "12345678" becomes "1234 5678 " with a trailing space, while "123456" becomes
                // "1234 56".
                if (3 == i % 4) {
                    digitGroups.append(" ");
                }
            }
            formatted = digitGroups.toString();
        }

        return formatted;
    }

    /**
     * Add a country prefix to a given phone number based on the current region.
     *
     * @param number The phone number to check with.
     */
    public static String addCountryPrefix(String number) {
        // Only region 1 gets a plus sign, so "85312345678" becomes "+85312345678"; other regions
        // return the number unchanged.
        switch (PreferenceParser.parseIntOrDefault(SettingsStore.getCurrentRegion(), 0)) {
            case 1:
                number = "+" + number;
                break;
            default:
                break;
        }

        return number;
    }

    // Used by callPhone(), dialPhone(), and insertPhoneContact() to prevent duplicate triggering and wrongly setting the next phone number
    private static boolean inProgress = false;
    /**
     * The number that waits for the user's choice in the alert. It is read by dialPhone,
     * copyPhoneToClipboard and insertPhoneContact.
     */
    public static String pendingPhone = "";

    public static void callPhone(final Activity activity, String phone,String sr,String page) {
    	
		  // The analytics event is sent on every call, even when the number is blank or an earlier
		  // request is still in progress.
		  final HashMap <String,String> map = new HashMap<String,String>();  
	      map.put("Page", page); 
	      map.put("sr", sr);  
	      GaManager.getInstance().sendEvent(activity,"SR2 related","or.poi.phone",map);
    	
        // A blank number or an unfinished earlier request leaves the flow untouched, so
        // pendingPhone keeps the earlier number.
        if (!StringUtils.isBlank(phone) && !isBusy()) {
            setBusy();
            pendingPhone = phone;

            // Check whether there is a SIM card
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String sSimSerial = telephonyManager.getSimSerialNumber();
            LogUtils.logDebug("sSimSerial " + sSimSerial);
            
            // A blank serial is taken to mean there is no SIM, so the number is offered as a new
            // contact instead of being dialled.
            if (StringUtils.isBlank(sSimSerial)) { // No SIM card installed?
            	
                // Passing true starts the contact insert at once, and that call also clears the
                // busy flag.
                insertPhoneContact(activity, true); 
            } else { // SIM card is installed
                // Alert user
                PopupLauncher.showAlertDialog(activity, AlertPopupActivity.AlertType.TwoBtn, 0x405, phone, 0, null, R.string.alert_call, null, R.string.alert_cancel);
            }
        	
            
        }
    }

    /**
     * Opens the dialler with the number filled in but does not place the call; a negative choice
     * only clears the busy flag.
     */
    public static void dialPhone(final Activity activity, boolean isPositive) {
        if (isPositive) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + addCountryPrefix(pendingPhone)));
            activity.startActivity(i);
        }

        clearBusy();
    }

    @SuppressLint({"ServiceCast", "NewApi"})
    public static void copyPhoneToClipboard(final Activity activity, boolean isPositive) {
        if (isPositive) {
            String phone = addCountryPrefix(pendingPhone);

            // Before Honeycomb only the older text-only ClipboardManager is available; later
            // versions store the number as a ClipData.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(phone);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text label", phone);
                clipboard.setPrimaryClip(clip);
            }

            PopupLauncher.showAlertDialog(activity, AlertPopupActivity.AlertType.OneBtn, 0x3E8, null, R.string.restaurant_info_phone_is_copied_to_the_clipboard, null, R.string.alert_close, null, 0);
        }

        clearBusy();
    }

    public static void insertPhoneContact(final Activity activity, boolean isPositive) {
        if (isPositive) {
            String phone = addCountryPrefix(pendingPhone);

            Intent insertIntent = new Intent(Intent.ACTION_INSERT);
            insertIntent.setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE);
            insertIntent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, phone);

            // The contacts screen's result comes back to this activity with request code 100.
            activity.startActivityForResult(insertIntent, REQUEST_INSERT_CONTACT);
        }

        clearBusy();
    }

    private static synchronized void setBusy() {
        inProgress = true;
    }

    private static synchronized void clearBusy() {
        inProgress = false;
    }

    private static boolean isBusy() {
        return inProgress;
    }
}
