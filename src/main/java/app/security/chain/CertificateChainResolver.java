package app.security.chain;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificates a peer sent into a verified chain, leaf first, ending at a trusted
 * certificate.
 */
public abstract class CertificateChainResolver {

  public abstract List<Certificate> buildChain(List<Certificate> certificates, String hostname)
      throws SSLPeerUnverifiedException;
}
