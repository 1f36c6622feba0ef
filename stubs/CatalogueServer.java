/*
 * Stand-in for the games catalogue server that XMLParseAdapter.GAMES_URL names, which can't be had
 * here. It serves the files under stubs/www by request path over HTTPS, with the self-signed
 * certificate in stubs/catalogue.p12; stubs/hosts maps the catalogue's host name to 127.0.0.1 and
 * stubs/truststore.p12 trusts the certificate. Run it from the project root, as root for port 443:
 * `java stubs/CatalogueServer.java`. It prints one line once it serves, and stops when killed.
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CatalogueServer {
    private static final int PORT = 443;
    private static final Path ROOT = Paths.get("stubs", "www").toAbsolutePath();
    private static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/catalogue.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(ROOT) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Catalogue stand-in serving " + ROOT + " on https://127.0.0.1:" + PORT);
    }
}
