package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.common.util.ByteEncoder;
import com.selnotec.license.v1_0.domain.License;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Set;

/**
 * Verifies a license's signature against trusted certificates and, on request, its expiry.
 */
public class LicenseVerifier {

    private Set<X509Certificate> certificates;

    /**
     * Expiry checking is off by default, so only callers that set it refuse expired licenses.
     */
    private boolean checkExpiry;


    /**
     * Constructs a LicenseVerifier instance initialised with certificate trust store.
     *
     * @param certificates a set of trusted X509 certificates
     */
    public LicenseVerifier(final Set<X509Certificate> certificates) {
        this.certificates = certificates;
    }


    public void setCheckExpiry(boolean checkExpiry) {
        this.checkExpiry = checkExpiry;
    }


    /**
     * Verifies that the license is signed by the trusted certificate its issuer names and,
     * when expiry is checked, that its expiry date has not passed.
     *
     * @param license the license to verify
     * @throws LicenseException if the license does not verify
     */
    public void verify(final License license) throws LicenseException {
        // The issuer names its certificate by subject name. The first trusted certificate with an
        // exactly equal name string is used.
        String subject = license.getIssuer().getCertificate();
        X509Certificate certificate = null;
        for (X509Certificate c : this.certificates) {
            if (c.getSubjectX500Principal().getName().equals(subject)) {
                certificate = c;
                break;
            }
        }
        if (certificate == null) {
            throw new LicenseException("License issuer certificate: " + subject + " is not trusted.");
        }

        boolean valid;
        try {
            Signature sig = Signature.getInstance("MD5withRSA");
            sig.initVerify(certificate.getPublicKey());
            // The signed bytes are the UTF-8 form of the signable text. Any change in a field, or
            // in field or line order, makes verification fail.
            sig.update(LicenseSignatures.getSignableContents(license).getBytes(StandardCharsets.UTF_8));
            // A missing signature counts as invalid rather than as an error. Malformed hex, such
            // as an odd length, throws IllegalArgumentException and is reported below as a
            // verification error.
            valid = license.getSignature() != null && sig.verify(ByteEncoder.fromHexString(license.getSignature()));
        }
        catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new LicenseException("Error verifying license signature.", e);
        }
        if (!valid) {
            throw new LicenseException("License signature is not valid.");
        }

        // A license without an expiry date never expires.
        Calendar expiryDate = license.getExpiryDate();
        if (this.checkExpiry && expiryDate != null) {
            Calendar end = (Calendar) expiryDate.clone();
            // The expiry day is inclusive. An expiry at the start of day D stays valid until the
            // start of day D+1, in the date's own zone.
            end.add(Calendar.DATE, 1);
            if (!Calendar.getInstance().before(end)) {
                throw new LicenseException(String.format("License expired on %tF.", expiryDate));
            }
        }
    }
}
