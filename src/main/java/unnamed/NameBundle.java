/*
 * Three strings, primary, secondary and label, each defaulting to empty rather than null.
 */
package unnamed;

public class NameBundle
{
    public String primary = "";
    public String secondary = "";
    public String label = "";
}
