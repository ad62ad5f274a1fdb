package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.xml.jaxb.adapter.XsdDate2CalendarAdapter;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.Issuer;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.Licensee;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Version;

/**
 * Builds the texts that license signatures and license messages are made of.
 */
final class LicenseSignatures {

    /**
     * Dates enter the signature as the adapter's xsd:date text, including the zone offset.
     */
    private static final XsdDate2CalendarAdapter DATE_ADAPTER = new XsdDate2CalendarAdapter();


    private LicenseSignatures() {
    }


    /**
     * Returns the product id followed by its version, e.g. {@code SelnoTec 3.1}, or the id alone when
     * the version is {@code null}.
     */
    static String appendVersion(final String productId, final ProductVersion productVersion) {
        return productVersion == null ? productId : productId + " " + productVersion;
    }


    /**
     * Returns the text that the license's signature is made over: every part of the license but the
     * signature itself, written the same way before and after the license is stored as XML.
     */
    static String getSignableContents(final License license) {
        // Line order and field order are part of the signature. Reordering, adding or removing a
        // field invalidates every license signed before.
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "serial-number", license.getSerialNumber());
        appendLine(sb, "issue-date", DATE_ADAPTER.marshal(license.getIssueDate()));
        appendLine(sb, "type", license.getType());
        appendLine(sb, "expiry-date", DATE_ADAPTER.marshal(license.getExpiryDate()));
        // Licensee, issuer and products are required here. A null one throws NullPointerException
        // while the text is built.
        Licensee licensee = license.getLicensee();
        appendLine(sb, "licensee", licensee.getName(), licensee.getEmail(), licensee.getWeb());
        Issuer issuer = license.getIssuer();
        appendLine(sb, "issuer", issuer.getName(), issuer.getEmail(), issuer.getWeb(), issuer.getCertificate());
        for (Product p : license.getProducts().getProduct()) {
            Version v = p.getVersion();
            // A missing version is written as null, which differs from every major.minor text.
            appendLine(sb, "product", p.getId(), p.getName(), p.getEdition(), v == null ? null : v.getMajor() + "." + v.getMinor());
            for (FeatureSet featureSet : p.getFeatureSet()) {
                appendLine(sb, "feature-set", featureSet.getId());
                for (Feature feature : featureSet.getFeature()) {
                    appendLine(sb, "feature", feature.getId(), feature.getType(), feature.getValue());
                }
            }
        }
        return sb.toString();
    }


    /**
     * Each line is the name followed by the values, separated by '|'. For example, a feature line
     * reads feature|OEM|BOOLEAN|false.
     */
    private static void appendLine(final StringBuilder sb, final String name, final Object... values) {
        sb.append(name);
        for (Object value : values) {
            // A null value is appended as the text null, so an absent field signs differently from
            // an empty string.
            sb.append('|').append(value);
        }
        sb.append('\n');
    }
}
