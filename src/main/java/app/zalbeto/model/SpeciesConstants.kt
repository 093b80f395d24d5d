/*
 * Declares a class whose only member is an empty companion object.
 */
package app.zalbeto.model

class SpeciesConstants {
    companion object
}
