/*
 * Issues, stores and reloads a license in one run. The first entry of a PKCS12 keystore gives both
 * the signing key and the only trusted certificate. A one-year commercial license for one product
 * edition is built, signed and written to a file. A license manager then reads the file back with
 * expiry checking on and prints the license details, the features granted to version 3.1 of the
 * product, and whether one feature check passes. Signing has to come before writing, since loading
 * refuses a file whose signature does not match its contents.
 */
import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Issuer;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.LicenseType;
import com.selnotec.license.v1_0.domain.Licensee;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Products;
import com.selnotec.license.v1_0.domain.Version;
import com.selnotec.license.v1_0.impl.LicenseManagerImpl;
import com.selnotec.license.v1_0.impl.LicenseSigner;
import com.selnotec.license.v1_0.impl.LicenseWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * Issues a SelnoTec license with the issuer key of a PKCS12 keystore, writes it to a file,
 * loads it back as the product would, and prints its details and features.
 *
 * Usage: java -cp ... example/LicenseExample.java KEYSTORE PASSWORD EDITION LICENSE_FILE
 */
public class LicenseExample {

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: LicenseExample KEYSTORE PASSWORD EDITION LICENSE_FILE");
            // Exit status 2 marks a usage error; without the exit, the lines below would index
            // arguments that are not there.
            System.exit(2);
        }
        // One password opens both the keystore and its private key entry.
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        // Only the first alias is read, so the issuer's entry must be first or alone; an empty
        // keystore makes nextElement throw NoSuchElementException.
        String alias = keyStore.aliases().nextElement();
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
        PrivateKey key = (PrivateKey) keyStore.getKey(alias, password);
        // This single certificate is the whole trust set for both signing and loading, so the
        // license verifies only against this keystore.
        Set<X509Certificate> trusted = Collections.singleton(certificate);

        // Expiry is one year from now; the maintenance-expiry feature reuses it, and %tF writes it
        // as year-month-day.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        // The issuer's certificate field holds the certificate's subject name, because the
        // verifier finds the signing certificate by comparing this text with each trusted
        // certificate's subject; the edition comes from the command line.
        License license = new License()
                .withSerialNumber("SN-0001")
                .withIssueDate(Calendar.getInstance())
                .withType(LicenseType.COMMERCIAL)
                .withExpiryDate(expiry)
                .withLicensee(new Licensee().withName("Example Customer Ltd").withEmail("it@customer.example"))
                .withIssuer(new Issuer().withName("SelnoTec")
                        .withCertificate(certificate.getSubjectX500Principal().getName()))
                .withProducts(new Products().withProduct(new Product()
                        .withId("SelnoTec").withName("SelnoTec").withEdition(args[2])
                        .withFeatureSet(new FeatureSet().withId("General").withFeature(
                                new Feature().withId("OEM").withType(FeatureType.BOOLEAN).withValue("false"),
                                new Feature().withId("SoftwareMaintenanceExpiry").withType(FeatureType.DATE)
                                        .withValue(String.format("%tF", expiry))))));

        // The signature covers every field set above, so changing any of them after this line
        // makes loading report an invalid signature.
        new LicenseSigner(trusted).sign(license, key);
        File file = new File(args[3]);
        new LicenseWriter().write(license, file);

        // The third argument turns on expiry checking, as the manager tests show; a date one year
        // ahead passes it.
        LicenseManagerImpl manager = new LicenseManagerImpl(file, trusted, true);
        System.out.println(manager.getPrintableLicenceInfo());
        System.out.println();
        // The id must equal the product id written into the license, or a LicenseException is
        // thrown.
        ILicensedProductFeatures features = manager.getLicensedFeatures("SelnoTec", new ProductVersion(3, 1));
        System.out.println(features.getPrintableFeaturesInfo());
        System.out.println();
        try {
            // The license above grants no Quartz feature set, and LicenseException is unchecked,
            // so the catch turns a refusal into a printed line instead of ending main.
            features.checkFeatureGreaterOrEqualTo("Quartz", "MaxJobsPerScheduler", 20);
            System.out.println("20 jobs per scheduler: allowed");
        }
        catch (LicenseException e) {
            System.out.println("20 jobs per scheduler: refused: " + e.getMessage());
        }
    }
}
