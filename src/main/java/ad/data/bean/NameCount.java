/*
 * Pairs a name with a count, and exposes both through getters over public fields.
 */
package ad.data.bean;

public class NameCount {
    public String name;
    public int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
