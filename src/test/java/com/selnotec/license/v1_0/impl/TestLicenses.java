/*
 * Supplies the test keystore and helpers that build, sign, write and load licenses, plus an
 * assertion for refused calls. The keystore is read once, when the class is first used, and holds
 * both the certificates and the private keys. A test goes through newLicense, sign, toXml and
 * load, each step feeding the next. Signing uses the issuer's private key, and loading trusts only
 * that issuer's certificate.
 */
package com.selnotec.license.v1_0.impl;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.Issuer;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.LicenseType;
import com.selnotec.license.v1_0.domain.Licensee;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Products;
import com.selnotec.license.v1_0.domain.Version;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import org.junit.function.ThrowingRunnable;

/**
 * Test helper: the tests' own issuer keys (src/test/resources/test-keys.p12, aliases "issuer" and "other")
 * and licenses built, signed and written with them.
 */
final class TestLicenses {

    /**
     * The same password opens the store and every private key read from it.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Loaded by the static initializer, so a keystore failure surfaces when the class is first
     * used, not inside a single test.
     */
    private static final KeyStore KEYS = loadKeys();


    private TestLicenses() {
    }


    private static KeyStore loadKeys() {
        try (InputStream in = TestLicenses.class.getResourceAsStream("/test-keys.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD);
            return ks;
        }
        catch (Exception e) {
            // Wrapped in an unchecked exception because a static field initializer cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }


    static X509Certificate certificate(String alias) throws Exception {
        return (X509Certificate) KEYS.getCertificate(alias);
    }


    static PrivateKey key(String alias) throws Exception {
        return (PrivateKey) KEYS.getKey(alias, PASSWORD);
    }


    /**
     * A set of exactly one certificate, so the signer and the manager trust that alias alone.
     */
    static Set<X509Certificate> trusted(String alias) throws Exception {
        return Collections.singleton(certificate(alias));
    }


    /**
     * Shifts the date and keeps the current time of day; 0 gives now, and negative counts give
     * past dates.
     */
    static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }


    /** A license of product SelnoTec 3.1 in the given edition, issued today by the "issuer" key; not signed. */
    static License newLicense(String edition, Calendar expiryDate, FeatureSet... featureSets) throws Exception {
        // Every license shares serial SN-0001 and type COMMERCIAL, and expiryDate may be null, as
        // the features test passes. The issuer's certificate field holds the subject name of the
        // issuer certificate, and the given feature sets, which may be an empty array, go into the
        // single product.
        return new License()
                .withSerialNumber("SN-0001")
                .withIssueDate(daysFromToday(0))
                .withType(LicenseType.COMMERCIAL)
                .withExpiryDate(expiryDate)
                .withLicensee(new Licensee().withName("Acme Ltd").withEmail("it@acme.example"))
                .withIssuer(new Issuer().withName("SelnoTec").withWeb("https://selnotec.example")
                        .withCertificate(certificate("issuer").getSubjectX500Principal().getName()))
                .withProducts(new Products().withProduct(new Product()
                        .withId("SelnoTec").withName("SelnoTec Scheduler").withEdition(edition)
                        .withVersion(new Version().withMajor(3).withMinor(1))
                        .withFeatureSet(featureSets)));
    }


    static License sign(License license) throws Exception {
        // The signer gets the issuer certificate as trusted together with the matching private
        // key; toXml then writes the License it returns.
        return new LicenseSigner(trusted("issuer")).sign(license, key("issuer"));
    }


    static String toXml(License license) {
        StringWriter writer = new StringWriter();
        new LicenseWriter().write(license, writer);
        return writer.toString();
    }


    /** Loads the license's XML from a stream, trusting the "issuer" certificate. */
    static LicenseManagerImpl load(String xml, boolean checkExpiry) throws Exception {
        // The XML is encoded as UTF-8 for the stream, and checkExpiry is passed through unchanged.
        return new LicenseManagerImpl(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), trusted("issuer"), checkExpiry);
    }


    /** Asserts that the call is refused with a LicenseException whose message starts with the given text. */
    static void assertRefused(String message, ThrowingRunnable call) {
        // assertThrows fails the test if nothing is thrown or another exception type is. The
        // prefix match lets callers give only the leading part of the message, and the actual
        // message is shown on failure.
        String actual = assertThrows(LicenseException.class, call).getMessage();
        assertTrue(actual, actual.startsWith(message));
    }
}
