/*
 * Routes Retrofit body conversion per call to a JSON or an XML converter factory, chosen by
 * JsonRequest or XmlRequest annotations. Request bodies are matched on the parameter's
 * annotations, response bodies on the method's annotations; when neither marker appears, null is
 * returned so Retrofit moves on to its next registered converter factory.
 */
package app.network

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class ConverterFactoryRouter(
    jsonConverterFactory: JsonConverterFactory,
    xmlConverterFactory: TikXmlConverterFactory,
) : Converter.Factory() {

  private val jsonConverterFactory: Converter.Factory = jsonConverterFactory
  private val xmlConverterFactory: Converter.Factory = xmlConverterFactory

  override fun requestBodyConverter(
      type: Type,
      parameterAnnotations: Array<Annotation>,
      methodAnnotations: Array<Annotation>,
      retrofit: Retrofit
  ): Converter<*, RequestBody>? {
    // The first marker in the array wins, so a parameter carrying both uses whichever comes first.
    for (a in parameterAnnotations) {
      when (a) {
        is JsonRequest -> {
          return jsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }

        is XmlRequest -> {
          return xmlConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }

        else -> {}
      }
    }
    return null
  }

  override fun responseBodyConverter(
      type: Type,
      annotations: Array<Annotation>,
      retrofit: Retrofit
  ): Converter<ResponseBody, *>? {
    // Response routing reuses the JsonRequest and XmlRequest markers, read here from the service
    // method.
    for (a in annotations) {
      when (a) {
        is JsonRequest -> {
          return jsonConverterFactory.responseBodyConverter(type, annotations, retrofit)
        }

        is XmlRequest -> {
          return xmlConverterFactory.responseBodyConverter(type, annotations, retrofit)
        }

        else -> {}
      }
    }
    return null
  }
}
