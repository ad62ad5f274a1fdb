/*
 * Checks how a license's features are resolved and read for product SelnoTec 3.1. Each license is
 * built, signed, written to XML and loaded back through the TestLicenses helpers, so every
 * assertion runs against what LicenseManagerImpl parsed, not against the objects built in memory.
 * Two shared results are made once before all tests and are only read afterwards: a Lite license
 * carrying its own feature sets and a bare Standard one. The tests cover how edition defaults
 * merge with license values, the typed getters, the check methods and the exact wording of
 * refusals.
 */
package com.selnotec.license.v1_0.impl;

import static com.selnotec.license.v1_0.impl.TestLicenses.*;
import static org.junit.Assert.*;

import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductLicenseFeaturesTest {

    /**
     * Shared by every test and filled once in loadLicenses; the tests only read it.
     */
    private static ILicensedProductFeatures lite;

    private static ILicensedProductFeatures standard;


    /**
     * Runs the full round trip: an unsigned license with no expiry date is signed with the issuer
     * key, written to XML and loaded with expiry checking switched off (false). The features for
     * product id SelnoTec at version 3.1 are then taken from it.
     */
    private static ILicensedProductFeatures features(String edition, FeatureSet... featureSets) throws Exception {
        return load(toXml(sign(newLicense(edition, null, featureSets))), false)
                .getLicensedFeatures("SelnoTec", new ProductVersion(3, 1));
    }


    private static Feature feature(String id, FeatureType type, String value) {
        return new Feature().withId(id).withType(type).withValue(value);
    }


    @BeforeClass
    public static void loadLicenses() throws Exception {
        // Lite's license sets values the edition also defines, such as AuditTrail true and
        // MaxJobsPerScheduler 500. SoftwareMaintenanceExpiry appears twice, with different dates
        // in General and Quartz; the first test shows which values actually win.
        lite = features("Lite",
                new FeatureSet().withId("General").withFeature(
                        feature("OEM", FeatureType.STRING, "Acme OEM"),
                        feature("SoftwareMaintenanceExpiry", FeatureType.DATE, "2027-06-30"),
                        feature("AuditTrail", FeatureType.BOOLEAN, "true")),
                new FeatureSet().withId("Quartz").withFeature(
                        feature("SoftwareMaintenanceExpiry", FeatureType.DATE, "2028-01-31"),
                        feature("MaxJobsPerScheduler", FeatureType.INTEGER, "500")));
        // With no feature sets passed, Standard's values come from the edition alone.
        standard = features("Standard");
    }


    @Test
    public void editionDefaultsWithLicenseOemAndMaintenanceExpiryLaidOver() throws Exception {
        assertEquals(new HashSet<>(Arrays.asList("General", "Quartz")), lite.getFeatureSetIds());

        Map<String, ?> general = lite.getFeatures("General");
        assertEquals("Acme OEM", general.get("OEM"));
        // The license gave General 2027-06-30 and Quartz 2028-01-31, yet General reports
        // 2028-01-31: the value read is the later date from the Quartz set, not the date written
        // in General itself.
        assertEquals(DatatypeConverter.parseDate("2028-01-31"), general.get("SoftwareMaintenanceExpiry"));
        // The license's AuditTrail true does not replace the edition's false.
        assertEquals(Boolean.FALSE, general.get("AuditTrail"));
        // Likewise the license's 500 is ignored and the edition limit of 10 stays; the map holds
        // it as an Integer.
        assertEquals(10, lite.getFeatures("Quartz").get("MaxJobsPerScheduler"));
        assertEquals(FeatureType.STRING, lite.getFeatureType("General", "OEM"));

        // the edition's defaults themselves are left as they were
        ILicensedProductFeatures plainLite = features("Lite");
        // Built after lite, this shows that laying OEM and the expiry over lite did not alter the
        // defaults a later Lite license starts from.
        assertFalse(plainLite.getFeatures("General").containsKey("OEM"));
        assertFalse(plainLite.getFeatures("General").containsKey("SoftwareMaintenanceExpiry"));
    }


    @Test
    public void readsTypedValues() {
        assertEquals("Acme OEM", lite.getFeatureValueString("General", "OEM"));
        // JobChaining is not in Lite's license, so this false comes from the edition.
        assertEquals(Boolean.FALSE, lite.getFeatureValueBoolean("Quartz", "JobChaining"));
        assertEquals(Boolean.TRUE, standard.getFeatureValueBoolean("General", "AuditTrail"));
        assertEquals(Integer.valueOf(5), lite.getFeatureValueInteger("Quartz", "MaxTriggersPerJob"));
        // A number can be read in either numeric form: the stored 10 reads as 10.0.
        assertEquals(Double.valueOf(10.0), lite.getFeatureValueDouble("Quartz", "MaxJobsPerScheduler"));
        assertEquals(DatatypeConverter.parseDate("2028-01-31"), lite.getFeatureValueDate("General", "SoftwareMaintenanceExpiry"));

        // Standard's unlimited value reads back as the UNLIMITED_FEATURE_VALUE marker string, and
        // as the largest Integer or Double in numeric form, so numeric checks against it pass.
        assertEquals(ILicensedProductFeatures.UNLIMITED_FEATURE_VALUE, standard.getFeatureValueString("Quartz", "MaxJobsPerScheduler"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), standard.getFeatureValueInteger("Quartz", "MaxJobsPerScheduler"));
        assertEquals(Double.valueOf(Double.MAX_VALUE), standard.getFeatureValueDouble("Quartz", "MaxJobsPerScheduler"));
        // The features map already holds the unlimited value as Integer.MAX_VALUE rather than the
        // marker.
        assertEquals(Integer.MAX_VALUE, standard.getFeatures("Quartz").get("MaxTriggersPerJob"));
    }


    @Test
    public void checksPassWhenTheLicenseAllowsTheRequestedValue() {
        standard.checkFeatureBoolean("General", "AuditTrail", true);
        // A false license value still passes when false is requested; only asking for true against
        // false is refused.
        lite.checkFeatureBoolean("General", "AuditTrail", false);
        lite.checkFeatureGreaterOrEqualTo("Quartz", "MaxJobsPerScheduler", 10);
        // A fractional request below the limit passes: 9.5 is at most 10.
        lite.checkFeatureGreaterOrEqualTo("Quartz", "MaxJobsPerScheduler", 9.5);
        standard.checkFeatureGreaterOrEqualTo("Quartz", "MaxJobsPerScheduler", 1000000);
        // 1e9 is below Double.MAX_VALUE, so the unlimited value allows it.
        standard.checkFeatureGreaterOrEqualTo("Quartz", "MaxTriggersPerJob", 1e9);
    }


    @Test
    public void checksNotMetMissingFeaturesAndValuesOfTheWrongKindAreRefused() {
        // Messages are matched by prefix only; the full texts pin the exact wording, while the
        // shorter ones pin only the feature named.
        assertRefused("License does not permit use of feature General > AuditTrail for product SelnoTec 3.1. License feature value: false, requested value: true.",
                () -> lite.checkFeatureBoolean("General", "AuditTrail", true));
        assertRefused("License restricts usage of feature Quartz > MaxJobsPerScheduler for product SelnoTec 3.1. License feature value: 10 must be greater or equal to requested value: 11.",
                () -> lite.checkFeatureGreaterOrEqualTo("Quartz", "MaxJobsPerScheduler", 11));
        // 5.5 exceeds Lite's MaxTriggersPerJob of 5, so a fraction just above an integer limit is
        // refused.
        assertRefused("License restricts usage of feature Quartz > MaxTriggersPerJob",
                () -> lite.checkFeatureGreaterOrEqualTo("Quartz", "MaxTriggersPerJob", 5.5));

        assertRefused("License does not permit use of feature General > Missing for product SelnoTec 3.1. Feature is not present in the license.",
                () -> lite.getFeatureValueString("General", "Missing"));
        // An unknown feature set is refused in the same way as a missing feature.
        assertRefused("License does not permit use of feature Other > OEM", () -> lite.checkFeatureBoolean("Other", "OEM", true));
        // getFeatureType reports a missing feature with its own wording, naming the set rather
        // than the product.
        assertRefused("License feature: Missing not found in feature set: General", () -> lite.getFeatureType("General", "Missing"));

        // Reading a value as the wrong kind is also a LicenseException, not a cast or parse error.
        assertRefused("License does not permit use of feature Quartz > MaxJobsPerScheduler for product SelnoTec 3.1. License feature value: 10 is expected to be boolean.",
                () -> lite.getFeatureValueBoolean("Quartz", "MaxJobsPerScheduler"));
        assertRefused("License does not permit use of feature General > OEM for product SelnoTec 3.1. License feature value: Acme OEM is expected to be number.",
                () -> lite.getFeatureValueInteger("General", "OEM"));
        assertRefused("License does not permit use of feature Quartz > JobChaining", () -> lite.getFeatureValueDouble("Quartz", "JobChaining"));
        assertRefused("License does not permit use of feature General > OEM", () -> lite.getFeatureValueDate("General", "OEM"));
    }


    @Test
    public void printsFeatures() {
        // Each set prints as a header line, then "Features:" indented by two spaces, then one
        // name=value pair per feature indented by four.
        String info = lite.getPrintableFeaturesInfo();

        // General comes first, then Quartz; the last feature printed is WSQuartzJobChainService,
        // with no trailing newline after it.
        assertTrue(info, info.startsWith("Feature Set, id=General"));
        assertTrue(info, info.contains("  Features:"));
        assertTrue(info, info.contains("    AuditTrail=false"));
        assertTrue(info, info.contains("    OEM=Acme OEM"));
        // Dates print in the same yyyy-MM-dd form they were given in.
        assertTrue(info, info.contains("    SoftwareMaintenanceExpiry=2028-01-31"));
        assertTrue(info, info.contains("Feature Set, id=Quartz"));
        assertTrue(info, info.endsWith("    WSQuartzJobChainService=false"));
    }
}
