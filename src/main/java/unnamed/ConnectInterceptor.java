/*
 * Interceptor step that opens a new stream through the current exchange using the stored client,
 * then proceeds with the same request, that stream and the exchange's connection.
 */
package unnamed;

import java.io.IOException;

public final class ConnectInterceptor implements Interceptor2 {
  public final com.bytedance.sdk.a.b.v client;

  public ConnectInterceptor(com.bytedance.sdk.a.b.v client) {
    this.client = client;
  }

  @Override public com.bytedance.sdk.a.b.aa intercept(Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    com.bytedance.sdk.a.b.y request = realChain.request();
    Exchange exchange = realChain.exchange();

    // Requests other than GET get the extensive health checks.
    boolean doExtensiveHealthChecks = !request.b().equals("GET");
    // The comparison is case-sensitive, so only the exact string "GET" skips the extensive checks.
    return realChain.proceed(request, exchange, exchange.newStream(client, chain, doExtensiveHealthChecks), exchange.connection());
  }
}
