/*
 * Abstract shared state for reward records: an id, an active date range, the criteria, text and a
 * point of contact. Moshi fills it from JSON, mapping the _id, pocName and pocEmail keys onto
 * uuid, contactName and contactEmail, or the Parcel constructor fills it. A Parcel carries no
 * field names, so the Parcel constructor and writeToParcel must keep the same field order, and a
 * change to one needs the same change to the other.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.melraria.astro.infra.model.Model;
import com.squareup.moshi.Json;

import java.util.Date;
import java.util.Objects;

public abstract class RewardBase implements Model, Parcelable {
    @Json(name = "_id") protected String uuid;
    protected Date startDate;
    protected Date endDate;
    protected RewardCriteria criteria;
    protected String name;
    protected String description;

    @Json(name = "pocName") protected String contactName;
    @Json(name = "pocEmail") protected String contactEmail;

    public RewardBase(
        String uuid,
        Date startDate,
        Date endDate,
        RewardCriteria criteria,
        String name,
        String description,
        String contactName,
        String contactEmail) {
        this.uuid = uuid;
        this.startDate = startDate;
        this.endDate = endDate;
        this.criteria = criteria;
        this.name = name;
        this.description = description;
        this.contactName = contactName;
        this.contactEmail = contactEmail;
    }

    /**
     * Uses getClass rather than instanceof, so rewards of two different subclasses are never equal
     * even when every field matches; all eight fields take part, null-safe through Objects.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final RewardBase that = (RewardBase) o;
        return (Objects.equals(uuid, that.uuid)
            && Objects.equals(startDate, that.startDate)
            && Objects.equals(endDate, that.endDate)
            && Objects.equals(criteria, that.criteria)
            && Objects.equals(name, that.name)
            && Objects.equals(description, that.description)
            && Objects.equals(contactName, that.contactName)
            && Objects.equals(contactEmail, that.contactEmail));
    }

    /**
     * Hashes the same eight fields that equals compares, which keeps the two consistent.
     */
    public int hashCode() {
        return Objects.hash(
            uuid, startDate, endDate, criteria, name, description, contactName, contactEmail);
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public RewardCriteria getCriteria() {
        return criteria;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: uuid, two Dates as
     * Serializable, the criteria Parcelable, then four strings. The RewardCriteria class loader is
     * passed so that the nested Parcelable's class can be found while unparcelling.
     */
    public RewardBase(Parcel item) {
        uuid = item.readString();
        startDate = (Date) item.readSerializable();
        endDate = (Date) item.readSerializable();
        criteria = item.readParcelable(RewardCriteria.class.getClassLoader());
        name = item.readString();
        description = item.readString();
        contactName = item.readString();
        contactEmail = item.readString();
    }

    public String getContactEmail() {
        return contactEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uuid);
        // Dates go through Java serialization, which is why the reading side casts the result of
        // readSerializable back to Date.
        out.writeSerializable(startDate);
        out.writeSerializable(endDate);
        out.writeParcelable(criteria, flags);
        out.writeString(name);
        out.writeString(description);
        out.writeString(contactName);
        out.writeString(contactEmail);
    }

}
