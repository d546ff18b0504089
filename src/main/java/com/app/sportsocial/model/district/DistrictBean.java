/*
 * Describes a district both as an ORMLite table row and as an in-memory node with a parent link
 * and a child list. Only fields marked DatabaseField are stored, with id as the primary key;
 * centerLocation, parent and subDistrictList live only in memory. Parcelling carries the stored
 * fields plus centerLocation and parent, written and read in the same order. getPrettyFullName
 * falls back to name when no full name is set.
 */
package com.app.sportsocial.model.district;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportsocial.model.Location;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * Administrative district. Synced districts are stored in a table: a top-level district has
 * subCode "0", a child the code of its parent. Type 1 marks a district made by the client that
 * carries its own subDistrictList.
 */
@DatabaseTable
public class DistrictBean implements Parcelable {

    /**
     * id = true makes this the table's primary key; as a boxed Integer it can be null until
     * assigned.
     */
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String code;
    @DatabaseField
    private String name;
    @DatabaseField
    private String subCode;
    /**
     * Stored as a primitive int, so an unset type is 0, not null.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private String latitude;
    @DatabaseField
    private String longitude;
    @DatabaseField
    private String prettyFullName;
    /**
     * Fields without DatabaseField are not persisted by ORMLite, so a district loaded from the
     * table has them null until code sets them.
     */
    private Location centerLocation;//中心位置
    /**
     * Because writeToParcel writes the parent, parcelling a child also copies its whole chain of
     * ancestors, each through its own writeToParcel.
     */
    private DistrictBean parent;
    private ArrayList<DistrictBean> subDistrictList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPrettyFullName(String prettyFullName) {
        this.prettyFullName = prettyFullName;
    }

    public Location getCenterLocation() {
        return centerLocation;
    }

    public void setCenterLocation(Location centerLocation) {
        this.centerLocation = centerLocation;
    }

    public DistrictBean getParent() {
        return parent;
    }

    public void setParent(DistrictBean parent) {
        this.parent = parent;
    }

    public ArrayList<DistrictBean> getSubDistrictList() {
        return subDistrictList;
    }

    public void setSubDistrictList(ArrayList<DistrictBean> subDistrictList) {
        this.subDistrictList = subDistrictList;
    }

    /**
     * The full name, or the name when the server sent none.
     */
    public String getPrettyFullName() {
        // A non-null prettyFullName wins. When it is null, name is returned, and if both are null
        // the result is null.
        return prettyFullName != null ? prettyFullName : name;
    }

    public DistrictBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * subDistrictList is not parcelled: a parent can hold itself in that list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id is a boxed Integer that may be null; readValue in the
        // constructor restores either null or the number.
        dest.writeValue(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.subCode);
        dest.writeInt(this.type);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.prettyFullName);
        dest.writeParcelable(this.centerLocation, 0);
        // Writing the parent recurses up the chain until it reaches a district whose parent is
        // null, which is written as a null marker.
        dest.writeParcelable(this.parent, 0);
    }

    protected DistrictBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.name = in.readString();
        this.subCode = in.readString();
        this.type = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.prettyFullName = in.readString();
        this.centerLocation = in.readParcelable(Location.class.getClassLoader());
        // DistrictBean's class loader lets the recursive read rebuild the parent chain; the
        // rebuilt district's child list stays null even if the sender's was filled.
        this.parent = in.readParcelable(DistrictBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DistrictBean> CREATOR = new Parcelable.Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel source) {
            return new DistrictBean(source);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };
}
