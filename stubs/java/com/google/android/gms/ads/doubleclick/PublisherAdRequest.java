// Stands in for Google Play services' DoubleClick PublisherAdRequest: an ad request that no ad server answers.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
}
