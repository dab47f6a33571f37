// Stands in for the Google ads mediation API's MediationBannerAdapter (named BannerAdapter here).
package unnamed;

import android.app.Activity;
import android.view.View;

public interface BannerAdapter<E, S extends BaseParams> {

	void destroy();

	Class<E> getAdExtrasClass();

	Class<S> getServerParametersClass();

	void loadBanner(BannerAdapterListener listener, Activity activity, S serverParameters, RequestedAdSize size,
			MediationRequestInfo request, E extras);

	View getBannerView();
}
