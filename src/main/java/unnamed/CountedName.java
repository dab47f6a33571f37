/*
 * Adds a name and an int count to an ItemRecord built by ItemRecord's no-argument constructor; the
 * constructor overwrites the -1 and null defaults.
 */
package unnamed;

public class CountedName extends ItemRecord {
    private int count = -1;

    private String name = null;

    public CountedName(String name, int count) {
        super();

        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
