// Stands in for the YouTube Android Player API's YouTubeStandalonePlayer (named YouTubeHelper here): builds the intent that asks the YouTube app to play a video.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class YouTubeHelper {

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
			boolean autoplay, boolean lightboxMode) {
		return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
				.setPackage("com.google.android.youtube")
				.putExtra("developer_key", developerKey)
				.putExtra("video_id", videoId)
				.putExtra("start_time_millis", timeMillis)
				.putExtra("autoplay", autoplay)
				.putExtra("lightbox_mode", lightboxMode);
	}
}
