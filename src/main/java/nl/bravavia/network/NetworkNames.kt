package nl.bravavia.network

/** The names the singleton component uses for the Geese/CRB authenticator and the converter router. */
typealias ServiceAuthenticator = app.network.CredentialsInterceptor

internal typealias XmlOrJsonConverterFactory = app.network.ConverterFactoryRouter
