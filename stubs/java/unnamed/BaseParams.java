// Stands in for the Google ads mediation API's MediationServerParameters (named BaseParams here).
package unnamed;

public abstract class BaseParams {
}
