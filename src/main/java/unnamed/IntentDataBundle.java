package unnamed;

import android.content.Intent;

import java.io.Serializable;
import java.net.URISyntaxException;

public class IntentDataBundle implements Serializable{

  /**
   * Fixed at 1; change it when the serialized fields change, so older serialized data is rejected.
   */
  private static final long serialVersionUID = 1L;
  private String title;
  private String url;
  private String imageUrl;
  private String description;
  // An Intent is not Serializable: it is kept as its URI form, which carries its extras.
  private String intent;

  /**
   * Stores all five values as given (the intent as its URI form), with no null checks or defaults.
   */
  public IntentDataBundle(String title, String url, String imageUrl, String description, Intent intent) {
    super();
    this.title = title;
    this.url = url;
    this.imageUrl = imageUrl;
    this.description = description;
    setIntent(intent);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Intent getIntent() {
    try {
      return intent == null ? null : Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
    } catch (URISyntaxException e) {
      return null;
    }
  }

  public void setIntent(Intent intent) {
    this.intent = intent == null ? null : intent.toUri(Intent.URI_INTENT_SCHEME);
  }

}
