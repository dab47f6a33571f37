/*
 * Creates each cache directory returned by AppConfig.getCachePaths that does not exist yet and
 * logs whether mkdir succeeded; the prepared flag makes every later call return at once, even
 * after a failed creation.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class ImageDirectoryInitializer implements ContextInitializable {

	private boolean prepared = false;

	@Override
	public void initialize(Context context) {
		if (prepared) {
			return;
		} else {
			prepared = true;
			// prepare image cache directories
			for (int i = 0; i < AppConfig.getCachePaths(context).length; i++) {
				File f = new File(AppConfig.getCachePaths(context)[i]);
				if (!f.exists()) {
					boolean isCreated = f.mkdir();
					LogUtils.logDebug("ImageServiceImpl prepareFileStructure : "
							+ AppConfig.getCachePaths(context)[i]
							+ " "
							+ isCreated);
				}
			}
		}
	}

}
