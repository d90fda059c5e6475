package unnamed;

/**
 * Options of a HttpClientCore; none are set, so connections use the platform defaults.
 */
public class HttpClientOptions {
}
