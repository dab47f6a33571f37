/*
 * Reads text from a file path with a fallback to bundled assets, writes text to app-private
 * storage, and opens private SharedPreferences, all through the app-wide context from
 * getAppContext. Both read paths share readStream.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvitix.android.ph.NorvitixApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtil {
	private static String readAssetFile(String fileName) {
		String jsonString = null;
		try {
			InputStream is = NorvitixApp.getAppContext().getAssets().open(fileName);
			jsonString = readStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return jsonString;
	}
		
	public static String readFileText(String fileName) {
		String jsonString = null;
		
		try {
			File file = new File(fileName);
			
			InputStream is = new FileInputStream(file);
			jsonString = readStream(is);
		} catch (Exception e) {
			// Any failure, not only a missing file, retries the same name as an asset path; null
			// comes back only if both reads fail.
			e.printStackTrace();
			
			//file may be in asset then
			jsonString = readAssetFile(fileName);
		}
		
		return jsonString;
	}
	
	public static String readStream(InputStream is) throws Exception {
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
	    StringBuilder total = new StringBuilder();
	    String line;
	    
	    // Every line, including the last, gets a trailing \n, so a\r\nb reads back as a\nb\n.
	    while ((line = r.readLine()) != null) {
	        total.append(line).append("\n");
	    }
	    
	    is.close();
	    
	    return total.toString();
	}
	
	public static void writeFile(String fileName, String fileContent) {
		try {
			// MODE_PRIVATE replaces any existing file of that name with the new content.
			OutputStream os = NorvitixApp.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE);
			os.write(fileContent.getBytes());
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static SharedPreferences getPrefs(String prefKey)
	{
		return NorvitixApp.getAppContext().getSharedPreferences(prefKey, Context.MODE_PRIVATE);
	}
}
