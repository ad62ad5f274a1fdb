/*
 * Checks that signing produces a hex signature that verifies, that changing any signed part
 * afterwards breaks it, and that a key not matching the issuer certificate is refused.
 */
package com.selnotec.license.v1_0.impl;

import static com.selnotec.license.v1_0.impl.TestLicenses.*;
import static org.junit.Assert.*;

import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.LicenseType;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

public class LicenseSignerTest {

    /**
     * A 30-day license with one feature set holding one feature, so every kind of line in the
     * signed text is present.
     */
    private static License newSelnoTecLicense() throws Exception {
        return newLicense("Standard", daysFromToday(30), new FeatureSet().withId("General").withFeature(
                new Feature().withId("OEM").withType(FeatureType.STRING).withValue("Acme")));
    }


    @Test
    public void signSetsSignatureThatVerifies() throws Exception {
        License license = sign(newSelnoTecLicense());

        // 512 uppercase hex digits encode a 256-byte signature.
        assertTrue(license.getSignature().matches("[0-9A-F]{512}"));
        new LicenseVerifier(trusted("issuer")).verify(license);
    }


    @Test
    public void changingAnyPartAfterSigningBreaksTheSignature() throws Exception {
        // Each change touches a different line of the signed text; clearing the expiry date turns
        // its line into null, and adding a feature adds a new feature line.
        List<Consumer<License>> changes = Arrays.asList(
                l -> l.setSerialNumber("SN-0002"),
                l -> l.setIssueDate(daysFromToday(-1)),
                l -> l.setType(LicenseType.EVALUATION),
                l -> l.setExpiryDate(daysFromToday(3650)),
                l -> l.setExpiryDate(null),
                l -> l.getLicensee().setName("Other Ltd"),
                l -> l.getLicensee().setWeb("https://other.example"),
                l -> l.getIssuer().setEmail("issuer@other.example"),
                l -> l.getProducts().getProduct().get(0).setName("Other Scheduler"),
                l -> l.getProducts().getProduct().get(0).setEdition("Enterprise"),
                l -> l.getProducts().getProduct().get(0).getVersion().setMinor(2),
                l -> l.getProducts().getProduct().get(0).getFeatureSet().get(0).setId("Quartz"),
                l -> l.getProducts().getProduct().get(0).getFeatureSet().get(0).getFeature().get(0).setValue("Other"),
                l -> l.getProducts().getProduct().get(0).getFeatureSet().get(0).getFeature().get(0).setType(FeatureType.DATE),
                l -> l.getProducts().getProduct().get(0).getFeatureSet().get(0).getFeature().add(
                        new Feature().withId("AuditTrail").withType(FeatureType.BOOLEAN).withValue("true")));

        // Each change gets a freshly signed license, so one failure cannot hide behind another
        // change.
        for (int i = 0; i < changes.size(); i++) {
            License license = sign(newSelnoTecLicense());
            changes.get(i).accept(license);
            assertRefused("License signature is not valid.", () -> new LicenseVerifier(trusted("issuer")).verify(license));
        }
    }


    @Test
    public void signRefusesKeyThatDoesNotMatchIssuerCertificate() throws Exception {
        // The signer is expected to refuse a key from another pair with the verifier's
        // invalid-signature message.
        assertRefused("License signature is not valid.",
                () -> new LicenseSigner(trusted("issuer")).sign(newSelnoTecLicense(), key("other")));
    }
}
