// Stands in for the Google ads mediation API's MediationInterstitialAdapter (named InterstitialAdapter here).
package unnamed;

import android.app.Activity;

public interface InterstitialAdapter<E, S extends BaseParams> {

	void destroy();

	Class<E> getAdExtrasClass();

	Class<S> getServerParametersClass();

	void loadInterstitial(InterstitialAdapterListener listener, Activity activity, S serverParameters,
			MediationRequestInfo request, E extras);

	void showInterstitial();
}
