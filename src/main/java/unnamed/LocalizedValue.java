/*
 * Plain holder for code and value language pairs, all "" by default, with no behavior.
 */
package unnamed;

public class LocalizedValue {
	public String codeLang1 = "";
	public String codeLang2 = "";
	public String valueLang1 = "";
	public String valueLang2 = "";
}
