/*
 * Shares the signed-in account with a companion source by keeping an encrypted copy of the account
 * JSON in a file named sos inside a NorviTix folder on external storage. saveAccountInfo encrypts
 * with the device's ANDROID_ID as the key argument and writes the file; loadAccountInfo and
 * isSosValid read it back and decrypt with the same value. syncUserData decides when to write it,
 * either from the cached account response or by building JSON from a user-info reply.
 * initRegionLanguage seeds default region and language settings from launch extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnapHelper {
	public static String APP_CODE = "OPENRICEAPP";
	public static final String SNAP_SOURCE = "com.norvitix.snap";
	
	/**
	 * True only when the extras carry "source" equal to SNAP_SOURCE; null extras or a missing key
	 * give false.
	 */
	public static boolean isFromSnap(Bundle extras) {
		if(extras != null) {
			String source = extras.getString("source");
			if(!StringUtils.isEmpty(source) && source.equals(SNAP_SOURCE))
				return true;
		}
		return false;
	}
    
    public static void syncUserData(final Context context) {
    	String token = DataManager.getAccountSetting("NorviTixUserToken", DataManager.LoginSource.ORIGINAL);
    	String accountResponse = DataManager.getAccountSetting("AccountResponse", DataManager.LoginSource.ORIGINAL);
    	// Writes the file only for a logged-in user (stored token present) when no sos file exists
    	// and the current contents don't decrypt to non-blank text.
    	if(!StringUtils.isEmpty(token) && !SnapHelper.hasSosFile() && !SnapHelper.isSosValid(context)) {
    		// A cached account response is saved as is; without one, the user info is requested
    		// and the account JSON is rebuilt from the reply.
    		if(!StringUtils.isEmpty(accountResponse)) {
    			SnapHelper.saveAccountInfo(accountResponse, context);
    		} else {
    			DataManager.requestUserInfo(context, false, new ResponseListener() {
    				@Override
    				public void onError(String responseData) {
    					try {
    						// The account JSON is built from the text passed to onError;
    						// onSuccess2 does nothing.
    						UserInfoResponse userInfo = DataManager.parseUserInfoResponse(responseData);
    						final String mToken = DataManager.getAccountSetting("NorviTixUserToken", DataManager.LoginSource.ORIGINAL);
    						final String mName = DataManager.getAccountSetting("NorviTixUserName", DataManager.LoginSource.ORIGINAL);
    						final String mGrade = DataManager.getAccountSetting("NorviTixUserGrade", DataManager.LoginSource.ORIGINAL);
    						final String mEmail = DataManager.getAccountSetting("NorviTixUserEmail", DataManager.LoginSource.ORIGINAL);
    						final String mFBId = DataManager.getAccountSetting("FacebookId", DataManager.LoginSource.ORIGINAL);
    						
    						if(userInfo != null) {
    							// Email, FacebookId, Grade and Name come from stored settings,
    							// while Id, RegisterCountry, RegisterCountrySiteId and SSOUserId
    							// come from the parsed reply; SSOToken is the literal string
    							// "NULL".
    							JSONObject localUserBean = new JSONObject();
    							localUserBean.put("Email", mEmail);
    							localUserBean.put("FacebookId", mFBId);
    							localUserBean.put("Grade", mGrade);
    							localUserBean.put("Id", userInfo.userId);
    							localUserBean.put("Name", mName);
    							localUserBean.put("RegisterCountry", userInfo.registerCountry);
    							localUserBean.put("RegisterCountrySiteId", userInfo.registerCountrySiteId);
    							localUserBean.put("SSOToken", "NULL");
    							localUserBean.put("SSOUserId", userInfo.ssoUserId);

    							// Each level is wrapped in a one-element array, the shape that the
    							// JsonUtils helpers unwrap by taking element 0.
    							JSONArray userArray = new JSONArray();
    							userArray.put(0, localUserBean);

    							JSONObject localAuthBean = new JSONObject();
    							localAuthBean.put("User", userArray);
    							localAuthBean.put("Token", mToken);

    							JSONArray authArray = new JSONArray();
    							authArray.put(0, localAuthBean);

    							JSONObject localDataBody = new JSONObject();
    							localDataBody.put("Auth", authArray);

    							JSONObject localDataBodyRoot = new JSONObject();
    							JSONArray dataArray = new JSONArray();
    							dataArray.put(0, localDataBody);
        						localDataBodyRoot.put("Data", dataArray);
        						
        						// The saved document is Root, then Data[0], then Auth[0] holding
        						// User[0] and Token; for example, the token sits at
        						// Root.Data[0].Auth[0].Token.
        						JSONArray rootDataArray = new JSONArray();
        						rootDataArray.put(0, localDataBody);
        						JSONObject localDataBodyRoots = new JSONObject();
        						localDataBodyRoots.put("Data", rootDataArray);
        						JSONObject requestRoot = new JSONObject();
        						requestRoot.put("Root", localDataBodyRoots);
        						
        						// requestRoot is always a JSONObject here, so the instrumentation
        						// toString branch is the one taken.
        						saveAccountInfo(!(requestRoot instanceof JSONObject) ? requestRoot.toString() : JSONObjectInstrumentation.toString(requestRoot), context);
    						}
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
    				}
    				@Override
    				public void onSuccess2(Object data) {
    				}
    			});
    		}
    	}
    }
    
    public static void initRegionLanguage(Bundle bundle) {
    	String currentRegion = SettingsStore.getSettingString("CurrentRegion");
		String currentLanguage = SettingsStore.getSettingString("CurrentLanguage");
		// Settings are seeded only when both region and language are empty; if just one is set,
		// nothing is written.
		if(StringUtils.isEmpty(currentRegion) && StringUtils.isEmpty(currentLanguage)) {
			String region = "0";
			String language = "1";
			// Defaults are region "0" and language "1", and each is replaced by a non-empty bundle
			// value; a bundle with only language "2" gives region "0", language "2" and the
			// English display names.
			if(bundle != null) {
				region = bundle.getString("region");
				language = bundle.getString("language");
				
				if(StringUtils.isEmpty(region)) {
					region = "0";
				}
				if(StringUtils.isEmpty(language)) {
					language = "1";
				}
			}
			
			SettingsStore.putSettingString("CurrentRegion", region);
			SettingsStore.putSettingString("CurrentLanguage", language);
			// Display names follow the language alone: "2" gives the English name, any other value
			// the Chinese one.
			SettingsStore.putSettingString("CurrentRegionName", language.equals("2") ? "Hong Kong (English)" : "香港 (繁體)");
			SettingsStore.putSettingString("CurrentRegionTitleName", language.equals("2") ? "Hong Kong" : "香港主頁");
		}
    }
    
    public static void saveAccountInfo(String data, Context context) {
    	try {
    		// The ANDROID_ID string is the key argument to CryptoUtil.encrypt, and the read paths
    		// in this class pass the same value to decrypt.
    		String encrypted = CryptoUtil.encrypt(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), data);
    		writeSosFile(encrypted.getBytes());
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static String loadAccountInfo(Context context) {
    	byte[] bs = readSosFile();
    	try {
    		if(bs != null) {
    			// Bytes are turned back into a String with the default charset, the same one
    			// getBytes used in saveAccountInfo; returns null when decryption throws.
    			return CryptoUtil.decrypt(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), new String(bs));
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
    
    public static void clearSosFile() {
    	if(hasSosFile()) {
			// The path is external storage, then NorviTix, then sos; hasSosFile, writeSosFile and
			// readSosFile rebuild the same path, so all four must change together.
			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			String state = externalStorageDirectory.toString();
			File file = new File(state, "NorviTix");
			File file2 = new File(file, "sos");
			file2.delete();
    	}
    }
    
    public static boolean hasSosFile() {
    	File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String state = externalStorageDirectory.toString();
		File file = new File(state, "NorviTix");
		File file2 = new File(file, "sos");
		return file2.exists();
    }
    
    public static boolean isSosValid(Context context) {
    	byte[] bs = readSosFile();
    	try {
    		// Valid means the file decrypts to non-blank text with this device's ANDROID_ID; any
    		// exception during decryption yields false.
    		if(bs != null && !StringUtils.isBlank(CryptoUtil.decrypt(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), new String(bs)))) {
    			return true;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return false;
    }
    
    static void writeSosFile(byte[] data) {
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String state = externalStorageDirectory.toString();
		File file = new File(state, "NorviTix");
		File file2 = new File(file, "sos");
		try {
			// Creates the folder and file when absent; FileOutputStream then truncates earlier
			// contents, so each write replaces the whole file.
			if (!file.exists())
				file.mkdir();
			if (!file2.exists())
				file2.createNewFile();
			OutputStream output = new FileOutputStream(file2);
			output.write(data);
			output.close();
		} catch (Exception e) {
			// Write failures are logged at warning level and not rethrown.
			Log.w("ExternalStorage", "Error writing " + file2, e);
		}
    }
    
    static byte[] readSosFile() {
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String state = externalStorageDirectory.toString();
		StringBuilder builder = new StringBuilder();
		File file = new File(state, "NorviTix");
		File file2 = new File(file, "sos");
		byte[] data = null;
		try {
			// The buffer is sized from the file length, which is 0 for a missing file, so on a
			// missing file the method returns an empty array rather than null once the open fails.
			data = new byte[(int) file2.length()];
		    DataInputStream dis = new DataInputStream(new FileInputStream(file2));
		    dis.readFully(data);
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
    }
}
