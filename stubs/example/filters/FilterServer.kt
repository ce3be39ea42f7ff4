/*
 * Stand-in for the filter server, which can't be reached from here. It serves, over HTTPS on
 * 127.0.0.1:443, the catalogue prod-android.json and each effect's archive, zipped on request from
 * the plain files in effects/<name>/, from the files beside it. A setting points filters.example at
 * it: the hosts file beside it for jdk.net.hosts.file, and the trust store that keys.sh writes.
 */
package example.filters

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object FilterServer {
    private val root = File("stubs/example/filters")
    private val keyStore = File("target/filters-keystore.p12")
    private val password = "dorbenix".toCharArray()
    private var server: HttpsServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val keys = KeyStore.getInstance("PKCS12")
        keyStore.inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagers.init(keys, password)
        val tls = SSLContext.getInstance("TLS")
        tls.init(keyManagers.keyManagers, null, null)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = when {
            path == "/prod-android.json" -> File(root, "prod-android.json").readBytes()
            path.startsWith("/effects/") -> zip(File(root, path.removePrefix("/").removeSuffix(".zip")))
            path.startsWith("/thumbnails/") -> File(root, path.removePrefix("/")).takeIf { it.isFile }?.readBytes()
            else -> null
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun zip(folder: File): ByteArray? {
        if (!folder.isDirectory) return null
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            folder.walkTopDown().filter { it.isFile }.forEach {
                zip.putNextEntry(ZipEntry(it.relativeTo(folder).path))
                it.inputStream().use { input -> input.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }
}
