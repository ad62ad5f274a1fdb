/*
 * Checks that the license manager loads a signed license from a file or a stream, refuses changed,
 * untrusted, malformed or missing licenses, refuses an expired one only when expiry is checked,
 * prints license details, and resolves features per product id. Each refusal is checked by passing
 * only the first part of its message.
 */
package com.selnotec.license.v1_0.impl;

import static com.selnotec.license.v1_0.impl.TestLicenses.*;
import static org.junit.Assert.*;

import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.Newlines;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.Product;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseManagerImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    @Test
    public void loadsSignedLicenseFromFileAndStream() throws Exception {
        // Signed with a year left so expiry never interferes.
        License license = sign(newLicense("Standard", daysFromToday(365)));
        File file = tmp.newFile("license.xml");
        new LicenseWriter().write(license, file);

        // The third argument is the expiry check; both constructors must load the same license.
        License fromFile = new LicenseManagerImpl(file, trusted("issuer"), true).getLicense();
        License fromStream = new LicenseManagerImpl(new FileInputStream(file), trusted("issuer"), true).getLicense();

        for (License loaded : new License[] {fromFile, fromStream}) {
            assertEquals(license.getSignature(), loaded.getSignature());
            // Equal signable text means no signed field changed through writing and reading XML.
            assertEquals(LicenseSignatures.getSignableContents(license), LicenseSignatures.getSignableContents(loaded));
        }
    }


    @Test
    public void refusesTamperedUntrustedAndMissingLicenses() throws Exception {
        String xml = toXml(sign(newLicense("Standard", daysFromToday(365))));

        // Editing the licensee name or the edition in the XML changes a line of the signed text,
        // so the signature no longer matches.
        assertRefused("License signature is not valid.", () -> load(xml.replace("Acme Ltd", "Evil Ltd"), false));
        assertRefused("License signature is not valid.", () -> load(xml.replace(">Standard<", ">Enterprise<"), false));
        // Removing the first signature character leaves an odd-length hex string; decoding it
        // throws IllegalArgumentException, which the verifier reports as an error during
        // verification.
        assertRefused("Error verifying license signature.", () -> load(xml.replaceAll("<signature>.", "<signature>"), false));
        // The issuer's subject name matches no certificate in the other trust set, so verification
        // stops before checking the signature.
        assertRefused("License issuer certificate: CN=SelnoTec Test Issuer,O=SelnoTec is not trusted.",
                () -> new LicenseManagerImpl(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), trusted("other"), false));
        // Unclosed XML fails while unmarshalling, before any signature check.
        assertRefused("Error unmarshalling license key.", () -> load("<license>", false));
        // A missing file is refused with a message that starts by naming the license key file.
        assertRefused("License key file: ", () -> new LicenseManagerImpl(new File(tmp.getRoot(), "missing.xml"), trusted("issuer"), false));
    }


    @Test
    public void expiryIsRefusedOnlyWhenChecked() throws Exception {
        // The verifier allows one day past the expiry date, so a license expiring today still
        // loads and one that expired yesterday does not.
        String expired = toXml(sign(newLicense("Standard", daysFromToday(-1))));
        String today = toXml(sign(newLicense("Standard", daysFromToday(0))));

        assertRefused("License expired on ", () -> load(expired, true));
        assertNotNull(load(expired, false).getLicense());
        // Expiry at 0 days sits in the one-day grace the verifier adds, so it passes with checking
        // on.
        assertNotNull(load(today, true).getLicense());
    }


    @Test
    public void printsLicenceInfo() throws Exception {
        // With no expiry date the printout shows n/a for it.
        String info = load(toXml(sign(newLicense("Standard", null))), false).getPrintableLicenceInfo();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        // Lines are joined with the library's own separator, so the comparison holds on any
        // platform.
        assertEquals(String.join(Newlines.LINE_SEPARATOR,
                "Serial Number: SN-0001",
                "Issue Date: " + today,
                "Type: COMMERCIAL",
                "Expiry Date: n/a",
                "Licensee: Acme Ltd, it@acme.example",
                "Issuer: SelnoTec, https://selnotec.example",
                "Licensed Products:",
                "  id=SelnoTec, name=SelnoTec Scheduler"), info);
    }


    @Test
    public void featuresAreRefusedForProductsTheLicenseDoesNotCoverOrKnow() throws Exception {
        License license = newLicense("Standard", null);
        // The extra product is added before signing, so the signature stays valid and only the
        // product lookup can fail.
        license.getProducts().getProduct().add(new Product().withId("Other").withName("Other Product"));
        LicenseManagerImpl manager = load(toXml(sign(license)), false);

        assertEquals("Standard", manager.getLicensedFeatures("SelnoTec", new ProductVersion(3, 1)).getProductEdition());
        assertRefused("Product Unknown 3.1 cannot be used with the installed license key.",
                () -> manager.getLicensedFeatures("Unknown", new ProductVersion(3, 1)));
        // With a null version the message names only the product id.
        assertRefused("Product Unknown cannot be used", () -> manager.getLicensedFeatures("Unknown", null));
        // A product the license lists but the library does not know gets a different message from
        // one the license lacks.
        assertRefused("Unrecognized product ID: Other", () -> manager.getLicensedFeatures("Other", null));
    }
}
