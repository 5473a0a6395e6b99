package app.security.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.Test;

/**
 * certs.pem, made with keytool: root (self-signed), inter (signed by root), leaf (by inter), z (by
 * inter), interX (inter's name and key, signed by z), fakeInter (inter's name, another key).
 */
public class CertificateChainBuilderTest {
  private final X509Certificate root, inter, leaf, z, interX, fakeInter;

  public CertificateChainBuilderTest() throws Exception {
    try (InputStream in = getClass().getResourceAsStream("certs.pem")) {
      X509Certificate[] c = CertificateFactory.getInstance("X.509").generateCertificates(in)
          .toArray(new X509Certificate[0]);
      root = c[0]; inter = c[1]; leaf = c[2]; z = c[3]; interX = c[4]; fakeInter = c[5];
    }
  }

  private List<Certificate> build(TrustedIssuerIndex trusted, Certificate... peer) throws Exception {
    return new CertificateChainBuilder(trusted).buildChain(List.of(peer), "maya.example");
  }

  @Test
  public void buildsLeafFirstChainToTrustedRoot() throws Exception {
    assertEquals(List.of(leaf, inter, root), build(new TrustedIssuerIndex(root), leaf, inter));
  }

  @Test
  public void trustedIntermediateEndsTheChainAndUnrelatedAreLeftOut() throws Exception {
    assertEquals(List.of(leaf, inter), build(new TrustedIssuerIndex(inter), leaf, z));
    assertEquals(List.of(leaf, inter, root), build(new TrustedIssuerIndex(root), leaf, z, inter));
  }

  @Test
  public void refusesChainWithoutTrustedSigner() {
    assertThrows(SSLPeerUnverifiedException.class, () -> build(new TrustedIssuerIndex(z), leaf, inter));
    // The issuer's name is not enough: its key must verify the signature.
    assertThrows(SSLPeerUnverifiedException.class, () -> build(new TrustedIssuerIndex(fakeInter), leaf));
  }

  @Test
  public void refusesChainLongerThanNineSteps() {
    // interX and z sign each other, so the trusted issuers never reach a self-signed certificate.
    Exception e = assertThrows(SSLPeerUnverifiedException.class, () -> build(new TrustedIssuerIndex(interX, z), leaf));
    assertTrue(e.getMessage().startsWith("Certificate chain too long"));
  }

  @Test
  public void equalityFollowsTrustedCertificates() {
    assertEquals(new CertificateChainBuilder(new TrustedIssuerIndex(root)),
        new CertificateChainBuilder(new TrustedIssuerIndex(root)));
    assertNotEquals(new TrustedIssuerIndex(root), new TrustedIssuerIndex(inter));
  }
}
