/*
 * Carries one bound robot's fields as a Parcelable. writeToParcel and the Parcel constructor
 * handle the ten fields in one fixed order, and CREATOR calls that constructor, so a copy read
 * back from a Parcel has the same values. The two booleans travel as single bytes. The rest of the
 * type is plain getters and setters, with both an is- and a get- reader for each boolean.
 */
package com.ixsavo.module_base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A robot bound to the signed-in account, as the IoT cloud lists it (listBindingByAccount):
 * status 1 is online, owned 1 the account's own robot and 0 one shared with it (description then
 * names the owner). cleanMode and vacuumBeforeMopCleanMode come from the backend's system settings.
 */
public class DeviceBinded implements Parcelable {
    private String iotId;
    private String deviceName;
    private String nickName;
    private String productKey;
    private String categoryKey;
    private int status;
    private int owned;
    private String description;
    private boolean cleanMode;
    private boolean vacuumBeforeMopCleanMode;

    /**
     * Leaves strings null and ints 0, so until the setters run a new object has status 0 (not
     * online) and owned 0, which by the class rule means a shared robot.
     */
    public DeviceBinded() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; inserting or moving a field in only one
     * of the two shifts every later read onto the wrong value.
     */
    protected DeviceBinded(Parcel in) {
        iotId = in.readString();
        deviceName = in.readString();
        nickName = in.readString();
        productKey = in.readString();
        categoryKey = in.readString();
        status = in.readInt();
        owned = in.readInt();
        description = in.readString();
        // The boolean is carried as a byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        cleanMode = in.readByte() != 0;
        vacuumBeforeMopCleanMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iotId);
        dest.writeString(deviceName);
        dest.writeString(nickName);
        dest.writeString(productKey);
        dest.writeString(categoryKey);
        dest.writeInt(status);
        dest.writeInt(owned);
        dest.writeString(description);
        dest.writeByte((byte) (cleanMode ? 1 : 0));
        dest.writeByte((byte) (vacuumBeforeMopCleanMode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a
     * DeviceBinded; renaming it or making it non-static breaks reading.
     */
    public static final Creator<DeviceBinded> CREATOR = new Creator<DeviceBinded>() {
        @Override
        public DeviceBinded createFromParcel(Parcel in) {
            return new DeviceBinded(in);
        }

        @Override
        public DeviceBinded[] newArray(int size) {
            return new DeviceBinded[size];
        }
    };

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCleanMode() {
        return cleanMode;
    }

    /**
     * Returns the same field as isCleanMode, so callers using either name see one value.
     */
    public boolean getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(boolean cleanMode) {
        this.cleanMode = cleanMode;
    }

    public boolean isVacuumBeforeMopCleanMode() {
        return vacuumBeforeMopCleanMode;
    }

    /**
     * Same field as isVacuumBeforeMopCleanMode; both readers must change together if the field
     * does.
     */
    public boolean getVacuumBeforeMopCleanMode() {
        return vacuumBeforeMopCleanMode;
    }

    public void setVacuumBeforeMopCleanMode(boolean vacuumBeforeMopCleanMode) {
        this.vacuumBeforeMopCleanMode = vacuumBeforeMopCleanMode;
    }
}
