package descriptors;

/** A callable member (kotlin-reflect CallableMemberDescriptor). */
public interface CallableMember {
}
