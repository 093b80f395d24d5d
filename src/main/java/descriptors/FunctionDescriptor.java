/*
 * A function as a callable member that also exposes an extension receiver, typed only as Object.
 */
package descriptors;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    Object getExtensionReceiver();
}
