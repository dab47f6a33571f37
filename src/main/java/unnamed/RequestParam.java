/*
 * Request fields: pubId maps to pubid, madHac to optional mad_hac; label and position carry no
 * @Param.
 */
package unnamed;

public final class RequestParam extends BaseParams {

	@Param(name = "pubid")
	public String pubId;

	@Param(name = "mad_hac", required = false)
	public String madHac = null;

	public String label;
	
	public int position = -1;
}
