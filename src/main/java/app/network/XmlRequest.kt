package app.network

/**
 * Marks a Retrofit method (response) or @Body parameter (request) as XML, so that
 * [ConverterFactoryRouter] hands it to the TikXml converter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class XmlRequest
