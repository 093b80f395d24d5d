package nl.bravavia.di

/**
 * Name of the system property that points the four websites' base URLs and the map downloads at
 * another server, for example `-Dbravavia.server=http://127.0.0.1:8080/` (or `System.setProperty`
 * before the application is created). Unset or blank, each URL stays as AppModule (or the reference
 * list of map files) writes it.
 */
const val SERVER_PROPERTY = "bravavia.server"

/**
 * The URL to use for [url], a request of one of the base URLs in AppModule. With [SERVER_PROPERTY] set, the
 * scheme of [url] is dropped and its host and path follow the server's address as path segments,
 * so each website keeps its own prefix on the one server:
 * `https://www.geese.org/` becomes `http://127.0.0.1:8080/www.geese.org/`,
 * `https://submit.cr-zalbeto.org/api/v1.0/` becomes `http://127.0.0.1:8080/submit.cr-zalbeto.org/api/v1.0/`.
 */
fun baseUrl(url: String): String {
    val server = System.getProperty(SERVER_PROPERTY)
    if (server.isNullOrBlank()) {
        return url
    }
    return server.trimEnd('/') + "/" + url.substringAfter("://")
}

/**
 * Application interceptor of the four websites' clients and of the map download (DownloadFileAction):
 * with [SERVER_PROPERTY] set, each request goes to [baseUrl] of its URL (a request already
 * addressed to the server, such as one repeated by the authenticator, is left as it is). Unset or
 * blank, requests go where AppModule's base URLs and the map file's address point.
 */
object ServerInterceptor : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val server = System.getProperty(SERVER_PROPERTY)
        val url = request.url.toString()
        if (server.isNullOrBlank() || url.startsWith(server.trimEnd('/') + "/")) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().url(baseUrl(url)).build())
    }
}
