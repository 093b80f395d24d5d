/*
 * Pairs an optional Bound with an optional Request, and either one may be null.
 */
package nl.bravavia.util

import model.Bound
import model.Request

class BoundPair(val first: Bound?, val second: Request?)
