package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.common.util.ByteEncoder;
import com.selnotec.license.v1_0.domain.License;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Set;

public class LicenseSigner {

    private Set<X509Certificate> certificates;


    /**
     * Constructs a LicenseSigner instance initialised with certificate trust store.
     *
     * @param certificates a set of trusted X509 certificates
     */
    public LicenseSigner(final Set<X509Certificate> certificates) {
        this.certificates = certificates;
    }


    /**
     * Signs the license using the supplied private key.
     *
     * @param license a License to be signed
     * @param key     a private key
     * @return signed License
     */
    public License sign(final License license, final PrivateKey key) throws LicenseException {
        byte[] signature;

        try {
            // The content is signed as UTF-8 bytes, so verification must hash exactly the same
            // bytes for the signature to match.
            Signature sig = Signature.getInstance("MD5withRSA");

            // sign the license's signable contents
            String content = LicenseSignatures.getSignableContents(license);

            sig.initSign(key);
            sig.update(content.getBytes(StandardCharsets.UTF_8));
            signature = sig.sign();
        }
        catch (GeneralSecurityException e) {
            throw new LicenseException("Error signing license.", e);
        }

        // The signature is stored as hex on the same License object that was passed in, and that
        // object is also returned.
        license.setSignature(ByteEncoder.toHexString(signature));

        // perform a quick check - verify the newly generated signature
        LicenseVerifier lv = new LicenseVerifier(this.certificates);
        // This runs after the signature is stored, so if verify throws, the caller's license
        // already carries the new signature.
        lv.verify(license);

        return license;
    }
}
