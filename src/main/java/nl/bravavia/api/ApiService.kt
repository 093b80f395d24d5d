package nl.bravavia.api

/** The name the singleton component uses for the websites' enum (vendor.Vendor). */
typealias ApiService = vendor.Vendor
