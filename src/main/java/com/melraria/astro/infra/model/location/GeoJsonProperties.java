/*
 * Value object holding the address fields of a GeoJSON feature. Moshi reads and writes it with
 * addrLine1 and addrLine2 as the JSON names of the two address lines. All eight fields take part
 * in equals and hashCode, so two instances match only when every field matches, nulls included.
 * toString gives a short summary that starts with the label and that GeoJson.toString reuses.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.Locale;
import java.util.Objects;

public final class GeoJsonProperties {
    private final String country;
    private final String state;
    private final String city;
    /**
     * Written as addrLine1, and GeoJson.getFirstAddressLine reads this field.
     */
    @Json(name = "addrLine1")
    private final String firstAddressLine;
    @Json(name = "addrLine2")
    private final String secondAddressLine;
    private final String postalCode;
    private final String name;
    private final String label;

    public GeoJsonProperties(String country, String state, String city, String firstAddressLine, String secondAddressLine,
                             String postalCode, String name, String label) {
        this.country            = country;
        this.state              = state;
        this.city               = city;
        this.firstAddressLine   = firstAddressLine;
        this.secondAddressLine  = secondAddressLine;
        this.postalCode         = postalCode;
        this.name               = name;
        this.label              = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GeoJsonProperties.class != o.getClass()) return false;
        GeoJsonProperties that = (GeoJsonProperties) o;
        return Objects.equals(country, that.country) &&
                Objects.equals(state, that.state) &&
                Objects.equals(city, that.city) &&
                Objects.equals(firstAddressLine, that.firstAddressLine) &&
                Objects.equals(secondAddressLine, that.secondAddressLine) &&
                Objects.equals(postalCode, that.postalCode) &&
                Objects.equals(name, that.name) &&
                Objects.equals(label, that.label);
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstAddressLine() {
        return firstAddressLine;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSecondAddressLine() {
        return secondAddressLine;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(country, state, city, firstAddressLine, secondAddressLine, postalCode, name, label);
    }

    @Override
    public String toString() {
        // Only label, name, first line and city appear here; country, state, second line and
        // postal code are left out. For example, label L, name N, line A and city C give "L (N):
        // A, C", and a null field prints as "null".
        return String.format(Locale.US, "%s (%s): %s, %s", label, name, firstAddressLine, city);
    }
}
