package app.network

/**
 * Marks a Retrofit method (response) or @Body parameter (request) as JSON, so that
 * [ConverterFactoryRouter] hands it to the JSON converter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class JsonRequest
