/*
 * Carries five address-style strings, a label and two string lists between Android components as a
 * Parcelable. The no-argument constructor sets the strings to "" and creates empty lists. The
 * Parcel constructor reads values in exactly the order writeToParcel writes them, with label
 * placed right after country rather than in declaration order, so the two methods must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StringBundle implements Parcelable {
    public static final Creator<StringBundle> CREATOR = new Creator<StringBundle>() {
        public StringBundle createFromParcel(Parcel source) {
            return new StringBundle(source);
        }

        public StringBundle[] newArray(int size) {
            return new StringBundle[size];
        }
    };

    public String street;
    public String city;
    public String state;
    public String postalCode;
    public String country;
    public List<String> tagList;
    public List<String> noteList;

    public String label;

    public StringBundle() {
        this.street = "";
        this.city = "";
        this.state = "";
        this.postalCode = "";
        this.country = "";

        this.tagList = new ArrayList<String>();
        this.noteList = new ArrayList<String>();

        this.label = "";
    }

    /**
     * Unlike the no-argument constructor, this one does not default the strings, so any string
     * written as null comes back as null. Each list is created before readStringList because that
     * call fills an existing list.
     */
    public StringBundle(Parcel in) {
        this.street = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.postalCode = in.readString();
        this.country = in.readString();
        this.label = in.readString();
        this.tagList = new ArrayList<String>();
        in.readStringList(this.tagList);
        this.noteList = new ArrayList<String>();
        in.readStringList(this.noteList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (five strings, then label, then tags, then notes) is the layout the
        // Parcel constructor expects.
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country);
        dest.writeString(label);
        dest.writeStringList(this.tagList);
        dest.writeStringList(this.noteList);
    }
}
