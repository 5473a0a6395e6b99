package app.security.chain;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Builds the chain from the leaf upward. At each step a locally trusted issuer is preferred over
 * the certificates the peer sent.
 */
public final class CertificateChainBuilder extends CertificateChainResolver {
  public final TrustedIssuerIndex issuerFinder;

  public CertificateChainBuilder(TrustedIssuerIndex issuerFinder) {
    this.issuerFinder = issuerFinder;
  }

  @Override
  public List<Certificate> buildChain(List<Certificate> certificates, String hostname)
      throws SSLPeerUnverifiedException {
    Deque<Certificate> queue = new ArrayDeque<>(certificates);

    List<Certificate> result = new ArrayList<>();
    // The first certificate is the leaf. An empty list makes removeFirst throw
    // NoSuchElementException.
    result.add(queue.removeFirst());

    // Append the certificates until reaching a cert that is signed by itself.
    boolean foundTrustedCertificate = false;
    int maxChainLength = 9; // Upper bound on the number of steps walked up the chain.
    int chainLength = 0;
    // Each pass appends at most one certificate. After 9 passes without a result the method throws
    // "too long".
    while (chainLength++ < maxChainLength) {
      X509Certificate root = (X509Certificate) result.get(result.size() - 1);

      X509Certificate trustedCert = issuerFinder.findIssuer(root);
      if (trustedCert != null) {
        // Append a locally-trusted certificate.
        if (result.size() > 1 || !root.equals(trustedCert)) {
          result.add(trustedCert);
        }

        // A self-signed trusted certificate ends the chain, so nothing after it is appended.
        if (isIssuedBy(trustedCert, trustedCert)) {
          return result; // Return early to eliminate trailing self-signed certificates.
        }
        foundTrustedCertificate = true;
      } else {
        // Append a certificate contained in the certificate chain.
        boolean allSignedOthers = true;
        for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
          X509Certificate signingCert = (X509Certificate) i.next();
          if (isIssuedBy(root, signingCert)) {
            allSignedOthers = false;
            // Removing the certificate means each one the peer sent is used at most once. Only the
            // first matching signer is taken.
            i.remove();
            result.add(signingCert);
            break;
          }
        }

        // No sent certificate signed the tail. The chain is accepted only if a trusted certificate
        // was appended on an earlier pass.
        if (allSignedOthers) {
          if (!foundTrustedCertificate) {
            throw new SSLPeerUnverifiedException(
                "Failed to find a trusted cert that signed " + root);
          }
          return result;
        }
      }
    }
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /**
   * Returns true if {@code toVerify} is signed by {@code signer}'s private key.
   */
  public final boolean isIssuedBy(X509Certificate toVerify, X509Certificate signer) {
    // If the names don't match, skip the costly signature check.
    if (!toVerify.getIssuerDN().equals(signer.getSubjectDN())) return false;

    // Any GeneralSecurityException from verify counts as "not issued by", so this never throws.
    try {
      toVerify.verify(signer.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

  /**
   * Equality and hash depend only on issuerFinder.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof CertificateChainBuilder
        && ((CertificateChainBuilder) other).issuerFinder.equals(issuerFinder);
  }

  @Override
  public int hashCode() {
    return issuerFinder.hashCode();
  }
}
