/*
 * Abstract subtype of JsonSettings that adds no members of its own.
 */
package overriding;

import settings.JsonSettings;

public abstract class ConflictCollector extends JsonSettings {
}
