package app.security.chain;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * The trusted certificates, by subject.
 */
public final class TrustedIssuerIndex {
  private final Map<X500Principal, Set<X509Certificate>> bySubject = new LinkedHashMap<>();

  public TrustedIssuerIndex(X509Certificate... trustedCertificates) {
    for (X509Certificate trusted : trustedCertificates) {
      bySubject.computeIfAbsent(trusted.getSubjectX500Principal(), s -> new LinkedHashSet<>()).add(trusted);
    }
  }

  /**
   * Returns the trusted certificate whose subject is {@code cert}'s issuer and whose key verifies
   * {@code cert}'s signature, or null.
   */
  public X509Certificate findIssuer(X509Certificate cert) {
    for (X509Certificate trusted : bySubject.getOrDefault(cert.getIssuerX500Principal(), Set.of())) {
      try {
        cert.verify(trusted.getPublicKey());
        return trusted;
      } catch (GeneralSecurityException notThisOne) {
        // Try the next certificate with that subject.
      }
    }
    return null;
  }

  @Override
  public boolean equals(Object other) {
    return other == this
        || other instanceof TrustedIssuerIndex && ((TrustedIssuerIndex) other).bySubject.equals(bySubject);
  }

  @Override
  public int hashCode() {
    return bySubject.hashCode();
  }
}
