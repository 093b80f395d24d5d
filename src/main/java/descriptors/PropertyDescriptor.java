/*
 * A property as a callable member that also exposes an extension receiver, typed as Object.
 */
package descriptors;

public interface PropertyDescriptor extends CallableMemberDescriptor {
    Object getExtensionReceiver();
}
